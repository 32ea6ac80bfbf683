/*
 * Shows the descriptive answers of a quiz that was cached earlier, chosen by the "quizId" intent
 * extra. onCreate builds the config objects, resolves night mode, styles the system bars and
 * window flags, and inflates and checks the layout by hand. It then reads the cached Quiz and
 * parses and sorts its answer items. It creates an OnlineDAO whose onComplete callback styles the
 * navigation cards and starts parsing the quiz key. stringParser is assigned only in that
 * callback, so loadDescriptiveAnswers must not run before it. handleBack decides whether a back
 * press closes the zoom view, swaps in the question list fragment, or finishes the activity.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ralterel.sdk.ad5;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.QuizAnswer;
import com.ralterel.sdk.bd5;
import com.ralterel.sdk.QuizQuestion;
import com.ralterel.sdk.cd5;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.CommonHelpers;
import com.ralterel.sdk.FontProvider;
import com.ralterel.sdk.QuizQuestionListFragment;
import com.ralterel.sdk.ActivityQuizDescriptiveAnswersBinding;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.Quiz;
import com.ralterel.sdk.wc5;
import com.ralterel.sdk.xc5;
import com.ralterel.sdk.DataRepository;
import com.ralterel.sdk.yc5;
import com.ralterel.sdk.zc5;
import com.ralterel.sdk.zp5;
import com.ralterel.sdk.QuizWorkedAnswer;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizDescriptiveAnswersActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public AppCompatActivity activity;
    public ThemeConfig settings;
    public PreferenceStore preferences;
    public FontProvider fontManager;
    public NativeStringParser stringParser;
    public OnlineDAO onlineDao;
    public AppTexts strings;
    public AppConfig configProvider;
    /**
     * handleBack treats 2 as the state that returns to the question list; onCreate resets this to
     * 0 before any content loads.
     */
    public int pageState = 1;
    /**
     * While true, a back press only hides binding.h and clears this flag, then returns without
     * leaving the page.
     */
    public boolean zoomVisible = false;
    public Context context;
    public int counter = 0;
    public boolean loaded = false;
    public boolean nightMode;
    public MediaPlayer mediaPlayer;
    /**
     * Replaced with a fresh list each time the quiz key is parsed, so the yc5 callback always
     * fills an empty list.
     */
    public List<QuizAnswer> questions = new ArrayList<>();
    public List<QuizAnswer> pendingQuestions;
    /**
     * Recreated empty by every loadDescriptiveAnswers call, so repeated loads never append to old
     * results.
     */
    public List<QuizWorkedAnswer> answerResults = new ArrayList<>();
    public ActivityQuizDescriptiveAnswersBinding binding;
    public DataRepository quizDatabase;
    public String quizKey;
    public String answersText;
    public String quizTitle;
    public String descriptiveAnswers;
    public int maxScore;
    public int passingScore;
    public int duration;
    public int maxPercent;
    public int minPercent;
    public int attempts;
    public int elapsedTime;
    public int quizId;
    /**
     * Built from answersText and sorted in place with the xc5 comparator; an empty answersText
     * still yields whatever QuizQuestion.a returns for it.
     */
    public List<QuizQuestion> descriptiveItems;

    /**
     * Forwards every result, with no filtering by request code, to aq5.K together with the
     * preference store and activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        aq5.K(requestCode, resultCode, preferences, activity);
    }

    /**
     * Routes the system back key through handleBack so hardware back and any in-app back use the
     * same three-step order.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        // Must be created first, because configProvider, settings and strings are all read from
        // it.
        quizDatabase = new DataRepository(this);

        preferences = new PreferenceStore(context);
        fontManager = new FontProvider(context);

        configProvider = quizDatabase.m();

        settings = configProvider.b();

        strings = configProvider.c();

        boolean nightModeChangedByUser;

        this.getLayoutInflater();
        AppCompatActivity context = this;

        // The night-mode switch below writes through this local store, which shadows the field;
        // the later read of nightMode uses the field through this.preferences.
        PreferenceStore preferences = CommonHelpers.createPreferenceStore(context, this);

        //set night mode by app-theme
        String NightMode = settings.e0();

        String DarkThemeChangedByUser = preferences.a.getString("DarkThemeChangedByUser", "");
        // Only an empty value or "0" counts as "not chosen by the user"; any other value, such as
        // "1", skips the theme default entirely.
        nightModeChangedByUser = !DarkThemeChangedByUser.equals("") && !DarkThemeChangedByUser.equals("0");

        //if value key is not set...
        if (!nightModeChangedByUser) {
            // Both "depend_on_device_…" values behave the same on API 29 and above, passing k the
            // result of matching the night_mode resource to "night". Below 29 they fall back to
            // fixed values: true for "_but_yes", false for "_but_no". "yes" forces true, and any
            // other string, including an unknown one, takes the false default.
            switch (NightMode) {
                case "depend_on_device_but_yes":
                    if (Build.VERSION.SDK_INT >= 29) { //if android version is 10 and more
                        if (CommonHelpers.setFlagAndMatchResource(preferences, true, context, R.string.night_mode, "night")) preferences.k(true);
                        else preferences.k(false);
                    }
                    else { //if android version is 9 and less
                        preferences.l(false);
                        preferences.k(true);
                    }
                    break;
                case "depend_on_device_but_no":
                    if (Build.VERSION.SDK_INT >= 29) { //if android version is 10 and more
                        if (CommonHelpers.setFlagAndMatchResource(preferences, true, context, R.string.night_mode, "night")) preferences.k(true);
                        else preferences.k(false);
                    } else { //if android version is 9 and less
                        preferences.l(false);
                        preferences.k(false);
                    }
                    break;
                case "yes":
                    preferences.l(false);
                    preferences.k(true);
                    break;
                default:
                    preferences.l(false);
                    preferences.k(false);
                    break;
            }
        }

        // On API 29+ and when vm.h() is true, the stored value is overridden by the current
        // night_mode resource match, and k stores the new result so the two stay in step.
        nightMode = this.preferences.g();
        PreferenceStore vm = new PreferenceStore(context);
        if ((Build.VERSION.SDK_INT >= 29) && vm.h()) {
            if (CommonHelpers.isResourceEqual(context, R.string.night_mode, "night")) {
                vm.k(true);
                nightMode = true;
            } else {
                vm.k(false);
                nightMode = false;
            }
        } 

        Activity activity = this;
        ThemeConfig appSettings = settings;

        Window window = activity.getWindow();
        PreferenceStore vmPrefs = new PreferenceStore(activity);

        // Below API 23 only the bar colour is set. From 23 on, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is
        // also cleared in night mode, or set together with a white bar when r5() is "1", which
        // gives dark icons on the light background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 1. Below Marshmallow
            if (vmPrefs.g()) {
                CommonHelpers.setStatusBarColorFromConfig(appSettings, window);
            } else {
                if (appSettings.r5().equals("1")) {
                    window.setStatusBarColor(aq5.k("#E3E3E3"));
                } else {
                    CommonHelpers.applyStatusBarColor(appSettings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 2. Marshmallow and Above
            if (vmPrefs.g()) {
                View decor = window.getDecorView();
                CommonHelpers.applySystemUiStatusBar(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else {
                if (appSettings.r5().equals("1")) {
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    CommonHelpers.applyStatusBarColor(appSettings, window);
                }
            }
        }
        // Same scheme as the status bar, applied to the navigation bar with
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, split at API 27 (O_MR1) and keyed on h5().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // 3. Below O_MR1
            if (vmPrefs.g()) {
                CommonHelpers.setNavBarColor(appSettings, window);
            } else {
                if (appSettings.h5().equals("1")) {
                    window.setNavigationBarColor(aq5.k("#E3E3E3"));
                } else {
                    CommonHelpers.applyNavigationBarColor(appSettings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // 4. O_MR1 and Above
            if (vmPrefs.g()) {
                View decor = window.getDecorView();
                CommonHelpers.applySystemUiNavBar(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else {
                if (appSettings.h5().equals("1")) {
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    CommonHelpers.applyNavigationBarColor(appSettings, window);
                }
            }
        }
        // FLAG_SECURE stops screenshots and display on non-secure screens; it is cleared
        // explicitly so the window never keeps it from an earlier setting.
        if (CommonHelpers.matchesTrimmedAlt(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while this activity is visible whenever vmPrefs.i() is true.
        if (vmPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        new zp5(this, settings);

        AppCompatActivity context1 = this;
        //set layout direction by app-theme
        if (settings.b0().equals("rtl")) {
            CommonHelpers.setActivityLayoutDirection(context1, View.LAYOUT_DIRECTION_RTL);
        }
        else {
            CommonHelpers.setActivityLayoutDirection(context1, View.LAYOUT_DIRECTION_LTR);
        }

        // BigImageViewer has to be initialized before a layout containing a BigImageView is
        // inflated, so this must stay above the inflate call.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        // Inflated with no parent; the root is cast to FrameLayout below, so changing the layout's
        // root type would throw ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_quiz_descriptive_answers, null, false);
        LinearLayout actionbar = view.findViewById(R.id.actionbar);
        TextView actionbarTitle = view.findViewById(R.id.actionbar_title);
        IconicsImageView backIcon = view.findViewById(R.id.back_icon);
        BigImageView zoomBigImageView = view.findViewById(R.id.image_zoom_bigimageview);
        IconicsImageView zoomClose = view.findViewById(R.id.image_zoom_close);
        ImageView zoomImageView = view.findViewById(R.id.image_zoom_imageview);
        LinearLayout zoomRoot = view.findViewById(R.id.image_zoom_root);
        LinearLayout nextButton = view.findViewById(R.id.next_button);
        IconicsImageView nextButtonIcon = view.findViewById(R.id.next_button_icon);
        TextView nextButtonText = view.findViewById(R.id.next_button_text);
        CardView nextCard = view.findViewById(R.id.next_card);
        LinearLayout previousButton = view.findViewById(R.id.previous_button);
        IconicsImageView previousButtonIcon = view.findViewById(R.id.previous_button_icon);
        TextView previousButtonText = view.findViewById(R.id.previous_button_text);
        CardView previousCard = view.findViewById(R.id.prevoius_card);
        RelativeLayout bottomNavigation = view.findViewById(R.id.quiz_bottom_navigation);
        FrameLayout hostingFragment = view.findViewById(R.id.quiz_hosting_fragment);
        LinearLayout hostingView = view.findViewById(R.id.quiz_hosting_view);

        //report the first missing view in layout order
        int missingId = 0;
        // The else-if chain stops at the first null, so only one ID is reported even when several
        // views are missing. A result of 0 means all were found, because generated resource IDs
        // are never 0.
        if (actionbar == null) missingId = R.id.actionbar;
        else if (actionbarTitle == null) missingId = R.id.actionbar_title;
        else if (backIcon == null) missingId = R.id.back_icon;
        else if (zoomBigImageView == null) missingId = R.id.image_zoom_bigimageview;
        else if (zoomClose == null) missingId = R.id.image_zoom_close;
        else if (zoomImageView == null) missingId = R.id.image_zoom_imageview;
        else if (zoomRoot == null) missingId = R.id.image_zoom_root;
        else if (nextButton == null) missingId = R.id.next_button;
        else if (nextButtonIcon == null) missingId = R.id.next_button_icon;
        else if (nextButtonText == null) missingId = R.id.next_button_text;
        else if (nextCard == null) missingId = R.id.next_card;
        else if (previousButton == null) missingId = R.id.previous_button;
        else if (previousButtonIcon == null) missingId = R.id.previous_button_icon;
        else if (previousButtonText == null) missingId = R.id.previous_button_text;
        else if (previousCard == null) missingId = R.id.prevoius_card;
        else if (bottomNavigation == null) missingId = R.id.quiz_bottom_navigation;
        else if (hostingFragment == null) missingId = R.id.quiz_hosting_fragment;
        else if (hostingView == null) missingId = R.id.quiz_hosting_view;
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            // Fails fast with the resource name, e.g. "…:id/next_card", rather than failing later
            // at the first use of a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        FrameLayout root = (FrameLayout) view;
        // The same root FrameLayout is passed as both the first and the last argument.
        binding = new ActivityQuizDescriptiveAnswersBinding(root, actionbar, actionbarTitle, backIcon,
                zoomBigImageView, zoomClose, zoomImageView, zoomRoot, nextButton,
                nextButtonIcon, nextButtonText, nextCard, previousButton, previousButtonIcon,
                previousButtonText, previousCard, bottomNavigation, hostingFragment,
                hostingView, root);
        setContentView(root);

        // Released in onDestroy; nothing else in this class starts playback.
        mediaPlayer = new MediaPlayer();

        pageState = 0;

        //set background color from settings
        binding.s.setBackgroundColor(aq5.m(settings, context, nightMode, settings.a7(), 4));

        // Starts hidden; handleBack hides this same view again when zoomVisible is set.
        binding.h.setVisibility(View.GONE);
        binding.h.setBackgroundColor(aq5.k(settings.Z6()));

        binding.f.setOnClickListener(new cd5(this));

        //set background color from settings
        binding.r.setBackgroundColor(aq5.m(settings, context, nightMode, settings.a7(), 4));

        binding.c.setText(strings.j1());
        aq5.Q(context, settings, fontManager, nightMode, binding.d, binding.c, binding.b);

        binding.d.setOnClickListener(new bd5(this));

        // Defaults apply when the extra is missing or the cache lookup fails; with no extra, quiz
        // 0 is looked up.
        quizId = 0;
        quizKey = "";
        answersText = "";
        quizTitle = "";
        descriptiveAnswers = "";
        maxScore = 0;
        passingScore = 0;
        duration = 0;
        maxPercent = 100;
        minPercent = 100;
        attempts = 0;
        elapsedTime = 0;

        //receive data from intent
        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            quizId = intent.getIntExtra("quizId", 0);
        }

        //load the cached quiz
        Quiz quiz = quizDatabase.g(quizId);
        // On a cache miss the error is shown but onCreate continues. quizKey stays "", so
        // onComplete later reports "Quiz Key Is Empty!" and loads nothing.
        if (quiz != null) {
            quizKey = quiz.B();
            quizTitle = quiz.H();
            descriptiveAnswers = quiz.g();
            answersText = quiz.z();
            maxScore = quiz.D();
            passingScore = quiz.w();
            duration = quiz.q();
            maxPercent = quiz.o();
            minPercent = quiz.p();
            attempts = quiz.r();
            elapsedTime = quiz.y();
        }
        else {
            String errMsg = "Error: Quiz Cache is Empty!";
            aq5.W(settings, this.activity, binding.s, errMsg);
        }

        //Parse Descriptive Items from AnswersText
        descriptiveItems = QuizQuestion.a(answersText);

        // Sorts in place, so the list returned by QuizQuestion.a must be mutable.
        Collections.sort(descriptiveItems, new xc5(this));

        // Everything that needs stringParser runs in onComplete, after the DAO reports ready;
        // onError only shows a message, leaving the buttons unstyled and without listeners.
        onlineDao = new OnlineDAO(strings, settings, this, new OnlineDAO.ClientCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(QuizDescriptiveAnswersActivity.this.activity, onlineDao);

                // Both cards get the same corner radius computed from settings.C() and 15.
                binding.l.setRadius(aq5.t0(aq5.I(settings.C(), 15)));
                binding.p.setRadius(aq5.t0(aq5.I(settings.C(), 15)));

                binding.i.setBackgroundColor(aq5.k(settings.j5()));
                binding.m.setBackgroundColor(aq5.k(settings.O6()));

                binding.k.setTypeface(fontManager.a(settings.Q2(), true));
                binding.o.setTypeface(fontManager.a(settings.Q2(), true));

                // The two buttons share the font, colour and tint below and differ only in their
                // text, icon and background.
                binding.k.setText(strings.q3());
                binding.o.setText(strings.r3());

                binding.k.setTextColor(aq5.k(settings.c0()));
                binding.o.setTextColor(aq5.k(settings.c0()));

                binding.j.setColorFilter(aq5.k(settings.c0()), PorterDuff.Mode.SRC_IN); //set the icon color
                binding.n.setColorFilter(aq5.k(settings.c0()), PorterDuff.Mode.SRC_IN); //set the icon color

                binding.p.setVisibility(View.VISIBLE);

                binding.j.setIcon(aq5.G(settings.k5()));
                binding.n.setIcon(aq5.G(settings.P6()));

                // Click handling is attached only after the DAO is ready, so the buttons do
                // nothing before onComplete.
                binding.i.setOnClickListener(new zc5(QuizDescriptiveAnswersActivity.this));
                binding.m.setOnClickListener(new ad5(QuizDescriptiveAnswersActivity.this));

                //Load Quiz Questions
                if (quizKey.trim().equals("")) {
                    aq5.W(settings, QuizDescriptiveAnswersActivity.this.activity, binding.s, "Quiz Key Is Empty!");
                } else {
                    questions = new ArrayList<>();
                    stringParser.parse(quizKey, new yc5(QuizDescriptiveAnswersActivity.this));
                }
            }

            @Override
            public void onError(String e) {
                // The DAO's message is shown with an "Error: " prefix, e.g. "timeout" becomes
                // "Error: timeout".
                CommonHelpers.sendConcatenated("Error: ", e, QuizDescriptiveAnswersActivity.this.context);
            }
        });
    }

    /**
     * Releases the MediaPlayer and closes quizDatabase.a; both are null-checked in case onCreate
     * failed before creating them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
        if (quizDatabase != null) quizDatabase.a.close();
    }

    /**
     * Static and takes the activity explicitly. It depends on stringParser, which exists only
     * after OnlineDAO.onComplete has run. Whitespace-only answers are reported and not parsed, and
     * answerResults is reset either way.
     */
    public static void loadDescriptiveAnswers(QuizDescriptiveAnswersActivity activity) {
        activity.answerResults = new ArrayList<>();
        if (activity.descriptiveAnswers.trim().equals("")) {
            String errMsg = "Descriptive Answers Are Empty!";
            aq5.W(activity.settings, activity.activity, activity.binding.s, errMsg);
        }
        else {
            activity.stringParser.parse(activity.descriptiveAnswers, new wc5(activity));
        }
    }

    /**
     * Order matters: an open zoom view is closed first and the method returns. Only then does
     * pageState 2 go back to the question list, and every other state finishes the activity. The
     * fragment swap does not change pageState itself.
     */
    public final void handleBack() {
        if (this.zoomVisible) {
            this.zoomVisible = false;
            this.binding.h.setVisibility(View.GONE);
            return;
        }
        if (this.pageState == 2) {
            replaceFragment(this.activity, new QuizQuestionListFragment(), "ListOfQuestionsDescFragment");
        } else {
            this.finish();
        }
    }

    /**
     * Replaces whatever occupies quiz_hosting_fragment without adding to the back stack, so a back
     * press is never undone by the FragmentManager. commit() is asynchronous and throws
     * IllegalStateException if it is called after the state has been saved.
     */
    public static void replaceFragment(AppCompatActivity context, Fragment fragment, String fragTag) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.replace(R.id.quiz_hosting_fragment, fragment, fragTag);
        fragmentTransaction.commit();
    }

}
