/*
 * Shows a quiz's answer key beside the user's answers, one row of option checkboxes per question,
 * with a summary of the counts. onCreate first applies dark-mode defaults, system bar colours,
 * window flags and layout direction. It then binds the layout, reads the quiz from intent extras,
 * and sorts the parsed questions. It also shows as many option column labels as the question with
 * the most options needs. An OnlineDAO callback then runs the key through NativeStringParser and
 * sorts it. The user answers come from the intent when saveResultOnServer is 1, and from the local
 * repository otherwise. populateAnswerRows needs questions and serverKeyItems both set and
 * index-aligned, and it adds to the three count fields.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.QuizAnswer;
import com.ralterel.sdk.QuizQuestion;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.dd5;
import com.ralterel.sdk.QuizUserAnswers;
import com.ralterel.sdk.ed5;
import com.ralterel.sdk.fd5;
import com.ralterel.sdk.CommonHelpers;
import com.ralterel.sdk.gd5;
import com.ralterel.sdk.hd5;
import com.ralterel.sdk.FontProvider;
import com.ralterel.sdk.ActivityQuizKeyCompareBinding;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.DataRepository;
import com.ralterel.sdk.zp5;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.Collections;
import java.util.List;

/**
 * Comparison view that displays the user's submitted answers alongside the
 * correct quiz key, row by row.
 */
public class QuizKeyCompareActivity extends AppCompatActivity {

    // --- Core bindings -------------------------------------------------------
    public Context context;
    /**
     * Holds this same instance, like context, so code that wants an AppCompatActivity or a Context
     * can use the fields directly.
     */
    public AppCompatActivity activity;
    /**
     * Preference store built in onCreate; its g() supplies the starting value of isNightMode
     * before any device-based override.
     */
    public PreferenceStore themePrefs;
    /**
     * Obtained from databaseHelper.m(); it supplies both appSettings and stringResources, so it
     * must be set before either is read.
     */
    public AppConfig settingsProvider;
    public AppTexts stringResources;
    public ThemeConfig appSettings;

    // --- Data access ---------------------------------------------------------
    public DataRepository databaseHelper;
    /**
     * Built near the end of onCreate; its completion callback starts the whole key parse and row
     * drawing chain, and NativeStringParser is constructed with it.
     */
    public OnlineDAO onlineDao;
    /**
     * Created only inside the OnlineDAO completion callback, so it stays null until that callback
     * runs; it parses the quiz key and, in server mode, the user's answer string.
     */
    public NativeStringParser stringParser;

    // --- Quiz metadata -------------------------------------------------------
    public int quizId;
    public String title;
    /**
     * Raw key string from the intent; it is never read directly but passed through
     * stringParser.parseQuizKey, and only the parsed text reaches QuizAnswer.a.
     */
    public String quizKey;
    /**
     * Raw question data from the intent, parsed once in onCreate by QuizQuestion.a; an absent
     * extra leaves it as the empty string.
     */
    public String allQuestions;
    /**
     * Read only when saveResultOnServer is 1; a blank value after trim is reported as an answer
     * not found on the server.
     */
    public String allUserAnswers;
    /**
     * A value of 1 selects the user answers carried in the intent; every other value, including
     * the default 0, loads them from databaseHelper by quizId.
     */
    public int saveResultOnServer;
    /**
     * Zero hides the negative-mark explanation; any other value is formatted into it.
     */
    public int negativeMark;

    // --- Parsed content ------------------------------------------------------
    public List<QuizQuestion> questions;
    /**
     * Stays null until the key parse callback assigns it; populateAnswerRows reads its size and
     * items, so that method must not run before the assignment.
     */
    public List<QuizAnswer> serverKeyItems;

    // --- UI ------------------------------------------------------------------
    public LayoutInflater inflater;
    /**
     * Binding assembled by hand in onCreate after every required view was found; all later UI
     * access goes through its fields.
     */
    public ActivityQuizKeyCompareBinding views;

    // --- State -----------------------------------------------------------------
    public int unansweredCount = 0;
    /**
     * Like unansweredCount and partialCount, starts at 0 and is only ever increased inside
     * populateAnswerRows, so totals add up across every call made on this instance.
     */
    public int correctCount = 0;
    /**
     * Counts user choices that hit a non-key option, plus answers numbered above the question's
     * option count.
     */
    public int partialCount = 0;
    public FontProvider fontManager;
    /**
     * Final value is the stored preference unless the API 29 device check below overrides it;
     * every colour helper in this class receives it.
     */
    public boolean isNightMode;

    public static final int defaultValue = 0x0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        // Created first because settingsProvider, appSettings and stringResources are all derived
        // from it in the next steps.
        databaseHelper = new DataRepository(this);
        themePrefs = new PreferenceStore(context);
        fontManager = new FontProvider(context);

        // --- Load settings -------------------------------------------------------
        settingsProvider = databaseHelper.m();
        // Both appSettings and stringResources come from the same settingsProvider, so they
        // reflect one loaded configuration.
        appSettings = settingsProvider.b();
        stringResources = settingsProvider.c();

        // --- Theme bootstrap -----------------------------------------------------
        inflater = activity.getLayoutInflater();
        PreferenceStore modePrefs = CommonHelpers.createPreferenceStore(activity, activity);
        // An absent key reads as the empty string, which is treated the same as "0" below.
        String darkThemeChangedByUser = modePrefs.a.getString("DarkThemeChangedByUser", "");
        // Apply the app's default dark mode only while the user has not chosen one
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // Four outcomes: the two depend_on_device values, "yes", and anything else, which
            // falls into the final else and passes false to both l and k.
            String defaultDarkMode = appSettings.e0();
            if (defaultDarkMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and above this test decides the value for both depend_on_device
                    // settings, so they behave the same there.
                    if (CommonHelpers.setFlagAndMatchResource(modePrefs, true, activity, R.string.night_mode, "night")) {
                        modePrefs.k(true);
                    } else {
                        modePrefs.k(false);
                    }
                } else {
                    // Below API 29 the two depend_on_device settings differ only in what is passed
                    // to k: true for the _but_yes value, false for the _but_no value.
                    modePrefs.l(false);
                    modePrefs.k(true);
                }
            } else if (defaultDarkMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (CommonHelpers.setFlagAndMatchResource(modePrefs, true, activity, R.string.night_mode, "night")) {
                        modePrefs.k(true);
                    } else {
                        modePrefs.k(false);
                    }
                } else {
                    modePrefs.l(false);
                    modePrefs.k(false);
                }
            } else if (defaultDarkMode.equals("yes")) {
                // The explicit "yes" value passes true to k on every API level.
                modePrefs.l(false);
                modePrefs.k(true);
            } else {
                modePrefs.l(false);
                modePrefs.k(false);
            }
        }
        // Read after the default-mode block has made its writes; the device check below may still
        // replace this value.
        isNightMode = themePrefs.g();
        PreferenceStore devicePrefs = new PreferenceStore(activity);
        boolean nightMode = isNightMode;
        // The override runs only when devicePrefs.h() is true and the API level is 29 or above;
        // otherwise the value from themePrefs.g() is kept.
        if (Build.VERSION.SDK_INT >= 29 && devicePrefs.h()) {
            if (CommonHelpers.isResourceEqual(activity, R.string.night_mode, "night")) {
                devicePrefs.k(true);
                nightMode = true;
            } else {
                devicePrefs.k(false);
                nightMode = false;
            }
        }
        // Copies back the possibly overridden value so all later styling calls see the resolved
        // mode.
        isNightMode = nightMode;

        Window window = activity.getWindow();
        PreferenceStore windowPrefs = new PreferenceStore(activity);
        // Cached once and reused by both the status bar and navigation bar decisions.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            // windowPrefs.g() is tested first, so it takes priority over the r5() setting; the
            // r5() branch applies only when g() is false.
            if (windowPrefs.g()) {
                CommonHelpers.setStatusBarColorFromConfig(appSettings, window);
            } else if (appSettings.r5().equals("1")) {
                window.setStatusBarColor(aq5.k("#E3E3E3"));
            } else {
                CommonHelpers.applyStatusBarColor(appSettings, window);
            }
        } else if (sdkInt >= 23) {
            // Same precedence as the branch for older APIs: g() first, then r5() equal to "1",
            // then the configured colour.
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives light status bar
                // icons, and setting it gives dark icons on the white bar set below. This flag
                // needs API 23, which is why this branch starts there.
                CommonHelpers.applySystemUiStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else if (appSettings.r5().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                CommonHelpers.applyStatusBarColor(appSettings, window);
            }
        }
        // The navigation bar follows the same three-way choice as the status bar, using h5()
        // instead of r5() and API 27 as the cut-off.
        if (sdkInt < 27) {
            if (windowPrefs.g()) {
                CommonHelpers.setNavBarColor(appSettings, window);
            } else if (appSettings.h5().equals("1")) {
                window.setNavigationBarColor(aq5.k("#E3E3E3"));
            } else {
                CommonHelpers.applyNavigationBarColor(appSettings, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 27. It
                // is cleared here and set in the branch below, matching the status bar handling
                // above.
                CommonHelpers.applySystemUiNavBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else if (appSettings.h5().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                CommonHelpers.applyNavigationBarColor(appSettings, window);
            }
        }
        // Any result other than a match clears the flag, so a flag left from earlier does not
        // persist.
        if (CommonHelpers.matchesTrimmedAlt(appSettings, "1")) {
            // FLAG_SECURE blocks screenshots and screen recording
            // while the flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Both branches touch the flag, so the window always ends up matching windowPrefs.i().
        if (windowPrefs.i()) {
            // FLAG_KEEP_SCREEN_ON stops the screen from turning off while this
            // activity is shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The object is not kept; only the work its constructor does with the activity and
        // settings is used.
        new zp5(activity, appSettings);

        // --- Layout direction ----------------------------------------------------
        if (appSettings.b0().equals("rtl")) {
            // Only the exact string "rtl" selects right-to-left; any other value, including an
            // empty one, gives left-to-right.
            CommonHelpers.setActivityLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            CommonHelpers.setActivityLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // --- Inflate layout ------------------------------------------------------
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent because the view becomes the content view through
        // setContentView below.
        View rootView = layoutInflater.inflate(R.layout.activity_quiz_key_compare, null, false);
        // Remains null unless every lookup below succeeds; the check after the nested ifs relies
        // on that.
        ActivityQuizKeyCompareBinding binding = null;
        // Always holds the ID of the view currently being looked up, so when a lookup fails the
        // exception below names the first absent view.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.compare_container;
                    LinearLayout compareContainer = (LinearLayout) rootView.findViewById(R.id.compare_container);
                    if (compareContainer != null) {
                        missingId = R.id.confirm_btn_card;
                        CardView confirmBtnCard = (CardView) rootView.findViewById(R.id.confirm_btn_card);
                        if (confirmBtnCard != null) {
                            missingId = R.id.confirm_btn_text;
                            TextView confirmBtnText = (TextView) rootView.findViewById(R.id.confirm_btn_text);
                            if (confirmBtnText != null) {
                                missingId = R.id.key_compared_with_your_last_answers;
                                TextView keyCompared = (TextView) rootView.findViewById(R.id.key_compared_with_your_last_answers);
                                if (keyCompared != null) {
                                    missingId = R.id.negative_marks_explain;
                                    TextView negativeMarksExplain = (TextView) rootView.findViewById(R.id.negative_marks_explain);
                                    if (negativeMarksExplain != null) {
                                        missingId = R.id.option1;
                                        TextView option1 = (TextView) rootView.findViewById(R.id.option1);
                                        if (option1 != null) {
                                            missingId = R.id.option10;
                                            TextView option10 = (TextView) rootView.findViewById(R.id.option10);
                                            if (option10 != null) {
                                                missingId = R.id.option2;
                                                TextView option2 = (TextView) rootView.findViewById(R.id.option2);
                                                if (option2 != null) {
                                                    missingId = R.id.option3;
                                                    TextView option3 = (TextView) rootView.findViewById(R.id.option3);
                                                    if (option3 != null) {
                                                        missingId = R.id.option4;
                                                        TextView option4 = (TextView) rootView.findViewById(R.id.option4);
                                                        if (option4 != null) {
                                                            missingId = R.id.option5;
                                                            TextView option5 = (TextView) rootView.findViewById(R.id.option5);
                                                            if (option5 != null) {
                                                                missingId = R.id.option6;
                                                                TextView option6 = (TextView) rootView.findViewById(R.id.option6);
                                                                if (option6 != null) {
                                                                    missingId = R.id.option7;
                                                                    TextView option7 = (TextView) rootView.findViewById(R.id.option7);
                                                                    if (option7 != null) {
                                                                        missingId = R.id.option8;
                                                                        TextView option8 = (TextView) rootView.findViewById(R.id.option8);
                                                                        if (option8 != null) {
                                                                            missingId = R.id.option9;
                                                                            TextView option9 = (TextView) rootView.findViewById(R.id.option9);
                                                                            if (option9 != null) {
                                                                                missingId = R.id.question_numbers;
                                                                                TextView questionNumbers = (TextView) rootView.findViewById(R.id.question_numbers);
                                                                                if (questionNumbers != null) {
                                                                                    missingId = R.id.quiz_title;
                                                                                    TextView quizTitleView = (TextView) rootView.findViewById(R.id.quiz_title);
                                                                                    if (quizTitleView != null) {
                                                                                        // The layout's top view must be a LinearLayout,
                                                                                        // otherwise this cast throws ClassCastException
                                                                                        // before the summery lookup runs.
                                                                                        LinearLayout root = (LinearLayout) rootView;
                                                                                        TextView summery = (TextView) rootView.findViewById(R.id.summery);
                                                                                        if (summery != null) {
                                                                                            // root is passed twice, once as the binding's root
                                                                                            // and once in the slot for its own root layout
                                                                                            // field, the one later given the background colour.
                                                                                            binding = new ActivityQuizKeyCompareBinding(root, actionbar, actionbarTitle, backIcon,
                                                                                                    compareContainer, confirmBtnCard, confirmBtnText, keyCompared, negativeMarksExplain,
                                                                                                    option1, option10, option2, option3, option4,
                                                                                                    option5, option6, option7, option8, option9,
                                                                                                    questionNumbers, quizTitleView, root, summery);
                                                                                        } else {
                                                                                            // The quiz_title check already passed, so summery is
                                                                                            // the view that was absent.
                                                                                            missingId = R.id.summery;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // Turns the numeric ID into its resource name so the message says which view the
            // layout lacks.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Assigned before setContentView; everything after this point uses views instead of
        // findViewById.
        views = binding;
        setContentView(rootView);

        // --- Read intent extras --------------------------------------------------
        quizId = 0;
        // Every field gets a default first, so an absent extra leaves an empty string or 0 rather
        // than a value from an earlier state.
        title = "";
        quizKey = "";
        allQuestions = "";
        allUserAnswers = "";
        saveResultOnServer = 0;
        negativeMark = 0;

        Intent incomingIntent = getIntent();
        // Each extra is read only when present, so the defaults set above survive for keys the
        // caller did not supply.
        if (incomingIntent.hasExtra("quizId"))
            quizId = incomingIntent.getIntExtra("quizId", 0);
        if (incomingIntent.hasExtra("title"))
            title = incomingIntent.getStringExtra("title");
        if (incomingIntent.hasExtra("quizKey"))
            quizKey = incomingIntent.getStringExtra("quizKey");
        if (incomingIntent.hasExtra("allUserAnswers"))
            allUserAnswers = incomingIntent.getStringExtra("allUserAnswers");
        if (incomingIntent.hasExtra("allQuestions"))
            allQuestions = incomingIntent.getStringExtra("allQuestions");
        if (incomingIntent.hasExtra("negativeMark"))
            negativeMark = incomingIntent.getIntExtra("negativeMark", 0);
        if (incomingIntent.hasExtra("saveResultOnServer"))
            saveResultOnServer = incomingIntent.getIntExtra("saveResultOnServer", 0);

        // --- Parse questions -----------------------------------------------------
        questions = QuizQuestion.a(allQuestions);
        // Sorted in place with the dd5 comparator; populateAnswerRows compares questions and
        // serverKeyItems by index, so this order and the key's order must line up.
        Collections.sort(questions, new dd5(this));

        // --- Apply UI strings ----------------------------------------------------
        views.c.setText(stringResources.G6());

        // Styles three of the bound views together with the font manager and the resolved night
        // mode.
        aq5.Q(context, appSettings, fontManager, isNightMode,
                views.d, views.c, views.b);

        // Click handling for views.d lives in hd5, which receives this activity.
        views.d.setOnClickListener(new hd5(this));

        // --- Apply theme colors --------------------------------------------------

        // --- rootLayout background ---
        LinearLayout rootLayout = views.v;
        // The colour is resolved from b7() for the current night mode, with 4 as the last
        // argument.
        rootLayout.setBackgroundColor(aq5.m(appSettings, context, isNightMode, appSettings.b7(), 4));

        // --- quizTitle ---
        TextView tvQuizTitle = views.u;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, true, tvQuizTitle);
        CommonHelpers.setTextColorActivity(appSettings, activity, isNightMode, 5, tvQuizTitle);
        views.u.setText(title);

        // --- confirmBtnText ---
        TextView tvConfirmBtnText = views.g;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvConfirmBtnText);
        CommonHelpers.setPlainTextColor(appSettings, tvConfirmBtnText);
        // Title styling uses typeface flag true and colour level 5, while the button text uses
        // flag false and the plain text colour.
        views.g.setText(stringResources.G0());

        // --- keyTitle ---
        TextView tvKeyTitle = views.t;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvKeyTitle);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvKeyTitle);
        views.t.setText(stringResources.A4());

        // --- confirmBtnCard ---
        views.f.setRadius(CommonHelpers.computeFromConfig(appSettings));
        CardView cvConfirmBtnCard = views.f;
        CommonHelpers.setCardBackground(appSettings, cvConfirmBtnCard);
        // Click handling for the confirm card lives in gd5, which receives this activity.
        views.f.setOnClickListener(new gd5(this));

        // --- statusLabel ---
        TextView tvStatusLabel = views.h;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvStatusLabel);
        CommonHelpers.setTextColorActivity(appSettings, activity, isNightMode, 5, tvStatusLabel);
        views.h.setText(stringResources.t3());
        // Hidden here; only the local-repository branch can make it visible, when more than one
        // answer item is loaded.
        views.h.setVisibility(View.GONE);

        // --- negativeMarkLabel ---
        TextView tvNegativeMarkLabel = views.i;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvNegativeMarkLabel);
        CommonHelpers.setTextColorActivity(appSettings, activity, isNightMode, 5, tvNegativeMarkLabel);
        // For a value of 3, the label shows g2() with 3 substituted; g2() must contain a format
        // specifier that accepts an int, or String.format throws.
        if (negativeMark == 0) {
            views.i.setVisibility(View.GONE);
        } else {
            views.i.setVisibility(View.VISIBLE);
            String markText = String.format(stringResources.g2(), negativeMark);
            // The formatted text goes through aq5.r with the settings before it is shown.
            views.i.setText(aq5.r(appSettings, markText));
        }

        // --- summaryLabel ---
        TextView tvSummaryLabel = views.w;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvSummaryLabel);
        CommonHelpers.setTextColorActivity(appSettings, activity, isNightMode, 5, tvSummaryLabel);
        // Stays hidden until populateAnswerRows finds at least one nonzero count.
        views.w.setVisibility(View.GONE);

        // --- option1 ---
        TextView tvOption1 = views.j;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption1);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption1);
        // Each label's text is aq5.q applied to its option number, 1 through 10; the same helper
        // formats question numbers in populateAnswerRows.
        views.j.setText(aq5.q(appSettings, 1));

        // --- option2 ---
        TextView tvOption2 = views.l;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption2);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption2);
        views.l.setText(aq5.q(appSettings, 2));

        // --- option3 ---
        TextView tvOption3 = views.m;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption3);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption3);
        views.m.setText(aq5.q(appSettings, 3));

        // --- option4 ---
        TextView tvOption4 = views.n;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption4);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption4);
        views.n.setText(aq5.q(appSettings, 4));

        // --- option5 ---
        TextView tvOption5 = views.o;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption5);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption5);
        views.o.setText(aq5.q(appSettings, 5));

        // --- option6 ---
        TextView tvOption6 = views.p;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption6);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption6);
        views.p.setText(aq5.q(appSettings, 6));

        // --- option7 ---
        TextView tvOption7 = views.q;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption7);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption7);
        views.q.setText(aq5.q(appSettings, 7));

        // --- option8 ---
        TextView tvOption8 = views.r;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption8);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption8);
        views.r.setText(aq5.q(appSettings, 8));

        // --- option9 ---
        TextView tvOption9 = views.s;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption9);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption9);
        views.s.setText(aq5.q(appSettings, 9));

        // --- option10 ---
        TextView tvOption10 = views.k;
        CommonHelpers.setTextViewTypeface(appSettings, fontManager, false, tvOption10);
        CommonHelpers.setSecondaryTextColorActivity(appSettings, activity, isNightMode, 3, tvOption10);
        views.k.setText(aq5.q(appSettings, 10));

        // --- Calculate max options across questions -----------------------
        views.j.setVisibility(View.GONE);
        // All ten labels start hidden so that the switch below only has to turn the needed ones
        // on.
        views.l.setVisibility(View.GONE);
        views.m.setVisibility(View.GONE);
        views.n.setVisibility(View.GONE);
        views.o.setVisibility(View.GONE);
        views.p.setVisibility(View.GONE);
        views.q.setVisibility(View.GONE);
        views.r.setVisibility(View.GONE);
        views.s.setVisibility(View.GONE);
        views.k.setVisibility(View.GONE);

        // The largest option count of any question, for example 5 when the questions have 3, 5 and
        // 4 options.
        int maxOptions = 0;
        // With no questions the loop does not run and maxOptions stays 0.
        for (int opCount = 0; opCount < questions.size(); opCount++) {
            if (questions.get(opCount).c().size() > maxOptions)
                maxOptions = questions.get(opCount).c().size();
        }

        // Labels are shown in the order j, l, m, n, o, p, q, r, s, k, which is option 1 to option
        // 10; a maxOptions of 5 shows j through o.
        switch (maxOptions) {
            case 1:
                views.j.setVisibility(View.VISIBLE);
                break;
            case 2:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                break;
            case 3:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                break;
            case 4:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                break;
            case 5:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                break;
            case 6:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                views.p.setVisibility(View.VISIBLE);
                break;
            case 7:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                views.p.setVisibility(View.VISIBLE);
                views.q.setVisibility(View.VISIBLE);
                break;
            case 8:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                views.p.setVisibility(View.VISIBLE);
                views.q.setVisibility(View.VISIBLE);
                views.r.setVisibility(View.VISIBLE);
                break;
            case 9:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                views.p.setVisibility(View.VISIBLE);
                views.q.setVisibility(View.VISIBLE);
                views.r.setVisibility(View.VISIBLE);
                views.s.setVisibility(View.VISIBLE);
                break;
            // Reached for 10, for values above 10, and also for 0, so an empty question list shows
            // all ten labels.
            default:
                views.j.setVisibility(View.VISIBLE);
                views.l.setVisibility(View.VISIBLE);
                views.m.setVisibility(View.VISIBLE);
                views.n.setVisibility(View.VISIBLE);
                views.o.setVisibility(View.VISIBLE);
                views.p.setVisibility(View.VISIBLE);
                views.q.setVisibility(View.VISIBLE);
                views.r.setVisibility(View.VISIBLE);
                views.s.setVisibility(View.VISIBLE);
                views.k.setVisibility(View.VISIBLE);
                break;
        }

        // --- Fetch server data and populate rows ----------------------------------
        onlineDao = new OnlineDAO(stringResources, appSettings, context, new OnlineDAO.ClientCallback() {

            @Override
            public void onComplete() {
                // Created here rather than earlier because the parser is built with onlineDao,
                // which is ready once this callback runs.
                stringParser = new NativeStringParser(activity, onlineDao);
                // The parse result arrives through a callback; all row drawing happens inside it,
                // after serverKeyItems exists.
                stringParser.parseQuizKey(quizKey, new NativeStringParser.ParseCallback() {
                    @Override
                    public void onParsed(String parsedKey) {
                        // Must run before populateAnswerRows, which reads serverKeyItems.
                        serverKeyItems = QuizAnswer.a(parsedKey);
                        // Sorted with fd5 so its order can be compared index by index with the
                        // sorted questions list.
                        Collections.sort(serverKeyItems, new fd5(QuizKeyCompareActivity.this));

                        // --- Resolve user answers by source mode -----------------
                        if (saveResultOnServer == 1) {
                            // The user answer string is checked for emptiness before parsing, so
                            // an empty string and a string that parses to no entries give the same
                            // message.
                            if (allUserAnswers.trim().equals("")) {
                                aq5.W(appSettings, activity, views.v, "User Answer Not Found In Server");
                            } else {
                                // Only the first parsed entry is used; any further entries are
                                // ignored.
                                List<QuizUserAnswers> userAnswers = QuizUserAnswers.a(allUserAnswers);
                                if (userAnswers.size() == 0) {
                                    aq5.W(appSettings, activity, views.v, "User Answer Not Found In Server");
                                } else {
                                    // The first entry's b() value is run through the same parser
                                    // as the key, and ed5 receives the result.
                                    stringParser.parseQuizKey(userAnswers.get(0).b(), new ed5(QuizKeyCompareActivity.this));
                                }
                            }
                        } else {
                            // Looked up by the quizId extra, which defaults to 0 when the intent
                            // did not carry it.
                            List<QuizAnswer> quizKeyItems = databaseHelper.a(quizId);
                            if (quizKeyItems == null || quizKeyItems.size() == 0) {
                                aq5.W(appSettings, activity, views.v, "User Answer Not Found In DataBase");
                            } else {
                                // The status label appears only when more than one answer item
                                // comes back; one item leaves it hidden.
                                if (quizKeyItems.size() > 1) {
                                    views.h.setVisibility(View.VISIBLE);
                                }
                                // Passes the database items directly as the user's answers; no
                                // second parse happens in this mode.
                                populateAnswerRows(quizKeyItems);
                            }
                        }
                    }

                    // A key that cannot be read is reported instead of leaving an empty screen.
                    @Override
                    public void onError(String errorMsg) {
                        // The parser's message is passed unchanged to aq5.W with the root layout.
                        aq5.W(appSettings, activity, views.v, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                // Failures before the key is parsed are sent through
                // CommonHelpers.sendConcatenated with an "Error: " prefix, not through aq5.W on
                // the layout like the later failures.
                CommonHelpers.sendConcatenated("Error: ", errorMsg, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The repository's a member is closed after the superclass call; the null check covers the
        // field never having been assigned.
        super.onDestroy();
        if (databaseHelper != null)
            databaseHelper.a.close();
    }

    // --- Answer rows -----------------------------------------------------------

    /** Populate answer rows by comparing user answers with server key and questions. */
    public final void populateAnswerRows(List<QuizAnswer> userKeyItems) {
        // A size mismatch stops before any row is added or any count changes; 10 questions against
        // 9 key items adds no rows.
        if (questions.size() != serverKeyItems.size()) {
            aq5.W(appSettings, activity, views.v, "Number Of Questions And Quiz Key Are Not Match!");
            return;
        }
        // A number mismatch at index i returns after rows 0 to i-1 were already added and counted,
        // so a partial list can remain on screen.
        for (int i = 0; i < serverKeyItems.size(); i++) {
            // Key item c() must equal question d() at the same index, which holds only if both
            // sorts put matching numbers in the same positions.
            if (serverKeyItems.get(i).c().intValue() != questions.get(i).d().intValue()) {
                aq5.W(appSettings, activity, views.v, "There is Missing Question Or Key Number in Question List And Quiz Key List");
                return;
            }
            // Each row gets as many checkboxes as this question has options, not the maxOptions
            // used for the header labels.
            int optionCount = questions.get(i).c().size();
            // R.id.root must be the top view of the row layout, because a view that already has a
            // parent cannot be added to views.e at the end of the loop.
            View rowView = inflater.inflate(R.layout.activity_quiz_key_compare_row_item, null);
            LinearLayout rowRoot = rowView.findViewById(R.id.root);

            TextView questionNumberText = (TextView) rowView.findViewById(R.id.q_num);
            questionNumberText.setTypeface(fontManager.a(appSettings.Q2(), false));
            questionNumberText.setTextColor(aq5.n(context, isNightMode, appSettings.K(), 5));
            // Shows the question's own number d(), not its position i, so a quiz numbered from 5
            // shows 5 in its first row.
            questionNumberText.setText(aq5.q(appSettings, questions.get(i).d().intValue()));

            // Minus one means no user item matched this question's number; a user answer of 0 is
            // not treated as unanswered and adds to none of the three counts.
            int userAnswerIndex = -1;
            if (userKeyItems.size() > 0) {
                // Scans every user item without stopping, so if two items share a question number
                // the later one wins.
                for (int j = 0; j < userKeyItems.size(); j++) {
                    if (userKeyItems.get(j).c().intValue() == questions.get(i).d().intValue())
                        userAnswerIndex = userKeyItems.get(j).b();
                }
            }
            if (userAnswerIndex == -1)
                unansweredCount++;

            // optionIndex is zero-based while key and user answers are one-based, hence the +1 in
            // each comparison.
            int optionIndex = 0;
            while (optionIndex < optionCount) {
                View checkboxRoot = inflater.inflate(R.layout.activity_quiz_key_compare_row_item_checkbox, null);
                IconicsImageView checkboxIcon = (IconicsImageView) checkboxRoot.findViewById(ir.tapsell.plus.R.id.checkbox);
                // For 4 options with key 3 and user answer 2, option 2 gets the intermediate icon
                // and partialCount rises, option 3 is marked in the K() colour, and options 1 and
                // 4 are blank.
                if (serverKeyItems.get(i).b().intValue() == optionIndex + 1) {
                    // Correct answer row
                    if (userAnswerIndex == serverKeyItems.get(i).b().intValue()) {
                        // User matches correct answer
                        correctCount++;
                        checkboxIcon.setIcon(aq5.G("mdi-checkbox-marked"));
                        checkboxIcon.setColorFilter(aq5.k(appSettings.o7()), PorterDuff.Mode.SRC_IN);
                    } else {
                        // Correct answer (user missed)
                        checkboxIcon.setIcon(aq5.G("mdi-checkbox-marked"));
                        checkboxIcon.setColorFilter(aq5.n(context, isNightMode, appSettings.K(), 5), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    // Non-correct answer row
                    if (userAnswerIndex == optionIndex + 1) {
                        // User selected wrong answer (partial highlight)
                        partialCount++;
                        // Wrong choices use the B7() colour, while correct matches use o7().
                        checkboxIcon.setIcon(aq5.G("mdi-checkbox-intermediate"));
                        checkboxIcon.setColorFilter(aq5.k(appSettings.B7()), PorterDuff.Mode.SRC_IN);
                    } else {
                        // Normal unchecked option
                        checkboxIcon.setIcon(aq5.G("mdi-checkbox-blank-outline"));
                        // Options that are neither the key nor the user's choice use O() at level
                        // 1, unlike the key colour at level 5.
                        checkboxIcon.setColorFilter(aq5.n(context, isNightMode, appSettings.O(), 1), PorterDuff.Mode.SRC_IN);
                    }
                }
                // Incremented before the checkbox is added; the view appended is still the one
                // built for this iteration.
                optionIndex++;
                rowRoot.addView(checkboxRoot);
            }
            // An answer above the option count matches no checkbox in the loop, so it is counted
            // here instead; answer 6 on a 4-option question adds 1 to partialCount.
            if (userAnswerIndex > optionCount) {
                // User selected an option beyond the question's option count
                partialCount++;
            }
            // Rows are appended in question order, one per passing question, into the compare
            // container.
            views.e.addView(rowRoot);
        }

        // The summary appears once any count is positive; with all three at zero, as when no
        // questions exist, it stays hidden.
        if (unansweredCount > 0 || correctCount > 0 || partialCount > 0) {
            views.w.setVisibility(View.VISIBLE);
            // Order is correct, wrong, unanswered; counts of 5, 2 and 1 give "5 P0 2 d3 1 J8" with
            // each label taken from stringResources.
            String summaryText = correctCount + " " + stringResources.P0() + " "
                    + partialCount + " " + stringResources.d3() + " "
                    + unansweredCount + " " + stringResources.J8();
            views.w.setText(aq5.r(appSettings, summaryText));
        } else {
            // Reached only when every counter is still zero after the loop.
            views.w.setVisibility(View.GONE);
        }
    }
}
