/*
 * Shows one post and gates its content behind subscription, password, login, single-post purchase,
 * quiz and ad checks before rendering its JSON rows. onCreate resolves the theme and window bars,
 * builds ActivityPostBinding from the inflated layout, reads the intent extras, and then waits for
 * OnlineDAO's onComplete. That callback either parses direct data, reads the post from the local
 * database, or asks getPost for it. A locally found post enters the chain bindSubscribe,
 * bindSinglePost, bindSinglePost2, checkQuizAnswers and showInterstitialAd, and any step can stop
 * it with a panel or dialog. renderContent turns the JSON array into views, filling postRows,
 * plainText and voicePlayers, which find-in-post and the BackgroundMusicService callbacks later
 * read.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ralterel.sdk.ab5;
import com.ralterel.sdk.ac5;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.TaskRunner;
import com.ralterel.sdk.QuizAnswer;
import com.ralterel.sdk.SearchableRow;
import com.ralterel.sdk.bb5;
import com.ralterel.sdk.bc5;
import com.ralterel.sdk.HomeItemSpaceBinding;
import com.ralterel.sdk.cb5;
import com.ralterel.sdk.cc5;
import com.ralterel.sdk.cl5;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.db5;
import com.ralterel.sdk.dl5;
import com.ralterel.sdk.AudioItem;
import com.ralterel.sdk.eb5;
import com.ralterel.sdk.ButtonDualItem;
import com.ralterel.sdk.fb5;
import com.ralterel.sdk.CommonHelpers;
import com.ralterel.sdk.MessageDialog;
import com.ralterel.sdk.ButtonItem;
import com.ralterel.sdk.gb5;
import com.ralterel.sdk.gq5;
import com.ralterel.sdk.gs5;
import com.ralterel.sdk.FormLoaderItem;
import com.ralterel.sdk.hb5;
import com.ralterel.sdk.hq5;
import com.ralterel.sdk.FontProvider;
import com.ralterel.sdk.hs5;
import com.ralterel.sdk.ib5;
import com.ralterel.sdk.is5;
import com.ralterel.sdk.jb5;
import com.ralterel.sdk.js5;
import com.ralterel.sdk.Subscription;
import com.ralterel.sdk.GifDualItem;
import com.ralterel.sdk.kb5;
import com.ralterel.sdk.ks5;
import com.ralterel.sdk.GifItem;
import com.ralterel.sdk.ls5;
import com.ralterel.sdk.ImageDualItem;
import com.ralterel.sdk.ImageSliderItem;
import com.ralterel.sdk.ActivityPostBinding;
import com.ralterel.sdk.ImageItem;
import com.ralterel.sdk.ActionRouter;
import com.ralterel.sdk.ImageZoomItem;
import com.ralterel.sdk.pa5;
import com.ralterel.sdk.PostRowBuilder;
import com.ralterel.sdk.ps5;
import com.ralterel.sdk.PollLoaderItem;
import com.ralterel.sdk.qa5;
import com.ralterel.sdk.Post;
import com.ralterel.sdk.SpaceItem;
import com.ralterel.sdk.ra5;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.TableItem;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.su5;
import com.ralterel.sdk.TextItem;
import com.ralterel.sdk.ta5;
import com.ralterel.sdk.TitleItem;
import com.ralterel.sdk.ua5;
import com.ralterel.sdk.UserPurchase;
import com.ralterel.sdk.va5;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.wa5;
import com.ralterel.sdk.AppDatabase;
import com.ralterel.sdk.xa5;
import com.ralterel.sdk.xb5;
import com.ralterel.sdk.DataRepository;
import com.ralterel.sdk.ya5;
import com.ralterel.sdk.yb5;
import com.ralterel.sdk.BackgroundTask;
import com.ralterel.sdk.za5;
import com.ralterel.sdk.zb5;
import com.ralterel.sdk.zp5;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

/**
 * The two interfaces tie the screen to BackgroundMusicService. updatePlayState and onTrackChanged
 * receive indexes into voicePlayers, so those indexes are meaningful only while the list holds the
 * players of the current render.
 */
public class PostActivity extends AppCompatActivity
        implements BackgroundMusicService.PlaybackCallback, MusicNotificationDismissedReceiver.ActivityHandle {
    public static final int initialFlag;

    //Activity
    public AppCompatActivity hostActivity;
    /**
     * hostActivity and context are both set to this activity at the start of onCreate, so helpers
     * that take either one receive the same object.
     */
    public Context context;

    //Post
    public List<Post> postList;
    /**
     * Parsed in onCreate from the "post_id" string extra and left at 0 when the extra is absent or
     * aq5.L rejects it. The same value keys the liked_posts rows, the like and remove-like
     * requests, the VoiceSeekPos preference keys, the comments route and the lookup of
     * currentIndex in postList.
     */
    public int postId;
    /**
     * Assigned in onComplete from localDatabase.d when the post is read locally. bindCover,
     * bindStats, bindSubscribe, bindSinglePost, bindSinglePost2, checkQuizAnswers,
     * showInterstitialAd, showConfirmDialog and bindCommentCount all dereference it, so they may
     * run only after it holds a post; renderContent reads it only when directDataOnly is false.
     */
    public Post currentPost;

    // direct data model
    public boolean directDataOnly = false;
    /**
     * True when the intent carries "for_direct_data_show_only". onComplete then parses directData
     * under directTitle and never looks up a post, so currentPost is not assigned in that mode.
     */
    public String directTitle = "";
    public String directData = "";
    /**
     * Rebuilt by renderContent: reset to "" and then extended with the d value of each title and
     * text row followed by a newline, so two such rows with d values "A" and "B" give "A\nB\n".
     */
    public String plainText = "";
    /**
     * Index of postId inside postList as found by bindNavigation. It stays 0 when no entry
     * matches, so an unknown post is laid out as if it were the first.
     */
    public int currentIndex;
    /**
     * Set to true by bindSinglePost for a paid matching subscribe purchase and by bindSinglePost2
     * for a paid single-post purchase; nothing in this class sets it back to false. renderContent
     * reads it to decide whether the strings.z8() header card goes above the rows.
     */
    public boolean isPaid = false;

    //Main
    public ThemeConfig settings;
    /**
     * prefs, settings, strings and dataStore are all filled in onCreate before the layout is
     * inflated, and every styling call below reads them, so they must not be replaced after that
     * point without rebinding the views.
     */
    public PreferenceStore prefs;
    public AppTexts strings;
    public DataRepository localDatabase;
    public AppConfig dataStore;
    public NativeStringParser stringParser;

    //Others
    public boolean fromList;
    /**
     * Like state read from localDatabase.c at bind time. The click handler chooses between like
     * and unlike by asking localDatabase.c again on each tap, and uses this captured value only to
     * choose which count to display.
     */
    public boolean isLiked = false;
    public boolean darkMode;
    public FontProvider fontProvider;
    public LayoutInflater inflater;
    /**
     * Rows that scrollToMatch walks for find-in-post. Only title, text, table, button and
     * button_dual rows and each audio player's row model are added; image, gif, slider, space,
     * poll and form rows are never searchable.
     */
    public ArrayList<SearchableRow> postRows = new ArrayList<>();
    /**
     * Only touched through dismissLoadingDialog, which tolerates a null value and a dialog that is
     * no longer showing.
     */
    public Dialog loadingDialog;
    /**
     * Recreated on each renderContent call with the current stringParser, darkMode and settings,
     * so a rerender after these change picks up the new values; the space row passes rowFactory.c
     * to HomeItemSpaceBinding.a.
     */
    public PostRowBuilder rowFactory;
    /**
     * One entry per audio row of the current render, in row order. setupVoicePlayer appends and
     * renderContent clears first, so entry i is the player created with position i; onPause
     * pauses, saves and resets each entry.
     */
    public ArrayList<VoicePlayer> voicePlayers;
    /**
     * Built in onCreate with the activity's strings, settings and context, and reused for likes,
     * post loading and the native position lookup through onlineDao.apiClient.
     */
    public OnlineDAO onlineDao;
    /**
     * Player whose track BackgroundMusicService reported last through onTrackChanged.
     * showStickyVoice scrolls to it and reads its y.c view, so it needs an earlier onTrackChanged
     * call.
     */
    public VoicePlayer stickyVoicePlayer;
    // BackgroundMusicService, when an activity binds it
    public BackgroundMusicService musicService;
    public android.content.ServiceConnection musicServiceConnection;
    public boolean musicServiceBound;
    /**
     * Its executor runs the BackgroundTask that wraps PositionCallable together with bb5, started
     * in onComplete for a locally loaded post.
     */
    public TaskRunner backgroundExecutor = new TaskRunner();
    /**
     * True while the preview of a locked subscribe post is open. closePanelOrFinish and the m0
     * click both close the preview and reset it, so back press returns to the subscribe panel
     * instead of finishing.
     */
    public boolean panelOpen = false;

    // find in post
    public int findCursor = 0;
    public int findStep = 1;
    public int findPosition = 0;
    public String findQuery = "";

    // bindings
    public ActivityPostBinding binding;

    static {
        initialFlag = 0;
        // Runs once when the class is initialised, before any instance exists, so the JNIEncrypt
        // library is linked before GetPositionById can first be called; if loading fails, class
        // initialisation fails and the activity cannot be created.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Runs jb5 through runOnUiThread, which runs it at once when already on the UI thread and
     * posts it otherwise. The interstitial error, close, show-error and reward callbacks all end
     * here, and the no-ad path in showInterstitialAd posts the same jb5 directly.
     */
    public static void showPostAfterAd(PostActivity activity) {
        activity.hostActivity.runOnUiThread(new jb5(activity));
    }

    /**
     * Shows the bar E only when settings.Q3() is not "0", the screen came from a list and that
     * list holds at least two posts; any other case falls to the final line and hides E. Both
     * cards get the same colour, radius and typeface rules, and R is wired to ya5 while o0 is
     * wired to za5.
     */
    public static void bindNavigation(PostActivity activity) {
        if (!activity.settings.Q3().equals("0") && activity.fromList && activity.postList.size() >= 2) {
            // Icons, text colours and typefaces are applied before the titles, so a card that is
            // hidden below still carries the styling if it is shown again later.
            activity.binding.E.setVisibility(View.VISIBLE);
            activity.binding.O.setIcon(aq5.G(activity.settings.O3()));
            activity.binding.i0.setIcon(aq5.G(activity.settings.P3()));
            activity.binding.O.setColorFilter(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5), PorterDuff.Mode.SRC_IN);
            activity.binding.i0.setColorFilter(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5), PorterDuff.Mode.SRC_IN);
            activity.binding.Q.setTextColor(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5));
            activity.binding.k0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5));
            activity.binding.P.setTextColor(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5));
            activity.binding.j0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.settings.R3(), 5));
            activity.binding.Q.setTypeface(activity.fontProvider.b(activity.settings.N2(), false));
            activity.binding.k0.setTypeface(activity.fontProvider.b(activity.settings.N2(), false));
            activity.binding.P.setTypeface(activity.fontProvider.b(activity.settings.N2(), false));
            activity.binding.j0.setTypeface(activity.fontProvider.b(activity.settings.N2(), false));
            activity.binding.Q.setText(activity.strings.o3());
            activity.binding.k0.setText(activity.strings.p3());
            // Both cards take their background from settings.M3() through aq5.m and their corner
            // radius from settings.N3() converted through aq5.H and aq5.t0.
            activity.binding.R.setCardBackgroundColor(aq5.m(activity.settings, activity.context, activity.darkMode, activity.settings.M3(), 2));
            activity.binding.o0.setCardBackgroundColor(aq5.m(activity.settings, activity.context, activity.darkMode, activity.settings.M3(), 2));
            activity.binding.R.setRadius(aq5.t0(aq5.H(activity.settings.N3())));
            activity.binding.o0.setRadius(aq5.t0(aq5.H(activity.settings.N3())));

            //Find Current Position
            activity.currentIndex = 0;
            // Linear search for the entry whose t() equals postId; the loop stops at the first
            // match, so a duplicate id in the list resolves to its earliest position.
            for (int i = 0; i < activity.postList.size(); i++) {
                if (activity.postList.get(i).t() == activity.postId) {
                    activity.currentIndex = i;
                    break;
                }
            }

            // Example with three posts: index 0 hides o0 and puts post 1's b0() in P; index 2
            // hides R and puts post 1's b0() in j0; index 1 fills j0 from post 0 and P from post
            // 2. The size check above guarantees indexes 1 and currentIndex minus 1 exist; any
            // exception while reading titles hides the whole bar E.
            try {
                if (activity.currentIndex == 0) {
                    activity.binding.o0.setVisibility(View.GONE);
                    activity.binding.P.setText(activity.postList.get(1).b0());
                } else if (activity.currentIndex == activity.postList.size() - 1) {
                    activity.binding.R.setVisibility(View.GONE);
                    activity.binding.j0.setText(activity.postList.get(activity.currentIndex - 1).b0());
                } else {
                    activity.binding.j0.setText(activity.postList.get(activity.currentIndex - 1).b0());
                    activity.binding.P.setText(activity.postList.get(activity.currentIndex + 1).b0());
                }
            } catch (Exception ignored) {
                activity.binding.E.setVisibility(View.GONE);
            }

            // next
            activity.binding.R.setOnClickListener(new ya5(activity));

            // previous
            activity.binding.o0.setOnClickListener(new za5(activity));
            // Returning here keeps the shared hide below from undoing the bar that was just shown.
            return;
        }
        activity.binding.E.setVisibility(View.GONE);
    }

    /**
     * Only dismisses a dialog that exists and is showing, so calling it twice or before
     * loadingDialog is assigned does nothing.
     */
    public static void dismissLoadingDialog(PostActivity activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    public static void runDelayed(PostActivity activity) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread; xb5 then runs on that thread 300 ms later.
        new Handler().postDelayed(new xb5(activity), 300L);
    }

    // Scrolls to the row holding the given match of the query
    public static void scrollToMatch(PostActivity activity, int matchIndex, String query) {
        // matchIndex counts matches from 1 across all rows in postRows order, and countBefore
        // holds the total for earlier rows that contain the query. Example: if aq5.u gives 2 for
        // the first matching row and 3 for the second, matchIndex 4 fails the first row (4 is not
        // at most 2) and lands in the second with countBefore 2, local match 2. A matchIndex of 0,
        // or one above the grand total, passes every row and nothing scrolls.
        int textIndex = 0;
        int countBefore = 0;
        for (int i = 0; i < activity.postRows.size(); i++) {
            SearchableRow row = activity.postRows.get(i);
            // A row whose d lacks the query adds nothing to countBefore, so the running total only
            // counts rows that can hold a match.
            if (row.d.contains(query)) {
                int countUpTo = aq5.u(row.d, query) + countBefore;
                if (matchIndex > countBefore && matchIndex <= countUpTo) {
                    // A row with one TextView in b: aq5.d1 gives the offset of the local match in
                    // its text, the view's layout maps that offset to a line, and cc5 is posted on
                    // g0's message queue with the row, view and line.
                    TextView textView = row.b;
                    if (textView != null) {
                        // The local number passed to aq5.d1 is the match's position within this
                        // row alone, e.g. 2 in the example above, not the global matchIndex.
                        int startPosition = aq5.d1(textView.getText().toString(), query, matchIndex - countBefore);
                        int line = textView.getLayout().getLineForOffset(startPosition);
                        activity.binding.g0.post(new cc5(activity, row, textView, line));
                        return;
                    }
                    // A row built from several TextViews in c: their per-view counts are summed
                    // until the local match fits, e.g. local match 3 with counts 1, 1 and 2 gives
                    // totals 1, 2, 4 and stops at the third view. textIndex is walked only for
                    // this one row because the method returns right after.
                    List<TextView> textViews = row.c;
                    if (textViews != null) {
                        TextView tv = null;
                        int localIndex = matchIndex - countBefore;
                        int localCount = 0;
                        for (; textIndex < textViews.size(); textIndex++) {
                            localCount += aq5.u(textViews.get(textIndex).getText().toString(), query);
                            if (localIndex <= localCount) {
                                tv = textViews.get(textIndex);
                                break;
                            }
                        }
                        if (tv != null) {
                            activity.binding.g0.post(new pa5(activity, row, tv));
                            return;
                        }
                        // No view held enough matches, so qa5 receives the row alone; a row with
                        // neither b nor c falls through to ra5 the same way.
                        activity.binding.g0.post(new qa5(activity, row));
                        return;
                    }
                    activity.binding.g0.post(new ra5(activity, row));
                    return;
                }
                countBefore = countUpTo;
            }
        }
    }

    public static void showStickyVoice(PostActivity activity) {
        // Scrolls so the sticky player's top sits one third of aq5.K0() below the top of the
        // scroll area; with aq5.K0() at 1800 and the player top at 2400, the target y is 2400
        // minus 600, which is 1800.
        int offset = aq5.K0() / 3;
        // smoothScrollTo animates the move, so the fade that starts below runs while the scroll is
        // still in progress.
        activity.binding.g0.smoothScrollTo(0, activity.stickyVoicePlayer.getTop() - offset);
        VoicePlayer player = activity.stickyVoicePlayer;
        // The player's y.c view is shown at full opacity and faded to 0 over 1000 ms, with gs5 as
        // the animation listener.
        player.y.c.setVisibility(View.VISIBLE);
        player.y.c.setAlpha(1.0f);
        player.y.c.animate()
                .alpha(0)
                .setDuration(1000)
                .setListener(new gs5(player));
    }

    public static void showRewardedAd(PostActivity activity) {
        // N is shown before the request, and the reply goes to RewardedAdCallback with this
        // activity. The zone id comes from settings.Y8(), the same value showInterstitialAd checks
        // for blankness before it offers this ad.
        activity.binding.N.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideo(activity.hostActivity, activity.settings.Y8(),
                new RewardedAdCallback(activity));
    }

    /**
     * Used for a locally loaded post before bindSubscribe runs, so the cover shows even when a
     * later gate replaces the content with a panel.
     */
    public final void bindCover(Post post) {
        //PostCover
        if (post.b().length() < 2) {
            // A b() shorter than two characters counts as no cover: k is shown, h0 is hidden and
            // s0 takes a colour derived from the post's own c(); a one-character value falls here
            // too.
            binding.k.setVisibility(View.VISIBLE);
            binding.h0.setVisibility(View.GONE);
            binding.s0.setBackgroundColor(aq5.m(settings, context, darkMode, post.c(), 4));
        } else {
            // Otherwise Glide loads b() into h0 with a 5000 ms timeout, using default options
            // built by aq5.H0 from settings.q3().
            RequestManager glideRequests = Glide.with(context);
            glideRequests.applyDefaultRequestOptions(aq5.H0(context, settings.q3()));
            glideRequests.load(post.b()).listener(new RequestListener<Drawable>() {
                // Both callbacks return false, so Glide keeps its own handling of the result. On
                // failure h0 is hidden and s0 falls back to a colour derived from settings.r1()
                // rather than the post's c().
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    binding.N.setVisibility(View.GONE);
                    binding.k.setVisibility(View.VISIBLE);
                    binding.h0.setVisibility(View.GONE);
                    binding.s0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.r1(), 4));
                    return false;
                }

                // On success only N is hidden and k shown; h0 stays visible and receives the image
                // from Glide.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    binding.N.setVisibility(View.GONE);
                    binding.k.setVisibility(View.VISIBLE);
                    return false;
                }
            }).timeout(5000).into(binding.h0);
        }
    }

    /**
     * Styles the purchase bar q0 and wires its unlock card h. With ifPaid true the card is dimmed
     * to 40% opacity and a tap shows strings.q9(); with false a tap opens GatewayActivity.
     * currentPost must already be set because prices and ids come from it.
     */
    public final void bindBuyButton(boolean ifPaid) {
        //Bind Purchase Button
        binding.q0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.A(), 5));
        GradientDrawable GD = new GradientDrawable();
        // The badge drawable gets its radius from settings.C() and its fill from settings.f2(),
        // then becomes t's background.
        GD.setCornerRadius(aq5.t0(aq5.H(settings.C())));
        GD.setColor(aq5.k(settings.f2()));
        binding.t.setTextColor(aq5.k(settings.g2()));
        binding.t.setBackground(GD);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags strikes r0 through without
        // dropping flags already set on it.
        binding.r0.setPaintFlags(binding.r0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.p0.setTypeface(fontProvider.a(settings.Q2(), true));
        binding.r0.setTypeface(fontProvider.a(settings.Q2(), false));
        binding.t.setTypeface(fontProvider.a(settings.Q2(), true));
        binding.r0.setTextColor(aq5.n(context, darkMode, settings.Q6(), 2));
        binding.p0.setTextColor(aq5.n(context, darkMode, settings.R6(), 5));
        binding.p.setImageResource(aq5.C0(settings.D1()));
        binding.p.setColorFilter(aq5.n(context, darkMode, settings.R6(), 5), PorterDuff.Mode.SRC_IN);
        // Two layouts: when U() is positive, p0 shows U(), r0 shows T() struck through and t shows
        // the int from aq5.h0(T(), U()) run through aq5.r with a "%" suffix. Otherwise p0 shows
        // T() and both r0 and t are hidden; a zero or negative U() takes this second path.
        if (currentPost.U() > 0) {
            binding.p0.setVisibility(View.VISIBLE);
            binding.r0.setVisibility(View.VISIBLE);
            binding.p0.setText(aq5.X(settings, currentPost.U()));
            binding.r0.setText(aq5.X(settings, currentPost.T()));
            int a = aq5.h0(currentPost.T(), currentPost.U());
            binding.t.setText(aq5.r(settings, String.valueOf(a)) + "%");
            binding.t.setVisibility(View.VISIBLE);
        } else {
            binding.p0.setVisibility(View.VISIBLE);
            binding.r0.setVisibility(View.GONE);
            binding.t.setVisibility(View.GONE);
            binding.p0.setText(aq5.X(settings, currentPost.T()));
        }

        // unlock button
        if (ifPaid)
            binding.h.setAlpha(0.4f);

        // The unlock card uses settings.M0() for its fill and the same settings.C() radius as the
        // badge, so both stay rounded alike.
        binding.h.setCardBackgroundColor(aq5.k(settings.M0()));
        binding.h.setRadius(aq5.t0(aq5.H(settings.C())));

        // unlock button icon
        binding.i.setIcon(aq5.G(settings.N0()));

        // unlock button text
        binding.j.setTypeface(fontProvider.a(settings.Q2(), true));
        // Label and icon share the settings.c0() colour, keeping text and icon matched on the
        // card.
        binding.j.setText(strings.h0());
        binding.j.setTextColor(aq5.k(settings.c0()));
        binding.i.setColorFilter(aq5.k(settings.c0()), PorterDuff.Mode.SRC_IN);

        binding.h.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                // ifPaid is captured from the enclosing call, so the tap keeps this behaviour
                // until bindBuyButton runs again.
                if (!ifPaid) {
                    // The extras describe a single-post purchase: type "singlepost", the post id,
                    // its title and both price values as strings.
                    Intent i = new Intent(context, GatewayActivity.class);
                    i.putExtra("purchase_type", "singlepost");
                    i.putExtra("type_id", String.valueOf(currentPost.t()));
                    i.putExtra("single_post_title", currentPost.b0());
                    i.putExtra("single_post_price", String.valueOf(currentPost.T()));
                    i.putExtra("single_post_price_off", String.valueOf(currentPost.U()));

                    // The result of request code 2611 returns through onActivityResult, which
                    // passes it on to aq5.K with prefs and this activity.
                    hostActivity.startActivityForResult(i, 2611);
                } else {
                    aq5.W(settings, hostActivity, binding.s0, strings.q9());
                }
            }
        });
    }

    /**
     * Configures a freshly constructed VoicePlayer for one audio row: copies this activity's
     * theme, fonts and post id into it, gives it its own new MediaPlayer, styles its y views from
     * the AudioItem, installs the play, completion, error, info and seek listeners, and appends it
     * to voicePlayers. pos should equal the player's future index in voicePlayers, which
     * renderContent keeps true by clearing the list first and counting audio rows.
     */
    public final void setupVoicePlayer(VoicePlayer vp, AudioItem postAudio, int pos) {

        // Any play or pause on this player hides and disables y0 and shows x0.
        vp.setPlayPauseCallBack(new VoicePlayer.PlayPauseListener() {
            @Override
            public void onPlayPause() {
                binding.y0.setVisibility(View.GONE);
                binding.y0.setEnabled(false);
                binding.x0.setVisibility(View.VISIBLE);
            }
        });

        AppCompatActivity ac = hostActivity;
        boolean isDark = darkMode;
        FontProvider provider = fontProvider;
        int postId = this.postId;

        // Fields are written directly, so everything the listeners below read, including
        // voiceModel, settings and postActivity, is in place before any of them can fire.
        vp.voiceModel = postAudio;
        vp.settings = settings;
        vp.strings = strings;
        vp.fontProvider = provider;
        vp.darkMode = isDark;
        vp.activity = ac;
        vp.postActivity = this;
        vp.postId = postId;
        vp.position = pos;
        vp.prefs = new PreferenceStore(vp.context);
        vp.prepared = false;
        // Every setup gets its own MediaPlayer, so audio rows never share playback state; prepared
        // starts false alongside it.
        vp.mediaPlayer = new MediaPlayer();

        vp.y.f.setTypeface(vp.fontProvider.b(vp.settings.N2(), false));
        vp.y.h.setTypeface(vp.fontProvider.b(vp.settings.N2(), false));
        vp.y.a.setTypeface(vp.fontProvider.b(vp.settings.N2(), false));
        vp.y.h.setTextColor(aq5.n(vp.activity, vp.darkMode, vp.voiceModel.e(), 5));
        vp.y.f.setTextColor(aq5.n(vp.activity, vp.darkMode, vp.voiceModel.e(), 5));
        vp.y.a.setTextColor(aq5.n(vp.activity, vp.darkMode, vp.voiceModel.e(), 5));
        // The loading indicator y.d is coloured from the AudioItem's c(), uses settings.L4() as
        // its style and starts invisible while y.e is shown.
        vp.y.d.setIndicatorColor(aq5.k(vp.voiceModel.c()));
        vp.y.d.setIndicator(vp.settings.L4());

        vp.y.e.setVisibility(View.VISIBLE);
        vp.y.d.setVisibility(View.INVISIBLE);
        vp.y.b.setRadius(aq5.t0(vp.voiceModel.d()));
        // An empty b() falls back to the fixed card colour "#DFE5E8" before aq5.m adapts it; only
        // exactly "" triggers this, not a string of spaces.
        String cardColor = vp.voiceModel.b();
        if (cardColor.equals("")) {
            cardColor = "#DFE5E8";
        }
        vp.y.b.setCardBackgroundColor(aq5.m(vp.settings, vp.activity, vp.darkMode, cardColor, 2));

        // sticky
        vp.y.c.setBackgroundColor(aq5.k(vp.settings.n0()));
        // The eight zero radii give no rounding, and GradientDrawable applies corner radii only to
        // rectangles, so the OVAL shape stays an oval filled with the AudioItem's c() colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        float[] radi = new float[8];
        radi[0] = 0f;
        radi[1] = 0f;
        radi[2] = 0f;
        radi[3] = 0f;
        radi[4] = 0f;
        radi[5] = 0f;
        radi[6] = 0f;
        radi[7] = 0f;
        circle.setCornerRadii(radi);
        circle.setColor(aq5.k(vp.voiceModel.c()));
        vp.y.e.setBackground(circle);
        vp.y.e.setColorFilter(aq5.k(vp.settings.c0()), PorterDuff.Mode.SRC_IN);
        // The seek bar's progress tint and its thumb both take the AudioItem's c() colour,
        // matching the play button's fill.
        vp.y.g.setProgressTintList(ColorStateList.valueOf(aq5.k(vp.voiceModel.c())));
        vp.y.g.getThumb().setColorFilter(aq5.k(vp.voiceModel.c()), PorterDuff.Mode.SRC_ATOP);
        if (vp.voiceModel.f().trim().equals("")) {
            // A caption of only whitespace hides y.a; otherwise the untrimmed f() is shown.
            vp.y.a.setVisibility(View.GONE);
        } else {
            vp.y.a.setVisibility(View.VISIBLE);
            vp.y.a.setText(vp.voiceModel.f());
        }
        // The MediaPlayer created a few lines above has not started, so this check sets the "play"
        // icon here; the seek bar y.g then starts disabled.
        if (vp.mediaPlayer.isPlaying()) {
            vp.y.e.setIcon(aq5.G("pause"));
        } else {
            vp.y.e.setIcon(aq5.G("play"));
        }
        vp.y.g.setEnabled(false);

        // play pause
        vp.y.e.setOnClickListener(new hs5(vp));

        // track completion
        vp.mediaPlayer.setOnCompletionListener(new is5(vp));

        // track error
        vp.mediaPlayer.setOnErrorListener(new js5(vp));

        // track info
        vp.mediaPlayer.setOnInfoListener(new ks5(vp));

        // seekbar
        vp.y.g.setOnSeekBarChangeListener(new ls5(vp));

        // Appended last, after every listener is in place, so this player's index in voicePlayers
        // equals pos when the list was cleared before rendering.
        voicePlayers.add(vp);
    }

    // BackgroundMusicService reports its play state and track changes by voicePlayers index.
    public void updatePlayState(int index, boolean playing) {
        // index must lie within voicePlayers; a value left from an earlier render after the list
        // was cleared or shortened throws IndexOutOfBoundsException. Only the y.e icon changes, to
        // "pause" while playing and "play" otherwise.
        voicePlayers.get(index).y.e.setIcon(aq5.G(playing ? "pause" : "play"));
    }

    public void onTrackChanged(int index) {
        // The chosen player also becomes the target of showStickyVoice, and t0 shows its f()
        // caption, the same text the player's own y.a shows.
        stickyVoicePlayer = voicePlayers.get(index);
        binding.t0.setText(stickyVoicePlayer.voiceModel.f());
    }

    public final void bindStats() {
        // r() equal to 1 hides the four groups K, V0, r and G together. Otherwise each group shows
        // only when its own settings flag is exactly "1".
        if (currentPost.r() == 1) {
            binding.K.setVisibility(View.GONE);
            binding.V0.setVisibility(View.GONE);
            binding.r.setVisibility(View.GONE);
            binding.G.setVisibility(View.GONE);
        } else {

            // bind likes
            if (settings.l8().equals("1")) {
                binding.K.setVisibility(View.VISIBLE);

                // U0 is tinted in this branch too, before the views branch sets its icon and tint
                // again.
                binding.U0.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                // The like count text starts from CommonHelpers.setTextFromSource on the post, the
                // same call used later to restore the count.
                CommonHelpers.setTextFromSource(currentPost, settings, binding.L);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.L);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.L);

                // The initial icon and isLiked both come from localDatabase.c(postId) at bind
                // time.
                if (localDatabase.c(postId)) {
                    isLiked = true;
                    binding.J.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_heart));
                    binding.J.setColorFilter(aq5.k(settings.Y3()), PorterDuff.Mode.SRC_IN);
                } else {
                    isLiked = false;
                    binding.J.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_heart_outline));
                    binding.J.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                }

                binding.K.setOnClickListener(new ps5() {
                    @Override
                    public void a(View view) {
                        // The branch is chosen by asking localDatabase.c at tap time, so
                        // successive taps alternate. With B() at 10 and the post liked at bind
                        // time, unliking shows 9 and liking again restores the source text; with
                        // the post unliked at bind time, liking shows 11 and unliking restores
                        // that text.
                        if (localDatabase.c(postId)) {
                            binding.J.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_heart_outline));
                            binding.J.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                            AppDatabase db = localDatabase.a;
                            // The liked_posts table changes only while db.q is open; the server
                            // request below is sent in either case.
                            if (db.q.isOpen()) {
                                db.q.delete("liked_posts", "post_id=" + postId, null);
                            }
                            if (isLiked)
                                binding.L.setText(aq5.X(settings, currentPost.B() - 1));
                            else
                                CommonHelpers.setTextFromSource(currentPost, settings, binding.L);
                            // The request carries "packagename" and "id" parameters and names the
                            // "Post" group with the "remove_like_a_post" action, built with
                            // onlineDao.apiKey and answered into dl5.
                            HashMap params = new HashMap();
                            params.put("packagename", "YOUR_PACKAGE_NAME");
                            params.put("id", String.valueOf(postId));
                            su5 request = new su5(onlineDao.apiKey, "Post", "remove_like_a_post", params);
                            onlineDao.apiService.a(request).enqueue(new dl5(onlineDao));
                        } else {
                            binding.J.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_heart));
                            binding.J.setColorFilter(aq5.k(settings.Y3()), PorterDuff.Mode.SRC_IN);
                            AppDatabase db = localDatabase.a;
                            if (db.q.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(postId));
                                // Liking inserts one liked_posts row holding this post_id and
                                // sends "like_a_post", answered into cl5.
                                db.q.insert("liked_posts", null, values);
                            }
                            if (isLiked)
                                CommonHelpers.setTextFromSource(currentPost, settings, binding.L);
                            else
                                binding.L.setText(aq5.X(settings, currentPost.B() + 1));
                            HashMap params = new HashMap();
                            params.put("packagename", "YOUR_PACKAGE_NAME");
                            params.put("id", String.valueOf(postId));
                            su5 request = new su5(onlineDao.apiKey, "Post", "like_a_post", params);
                            onlineDao.apiService.a(request).enqueue(new cl5(onlineDao));
                        }
                    }
                });

            } else {
                // With the like flag off, K stays hidden and no click handler is installed.
                binding.K.setVisibility(View.GONE);
            }

            // bind views
            if (settings.n8().equals("1")) {
                binding.V0.setVisibility(View.VISIBLE);

                binding.U0.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_eye));
                binding.U0.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                // The views count is formatted by aq5.X from e0(); unlike likes, this group has no
                // click handler.
                binding.W0.setText(aq5.X(settings, currentPost.e0()));
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.W0);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.W0);

            } else {
                binding.V0.setVisibility(View.GONE);
            }


            // bind post date
            if (settings.j8().equals("1")) {
                binding.r.setVisibility(View.VISIBLE);

                // The date group takes its text from aq5.p applied to n().
                binding.s.setText(aq5.p(settings, currentPost.n()));

                binding.q.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.a.mdi_calendar));
                binding.q.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.s);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.s);

            } else {
                binding.r.setVisibility(View.GONE);
            }


            // bind category
            if (settings.k8().equals("1")) {
                // The category group also needs o() longer than two characters; a shorter value
                // hides G even with the flag on.
                if (currentPost.o().length() > 2) {
                    binding.G.setVisibility(View.VISIBLE);

                    binding.H.setText(aq5.p(settings, currentPost.o()));
                    binding.I.setText(strings.B3());

                    binding.F.setColorFilter(aq5.n(context, darkMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                    CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.H);
                    CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.I);

                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.H);
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.I);
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.I);

                } else {
                    binding.G.setVisibility(View.GONE);
                }

            } else {
                binding.G.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First gate for a locally loaded post. A non-zero z() either shows only a message through
     * aq5.W, when localDatabase.q() holds and m().s() is non-null with f() equal to 1, and then
     * continues below as if z() were zero, or sets onServer, which shows T0 with a back button and
     * binds nothing further. The else side handles a password, then login, then hands over to
     * bindSinglePost.
     */
    public final void bindSubscribe() {

        // check if has subscribe
        boolean onServer = false;
        if (currentPost.z() != 0) {
            if (localDatabase.q() && localDatabase.m().s() != null && localDatabase.m().s().f() == 1) {
                aq5.W(settings, hostActivity, binding.s0, strings.h6() + "\n" + strings.E9());
            } else {
                onServer = true;
            }
        }

        // bind if subscribe
        if (onServer) {
            // In the onServer case N is hidden and T0 is the only panel built; its title is the
            // post's b0() and its text strings.h6(), the same text used in the message above.
            binding.N.setVisibility(View.GONE);
            binding.T0.setVisibility(View.VISIBLE);
            binding.T0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.I(), 2));
            binding.P0.setIcon(aq5.G(settings.r0()));
            binding.P0.setColorFilter(aq5.n(context, darkMode, settings.K(), 5), PorterDuff.Mode.SRC_IN);
            CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.S0);
            CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.S0);
            CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.Q0);
            CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.Q0);
            // The back icon P0 finishes the activity, which is the only way out offered by this
            // panel.
            binding.P0.setOnClickListener(new ps5() {
                @Override
                public void a(View v) {
                    finish();
                }
            });

            binding.S0.setText(currentPost.b0());
            binding.R0.setColorFilter(aq5.n(context, darkMode, settings.K(), 4), PorterDuff.Mode.SRC_IN);
            binding.R0.setIcon(aq5.G(settings.e9()));
            binding.Q0.setText(strings.h6());
        } else {
            binding.T0.setVisibility(View.GONE);
            // A non-blank F() shows panel b0, whose submit card Y calls fb5 and whose back icon S
            // calls eb5.
            if (currentPost.F().trim().length() > 0) {
                binding.N.setVisibility(View.GONE);
                binding.b0.setVisibility(View.VISIBLE);
                binding.b0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.I(), 2));
                binding.S.setIcon(aq5.G(settings.r0()));
                binding.S.setColorFilter(aq5.n(context, darkMode, settings.K(), 5), PorterDuff.Mode.SRC_IN);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.a0);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.a0);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.T);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.T);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.X);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.X);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.Z);
                CommonHelpers.setPlainTextColor(settings, binding.Z);

                binding.S.setOnClickListener(new eb5(this));

                // Y and the input drawable share the radius from CommonHelpers.computeFromConfig,
                // keeping both corners alike.
                binding.Y.setRadius(CommonHelpers.computeFromConfig(settings));

                binding.Y.setCardBackgroundColor(aq5.k(settings.P4()));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(CommonHelpers.computeFromConfig(settings));
                CommonHelpers.setDrawableColorFromMode(settings, settings, context, darkMode, 4, gd);
                binding.V.setHint(strings.p5());
                binding.V.setHintTextColor(aq5.n(context, darkMode, settings.O(), 2));
                CommonHelpers.setEditTextTypeface(settings, fontProvider, false, binding.V);
                binding.V.setTextColor(aq5.n(context, darkMode, settings.K(), 4));
                binding.V.setBackground(gd);

                // A value stored under "post_password" plus the post id, for example
                // "post_password42", is prefilled into V.
                if (!prefs.a("post_password" + currentPost.t()).equals("")) {
                    binding.V.setText(prefs.a("post_password" + currentPost.t()));
                }

                binding.Y.setOnClickListener(new fb5(this));
                binding.a0.setText(currentPost.b0());
                binding.T.setText(strings.A8());
                binding.Z.setText(strings.d8());
                binding.X.setText(strings.Q6());
                binding.W.setButtonTintList(ColorStateList.valueOf(aq5.k(settings.P4())));
                // Checkbox W starts checked and is tinted with settings.P4(), the same colour as
                // the submit card.
                binding.W.setChecked(true);
            }
            else {
                binding.b0.setVisibility(View.GONE);
                // With no password, C() equal to 1 needs a login: without one, N is hidden and a
                // MessageDialog shows strings.J9(); with a login, or when C() is not 1,
                // bindSinglePost continues the chain.
                if (currentPost.C() == 1) {
                    // login required
                    if (!localDatabase.q()) {
                        binding.N.setVisibility(View.GONE);
                        new MessageDialog(localDatabase, dataStore, binding.s0, hostActivity).a(strings.J9(), true);
                    } else {
                        bindSinglePost();
                    }
                } else {
                    bindSinglePost();
                }
            }
        }
    }

    /**
     * Second gate: when aq5.N accepts the post's Z() list, the subscribe purchases from
     * aq5.D(dataStore.p(), stringParser) decide access. Without a paid match the subscribe panel
     * O0 is built and the chain stops there; with one, or for a post aq5.N rejects, O0 is hidden
     * and bindSinglePost2 runs.
     */
    public final void bindSinglePost() {
        //check for subscribe
        if (aq5.N(currentPost.Z())) {
            boolean notExist = true, isExpired = false;
            if (localDatabase.q()) {
                List<UserPurchase> purchasedOrDisabledPosts = aq5.D(dataStore.p(), stringParser);
                // A logged-out user skips the purchase scan, so notExist stays true and the
                // subscribe panel is always built for them.
                if (purchasedOrDisabledPosts.size() > 0) {
                    for (int i = 0; i < purchasedOrDisabledPosts.size(); i++) {
                        UserPurchase purchasedorDisabled = purchasedOrDisabledPosts.get(i);
                        if (purchasedorDisabled.e().trim().equals("subscribe")) {
                            // Ids are matched with surrounding quotes, so for a Z() of ["3","17"]
                            // a purchase with i() of 7 does not match, while 17 does. Expired and
                            // paid flags are set independently, so a list holding both an expired
                            // and a paid matching entry still grants access.
                            if (currentPost.Z().trim().contains("\"" + purchasedorDisabled.i() + "\"")) {
                                if (purchasedorDisabled.f().trim().equals("expired")) {
                                    isExpired = true;
                                } else if (purchasedorDisabled.f().trim().equals("paid")) {
                                    isPaid = true;
                                    notExist = false;
                                }
                            }
                        }
                    }
                }
            }
            // notExist becomes false only on a paid match; expired-only matches still build the
            // panel, with the expired notice added below.
            if (notExist) {
                binding.N.setVisibility(View.GONE);
                binding.O0.setVisibility(View.VISIBLE);
                binding.O0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.I(), 2));
                binding.C0.setIcon(aq5.G(settings.r0()));
                binding.C0.setColorFilter(aq5.n(context, darkMode, settings.K(), 5), PorterDuff.Mode.SRC_IN);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.M0);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.M0);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.F0);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.F0);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.E0);
                CommonHelpers.setPlainTextColor(settings, binding.E0);
                binding.D0.setBackgroundColor(aq5.k(settings.M0()));
                CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.G0);
                CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 4, binding.G0);
                CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.L0);
                binding.L0.setTextColor(aq5.k(settings.F2()));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(CommonHelpers.computeFromConfig(settings));
                gradientDrawable.setColor(aq5.k(settings.E2()));
                binding.L0.setBackground(gradientDrawable);

                binding.C0.setOnClickListener(new ps5() {
                    @Override
                    public void a(View v) {
                        finish();
                    }
                });

                //Rewarded Video Options
                if (currentPost.E() == 1) {
                    // E() equal to 1 offers the button N0, whose tap calls showRewardedAd, and
                    // switches F0 to strings.P7(); otherwise N0 is hidden and F0 shows
                    // strings.I9().
                    binding.F0.setText(strings.P7());
                    binding.N0.setVisibility(View.VISIBLE);
                    binding.N0.setText(strings.f9());
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.N0);
                    binding.N0.setTextColor(aq5.k(settings.c0()));
                    GradientDrawable GD = new GradientDrawable();
                    GD.setCornerRadius(CommonHelpers.computeFromConfig(settings));
                    CommonHelpers.setDrawableColor(settings, GD);
                    binding.N0.setBackground(GD);
                    binding.N0.setOnClickListener(new ps5() {
                        @Override
                        public void a(View v) {
                            showRewardedAd(PostActivity.this);
                        }
                    });
                } else {
                    binding.N0.setVisibility(View.GONE);
                    binding.F0.setText(strings.I9());
                }

                // aq5.n0 on the trimmed Z() above 1 selects strings.x9() for G0; 1 or less selects
                // strings.w9().
                if (aq5.n0(currentPost.Z().trim()) > 1) {
                    binding.G0.setText(strings.x9());
                } else {
                    binding.G0.setText(strings.w9());
                }

                //Check Needed Subscribe
                List<Subscription> neededSubscribesForPost = dataStore.r();
                // Each defined subscription whose f() id appears quoted in Z() adds one row to K0
                // and increments SubSize; no defined subscriptions, or none matching, each leave a
                // plain message through aq5.W.
                int SubSize = 0;
                if (neededSubscribesForPost.size() < 1) {
                    aq5.W(settings, hostActivity, binding.s0, "NO DEFINED SUBSCRIBE FOUND");
                } else {
                    for (int i = 0; i < neededSubscribesForPost.size(); i++) {
                        if (currentPost.Z().trim().contains("\"" + neededSubscribesForPost.get(i).f() + "\"")) {
                            SubSize = SubSize + 1;
                            // Rows are inflated without a parent and checked view by view.
                            // missingRowId follows the lookup in progress, so when one returns
                            // null the flow reaches the throw and the exception names that view,
                            // while a complete row continues before reaching it.
                            View row = inflater.inflate(R.layout.item_subscribe_for_post, null, false);
                            int missingRowId = R.id.card;
                            CardView card = row.findViewById(R.id.card);
                            if (card != null) {
                                missingRowId = ir.tapsell.sdk.R.id.icon;
                                IconicsImageView icon = row.findViewById(ir.tapsell.sdk.R.id.icon);
                                if (icon != null) {
                                    LinearLayout rowLayout = (LinearLayout) row;
                                    TextView title = row.findViewById(ir.tapsell.sdk.R.id.title);
                                    if (title != null) {
                                        card.setCardBackgroundColor(aq5.m(settings, context, darkMode, settings.B(), 3));
                                        card.setRadius(CommonHelpers.computeFromConfig(settings));
                                        icon.setIcon(aq5.G(neededSubscribesForPost.get(i).d()));
                                        icon.setColorFilter(aq5.k(neededSubscribesForPost.get(i).e()), PorterDuff.Mode.SRC_IN);
                                        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, title);
                                        title.setTextColor(aq5.n(context, darkMode, settings.K(), 5));
                                        title.setText(neededSubscribesForPost.get(i).j());
                                        binding.K0.addView(rowLayout);
                                        continue;
                                    }
                                    missingRowId = ir.tapsell.sdk.R.id.title;
                                }
                            }
                            String resourceName = row.getResources().getResourceName(missingRowId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
                // SubSize stays 0 both when no subscription matches and when none are defined, so
                // the empty-list case shows two messages.
                if (SubSize == 0) {
                    aq5.W(settings, hostActivity, binding.s0, "Id of needed subscribe on this post can't be found on defined subscribes");
                }

                // expired subscribe
                if (isExpired) {
                    // The expired notice L0 with strings.W9() appears only when a matching
                    // subscribe purchase had the state "expired".
                    binding.L0.setVisibility(View.VISIBLE);
                    binding.L0.setText(strings.W9());
                } else {
                    binding.L0.setVisibility(View.GONE);
                }

                // Logged-in users see neither H0 nor I0; otherwise I0 routes code "105" through
                // ActionRouter with an empty argument.
                if (localDatabase.q()) {
                    binding.H0.setVisibility(View.GONE);
                    binding.I0.setVisibility(View.GONE);
                } else {
                    binding.H0.setVisibility(View.VISIBLE);
                    binding.I0.setVisibility(View.VISIBLE);
                    CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.H0);
                    binding.H0.setText(strings.Y2());
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.H0);
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.I0);
                    CommonHelpers.setPlainTextColor(settings, binding.I0);
                    binding.I0.setText(strings.E3());
                    GradientDrawable g = new GradientDrawable();
                    g.setCornerRadius(CommonHelpers.computeFromConfig(settings));
                    CommonHelpers.setDrawableColor(settings, g);
                    binding.I0.setBackground(g);
                    binding.I0.setOnClickListener(new ps5() {
                        @Override
                        public void a(View v) {
                            new ActionRouter(dataStore, localDatabase, hostActivity, binding.s0).a("105", "");
                        }
                    });
                }


                // preview of the post content
                if (aq5.N(currentPost.m())) {
                    // When aq5.N accepts m(), J0 offers a preview: tapping it hides O0, shows l0
                    // and b, renders m() and sets panelOpen; tapping m0 undoes all four, as
                    // closePanelOrFinish does on back press. renderContent clears earlier rows
                    // first, so reopening builds the rows anew.
                    binding.J0.setVisibility(View.VISIBLE);
                    GradientDrawable GD = new GradientDrawable();
                    GD.setCornerRadius(CommonHelpers.computeFromConfig(settings));
                    GD.setColor(aq5.k(settings.N4()));
                    binding.J0.setBackground(GD);
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.J0);
                    binding.J0.setTextColor(aq5.n(context, darkMode, settings.O4(), 5));
                    binding.J0.setText(strings.u6());
                    binding.l0.setCardBackgroundColor(aq5.k(settings.N6()));
                    binding.l0.setRadius(CommonHelpers.computeFromConfig(settings));
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.m0);
                    binding.m0.setText(strings.n3());
                    CommonHelpers.setPlainTextColor(settings, binding.m0);
                    CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.n0);
                    binding.n0.setText(strings.u9());
                    CommonHelpers.setPlainTextColor(settings, binding.n0);

                    binding.J0.setOnClickListener(new ps5() {
                        @Override
                        public void a(View v) {
                            binding.O0.setVisibility(View.GONE);
                            binding.l0.setVisibility(View.VISIBLE);
                            binding.b.setVisibility(View.VISIBLE);
                            renderContent(currentPost.m());
                            panelOpen = true;
                        }
                    });

                    binding.m0.setOnClickListener(new ps5() {
                        @Override
                        public void a(View v) {
                            binding.b.setVisibility(View.GONE);
                            binding.O0.setVisibility(View.VISIBLE);
                            binding.l0.setVisibility(View.GONE);
                            panelOpen = false;
                        }
                    });

                } else {
                    binding.J0.setVisibility(View.GONE);
                }


                binding.E0.setText(strings.L6());
                binding.M0.setText(currentPost.b0());
                // S and C0 both finish the activity from this panel; D0 routes code "104" with the
                // whole Z() list through ActionRouter.
                binding.S.setOnClickListener(new ps5() {
                    @Override
                    public void a(View v) {
                        finish();
                    }
                });
                binding.D0.setOnClickListener(new ps5() {
                    @Override
                    public void a(View v) {
                        new ActionRouter(dataStore, localDatabase, hostActivity, binding.s0).a("104", currentPost.Z());
                    }
                });
            } else {
                binding.O0.setVisibility(View.GONE);
                bindSinglePost2();
            }
        } else {
            binding.O0.setVisibility(View.GONE);
            bindSinglePost2();
        }

    }

    /**
     * Third gate: Y() equal to 1 marks a single-post purchase post. A paid "singlepost" purchase
     * for this id sets isPaid, goes on to checkQuizAnswers and shows the dimmed buy card; without
     * one, m() is rendered here with stats and comment count and the buy card stays active. q0 is
     * shown in both cases, and other posts hide it and go straight to checkQuizAnswers.
     */
    public final void bindSinglePost2() {
        if (currentPost.Y() == 1) {
            //Check Paid Pro Users
            boolean hasAccessToPost = false;
            if (localDatabase.q()) {
                List<UserPurchase> purchasedOrDisabledPosts = aq5.D(dataStore.p(), stringParser);
                if (purchasedOrDisabledPosts.size() > 0) {
                    boolean notExist = true;
                    for (int i = 0; i < purchasedOrDisabledPosts.size(); i++) {
                        UserPurchase purchasedorDisabled = purchasedOrDisabledPosts.get(i);
                        if (purchasedorDisabled.e().trim().equals("singlepost")) {
                            // i().intValue() unboxes the purchase id, so the comparison is
                            // numeric: purchase 42 matches t() of 42, and a state other than
                            // "paid" leaves notExist true.
                            if (currentPost.t() == purchasedorDisabled.i().intValue()) {
                                if (purchasedorDisabled.f().trim().equals("paid")) {
                                    notExist = false;
                                }
                            }
                        }
                    }
                    if (!notExist) {
                        isPaid = true;
                        hasAccessToPost = true;
                    }
                }
            }
            // With access, content is left to the later gates; without it, content m() is rendered
            // at once and the quiz and ad steps are not reached.
            if (hasAccessToPost) {
                checkQuizAnswers();
                bindBuyButton(true);
            } else {
                binding.N.setVisibility(View.GONE);
                binding.b.setVisibility(View.VISIBLE);
                renderContent(currentPost.m());
                bindStats();
                bindCommentCount();
                bindBuyButton(false);
            }
            // q0 is made visible after bindBuyButton styled it, so it never shows half-styled.
            binding.q0.setVisibility(View.VISIBLE);
        } else {
            binding.q0.setVisibility(View.GONE);
            checkQuizAnswers();
        }
    }

    /**
     * Fourth gate: p() not 0 means a quiz guards the post, and y() names how its answers are
     * judged. Passing or independent states go to showInterstitialAd, failing or missing answers
     * open showConfirmDialog, and a server answer without a login shows a login message. Any other
     * y() value matches no branch and this call ends without showing anything further.
     */
    public final void checkQuizAnswers() {
        if (currentPost.p() != 0) {
            String state = currentPost.y();
            // Go to Post
            if (state.equals("quiz_is_independent") || state.equals("wrong_depended_quiz_id")) {
                showInterstitialAd();
            }
            // check answers
            else if (state.equals("server_does_not_save_answers")) {
                // Locally saved answers for quiz q().a() are scored by aq5.f with q().d(); a null
                // list opens the dialog directly.
                List<QuizAnswer> answers = localDatabase.a(currentPost.q().a());
                if (answers != null) {
                    // Example: with q().b() at 3, a score of 3 passes to showInterstitialAd and a
                    // score of 2 opens showConfirmDialog.
                    int rightAnswers = aq5.f(3, stringParser, currentPost.q().d(), answers);
                    if (rightAnswers >= currentPost.q().b()) {
                        showInterstitialAd();
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    showConfirmDialog();
                }
            }
            // user has to log in first
            else if (state.equals("server_have_answer_but_user_is_not_loggedin")) {
                // N is hidden first so the MessageDialog with strings.J9() sits on the screen
                // without the loading view.
                binding.N.setVisibility(View.GONE);
                new MessageDialog(localDatabase, dataStore, binding.s0, hostActivity).a(strings.J9(), true);

            } else if (state.equals("server_have_answer_but_no_user_answer_found")) {
                showConfirmDialog();
            } else if (state.equals("server_have_answer")) {
                // For answers kept by the server the score comes from aq5.v over q().c(), q().d()
                // and q().e(), judged against the same q().b() threshold.
                int rightAnswers = aq5.v(currentPost.q().c(), stringParser, currentPost.q().d(), currentPost.q().e());
                if (rightAnswers >= currentPost.q().b()) {
                    showInterstitialAd();
                } else {
                    showConfirmDialog();
                }
            }
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Last gate: chooses between an interstitial ad, a rewarded-ad offer and showing the post at
     * once. Each of the five checks can only set the skip flag, never clear it, so the
     * interstitial needs D() not 0, U8() equal to "1", aq5.N rejecting Z(), a non-blank zone V8(),
     * and a blank dataStore.p(), the value the purchase checks pass to aq5.D.
     */
    public final void showInterstitialAd() {
        // check whether the interstitial ad has to be skipped
        int skipAd = 0;
        if (currentPost.D() == 0)
            skipAd = 1;
        if (!settings.U8().equals("1"))
            skipAd = 1;
        if (aq5.N(currentPost.Z()))
            skipAd = 1;
        if (settings.V8().trim().length() < 1)
            skipAd = 1;
        if (!dataStore.p().trim().equals(""))
            skipAd = 1;


        // Example: D() of 1, U8() "1", a Z() that aq5.N rejects, a non-blank V8() and a blank
        // dataStore.p() leave skipAd at 0 and request the interstitial.
        if (skipAd == 0) {
            binding.N.setVisibility(View.VISIBLE);
            // N is shown while the ad loads. A failed request, a closed ad, a show error and a
            // reward all reveal the post through showPostAfterAd; onOpened only calls the
            // superclass.
            TapsellPlus.requestInterstitial(hostActivity, settings.V8(), new AdRequestCallback() {
                @Override
                public void error(String error) {
                    showPostAfterAd(PostActivity.this);
                }

                @Override
                public void response() {
                    TapsellPlus.showAd(hostActivity, settings.V8(), new AdShowListener() {

                        @Override
                        public void onClosed() {
                            super.onClosed();
                            showPostAfterAd(PostActivity.this);
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                            showPostAfterAd(PostActivity.this);
                        }

                        @Override
                        public void onOpened() {
                            super.onOpened();
                        }

                        @Override
                        public void onRewarded() {
                            super.onRewarded();
                            showPostAfterAd(PostActivity.this);
                        }

                    });
                }
            });
        }

        // check whether the rewarded ad has to be offered
        if (skipAd != 0) {
            // Reached only when the interstitial is skipped. The rewarded offer needs the same
            // five kinds of checks with E(), X8() and Y8() in place of D(), U8() and V8().
            int skipRewarded = 0;
            if (currentPost.E() == 0)
                skipRewarded = 1;
            if (!settings.X8().equals("1"))
                skipRewarded = 1;
            if (aq5.N(currentPost.Z()))
                skipRewarded = 1;
            if (settings.Y8().trim().length() < 1)
                skipRewarded = 1;
            if (!dataStore.p().trim().equals(""))
                skipRewarded = 1;


            // show button
            if (skipRewarded == 0) {
                // The dialog cannot be dismissed as a plain message: a() finishes the activity,
                // b() calls showRewardedAd, and c() does nothing.
                new MessageDialog(localDatabase, dataStore, binding.s0, hostActivity).c(false, "", strings.O7(), strings.e9(), strings.j0(), "", new MessageDialog.Listener() {
                    @Override
                    public void a() {
                        finish();
                    }

                    @Override
                    public void b() {
                        showRewardedAd(PostActivity.this);
                    }

                    @Override
                    public void c() {

                    }
                });
            } else {
                // With neither ad applying, jb5 runs on the UI thread at once, as showPostAfterAd
                // would run it.
                hostActivity.runOnUiThread(new jb5(this));
            }
        }


    }

    /**
     * On a touch-down outside the focused EditText's global visible rectangle, the field loses
     * focus and the soft keyboard is hidden. The event is passed to super in every case, so the
     * tapped view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Every result, including request 2611 from the buy card, goes to aq5.K together with prefs
     * and this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        aq5.K(requestCode, resultCode, prefs, hostActivity);
    }

    @Override
    public void onBackPressed() {
        closePanelOrFinish();
    }

    /**
     * Order matters: data, theme and window setup run before the layout is inflated, the binding
     * must be complete before setContentView, and all post-specific work waits for OnlineDAO's
     * onComplete.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Inserting
        hostActivity = this;
        context = this;
        // The database wrapper is created first because the configuration, settings and strings
        // all come out of it through localDatabase.m().
        localDatabase = new DataRepository(this);
        prefs = new PreferenceStore(context);
        fontProvider = new FontProvider(context);
        // dataStore is taken from localDatabase.m(), and settings and strings both come from it,
        // so every later style read uses that one configuration.
        settings = (dataStore = localDatabase.m()).b();
        strings = dataStore.c();

        //List Of Entered Posts For Voice PLayers
        voicePlayers = new ArrayList<>();

        //Set Inflater
        inflater = hostActivity.getLayoutInflater();

        //Default From List
        fromList = false;

        //Check Night Mode
        PreferenceStore themePrefs = CommonHelpers.createPreferenceStore(hostActivity, hostActivity);
        // The theme is recomputed only while "DarkThemeChangedByUser" is "" or "0"; any other
        // stored value leaves the user's choice untouched.
        String changedByUser = themePrefs.a.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkTheme = settings.e0();
            if (darkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and above both device-dependent values follow
                    // CommonHelpers.setFlagAndMatchResource for R.string.night_mode against
                    // "night"; below API 29 "depend_on_device_but_yes" falls back to k(true) and
                    // "depend_on_device_but_no" to k(false).
                    if (CommonHelpers.setFlagAndMatchResource(themePrefs, true, hostActivity, R.string.night_mode, "night")) {
                        themePrefs.k(true);
                    } else {
                        themePrefs.k(false);
                    }
                } else {
                    themePrefs.l(false);
                    themePrefs.k(true);
                }
            } else if (darkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (CommonHelpers.setFlagAndMatchResource(themePrefs, true, hostActivity, R.string.night_mode, "night")) {
                        themePrefs.k(true);
                    } else {
                        themePrefs.k(false);
                    }
                } else {
                    themePrefs.l(false);
                    themePrefs.k(false);
                }
            } else if (darkTheme.equals("yes")) {
                // "yes" calls k(true), and every other value, including an empty one, calls
                // k(false).
                themePrefs.l(false);
                themePrefs.k(true);
            } else {
                themePrefs.l(false);
                themePrefs.k(false);
            }
        }
        // darkMode starts from prefs.g(); on API 29 and above, when nightPrefs.h() is true, it is
        // replaced by whether R.string.night_mode resolves to "night" in the current
        // configuration, and k records the same answer.
        darkMode = prefs.g();
        PreferenceStore nightPrefs = new PreferenceStore(hostActivity);
        boolean isNight = darkMode;
        if (Build.VERSION.SDK_INT >= 29 && nightPrefs.h()) {
            if (CommonHelpers.isResourceEqual(hostActivity, R.string.night_mode, "night")) {
                nightPrefs.k(true);
                isNight = true;
            } else {
                nightPrefs.k(false);
                isNight = false;
            }
        }
        darkMode = isNight;

        // status and navigation bars
        Window window = hostActivity.getWindow();
        PreferenceStore windowPrefs = new PreferenceStore(hostActivity);
        int sdkInt = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices with r5() equal to
        // "1" get a grey #E3E3E3 status bar instead of a white bar with dark icons.
        if (sdkInt < 23) {
            if (windowPrefs.g()) {
                CommonHelpers.setStatusBarColorFromConfig(settings, window);
            } else {
                if (settings.r5().equals("1")) {
                    window.setStatusBarColor(aq5.k("#E3E3E3"));
                } else {
                    CommonHelpers.applyStatusBarColor(settings, window);
                }
            }
        } else if (sdkInt >= 23) {
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                // The light-status flag is masked out of the current bits, keeping all other
                // flags, before CommonHelpers applies them with the configured bar colour.
                CommonHelpers.applySystemUiStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else {
                if (settings.r5().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    // The light flag is OR-ed in so the status icons turn dark against the white
                    // bar set on the next line.
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    CommonHelpers.applyStatusBarColor(settings, window);
                }
            }
        }
        // The navigation bar follows the same pattern: from API 27 it uses
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR with white, and below that grey #E3E3E3, when h5()
        // is "1".
        if (sdkInt < 27) {
            if (windowPrefs.g()) {
                CommonHelpers.setNavBarColor(settings, window);
            } else {
                if (settings.h5().equals("1")) {
                    window.setNavigationBarColor(aq5.k("#E3E3E3"));
                } else {
                    CommonHelpers.applyNavigationBarColor(settings, window);
                }
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                CommonHelpers.applySystemUiNavBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else {
                if (settings.h5().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    CommonHelpers.applyNavigationBarColor(settings, window);
                }
            }
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; the flag is
        // cleared explicitly otherwise, so the window state follows the setting either way.
        if (CommonHelpers.matchesTrimmedAlt(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // FLAG_KEEP_SCREEN_ON follows windowPrefs.i() the same way, being added or cleared on each
        // creation.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The zp5 object is constructed for its constructor's effect alone; no reference to it is
        // kept.
        new zp5(hostActivity, settings);
        //Check Rtl or Ltr
        if (settings.b0().equals("rtl")) {
            // Layout direction is RTL only for the exact value "rtl"; any other value, including
            // "RTL", gives LTR.
            CommonHelpers.setActivityLayoutDirection(hostActivity, View.LAYOUT_DIRECTION_RTL);
        } else {
            CommonHelpers.setActivityLayoutDirection(hostActivity, View.LAYOUT_DIRECTION_LTR);
        }
        aq5.T(prefs, hostActivity);

        //Binding
        View postView = getLayoutInflater().inflate(R.layout.activity_post, null, false);
        // The layout is inflated without a parent, then each view is looked up by id. missingId is
        // set just before each lookup, so a break out of the labelled block leaves it naming the
        // first absent view; binding then stays null and the check after the block throws with
        // that resource name.
        int missingId = R.id.actionbar;
        bind:
        {
            missingId = R.id.actionbar;
            LinearLayout actionbar = postView.findViewById(R.id.actionbar);
            if (actionbar == null) break bind;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = postView.findViewById(R.id.actionbar_icon);
            if (actionbarIcon == null) break bind;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = postView.findViewById(R.id.actionbar_title);
            if (actionbarTitle == null) break bind;
            missingId = R.id.ad_container;
            RelativeLayout adContainer = postView.findViewById(R.id.ad_container);
            if (adContainer == null) break bind;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = postView.findViewById(R.id.back_icon);
            if (backIcon == null) break bind;
            missingId = R.id.bottombar_shadow;
            View bottombarShadow = postView.findViewById(R.id.bottombar_shadow);
            if (bottombarShadow == null) break bind;
            missingId = R.id.buy_btn_card;
            CardView buyBtnCard = postView.findViewById(R.id.buy_btn_card);
            if (buyBtnCard == null) break bind;
            missingId = R.id.buy_btn_icon;
            IconicsImageView buyBtnIcon = postView.findViewById(R.id.buy_btn_icon);
            if (buyBtnIcon == null) break bind;
            missingId = R.id.buy_btn_loading;
            AVLoadingIndicatorView buyBtnLoading = postView.findViewById(R.id.buy_btn_loading);
            if (buyBtnLoading == null) break bind;
            missingId = R.id.buy_btn_text;
            TextView buyBtnText = postView.findViewById(R.id.buy_btn_text);
            if (buyBtnText == null) break bind;
            missingId = R.id.cardInfo_appbar;
            AppBarLayout cardInfoAppbar = postView.findViewById(R.id.cardInfo_appbar);
            if (cardInfoAppbar == null) break bind;
            missingId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = postView.findViewById(R.id.collapsing_toolbar);
            if (collapsingToolbar == null) break bind;
            missingId = R.id.comments_ic;
            IconicsImageView commentsIc = postView.findViewById(R.id.comments_ic);
            if (commentsIc == null) break bind;
            missingId = R.id.comments_layout;
            LinearLayout commentsLayout = postView.findViewById(R.id.comments_layout);
            if (commentsLayout == null) break bind;
            missingId = R.id.comments_tv;
            TextView commentsTv = postView.findViewById(R.id.comments_tv);
            if (commentsTv == null) break bind;
            missingId = R.id.comments_tv2;
            TextView commentsTv2 = postView.findViewById(R.id.comments_tv2);
            if (commentsTv2 == null) break bind;
            missingId = R.id.currency_symbol;
            ImageView currencySymbol = postView.findViewById(R.id.currency_symbol);
            if (currencySymbol == null) break bind;
            missingId = R.id.date_ic;
            IconicsImageView dateIc = postView.findViewById(R.id.date_ic);
            if (dateIc == null) break bind;
            missingId = R.id.date_layout;
            LinearLayout dateLayout = postView.findViewById(R.id.date_layout);
            if (dateLayout == null) break bind;
            missingId = R.id.date_tv;
            TextView dateTv = postView.findViewById(R.id.date_tv);
            if (dateTv == null) break bind;
            missingId = R.id.discount;
            TextView discount = postView.findViewById(R.id.discount);
            if (discount == null) break bind;
            missingId = R.id.find_in_page_box_background;
            LinearLayout findInPageBoxBackground = postView.findViewById(R.id.find_in_page_box_background);
            if (findInPageBoxBackground == null) break bind;
            missingId = R.id.find_in_page_clear_text;
            IconicsImageView findInPageClearText = postView.findViewById(R.id.find_in_page_clear_text);
            if (findInPageClearText == null) break bind;
            missingId = R.id.find_in_page_close;
            IconicsImageView findInPageClose = postView.findViewById(R.id.find_in_page_close);
            if (findInPageClose == null) break bind;
            missingId = R.id.find_in_page_divider;
            View findInPageDivider = postView.findViewById(R.id.find_in_page_divider);
            if (findInPageDivider == null) break bind;
            missingId = R.id.find_in_page_down;
            IconicsImageView findInPageDown = postView.findViewById(R.id.find_in_page_down);
            if (findInPageDown == null) break bind;
            missingId = R.id.find_in_page_et;
            EditText findInPageEt = postView.findViewById(R.id.find_in_page_et);
            if (findInPageEt == null) break bind;
            missingId = R.id.find_in_page_layout;
            LinearLayout findInPageLayout = postView.findViewById(R.id.find_in_page_layout);
            if (findInPageLayout == null) break bind;
            missingId = R.id.find_in_page_loading;
            AVLoadingIndicatorView findInPageLoading = postView.findViewById(R.id.find_in_page_loading);
            if (findInPageLoading == null) break bind;
            missingId = R.id.find_in_page_result;
            TextView findInPageResult = postView.findViewById(R.id.find_in_page_result);
            if (findInPageResult == null) break bind;
            missingId = R.id.find_in_page_up;
            IconicsImageView findInPageUp = postView.findViewById(R.id.find_in_page_up);
            if (findInPageUp == null) break bind;
            missingId = R.id.jump_to_next_layout;
            LinearLayout jumpToNextLayout = postView.findViewById(R.id.jump_to_next_layout);
            if (jumpToNextLayout == null) break bind;
            missingId = R.id.last_update_ic;
            IconicsImageView lastUpdateIc = postView.findViewById(R.id.last_update_ic);
            if (lastUpdateIc == null) break bind;
            missingId = R.id.last_update_layout;
            LinearLayout lastUpdateLayout = postView.findViewById(R.id.last_update_layout);
            if (lastUpdateLayout == null) break bind;
            missingId = R.id.last_update_tv;
            TextView lastUpdateTv = postView.findViewById(R.id.last_update_tv);
            if (lastUpdateTv == null) break bind;
            missingId = R.id.last_update_tv_text;
            TextView lastUpdateTvText = postView.findViewById(R.id.last_update_tv_text);
            if (lastUpdateTvText == null) break bind;
            missingId = R.id.likes_ic;
            IconicsImageView likesIc = postView.findViewById(R.id.likes_ic);
            if (likesIc == null) break bind;
            missingId = R.id.likes_layout;
            LinearLayout likesLayout = postView.findViewById(R.id.likes_layout);
            if (likesLayout == null) break bind;
            missingId = R.id.likes_tv;
            TextView likesTv = postView.findViewById(R.id.likes_tv);
            if (likesTv == null) break bind;
            missingId = R.id.likesviewsdates_layout;
            LinearLayout likesViewsDatesLayout = postView.findViewById(R.id.likesviewsdates_layout);
            if (likesViewsDatesLayout == null) break bind;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = postView.findViewById(R.id.loading);
            if (loading == null) break bind;
            missingId = R.id.loading_view;
            LinearLayout loadingView = postView.findViewById(R.id.loading_view);
            if (loadingView == null) break bind;
            missingId = R.id.next_ic;
            IconicsImageView nextIc = postView.findViewById(R.id.next_ic);
            if (nextIc == null) break bind;
            missingId = R.id.next_post_title;
            TextView nextPostTitle = postView.findViewById(R.id.next_post_title);
            if (nextPostTitle == null) break bind;
            missingId = R.id.next_tv;
            TextView nextTv = postView.findViewById(R.id.next_tv);
            if (nextTv == null) break bind;
            missingId = R.id.nextl;
            CardView nextCard = postView.findViewById(R.id.nextl);
            if (nextCard == null) break bind;
            missingId = R.id.password_layout_back_icon;
            IconicsImageView passwordLayoutBackIcon = postView.findViewById(R.id.password_layout_back_icon);
            if (passwordLayoutBackIcon == null) break bind;
            missingId = R.id.password_layout_description;
            TextView passwordLayoutDescription = postView.findViewById(R.id.password_layout_description);
            if (passwordLayoutDescription == null) break bind;
            missingId = R.id.password_layout_lock_icon;
            IconicsImageView passwordLayoutLockIcon = postView.findViewById(R.id.password_layout_lock_icon);
            if (passwordLayoutLockIcon == null) break bind;
            missingId = R.id.password_layout_mini_root;
            LinearLayout passwordLayoutMiniRoot = postView.findViewById(R.id.password_layout_mini_root);
            if (passwordLayoutMiniRoot == null) break bind;
            missingId = R.id.password_layout_password_et;
            EditText passwordLayoutPasswordEt = postView.findViewById(R.id.password_layout_password_et);
            if (passwordLayoutPasswordEt == null) break bind;
            missingId = R.id.password_layout_remember_checkbox;
            AppCompatCheckBox passwordLayoutRememberCheckbox = postView.findViewById(R.id.password_layout_remember_checkbox);
            if (passwordLayoutRememberCheckbox == null) break bind;
            missingId = R.id.password_layout_remember_text;
            TextView passwordLayoutRememberText = postView.findViewById(R.id.password_layout_remember_text);
            if (passwordLayoutRememberText == null) break bind;
            missingId = R.id.password_layout_submit_card;
            CardView passwordLayoutSubmitCard = postView.findViewById(R.id.password_layout_submit_card);
            if (passwordLayoutSubmitCard == null) break bind;
            missingId = R.id.password_layout_submit_text;
            TextView passwordLayoutSubmitText = postView.findViewById(R.id.password_layout_submit_text);
            if (passwordLayoutSubmitText == null) break bind;
            missingId = R.id.password_layout_title;
            TextView passwordLayoutTitle = postView.findViewById(R.id.password_layout_title);
            if (passwordLayoutTitle == null) break bind;
            missingId = R.id.password_view;
            LinearLayout passwordView = postView.findViewById(R.id.password_view);
            if (passwordView == null) break bind;
            missingId = R.id.please_watch_full_ad_button;
            TextView pleaseWatchFullAdButton = postView.findViewById(R.id.please_watch_full_ad_button);
            if (pleaseWatchFullAdButton == null) break bind;
            missingId = R.id.please_watch_full_ad_text;
            TextView pleaseWatchFullAdText = postView.findViewById(R.id.please_watch_full_ad_text);
            if (pleaseWatchFullAdText == null) break bind;
            missingId = R.id.please_watch_full_ad_view;
            LinearLayout pleaseWatchFullAdView = postView.findViewById(R.id.please_watch_full_ad_view);
            if (pleaseWatchFullAdView == null) break bind;
            missingId = R.id.post_container;
            LinearLayout postContainer = postView.findViewById(R.id.post_container);
            if (postContainer == null) break bind;
            missingId = R.id.post_container_scrollview;
            NestedScrollView postContainerScrollview = postView.findViewById(R.id.post_container_scrollview);
            if (postContainerScrollview == null) break bind;
            missingId = R.id.posts_background_image;
            ImageView postsBackgroundImage = postView.findViewById(R.id.posts_background_image);
            if (postsBackgroundImage == null) break bind;
            missingId = R.id.prev_ic;
            IconicsImageView prevIc = postView.findViewById(R.id.prev_ic);
            if (prevIc == null) break bind;
            missingId = R.id.prev_post_title;
            TextView prevPostTitle = postView.findViewById(R.id.prev_post_title);
            if (prevPostTitle == null) break bind;
            missingId = R.id.prev_tv;
            TextView prevTv = postView.findViewById(R.id.prev_tv);
            if (prevTv == null) break bind;
            missingId = R.id.preview_warning_card;
            CardView previewWarningCard = postView.findViewById(R.id.preview_warning_card);
            if (previewWarningCard == null) break bind;
            missingId = R.id.preview_warning_return;
            TextView previewWarningReturn = postView.findViewById(R.id.preview_warning_return);
            if (previewWarningReturn == null) break bind;
            missingId = R.id.preview_warning_text;
            TextView previewWarningText = postView.findViewById(R.id.preview_warning_text);
            if (previewWarningText == null) break bind;
            missingId = R.id.prevl;
            CardView prevCard = postView.findViewById(R.id.prevl);
            if (prevCard == null) break bind;
            missingId = R.id.price;
            TextView price = postView.findViewById(R.id.price);
            if (price == null) break bind;
            missingId = R.id.price_layout_background;
            LinearLayout priceLayoutBackground = postView.findViewById(R.id.price_layout_background);
            if (priceLayoutBackground == null) break bind;
            missingId = R.id.price_old;
            TextView priceOld = postView.findViewById(R.id.price_old);
            if (priceOld == null) break bind;
            // The root is cast, not looked up, so a layout whose root is not a CoordinatorLayout
            // fails here with ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) postView;
            missingId = R.id.sticky_voice_caption;
            TextView stickyVoiceCaption = postView.findViewById(R.id.sticky_voice_caption);
            if (stickyVoiceCaption == null) break bind;
            missingId = R.id.sticky_voice_close;
            IconicsImageView stickyVoiceClose = postView.findViewById(R.id.sticky_voice_close);
            if (stickyVoiceClose == null) break bind;
            missingId = R.id.sticky_voice_divider;
            View stickyVoiceDivider = postView.findViewById(R.id.sticky_voice_divider);
            if (stickyVoiceDivider == null) break bind;
            missingId = R.id.sticky_voice_layout;
            LinearLayout stickyVoiceLayout = postView.findViewById(R.id.sticky_voice_layout);
            if (stickyVoiceLayout == null) break bind;
            missingId = R.id.sticky_voice_loading;
            AVLoadingIndicatorView stickyVoiceLoading = postView.findViewById(R.id.sticky_voice_loading);
            if (stickyVoiceLoading == null) break bind;
            missingId = R.id.sticky_voice_playpause;
            IconicsImageView stickyVoicePlaypause = postView.findViewById(R.id.sticky_voice_playpause);
            if (stickyVoicePlaypause == null) break bind;
            missingId = R.id.sticky_voice_skip_next;
            IconicsImageView stickyVoiceSkipNext = postView.findViewById(R.id.sticky_voice_skip_next);
            if (stickyVoiceSkipNext == null) break bind;
            missingId = R.id.sticky_voice_skip_previous;
            IconicsImageView stickyVoiceSkipPrevious = postView.findViewById(R.id.sticky_voice_skip_previous);
            if (stickyVoiceSkipPrevious == null) break bind;
            missingId = R.id.sticky_voice_totaltime;
            TextView stickyVoiceTotaltime = postView.findViewById(R.id.sticky_voice_totaltime);
            if (stickyVoiceTotaltime == null) break bind;
            missingId = R.id.subscribe_layout_back_icon;
            IconicsImageView subscribeLayoutBackIcon = postView.findViewById(R.id.subscribe_layout_back_icon);
            if (subscribeLayoutBackIcon == null) break bind;
            missingId = R.id.subscribe_layout_buy_layout;
            LinearLayout subscribeLayoutBuyLayout = postView.findViewById(R.id.subscribe_layout_buy_layout);
            if (subscribeLayoutBuyLayout == null) break bind;
            missingId = R.id.subscribe_layout_buy_text;
            TextView subscribeLayoutBuyText = postView.findViewById(R.id.subscribe_layout_buy_text);
            if (subscribeLayoutBuyText == null) break bind;
            missingId = R.id.subscribe_layout_description;
            TextView subscribeLayoutDescription = postView.findViewById(R.id.subscribe_layout_description);
            if (subscribeLayoutDescription == null) break bind;
            missingId = R.id.subscribe_layout_description2;
            TextView subscribeLayoutDescription2 = postView.findViewById(R.id.subscribe_layout_description2);
            if (subscribeLayoutDescription2 == null) break bind;
            missingId = R.id.subscribe_layout_if_already_purchased_login;
            TextView subscribeLayoutIfAlreadyPurchasedLogin = postView.findViewById(R.id.subscribe_layout_if_already_purchased_login);
            if (subscribeLayoutIfAlreadyPurchasedLogin == null) break bind;
            missingId = R.id.subscribe_layout_login;
            TextView subscribeLayoutLogin = postView.findViewById(R.id.subscribe_layout_login);
            if (subscribeLayoutLogin == null) break bind;
            missingId = R.id.subscribe_layout_preview;
            TextView subscribeLayoutPreview = postView.findViewById(R.id.subscribe_layout_preview);
            if (subscribeLayoutPreview == null) break bind;
            missingId = R.id.subscribe_layout_subs_root;
            LinearLayout subscribeLayoutSubsRoot = postView.findViewById(R.id.subscribe_layout_subs_root);
            if (subscribeLayoutSubsRoot == null) break bind;
            missingId = R.id.subscribe_layout_subscribe_expired;
            TextView subscribeLayoutSubscribeExpired = postView.findViewById(R.id.subscribe_layout_subscribe_expired);
            if (subscribeLayoutSubscribeExpired == null) break bind;
            missingId = R.id.subscribe_layout_title;
            TextView subscribeLayoutTitle = postView.findViewById(R.id.subscribe_layout_title);
            if (subscribeLayoutTitle == null) break bind;
            missingId = R.id.subscribe_layout_watch_ad;
            TextView subscribeLayoutWatchAd = postView.findViewById(R.id.subscribe_layout_watch_ad);
            if (subscribeLayoutWatchAd == null) break bind;
            missingId = R.id.subscribe_view;
            LinearLayout subscribeView = postView.findViewById(R.id.subscribe_view);
            if (subscribeView == null) break bind;
            missingId = R.id.under_construct_back_icon;
            IconicsImageView underConstructBackIcon = postView.findViewById(R.id.under_construct_back_icon);
            if (underConstructBackIcon == null) break bind;
            missingId = R.id.under_construct_description;
            TextView underConstructDescription = postView.findViewById(R.id.under_construct_description);
            if (underConstructDescription == null) break bind;
            missingId = R.id.under_construct_icon;
            IconicsImageView underConstructIcon = postView.findViewById(R.id.under_construct_icon);
            if (underConstructIcon == null) break bind;
            missingId = R.id.under_construct_title;
            TextView underConstructTitle = postView.findViewById(R.id.under_construct_title);
            if (underConstructTitle == null) break bind;
            missingId = R.id.under_construct_view;
            LinearLayout underConstructView = postView.findViewById(R.id.under_construct_view);
            if (underConstructView == null) break bind;
            missingId = R.id.views_ic;
            IconicsImageView viewsIc = postView.findViewById(R.id.views_ic);
            if (viewsIc == null) break bind;
            missingId = R.id.views_layout;
            LinearLayout viewsLayout = postView.findViewById(R.id.views_layout);
            if (viewsLayout == null) break bind;
            missingId = R.id.views_tv;
            TextView viewsTv = postView.findViewById(R.id.views_tv);
            if (viewsTv == null) break bind;
            // The constructor receives every view found above in a fixed order; its parameter
            // order must match this list exactly, since many neighbours share a type.
            binding = new ActivityPostBinding(rootLayout, actionbar, actionbarIcon,
                    actionbarTitle, adContainer, backIcon, bottombarShadow, buyBtnCard,
                    buyBtnIcon, buyBtnLoading, buyBtnText, cardInfoAppbar, collapsingToolbar,
                    commentsIc, commentsLayout, commentsTv, commentsTv2, currencySymbol,
                    dateIc, dateLayout, dateTv, discount,
                    findInPageBoxBackground, findInPageClearText, findInPageClose, findInPageDivider, findInPageDown,
                    findInPageEt, findInPageLayout, findInPageLoading, findInPageResult, findInPageUp,
                    jumpToNextLayout, lastUpdateIc, lastUpdateLayout, lastUpdateTv,
                    lastUpdateTvText, likesIc, likesLayout, likesTv,
                    likesViewsDatesLayout, loading, loadingView, nextIc,
                    nextPostTitle, nextTv, nextCard, passwordLayoutBackIcon, passwordLayoutDescription,
                    passwordLayoutLockIcon, passwordLayoutMiniRoot, passwordLayoutPasswordEt, passwordLayoutRememberCheckbox, passwordLayoutRememberText,
                    passwordLayoutSubmitCard, passwordLayoutSubmitText, passwordLayoutTitle, passwordView,
                    pleaseWatchFullAdButton, pleaseWatchFullAdText, pleaseWatchFullAdView, postContainer,
                    postContainerScrollview, postsBackgroundImage, prevIc, prevPostTitle, prevTv,
                    previewWarningCard, previewWarningReturn, previewWarningText, prevCard, price,
                    priceLayoutBackground, priceOld, rootLayout, stickyVoiceCaption,
                    stickyVoiceClose, stickyVoiceDivider, stickyVoiceLayout, stickyVoiceLoading,
                    stickyVoicePlaypause, stickyVoiceSkipNext, stickyVoiceSkipPrevious, stickyVoiceTotaltime, subscribeLayoutBackIcon,
                    subscribeLayoutBuyLayout, subscribeLayoutBuyText, subscribeLayoutDescription, subscribeLayoutDescription2,
                    subscribeLayoutIfAlreadyPurchasedLogin, subscribeLayoutLogin, subscribeLayoutPreview, subscribeLayoutSubsRoot,
                    subscribeLayoutSubscribeExpired, subscribeLayoutTitle, subscribeLayoutWatchAd, subscribeView,
                    underConstructBackIcon, underConstructDescription, underConstructIcon, underConstructTitle,
                    underConstructView, viewsIc, viewsLayout, viewsTv);
        }
        // binding is non-null only if the block ran to its end, so this check catches every early
        // break.
        if (binding == null) {
            String resourceName = postView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // setContentView runs only after the binding is complete, so a layout lacking a view fails
        // before anything is shown.
        setContentView(postView);

        //Post Id
        Intent intent = getIntent();
        postId = 0;
        // postId stays 0 unless the extra exists and aq5.L accepts it; the accepted string is then
        // converted by aq5.H.
        if (intent.hasExtra("post_id")) {
            String stringExtra = intent.getStringExtra("post_id");
            if (aq5.L(stringExtra)) {
                postId = aq5.H(stringExtra);
            }
        }

        // posts list
        postList = new ArrayList<>();
        // If Post.a throws, addAll never runs, so postList stays empty and fromList is reset to
        // false, which keeps bindNavigation's bar hidden.
        if (intent.hasExtra("from_list")) {
            try {
                fromList = true;
                String stringExtra = intent.getStringExtra("list_array");
                postList.addAll(Post.a(stringExtra));

            } catch (Exception e) {
                e.getMessage();
                fromList = false;
            }
        }

        // direct data
        if (intent.hasExtra("for_direct_data_show_only")) {
            // Direct mode is switched on by the flag extra alone; a missing data or title extra
            // leaves the "" default in place.
            directDataOnly = true;
            if (intent.hasExtra("direct_data_show_data")) {
                try {
                    directData = intent.getStringExtra("direct_data_show_data");
                } catch (Exception ignored) {
                }
            }
            if (intent.hasExtra("direct_data_show_title")) {
                try {
                    directTitle = intent.getStringExtra("direct_data_show_title");
                } catch (Exception ignored) {
                }
            }
        }


        // Cover scroll flags
        if (settings.P7().equals("0")) {
            // With settings.P7() at "0" the cover k gets scroll flags 0, so it no longer scrolls
            // or collapses with the content.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.k.getLayoutParams();
            params.setScrollFlags(0);
        }

        //Loading
        binding.M.setIndicator(settings.L4());
        CommonHelpers.setIndicatorColor(settings, binding.M);
        // N's background comes from settings.M4() adapted for the current theme through aq5.m.
        binding.N.setBackgroundColor(aq5.m(settings, context, darkMode, settings.M4(), 4));

        // custom snackbar
        binding.e0.setBackgroundColor(aq5.m(settings, context, darkMode, settings.I(), 2));

        // custom snackbar
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.d0);
        CommonHelpers.setTextColorFromConfig(settings, context, darkMode, 5, binding.d0);
        // d0 and c0 take their texts from strings.b6() and strings.f9(), and c0's tap goes to ab5.
        binding.d0.setText(strings.b6());

        // custom snackbar
        CommonHelpers.setTextViewTypeface(settings, fontProvider, true, binding.c0);
        CommonHelpers.setPlainTextColor(settings, binding.c0);
        binding.c0.setText(strings.f9());
        // One GradientDrawable instance becomes the background of both J0 and c0, so the two views
        // share its radius and colour.
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(CommonHelpers.computeFromConfig(settings));
        CommonHelpers.setDrawableColor(settings, g);
        binding.J0.setBackground(g);
        binding.c0.setBackground(g);
        binding.c0.setOnClickListener(new ab5(this));

        //Purchases
        binding.q0.setVisibility(View.GONE);

        binding.z.clearFocus();
        // Find In Post
        if (darkMode) {
            binding.w0.setBackgroundColor(aq5.k(settings.R1()));
            binding.A.setBackgroundColor(aq5.k(settings.R1()));
        } else {
            binding.w0.setBackgroundColor(aq5.k(settings.c()));
            binding.A.setBackgroundColor(aq5.k(settings.c()));
        }
        // W3() equal to "1" tints the icons and text with "#202020" adapted by aq5.n; any other
        // value uses plain white.
        if (settings.W3().equals("1")) {
            binding.y0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.x0.setIndicatorColor(aq5.n(context, darkMode, "#202020", 5));
            binding.u0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.t0.setTextColor(aq5.n(context, darkMode, "#202020", 5));
            binding.B0.setTextColor(aq5.n(context, darkMode, "#202020", 5));
            binding.w.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.y.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.D.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.v.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.B.setIndicatorColor(aq5.n(context, darkMode, "#202020", 5));
            binding.C.setTextColor(aq5.n(context, darkMode, "#202020", 5));
            binding.z.setTextColor(aq5.n(context, darkMode, "#202020", 5));
            // The hint colour "#20202040" carries its own alpha and is passed to aq5.n with mode
            // 1, unlike the solid colours above.
            binding.z.setHintTextColor(aq5.n(context, darkMode, "#20202040", 1));
        } else {
            binding.y0.setColorFilter(Color.WHITE);
            binding.u0.setColorFilter(Color.WHITE);
            binding.t0.setTextColor(Color.WHITE);
            binding.B0.setTextColor(Color.WHITE);
            binding.x0.setIndicatorColor(Color.WHITE);
            binding.w.setColorFilter(Color.WHITE);
            binding.y.setColorFilter(Color.WHITE);
            binding.D.setColorFilter(Color.WHITE);
            binding.v.setColorFilter(Color.WHITE);
            binding.B.setIndicatorColor(Color.WHITE);
            binding.C.setTextColor(Color.WHITE);
            binding.z.setTextColor(Color.WHITE);
            // White mode gives the hint a translucent white from "#ffffff90" instead of the solid
            // white used for the text.
            binding.z.setHintTextColor(aq5.k("#ffffff90"));
        }
        binding.x0.setIndicator(settings.L4());
        binding.B.setIndicator(settings.L4());
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.t0);
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.B0);
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.C);
        CommonHelpers.setEditTextTypeface(settings, fontProvider, false, binding.z);
        binding.z.setHint(strings.q2());
        g = new GradientDrawable();
        g.setCornerRadius(CommonHelpers.computeFromConfig(settings));
        g.setColor(aq5.k(settings.H2()));
        binding.u.setBackground(g);
        // The two arrows start at half opacity; the lines below set the same state again together
        // with disabling them.
        binding.y.setAlpha(0.5f);
        binding.D.setAlpha(0.5f);

        // Background and tints are applied again here, now including z0 and A0, which the earlier
        // block does not cover; this later pass leaves the final values for the shared views.
        if (darkMode)
            binding.w0.setBackgroundColor(aq5.k(settings.R1()));
        else
            binding.w0.setBackgroundColor(aq5.k(settings.c()));
        if (settings.W3().equals("1")) {
            binding.y0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.z0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.A0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.u0.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.t0.setTextColor(aq5.n(context, darkMode, "#202020", 5));
            binding.B0.setTextColor(aq5.n(context, darkMode, "#202020", 5));
        } else {
            binding.y0.setColorFilter(Color.WHITE);
            binding.u0.setColorFilter(Color.WHITE);
            binding.z0.setColorFilter(Color.WHITE);
            binding.A0.setColorFilter(Color.WHITE);
            binding.t0.setTextColor(Color.WHITE);
            binding.B0.setTextColor(Color.WHITE);
        }
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.t0);
        CommonHelpers.setTextViewTypeface(settings, fontProvider, false, binding.B0);
        // w0 starts hidden; taps on u0, w0, y0, z0 and A0 go to ta5, ua5, va5, wa5 and xa5 in that
        // order.
        binding.w0.setVisibility(View.GONE);
        binding.u0.setOnClickListener(new ta5(this));
        binding.w0.setOnClickListener(new ua5(this));
        binding.y0.setOnClickListener(new va5(this));
        binding.z0.setOnClickListener(new wa5(this));
        binding.A0.setOnClickListener(new xa5(this));

        // Find In Post
        binding.A.setVisibility(View.GONE);
        // Find-in-post starts closed: A stays hidden until a loaded post with X() equal to 1 shows
        // it, the result text is empty, and D and y start disabled at half opacity; yb5 watches
        // the query field z.
        binding.w.setOnClickListener(new ib5(this));
        binding.z.addTextChangedListener(new yb5(this));
        binding.B.setVisibility(View.GONE);
        binding.C.setText("");
        binding.D.setEnabled(false);
        binding.y.setEnabled(false);
        binding.D.setAlpha(0.5f);
        binding.y.setAlpha(0.5f);
        binding.D.setOnClickListener(new zb5(this));
        binding.y.setOnClickListener(new ac5(this));
        binding.v.setOnClickListener(new bc5(this));


        //BookMark
        if (settings.W3().equals("1")) {
            // c's tint follows the same W3() rule; its visibility and click handler are set later
            // in onComplete.
            binding.c.setColorFilter(aq5.n(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        } else {
            binding.c.setColorFilter(aq5.k("#ffffff"), PorterDuff.Mode.SRC_IN);
        }

        // aq5.Q receives the views f, d and b together with the theme, and kb5 then handles taps
        // on f.
        aq5.Q(context, settings, fontProvider, darkMode, binding.f, binding.d, binding.b);
        binding.f.setOnClickListener(new kb5(this));

        // K, m and b0 start hidden; bindStats, bindCommentCount and bindSubscribe show them only
        // for posts that qualify.
        binding.K.setVisibility(View.GONE);
        binding.m.setVisibility(View.GONE);
        binding.b0.setVisibility(View.GONE);

        // Most of the post flow waits for this callback because stringParser is only created
        // inside onComplete. renderContent, bindSinglePost and bindSinglePost2 all read
        // stringParser, so they can only run from here or later. Calling them earlier would hand a
        // null parser to PostRowBuilder and to aq5.D.
        onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.ClientCallback() {
            @Override
            public void onComplete() {
                // The parser needs the finished onlineDao, which is why it is built inside this
                // callback rather than earlier in onCreate.
                stringParser = new NativeStringParser(hostActivity, onlineDao);
                // live only data
                if (directDataOnly) {
                    // Direct mode hides c, m, N, q0, E, K, V0, r and G, sets d to directTitle and
                    // passes directData to stringParser.parse with gb5 as the result handler.
                    binding.c.setVisibility(View.GONE);
                    binding.m.setVisibility(View.GONE);
                    binding.N.setVisibility(View.GONE);
                    binding.q0.setVisibility(View.GONE);
                    binding.E.setVisibility(View.GONE);
                    binding.K.setVisibility(View.GONE);
                    binding.V0.setVisibility(View.GONE);
                    binding.r.setVisibility(View.GONE);
                    binding.G.setVisibility(View.GONE);
                    binding.d.setText(directTitle);
                    stringParser.parse(directData, new gb5(PostActivity.this));
                }
                // live or direct show
                else {
                    // postID copies the field before the lookups and is the value db5 receives.
                    final int postID = postId;

                    // Show Loading
                    binding.N.setVisibility(View.VISIBLE);
                    // N is shown and brought to the front while k is hidden, until the cover
                    // callbacks or a later gate change them.
                    binding.k.setVisibility(View.GONE);
                    binding.N.bringToFront();

                    // t is localDatabase.l() only for a logged-in user and null otherwise; it is
                    // sent only with the remote getPost call.
                    String t = localDatabase.q() ? localDatabase.l() : null;
                    // When aq5.U0(context) is false the post comes from localDatabase.d; when it
                    // is true getPost fetches it and db5 handles the reply.
                    if (!aq5.U0(context)) {
                        Post db_post = localDatabase.d(postID);
                        if (db_post != null) {
                            // N stays visible for a post whose c0() is "intent" and drops at once
                            // for others; s() equal to 1 hides the bookmark c, X() equal to 1
                            // shows the find bar A, and the cover is bound before any gate runs.
                            currentPost = db_post;
                            //Hide Loading
                            if (!currentPost.c0().trim().equals("intent"))
                                binding.N.setVisibility(View.GONE);

                            //Show Bookmark
                            if (currentPost.s() == 1)
                                binding.c.setVisibility(View.GONE);
                            else
                                binding.c.setVisibility(View.VISIBLE);

                            //Show Find In Post
                            if (currentPost.X() == 1)
                                binding.A.setVisibility(View.VISIBLE);
                            else
                                binding.A.setVisibility(View.GONE);

                            //Cover
                            bindCover(currentPost);

                            // The title b0() goes to bb5 in a one-element list, and
                            // PositionCallable runs on backgroundExecutor's executor, its result
                            // reaching bb5 through BackgroundTask.
                            ArrayList<String> data = new ArrayList<>();
                            data.add(currentPost.b0());
                            backgroundExecutor.executor.execute(new BackgroundTask(backgroundExecutor, new PositionCallable(), new bb5(PostActivity.this, data)));

                            // b stays hidden here; only later steps, such as the preview tap or
                            // bindSinglePost2, make it visible.
                            binding.b.setVisibility(View.GONE);
                            bindSubscribe();
                        } else {
                            // A post missing from the local database opens a dialog built from
                            // strings.R1(), W1() and B4(), with cb5 as its listener, and no gate
                            // runs.
                            new MessageDialog(localDatabase, dataStore, binding.s0, hostActivity).c(false, strings.R1(), strings.W1(), strings.B4(), "", "", new cb5(PostActivity.this));
                        }
                    } else {
                        onlineDao.getPost(String.valueOf(postID), t, new db5(PostActivity.this, postID));
                    }
                    // The bookmark handler hb5 is installed for both local and remote loads, and
                    // never in direct-data mode.
                    binding.c.setOnClickListener(new hb5(PostActivity.this));
                }
            }

            @Override
            public void onError(String message) {
                // Errors only produce a message through CommonHelpers.sendConcatenated; onComplete
                // does not run then, so no post is loaded and stringParser stays null.
                CommonHelpers.sendConcatenated("Error: ", message, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes localDatabase.a when the activity is destroyed; the like handler checks
        // db.q.isOpen() before it touches liked_posts.
        if (localDatabase != null)
            localDatabase.a.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each player is paused if playing, its position saved when N7() is "1", its progressTask
        // cancelled when running, and then reset.
        for (int i = 0; i < voicePlayers.size(); i++) {
            if (voicePlayers.get(i).isPlaying()) {
                voicePlayers.get(i).pause();
            }
            // voice player position saver
            if (settings.N7().equals("1"))
                prefs.b("VoiceSeekPos" + postId + "-" + i, String.valueOf(voicePlayers.get(i).getCurrentPosition()));

            VoicePlayer player = voicePlayers.get(i);
            try {
                // Any exception while checking the task, such as a missing task, is ignored, so
                // the reset on the next line still runs for every player.
                if (player.progressTask.getStatus() == AsyncTask.Status.RUNNING) {
                    player.progressTask.cancel(true);
                }
            } catch (Exception ignored) {
            }
            voicePlayers.get(i).reset();
        }
    }

    /**
     * Fallback when quiz answers are missing or below the threshold. The dialog cannot be
     * cancelled by back or outside taps, so the user must choose ok, handled by gq5 with the quiz
     * id, or cancel, handled by hq5.
     */
    public final void showConfirmDialog() {

        // Keys for the saved position combine post id and index: post 42's second player saves
        // under "VoiceSeekPos42-1". The message here stacks strings.n5(), a blank line,
        // strings.h1() and the quiz's q().f().
        String message = strings.n5() + "\n" +
                "\n" + strings.h1() +
                "\n" + currentPost.q().f();

        MessageDialog dialogHelper = new MessageDialog(localDatabase, dataStore, binding.s0, hostActivity);
        // quizId is the quiz's q().a() as a string, the same id checkQuizAnswers uses to read
        // local answers.
        String quizId = String.valueOf(currentPost.q().a());
        // Style, colours and strings come from the helper's own data store rather than this
        // activity's fields, so the dialog matches the other dialogs MessageDialog builds.
        ThemeConfig dialogSettings = dialogHelper.config.b();
        AppTexts dialogStrings = dialogHelper.config.c();
        String dialogStyle = dialogSettings.d2();
        // The theme id comes from aq5.F0 with the style and the helper's c value, so both dialog
        // kinds share the configured look.
        int themeId = aq5.F0(dialogStyle, dialogHelper.c);
        View view = View.inflate(dialogHelper.a, R.layout.dialog_simple, null);
        Dialog dialog;
        // The "bottom" style uses BottomSheetDialog. Any other style uses a plain Dialog that is stretched to
        // full width below.
        if (dialogStyle.equals("bottom")) {
            dialog = new BottomSheetDialog(dialogHelper.a, themeId);
        } else {
            dialog = new Dialog(dialogHelper.a, themeId);
        }
        dialog.setContentView(view);
        // setCancelable(false) blocks both the back key and outside taps from closing the dialog.
        dialog.setCancelable(false);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogStyle.equals("bottom")) {
            // For the non-bottom style the window spans the full width and wraps its content
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout background = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(ir.tapsell.sdk.R.id.icon);
        ImageView close = (IconicsImageView) view.findViewById(R.id.close);
        TextView okText = view.findViewById(R.id.ok_btn_text);
        TextView cancelText = view.findViewById(R.id.cancel_btn_text);
        TextView neutralText = view.findViewById(R.id.neutral_btn_text);
        CardView okButton = view.findViewById(R.id.ok_btn);
        CardView cancelButton = view.findViewById(R.id.cancel_btn);
        CardView neutralButton = view.findViewById(R.id.neutral_btn);
        TextView title = view.findViewById(ir.tapsell.sdk.R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        // Close button, title, icon and neutral button are hidden, leaving the description and the
        // ok and cancel buttons.
        close.setVisibility(View.GONE);
        background.setBackground(aq5.G0(dialogHelper.a, dialogHelper.c, dialogSettings));
        icon.setIcon(aq5.G(dialogSettings.X1()));
        icon.setColorFilter(aq5.k(dialogSettings.Y1()), PorterDuff.Mode.SRC_IN);
        CommonHelpers.setTextViewTypeface(dialogSettings, dialogHelper.f, false, okText);
        CommonHelpers.setTextViewTypeface(dialogSettings, dialogHelper.f, false, cancelText);
        CommonHelpers.setTextViewTypeface(dialogSettings, dialogHelper.f, false, neutralText);
        CommonHelpers.setTextViewTypeface(dialogSettings, dialogHelper.f, true, title);
        CommonHelpers.setTextViewTypeface(dialogSettings, dialogHelper.f, false, desc);
        title.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        // Only desc carries the composed message; title text is never set because the title is
        // hidden.
        desc.setText(message);
        title.setTextColor(aq5.n(dialogHelper.a, dialogHelper.c, dialogSettings.W1(), 5));
        desc.setTextColor(aq5.n(dialogHelper.a, dialogHelper.c, dialogSettings.c2(), 4));
        okText.setText(dialogStrings.S2());
        cancelText.setText(dialogStrings.j0());
        okButton.setCardBackgroundColor(aq5.k(dialogSettings.b2()));
        cancelButton.setCardBackgroundColor(aq5.k(dialogSettings.Z1()));
        neutralButton.setCardBackgroundColor(aq5.k(dialogSettings.a2()));
        // The radius from dialogSettings.C() goes through setCardRadius for the ok card, then for
        // the cancel card, and the value returned by that chain becomes the neutral card's radius.
        neutralButton.setRadius(CommonHelpers.setCardRadius(cancelButton, CommonHelpers.setCardRadius(okButton, aq5.t0(aq5.H(dialogSettings.C())), dialogSettings), dialogSettings));
        okText.setTextColor(aq5.k(dialogSettings.c0()));
        cancelText.setTextColor(aq5.k(dialogSettings.c0()));
        neutralText.setTextColor(aq5.k(dialogSettings.c0()));
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        // The listeners sit on okText and cancelText, the text views inside the cards, rather than
        // on the cards themselves.
        okText.setOnClickListener(new gq5(dialogHelper, quizId));
        cancelText.setOnClickListener(new hq5(dialogHelper));
        if (dialog.getWindow() != null) {
            // 1 and 0 match View.LAYOUT_DIRECTION_RTL and View.LAYOUT_DIRECTION_LTR; only the
            // exact value "rtl" picks RTL.
            if (dialogSettings.b0().equals("rtl")) {
                CommonHelpers.setDialogLayoutDirection(dialog, 1);
            } else {
                CommonHelpers.setDialogLayoutDirection(dialog, 0);
            }
        }
        dialog.show();
    }

    /**
     * Shows the comment entry m only when j() is 1; any other value hides it and installs no
     * handler.
     */
    public final void bindCommentCount() {
        if (currentPost.j() == 1) {

            binding.m.setVisibility(View.VISIBLE);
            binding.l.setIcon(aq5.G(settings.B1()));
            binding.l.setColorFilter(aq5.k(settings.P4()), PorterDuff.Mode.SRC_IN);
            binding.n.setTypeface(fontProvider.a(settings.Q2(), false));
            binding.o.setTypeface(fontProvider.a(settings.Q2(), false));
            binding.n.setTextColor(aq5.n(context, darkMode, settings.K(), 5));
            binding.o.setTextColor(aq5.n(context, darkMode, settings.D(), 4));
            // A count k() of 0 or less shows strings.j4() and strings.z7(); a positive count such
            // as 5 shows aq5.q's formatting of 5, a space and strings.C0(), with o showing
            // strings.E0().
            if (currentPost.k() <= 0) {
                binding.n.setText(strings.j4());
                binding.o.setText(strings.z7());
            } else {
                binding.n.setText(aq5.q(settings, currentPost.k()) + " " + strings.C0());
                binding.o.setText(strings.E0());
            }
            binding.m.setOnClickListener(new ps5() {
                @Override
                public void a(View view) {
                    // Opens comments through ActionRouter with code "119" and the post id.
                    new ActionRouter(dataStore, localDatabase, hostActivity, binding.s0).a("119", String.valueOf(postId));
                }
            });
        } else {
            binding.m.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a JSON array of single-key row objects into f0. It needs stringParser already built
     * for rowFactory and, unless directDataOnly, a non-null currentPost.
     */
    public final void renderContent(String contentData) {

        // The container, the searchable rows and the voice players are cleared first, so rendering
        // again, as the preview does, does not stack a second copy of the rows.
        binding.f0.removeAllViews();
        // plainText and postRows are reset together with the views, so find-in-post never sees
        // rows from an earlier render.
        postRows.clear();
        plainText = "";
        // Players still playing are paused before the list is cleared; after clearing, indexes
        // held by BackgroundMusicService refer to the new render.
        for (VoicePlayer player : voicePlayers) if (player.isPlaying()) player.pause();
        voicePlayers.clear();
        // Horizontal padding on both sides comes from settings.Z5() converted through aq5.H and
        // aq5.t0; vertical padding is zero.
        binding.f0.setPadding(aq5.t0(aq5.H(settings.Z5())), 0, aq5.t0(aq5.H(settings.Z5())), 0);

        // The header card for paid content needs isPaid and a non-blank strings.z8(); it is added
        // before every row.
        if (isPaid && !strings.z8().trim().equals("")) {
            View head = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView text = head.findViewById(ir.tapsell.sdk.R.id.text);
            CardView cardView = head.findViewById(R.id.card);
            cardView.setRadius(aq5.t0(aq5.H(settings.C())));
            cardView.setCardBackgroundColor(aq5.k(settings.V6()));
            text.setTypeface(fontProvider.a(fontProvider.c(settings.Q2()), false));
            text.setText(strings.z8());
            text.setTextColor(aq5.k(settings.W6()));
            binding.f0.addView(head);
        }

        // display a note for pro users if the user is not logged in
        if (!directDataOnly && currentPost.Y() == 1 && !localDatabase.q()) {
            // This note is skipped in direct-data mode before currentPost is read, so that mode
            // works with no post loaded; its tap routes code "105".
            View head = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView text = head.findViewById(ir.tapsell.sdk.R.id.text);
            CardView cardView = head.findViewById(R.id.card);
            cardView.setRadius(aq5.t0(aq5.H(settings.C())));
            cardView.setCardBackgroundColor(aq5.k(settings.P4()));
            text.setTypeface(fontProvider.a(fontProvider.c(settings.Q2()), false));
            text.setText(strings.Z2());
            text.setTextColor(aq5.k(settings.c0()));
            cardView.setOnClickListener(new ps5() {
                @Override
                public void a(View v) {
                    new ActionRouter(dataStore, localDatabase, hostActivity, binding.s0).a("105", "");
                }
            });
            binding.f0.addView(head);
        }

        // Data Source
        rowFactory = new PostRowBuilder(binding.s0, fontProvider, hostActivity, inflater, settings, darkMode, localDatabase,
                dataStore, onlineDao, stringParser);
        // A blank contentData stops after one error row with strings.f6(), before the top divider
        // is added.
        if (contentData.trim().equals("")) {

            // Add Error Row
            SearchableRow errorRow = rowFactory.c(strings.f6());
            binding.f0.addView(errorRow.a);
            return;
        }

        // Parse json
        JsonArray contentDataJson;
        try {
            // Example: "[{...}] x" parses the array but leaves "x" unread, so the document is
            // rejected; "null" passes this check as JsonNull but then fails getAsJsonArray.
            StringReader stringReader = new StringReader(contentData);
            JsonElement element;
            try {
                JsonReader jsonReader = new JsonReader(stringReader);
                element = JsonParser.parseReader(jsonReader);
                // A top-level value other than JsonNull must use up the whole document. Trailing text
                // after valid JSON is rejected instead of silently ignored.
                if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // The document must turn into a JsonArray through element.getAsJsonArray(). Any failure at any step, such
            // as malformed JSON or a different top-level shape, lands in the catch below.
            contentDataJson = element.getAsJsonArray();
        } catch (Exception e) {
            // The error row shows strings.g6() followed by the trimmed raw input, so a document of
            // "null" or "{}" ends here with its own text shown.
            e.getMessage();

            // Add Error Row If Can't Read Json
            SearchableRow errorRow = rowFactory.c(strings.g6() + "\n"
                    + contentData.trim());
            binding.f0.addView(errorRow.a);
            return;
        }

        //Add Extra Margin Between Title And First Row
        View divider = rowFactory.n(settings.a6());
        // The divider sized by settings.a6() is added only for a parsed array, even an empty one,
        // which then shows the divider alone.
        binding.f0.addView(divider);

        // loop through all post rows
        int audioIndex = 0;
        // audioIndex counts audio rows that finished setup and is the pos passed to
        // setupVoicePlayer.
        for (int i = 0; i < contentDataJson.size(); i++) {

            // Get Row Json Object
            JsonObject row;
            try {
                // A row that is not a JSON object stops the whole loop after a message naming its
                // index, such as "Wrong Json Row at 3"; rows after it are not rendered.
                row = contentDataJson.get(i).getAsJsonObject();
            } catch (Exception ignored) {
                aq5.W(settings, hostActivity, binding.s0, "Wrong Json Row at " + i);
                break;
            }

            // the row type is the first key of the row object; an empty row has none
            String type = "";
            // A row that has no type, or fails to parse or build, is replaced by an error row and
            // the loop moves on, so one bad row does not hide the rows after it.
            try {
                // Only the first key counts, so {"text":{...},"image":{...}} renders as text. An
                // empty object makes next() throw, and the catch writes an error row with an empty
                // type part.
                type = row.keySet().iterator().next();
                View itemView;
                String jsonObject;
                Gson parser;
                switch (type) {
                    case "title":
                        // Each case turns the row's value back into a string and deserialises it
                        // into its item class with a new Gson; a value of the wrong shape throws
                        // and becomes the error row.
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        TitleItem spr = parser.fromJson(jsonObject, TitleItem.class);
                        SearchableRow itemPost = rowFactory.q(spr);
                        itemView = itemPost.a;
                        postRows.add(itemPost);
                        // Title and text rows feed both postRows and plainText; table and button
                        // rows feed only postRows.
                        plainText = plainText + itemPost.d + "\n";
                        break;
                    case "text":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        TextItem sppr = parser.fromJson(jsonObject, TextItem.class);
                        SearchableRow itemPostSub = rowFactory.p(sppr);
                        itemView = itemPostSub.a;
                        postRows.add(itemPostSub);
                        plainText = plainText + itemPostSub.d + "\n";
                        break;
                    case "image":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ImageItem img = parser.fromJson(jsonObject, ImageItem.class);
                        itemView = rowFactory.i(img);
                        break;
                    case "image_raw":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ImageItem imgraw = parser.fromJson(jsonObject, ImageItem.class);
                        itemView = rowFactory.j(imgraw);
                        break;
                    case "space":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        SpaceItem spacepr = parser.fromJson(jsonObject, SpaceItem.class);
                        // The space row is built inline: its b view's height is set from the
                        // item's a() converted through aq5.t0.
                        HomeItemSpaceBinding spaceBinding = HomeItemSpaceBinding.a(rowFactory.c);
                        ViewGroup.LayoutParams layoutParams = spaceBinding.b.getLayoutParams();
                        layoutParams.height = aq5.t0(spacepr.a());
                        spaceBinding.b.setLayoutParams(layoutParams);
                        itemView = spaceBinding.a;
                        break;
                    case "image_zoom":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ImageZoomItem imgzoom = parser.fromJson(jsonObject, ImageZoomItem.class);
                        itemView = rowFactory.l(imgzoom);
                        break;
                    case "image_dual":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ImageDualItem imgdual = parser.fromJson(jsonObject, ImageDualItem.class);
                        itemView = rowFactory.h(imgdual);
                        break;
                    case "gif":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        GifItem gif = parser.fromJson(jsonObject, GifItem.class);
                        itemView = rowFactory.g(gif);
                        break;
                    case "gif_dual":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        GifDualItem gifdual = parser.fromJson(jsonObject, GifDualItem.class);
                        itemView = rowFactory.f(gifdual);
                        break;
                    case "image_slider":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ImageSliderItem imgslider = parser.fromJson(jsonObject, ImageSliderItem.class);
                        itemView = rowFactory.k(imgslider);
                        break;
                    case "table":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        TableItem tableRow = parser.fromJson(jsonObject, TableItem.class);
                        SearchableRow tablePost = rowFactory.o(tableRow);
                        postRows.add(tablePost);
                        itemView = tablePost.a;
                        break;
                    case "audio":
                        // For audio, the player and a following divider are added directly.
                        // itemView gets a throwaway view because Java requires it assigned on
                        // every path, and the check after the switch skips adding it.
                        itemView = inflater.inflate(R.layout.home_item_space, null);
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        AudioItem audio = parser.fromJson(jsonObject, AudioItem.class);
                        VoicePlayer player = new VoicePlayer(hostActivity);
                        setupVoicePlayer(player, audio, audioIndex);
                        binding.f0.addView(player);

                        //Add Extra Margin After The Player
                        View audioDivider = rowFactory.n(settings.a6());
                        // audioIndex advances only after setupVoicePlayer returned, so when setup
                        // throws, both this counter and voicePlayers stay unchanged and keep in
                        // step.
                        audioIndex += 1;
                        postRows.add(player.getPostRowModel());
                        binding.f0.addView(audioDivider);
                        break;
                    case "button":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ButtonItem btn = parser.fromJson(jsonObject, ButtonItem.class);
                        SearchableRow btnPost = rowFactory.b(btn);
                        postRows.add(btnPost);
                        itemView = btnPost.a;
                        break;
                    case "button_dual":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        ButtonDualItem dualbtn = parser.fromJson(jsonObject, ButtonDualItem.class);
                        SearchableRow dualbtnPost = rowFactory.a(dualbtn);
                        postRows.add(dualbtnPost);
                        itemView = dualbtnPost.a;
                        break;
                    case "pollloader":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        PollLoaderItem poll = parser.fromJson(jsonObject, PollLoaderItem.class);
                        itemView = rowFactory.m(poll);
                        break;
                    case "formloader":
                        jsonObject = row.get(type).toString();
                        parser = new Gson();
                        FormLoaderItem form = parser.fromJson(jsonObject, FormLoaderItem.class);
                        itemView = rowFactory.d(form);
                        break;
                    default:
                        // Unknown types produce a text row reading "Post Row Is Not Supported |
                        // Type: " plus the key, e.g. ending in "Type: video", and rendering
                        // continues.
                        itemView = inflater.inflate(R.layout.post_item_text, null);
                        TextView unSupportedRowText = itemView.findViewById(ir.tapsell.sdk.R.id.text);
                        String errorText = "Post Row Is Not Supported | Type: " + type;
                        unSupportedRowText.setText(errorText);
                        unSupportedRowText.setTextColor(aq5.n(context, darkMode, settings.K(), 5));
                        break;
                }
                // Every other row type adds its itemView here once; audio has already added its
                // own views.
                if (!type.equals("audio"))
                    binding.f0.addView(itemView);

            } catch (Exception ex) {

                //Make Dynamic Text View For Empty JSon ERror
                View emptyJson = inflater.inflate(R.layout.post_item_text, null);
                // The message names the failing row's type, or starts with a space when no type
                // was read.
                TextView text = emptyJson.findViewById(ir.tapsell.sdk.R.id.text);
                String error = type + " Error: Empty Json, please enter data in json";
                text.setText(error);
                text.setTextColor(aq5.n(context, darkMode, settings.K(), 5));
                binding.f0.addView(emptyJson);
            }
        }
        // z0 and A0 appear only with at least two players and settings.p0() equal to "1"; every
        // other case hides them.
        if (voicePlayers.size() > 1) {
            if (settings.p0().trim().equals("1")) {
                binding.z0.setVisibility(View.VISIBLE);
                binding.A0.setVisibility(View.VISIBLE);
            } else {
                binding.z0.setVisibility(View.GONE);
                binding.A0.setVisibility(View.GONE);
            }
        } else {
            binding.z0.setVisibility(View.GONE);
            binding.A0.setVisibility(View.GONE);
        }

    }

    /**
     * Back press closes the preview opened from the subscribe panel, restoring O0 and hiding l0
     * and b, and finishes the activity only when no preview is open.
     */
    public final void closePanelOrFinish() {
        if (panelOpen) {
            binding.b.setVisibility(View.GONE);
            binding.O0.setVisibility(View.VISIBLE);
            binding.l0.setVisibility(View.GONE);
            panelOpen = false;
        } else {
            finish();
        }
    }

    /**
     * Native method linked at first call from a library loaded with System.loadLibrary, as the
     * static block does; a missing symbol raises UnsatisfiedLinkError. It receives a Retrofit
     * instance and returns an int.
     */
    public native int GetPositionById(Retrofit retrofit);

    /**
     * An inner, non-static class, so call() can reach this activity's onlineDao.
     */
    public class PositionCallable implements Callable {
        @Override
        public Object call() throws Exception {
            // onlineDao.apiClient.a is read when call() runs, not when the callable is created,
            // and the native int is boxed into the returned Object.
            return GetPositionById(onlineDao.apiClient.a);
        }
    }
}
