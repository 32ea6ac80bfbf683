/*
 * Robolectric tests that open PostActivity for posts put on AppServer and check how each kind of
 * gate in the post JSON decides what the screen shows, starts or stores. The gates are under
 * construction, password, login, subscriptions, single sale, quiz, interstitial and rewarded, and
 * there are also posts made of audio rows. Each test may first call store.v("1") or write an app
 * config with config, then calls open, which puts the post on the server, builds and sets up the
 * activity with the id as a string extra, and waits for currentPost. Activities opened earlier in
 * a test are never destroyed here, and preferences and the repository live on the one application,
 * so a later open sees what an earlier one saved. The helpers shown, snack, dialog and desc read
 * the outcome back from views.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ir.almelix.mpapp.activities.Screens.texts;
import static ir.almelix.mpapp.activities.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.DataRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.tapsell.plus.TapsellPlus;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PostGatesTest {
    /**
     * The Robolectric application; the repository and every PreferenceStore built in these tests
     * use it, which is how a reopened activity finds a password or voice position saved by the
     * previous one.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataRepository store = new DataRepository(context);
    /**
     * Reassigned by each open; the purchase test waits until controller.get() returns an instance
     * other than the one it bought from, and the voice test pauses through it.
     */
    private ActivityController<PostActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test so open can put posts on the server.
        AppServer.start();
    }

    // A post of the stand-in server with one text row in its content and one in its free part, plus the given fields.
    private static String post(int id, String fields) {
        // The fields argument is pasted right after the title, so it must be empty or start with a
        // comma; post(70, ",\"under_construction\":1") gives {"id":70,"title":"Post
        // 70","under_construction":1,"content":...,"preview":...}.
        return "{\"id\":" + id + ",\"title\":\"Post " + id + "\"" + fields + ",\"content\":" + row("Body " + id)
                + ",\"preview\":" + row("Free " + id) + "}";
    }

    private static String row(String text) {
        // Gson.toJson of a String yields a quoted, escaped string literal, so content and preview
        // reach the activity as JSON text holding an array rather than as an array; row("Body 70")
        // becomes "[{\"text\":{\"text\":\"Body 70\"}}]" with its inner quotes escaped, and text
        // must not hold a double quote because it is pasted in unescaped.
        return new Gson().toJson("[{\"text\":{\"text\":\"" + text + "\"}}]");
    }

    // Stores the app config with these theme settings and top-level members, as the app keeps it after AppConfig/get.
    private void config(String theme, String top) throws Exception {
        JsonObject cfg;
        // Starts from the config bundled in the app's assets, so every member not named in theme
        // or top keeps its default.
        try (InputStream in = context.getAssets().open("default_config.json")) {
            cfg = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // theme is a comma-separated list of members without braces; an empty string parses to an
        // empty object and leaves the theme untouched, and JsonObject.add replaces a member of the
        // same name.
        JsonObject values = JsonParser.parseString("{" + theme + "}").getAsJsonObject();
        for (String key : values.keySet())
            cfg.getAsJsonObject("theme").add(key, values.get(key));
        // The same for top-level members, so "\"user\":{\"is_admin\":1}" replaces the whole user
        // object, not one field of it.
        values = JsonParser.parseString("{" + top + "}").getAsJsonObject();
        for (String key : values.keySet())
            cfg.add(key, values.get(key));
        // The JSON goes through Gson into AppConfig first, so only members that AppConfig maps are
        // kept.
        store.j(new Gson().fromJson(cfg, AppConfig.class));
    }

    private static String purchases(String json) {
        // The purchase array is encoded as a JSON string value; purchases("[]") gives
        // "user_purchases":"[]", ready to pass as config's top argument.
        return "\"user_purchases\":" + new Gson().toJson(json);
    }

    private PostActivity open(String postJson, int id) throws InterruptedException {
        // The post is on the server before the activity is built, so setup already finds it.
        AppServer.putPost(postJson);
        controller = Robolectric.buildActivity(PostActivity.class,
                new Intent(context, PostActivity.class).putExtra("post_id", String.valueOf(id))).setup();
        PostActivity activity = controller.get();
        // Gate views are only checked after this wait, since the tests treat a non-null
        // currentPost as the post having arrived.
        waitFor(() -> activity.currentPost != null);
        return activity;
    }

    // The texts of the screen once a snackbar shown on it has been laid out.
    private static String snack(PostActivity a) {
        // Runs pending main-looper work so a snackbar posted by the last click is in the tree
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a.binding.s0);
    }

    private static boolean shown(PostActivity a) {
        // Only the body text "Body <id>" counts, so a preview showing "Free <id>" in the same
        // container still reads as not shown; view b must also be visible.
        return texts(a.binding.f0).contains("Body " + a.postId) && a.binding.b.getVisibility() == View.VISIBLE;
    }

    private static Dialog dialog() throws InterruptedException {
        // getLatestDialog keeps returning the last dialog until ShadowDialog.reset, so a dialog
        // from an earlier open can satisfy this wait; the quiz test resets before its second open
        // for that reason.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String desc(Dialog dialog) {
        // The dialog must contain a TextView with id R.id.desc, or this cast or lookup fails the
        // test.
        return ((TextView) dialog.findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void underConstructionPostShowsOnlyItsNoticeExceptToAnAdmin() throws Exception {
        PostActivity a = open(post(70, ",\"under_construction\":1"), 70);
        waitFor(() -> a.binding.T0.getVisibility() == View.VISIBLE);
        assertEquals(a.strings.h6(), a.binding.Q0.getText().toString());
        assertEquals("Post 70", a.binding.S0.getText().toString());
        assertEquals(0, a.binding.f0.getChildCount());
        a.binding.P0.performClick();
        assertTrue(a.isFinishing());

        // From here the same gate is checked with store.v("1") and a config whose user has
        // is_admin 1: the post opens and h6's text turns up in a snackbar instead.
        store.v("1");
        config("", "\"user\":{\"is_admin\":1}");
        PostActivity admin = open(post(69, ",\"under_construction\":1"), 69);
        waitFor(() -> shown(admin));
        assertTrue(snack(admin).contains(admin.strings.h6()));
        assertEquals(View.GONE, admin.binding.T0.getVisibility());
    }

    @Test
    public void passwordOpensThePostOnlyWhenRightAndIsRemembered() throws Exception {
        PostActivity a = open(post(71, ",\"password\":\"sesame\""), 71);
        waitFor(() -> a.binding.b0.getVisibility() == View.VISIBLE);
        a.binding.Y.performClick();
        // The empty field and "Sesame" are both refused while "sesame" is accepted, so the
        // comparison is case-sensitive, and the post stays locked after a wrong try.
        assertTrue(snack(a).contains(a.getString(R.string.post_password_empty)));
        a.binding.V.setText("Sesame");
        a.binding.Y.performClick();
        assertTrue(snack(a).contains(a.getString(R.string.post_password_wrong)));
        assertEquals(View.VISIBLE, a.binding.b0.getVisibility());
        assertFalse(shown(a));

        a.binding.V.setText("sesame");
        a.binding.Y.performClick();
        waitFor(() -> shown(a));
        assertEquals(View.GONE, a.binding.b0.getVisibility());
        // The accepted password is kept under "post_password" plus the post id, here
        // post_password71.
        assertEquals("sesame", new PreferenceStore(context).a("post_password71"));

        // Reopening post 71 fills V from that saved value; with W unchecked, submitting again
        // leaves an empty string under the same key.
        PostActivity again = open(post(71, ",\"password\":\"sesame\""), 71);
        assertEquals("sesame", again.binding.V.getText().toString());
        again.binding.W.setChecked(false);
        again.binding.Y.performClick();
        assertEquals("", new PreferenceStore(context).a("post_password71"));
        // a is the first activity for post 71, still alive because open never destroys the
        // previous one.
        a.binding.S.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginRequiredPostAsksToLogIn() throws Exception {
        PostActivity a = open(post(72, ",\"login\":1"), 72);
        // Without store.v("1") a dialog with J9's text appears and the body stays hidden; after
        // the call a fresh open of the same id shows the post.
        assertEquals(a.strings.J9(), desc(dialog()));
        assertFalse(shown(a));

        store.v("1");
        PostActivity user = open(post(72, ",\"login\":1"), 72);
        waitFor(() -> shown(user));
    }

    @Test
    public void subscriptionLockListsTheSubscriptionsBuysOneAndPreviews() throws Exception {
        // subscriptions is itself a JSON string holding an id array, here ["2"], and K0 gets one
        // child for that single id.
        PostActivity a = open(post(73, ",\"subscriptions\":\"[\\\"2\\\"]\""), 73);
        waitFor(() -> a.binding.O0.getVisibility() == View.VISIBLE);
        assertEquals(1, a.binding.K0.getChildCount());
        assertEquals("Three months\n", texts(a.binding.K0));
        assertEquals(View.GONE, a.binding.L0.getVisibility());
        assertEquals(View.VISIBLE, a.binding.I0.getVisibility());
        assertFalse(shown(a));

        // The buy intent carries purchase_type "subscribe" and the listed id "2" as type_id.
        a.binding.D0.performClick();
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GatewayActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("subscribe", buy.intent.getStringExtra("purchase_type"));
        assertEquals("2", buy.intent.getStringExtra("type_id"));

        // After J0 only the preview row "Free 73" is in f0; m0 and the back key both return to the
        // lock, and back does not finish the activity.
        a.binding.J0.performClick();
        assertEquals(View.GONE, a.binding.O0.getVisibility());
        assertEquals(View.VISIBLE, a.binding.l0.getVisibility());
        assertEquals("Free 73\n", texts(a.binding.f0));
        a.binding.m0.performClick();
        assertEquals(View.VISIBLE, a.binding.O0.getVisibility());
        assertEquals(View.GONE, a.binding.l0.getVisibility());
        a.binding.J0.performClick();
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.binding.O0.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void subscriptionLockOpensOnlyForAPaidSubscriptionOfThePost() throws Exception {
        store.v("1");
        // Subscription 2 is expired and 12 is paid: post 74, needing 1 or 2, stays locked with
        // W9's text, both ids listed and I0 hidden, while post 75, needing 12, opens with isPaid
        // set.
        config("", purchases("[{\"type\":\"subscribe\",\"status\":\"expired\",\"id\":2},"
                + "{\"type\":\"subscribe\",\"status\":\"paid\",\"id\":12}]"));
        PostActivity a = open(post(74, ",\"subscriptions\":\"[\\\"1\\\",\\\"2\\\"]\""), 74);
        waitFor(() -> a.binding.O0.getVisibility() == View.VISIBLE);
        assertEquals(a.strings.W9(), a.binding.L0.getText().toString());
        assertEquals(View.VISIBLE, a.binding.L0.getVisibility());
        assertEquals(2, a.binding.K0.getChildCount());
        assertEquals(View.GONE, a.binding.I0.getVisibility());

        PostActivity paid = open(post(75, ",\"subscriptions\":\"[\\\"12\\\"]\""), 75);
        waitFor(() -> shown(paid));
        assertTrue(paid.isPaid);
    }

    @Test
    public void singlePostIsSoldWithItsPriceAndABuyerSeesItDimmed() throws Exception {
        store.v("1");
        // price 50000 with price_off 40000 gives a discount of (50000 - 40000) / 50000 = 20%,
        // which t shows as aq5.r of "20" followed by a percent sign.
        String json = post(76, ",\"single_sale\":1,\"price\":50000,\"price_off\":40000");
        PostActivity a = open(json, 76);
        waitFor(() -> a.binding.q0.getVisibility() == View.VISIBLE);
        assertEquals(aq5.X(a.settings, 40000), a.binding.p0.getText().toString());
        assertEquals(aq5.X(a.settings, 50000), a.binding.r0.getText().toString());
        assertEquals(aq5.r(a.settings, "20") + "%", a.binding.t.getText().toString());
        assertEquals(1f, a.binding.h.getAlpha(), 0);
        assertEquals("Free 76\n", texts(a.binding.f0));

        a.binding.h.performClick();
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        // The purchase is started for result with request code 2611, and the intent carries the
        // title and both prices as strings.
        assertEquals(2611, buy.requestCode);
        assertEquals(GatewayActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("singlepost", buy.intent.getStringExtra("purchase_type"));
        assertEquals("76", buy.intent.getStringExtra("type_id"));
        assertEquals("Post 76", buy.intent.getStringExtra("single_post_title"));
        assertEquals("50000", buy.intent.getStringExtra("single_post_price"));
        assertEquals("40000", buy.intent.getStringExtra("single_post_price_off"));

        // The gateway keeps the config with the new purchase, then reports RESULT_OK: the post is loaded again.
        config("", purchases("[{\"type\":\"singlepost\",\"status\":\"paid\",\"id\":76}]"));
        shadowOf(a).receiveResult(buy.intent, Activity.RESULT_OK, null);
        waitFor(() -> controller.get() != a && shown(controller.get()));
        PostActivity bought = controller.get();
        assertTrue(bought.isPaid);
        // After the reload h is dimmed to alpha 0.4, and clicking it only puts q9's text in a
        // snackbar.
        assertEquals(0.4f, bought.binding.h.getAlpha(), 0.001);
        bought.binding.h.performClick();
        assertTrue(snack(bought).contains(bought.strings.q9()));
    }

    @Test
    public void quizGateAsksForTheQuizUnlessTheLocalAnswersPass() throws Exception {
        // The key marks question 1 answer 2 and question 2 answer 1 with pass_mark 2, and the test
        // expects the gate to check answers stored in the local quiz_answers table.
        String json = post(77, ",\"quiz\":1,\"quiz_state\":\"server_does_not_save_answers\",\"quiz_info\":{\"id\":7,"
                + "\"pass_mark\":2,\"key\":\"[{\\\"number\\\":1,\\\"answer\\\":2},{\\\"number\\\":2,\\\"answer\\\":1}]\",\"text\":\"Quiz seven\"}");
        PostActivity a = open(json, 77);
        Dialog quiz = dialog();
        assertTrue(desc(quiz).endsWith("\nQuiz seven"));
        assertFalse(shown(a));
        quiz.findViewById(R.id.cancel_btn_text).performClick();
        assertTrue(a.isFinishing());

        // Stored answers 2 and 3 match one of the two keyed answers, below pass_mark 2, so the
        // dialog comes back; answers 2 and 1 match both and the post opens.
        ContentValues answers = new ContentValues();
        answers.put("quiz_id", 7);
        answers.put("json", "[{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":3}]");
        store.a.q.insert("quiz_answers", null, answers);
        // Clears the dialog from the first open so the next dialog() waits for a new one.
        ShadowDialog.reset();
        PostActivity failed = open(json, 77);
        assertNotNull(dialog());
        assertFalse(shown(failed));

        answers.put("json", "[{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":1}]");
        store.a.q.replace("quiz_answers", null, answers);
        PostActivity passed = open(json, 77);
        waitFor(() -> shown(passed));
    }

    @Test
    public void interstitialWithoutAnAdStillShowsThePost() throws Exception {
        // Interstitial ads are switched on with zone-i, yet no fill call is made for that zone,
        // and the post must still open with N hidden.
        config("\"interstitial_ads\":\"1\",\"interstitial_zone\":\"zone-i\"", "");
        PostActivity a = open(post(78, ",\"interstitial\":1"), 78);
        waitFor(() -> shown(a));
        assertEquals(View.GONE, a.binding.N.getVisibility());
    }

    @Test
    public void rewardedOfferOpensThePostOnlyAfterTheWholeAd() throws Exception {
        config("\"rewarded_ads\":\"1\",\"rewarded_zone\":\"zone-r\"", "");
        PostActivity a = open(post(79, ",\"rewarded\":1"), 79);
        Dialog offer = dialog();
        assertEquals(a.strings.O7(), desc(offer));
        // Accepting the offer leaves the post locked with e0 visible until an ad is played.
        offer.findViewById(R.id.ok_btn_text).performClick();
        waitFor(() -> a.binding.e0.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.N.getVisibility());
        assertFalse(shown(a));

        // A fill with false for zone-r leaves the post hidden after c0; only the later fill with
        // true opens it and hides e0.
        TapsellPlus.fill("zone-r", false);
        a.binding.c0.performClick();
        waitFor(() -> a.binding.e0.getVisibility() == View.VISIBLE);
        assertFalse(shown(a));

        TapsellPlus.fill("zone-r", true);
        a.binding.c0.performClick();
        waitFor(() -> shown(a));
        assertEquals(View.GONE, a.binding.e0.getVisibility());
    }

    @Test
    public void rewardedAdOnASubscriptionLockOpensThePost() throws Exception {
        // Only rewarded_zone is set, without rewarded_ads, and the rewarded button on the
        // subscription lock still opens the post.
        config("\"rewarded_zone\":\"zone-s\"", "");
        PostActivity a = open(post(80, ",\"rewarded\":1,\"subscriptions\":\"[\\\"1\\\"]\""), 80);
        waitFor(() -> a.binding.N0.getVisibility() == View.VISIBLE);
        TapsellPlus.fill("zone-s", true);
        a.binding.N0.performClick();
        waitFor(() -> shown(a));
        assertEquals(View.GONE, a.binding.O0.getVisibility());
    }

    @Test
    public void voicesPlayOneAtATimeOnTheStickyBarAndSaveTheirPlaceOnPause() throws Exception {
        String[] urls = {"http://127.0.0.1/v1.mp3", "http://127.0.0.1/v2.mp3"};
        // MediaInfo(185000, 10) gives each URL a duration of 185000 ms and a preparation delay of
        // 10 ms; 185 seconds is why the sticky bar later shows "03:05".
        for (String url : urls)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(185000, 10));
        // The audio rows are again passed as a JSON string through Gson.
        String rows = "[{\"audio\":{\"url\":\"" + urls[0] + "\",\"caption\":\"First\"}},{\"audio\":{\"url\":\""
                + urls[1] + "\",\"caption\":\"Second\"}}]";
        PostActivity a = open("{\"id\":81,\"title\":\"Voices\",\"content\":" + new Gson().toJson(rows) + "}", 81);
        waitFor(() -> a.voicePlayers.size() == 2);
        VoicePlayer first = a.voicePlayers.get(0), second = a.voicePlayers.get(1);
        assertEquals(View.GONE, a.binding.w0.getVisibility());
        assertEquals(View.VISIBLE, a.binding.z0.getVisibility());

        assertEquals("mdi_play", ((IconicsDrawable) first.y.e.getDrawable()).getIcon().getName());
        first.y.e.performClick();
        waitFor(first::isPlaying);
        assertEquals("mdi_pause", ((IconicsDrawable) first.y.e.getDrawable()).getIcon().getName());
        assertEquals(View.VISIBLE, a.binding.w0.getVisibility());
        assertEquals("First", a.binding.t0.getText().toString());
        assertEquals("03:05", a.binding.B0.getText().toString());
        assertEquals(View.VISIBLE, a.binding.y0.getVisibility());
        assertTrue(first.y.g.isEnabled());

        // z0 moves on to the second voice: it starts, the first stops, and the caption changes to
        // "Second".
        a.binding.z0.performClick();
        waitFor(second::isPlaying);
        assertFalse(first.isPlaying());
        assertEquals("Second", a.binding.t0.getText().toString());
        // y0 is clicked twice, pausing then resuming the second voice before its position is set.
        a.binding.y0.performClick();
        assertFalse(second.isPlaying());
        a.binding.y0.performClick();
        // 65000 ms is saved on pause as "65" seconds under VoiceSeekPos81-1, 81 being the post id
        // and 1 the zero-based index of the second player.
        shadowOf(second.mediaPlayer).setCurrentPosition(65000);

        controller.pause();
        assertFalse(second.isPlaying());
        assertEquals("65", new PreferenceStore(context).a("VoiceSeekPos81-1"));
        assertEquals("", second.y.h.getText().toString());

        PostActivity back = open("{\"id\":81,\"title\":\"Voices\",\"content\":" + new Gson().toJson(rows) + "}", 81);
        waitFor(() -> back.voicePlayers.size() == 2);
        back.voicePlayers.get(1).y.e.performClick();
        waitFor(back.voicePlayers.get(1)::isPlaying);
        // Playing the reopened second voice resumes from the saved place, so its progress reads
        // 65.
        assertEquals(65, back.voicePlayers.get(1).y.g.getProgress());
        back.binding.u0.performClick();
        assertFalse(back.voicePlayers.get(1).isPlaying());
        assertEquals(View.GONE, back.binding.w0.getVisibility());
    }

    @Test
    public void voiceThatCannotLoadShowsTheErrorOnItsRow() throws Exception {
        String url = "http://127.0.0.1/missing.mp3";
        // setDataSource for this URL throws an IOException with "not found", so the click cannot
        // prepare the player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new java.io.IOException("not found"));
        String rows = "[{\"audio\":{\"url\":\"" + url + "\"}}]";
        PostActivity a = open("{\"id\":82,\"title\":\"Voice\",\"content\":" + new Gson().toJson(rows) + "}", 82);
        waitFor(() -> a.voicePlayers.size() == 1);
        VoicePlayer player = a.voicePlayers.get(0);
        player.y.e.performClick();
        assertFalse(player.prepared);
        assertEquals(View.VISIBLE, player.y.f.getVisibility());
        // The exception's message appears in f on the voice's own row, while e and y0 stay
        // visible.
        assertTrue(player.y.f.getText().toString().contains("not found"));
        assertEquals(View.VISIBLE, player.y.e.getVisibility());
        assertEquals(View.VISIBLE, a.binding.y0.getVisibility());
    }
}
