/*
 * Runs PostActivity against the test AppServer and checks how it loads and shows a post: fetched
 * by id from the server, read from the saved_posts table when offline, passed in directly as title
 * and row JSON, or reached from a list with previous and next links. Posts are built by post() as
 * JSON strings and either registered on the server with putPost or handed over through intent
 * extras. Other tests cover error dialogs, likes, bookmarks, in-page find and how each row type
 * renders.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ir.almelix.mpapp.activities.Screens.texts;
import static ir.almelix.mpapp.activities.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.DataRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppServer.start();
    }

    private static String post(int id, String title, String extra, String content) {
        // The extra argument is spliced in as raw JSON, so it must be empty or start with a comma;
        // content is embedded as a JSON string value, so its double quotes are escaped, turning
        // [{"text":...}] into [{\"text\":...}].
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"likes\":10,\"find\":1" + extra
                + ",\"content\":\"" + content.replace("\"", "\\\"") + "\"}";
    }

    private PostActivity open(Intent intent) {
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    private PostActivity openShown(String postId) throws InterruptedException {
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("post_id", postId));
        // Both the rows in f0 and the title in d must be present before a test reads the screen.
        waitFor(() -> activity.binding.f0.getChildCount() > 0 && activity.binding.d.getText().length() > 0);
        return activity;
    }

    private PostActivity direct(String title, String data) throws InterruptedException {
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("for_direct_data_show_only", true)
                .putExtra("direct_data_show_title", title).putExtra("direct_data_show_data", data));
        // Only f0's rows are awaited for direct data.
        waitFor(() -> activity.binding.f0.getChildCount() > 0);
        return activity;
    }

    private void offline() {
        // Clears the active network in the shadow ConnectivityManager; the offline tests then
        // expect the local store or the missing-post dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void postFromTheServerShowsTitleCoverColourAndRows() throws Exception {
        AppServer.putPost(post(50, "Server post", ",\"color\":\"#123456\"",
                "[{\"title\":{\"text\":\"Heading\"}},{\"text\":{\"text\":\"Body text\"}},{\"space\":{\"height\":12}}]"));
        PostActivity activity = openShown("50");

        assertEquals("Server post", activity.binding.d.getText().toString());
        // The expected cover colour comes from the same call with the screen's darkMode and a last
        // argument of 4, so the check holds in either mode.
        int colour = aq5.m(activity.settings, activity, activity.darkMode, "#123456", 4);
        assertEquals(colour, ((ColorDrawable) activity.binding.s0.getBackground()).getColor());
        assertEquals(View.GONE, activity.binding.h0.getVisibility());
        assertEquals(View.GONE, activity.binding.N.getVisibility());
        assertTrue(texts(activity.binding.f0).contains("Heading\nBody text\n"));
        // Three rows are sent but two postRows are expected, so the space row is not counted
        // there.
        assertEquals(2, activity.postRows.size());
    }

    @Test
    public void postOfflineComesFromTheLocalStore() throws Exception {
        ContentValues kept = new ContentValues();
        kept.put("id", 60);
        kept.put("json", post(60, "Kept post", "", "[{\"text\":{\"text\":\"Stored body\"}}]"));
        // Writes the post straight into the local saved_posts table under id 60 before going
        // offline, so nothing can come from the server.
        new DataRepository(context).a.q.insert("saved_posts", null, kept);
        offline();
        PostActivity activity = openShown("60");

        assertEquals("Kept post", activity.binding.d.getText().toString());
        assertTrue(texts(activity.binding.f0).contains("Stored body"));
    }

    @Test
    public void missingPostShowsItsDialogWhichClosesTheScreen() throws Exception {
        offline();
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("post_id", "61"));
        // With no network and no saved row for 61, the post is missing, and W1 is the dialog text
        // expected.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.strings.W1(), ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        dialog.findViewById(R.id.ok_btn_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorForThePostShowsItInTheDialog() throws Exception {
        // The server's JSON error body supplies the dialog text, so its message field is what the
        // dialog shows.
        AppServer.failNext(404, "{\"code\":26404,\"message\":\"No such post\",\"data\":\"\",\"details\":\"\"}");
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("post_id", "62"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No such post", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        dialog.findViewById(R.id.ok_btn_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndReachTheServer() throws Exception {
        AppServer.putPost(post(51, "Liked post", "", "[{\"text\":{\"text\":\"x\"}}]"));
        PostActivity activity = openShown("51");
        assertEquals(aq5.X(activity.settings, 10), activity.binding.L.getText().toString());

        // The count changes on screen straight after the tap and the local liked state follows,
        // while the server update is awaited separately.
        activity.binding.K.performClick();
        assertEquals(aq5.X(activity.settings, 11), activity.binding.L.getText().toString());
        assertTrue(new DataRepository(context).c(51));
        waitFor(() -> AppServer.likes(51) == 11);

        activity.binding.K.performClick();
        assertEquals(aq5.X(activity.settings, 10), activity.binding.L.getText().toString());
        assertFalse(new DataRepository(context).c(51));
        waitFor(() -> AppServer.likes(51) == 10);
    }

    @Test
    public void bookmarkTogglesTheFavouriteOnTheServer() throws Exception {
        // Logs in user "2" first, because bookmarking needs a logged-in user, as the guest test
        // below shows.
        new DataRepository(context).v("2");
        AppServer.putPost(post(52, "Saved post", "", "[{\"text\":{\"text\":\"x\"}}]"));
        PostActivity activity = openShown("52");
        assertEquals(View.VISIBLE, activity.binding.c.getVisibility());

        activity.binding.c.performClick();
        // Each toggle is awaited through the icon and then checked against the server's favourites
        // list for user 2.
        waitFor(() -> activity.binding.c.getIcon().getIcon() == MaterialDesignIcon.a.mdi_bookmark);
        assertTrue(AppServer.favourites("2").contains("\"52\""));
        activity.binding.c.performClick();
        waitFor(() -> activity.binding.c.getIcon().getIcon() == MaterialDesignIcon.a.mdi_bookmark_outline);
        assertFalse(AppServer.favourites("2").contains("\"52\""));
    }

    @Test
    public void bookmarkAsksAGuestToLogIn() throws Exception {
        AppServer.putPost(post(53, "Saved post", "", "[{\"text\":{\"text\":\"x\"}}]"));
        PostActivity activity = openShown("53");
        activity.binding.c.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // No user is stored in this test, so the bookmark tap answers with the J9 dialog.
        assertEquals(activity.strings.J9(), ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void findShowsTheMatchCountAndMovesBetweenMatches() throws Exception {
        // alpha appears twice in the title row and once in the third row, for 3 matches in all.
        AppServer.putPost(post(54, "Find post", "", "[{\"title\":{\"text\":\"alpha and alpha\"}},"
                + "{\"text\":{\"text\":\"beta\"}},{\"text\":{\"text\":\"one alpha\"}}]"));
        PostActivity activity = openShown("54");
        assertEquals(View.VISIBLE, activity.binding.A.getVisibility());
        TextView result = activity.binding.C;

        activity.binding.z.setText("alpha");
        assertEquals(View.VISIBLE, activity.binding.B.getVisibility());
        // B shows right after the text changes and is hidden once the count arrives.
        waitFor(() -> result.getText().toString().equals("1/3"));
        assertEquals(View.GONE, activity.binding.B.getVisibility());
        assertTrue(activity.binding.y.isEnabled());
        // From 1/3, two taps on y reach 3/3 and a third wraps to 1/3, while D from 1/3 wraps back
        // to 3/3.
        activity.binding.y.performClick();
        activity.binding.y.performClick();
        assertEquals("3/3", result.getText().toString());
        activity.binding.y.performClick();
        assertEquals("1/3", result.getText().toString());
        activity.binding.D.performClick();
        assertEquals("3/3", result.getText().toString());

        activity.binding.z.setText("gamma");
        // No match gives 0/0 and disables both y and D.
        waitFor(() -> result.getText().toString().equals("0/0"));
        assertFalse(activity.binding.y.isEnabled());
        assertFalse(activity.binding.D.isEnabled());

        activity.binding.v.performClick();
        assertEquals("", result.getText().toString());
        assertFalse(activity.binding.D.isEnabled());
        // Idling 500 ms after v shows that no delayed search refills the count once it has been
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", result.getText().toString());

        activity.binding.w.performClick();
        assertEquals(View.GONE, activity.binding.A.getVisibility());
    }

    @Test
    public void previousAndNextOpenTheNeighbouringPosts() throws Exception {
        for (int id = 55; id <= 57; id++)
            AppServer.putPost(post(id, "Post " + id, "", "[{\"text\":{\"text\":\"x\"}}]"));
        // list_array holds the three posts with empty content; 56 sits in the middle, so both
        // neighbours exist.
        String list = "[" + post(55, "Post 55", "", "") + "," + post(56, "Post 56", "", "") + "," + post(57, "Post 57", "", "") + "]";
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("post_id", "56")
                .putExtra("from_list", true).putExtra("list_array", list));
        waitFor(() -> activity.binding.E.getVisibility() == View.VISIBLE);
        assertEquals("Post 55", activity.binding.j0.getText().toString());
        assertEquals("Post 57", activity.binding.P.getText().toString());

        // R opens the next post, 57, passes the same list along and finishes this screen.
        activity.binding.R.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("57", next.getStringExtra("post_id"));
        assertEquals(list, next.getStringExtra("list_array"));
        assertTrue(activity.isFinishing());

        // o0 opens the previous post, 55, and the click still works after the screen has started
        // finishing.
        activity.binding.o0.performClick();
        assertEquals("55", shadowOf(activity).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void firstPostOfTheListOffersOnlyTheNextOne() throws Exception {
        AppServer.putPost(post(55, "Post 55", "", "[{\"text\":{\"text\":\"x\"}}]"));
        String list = "[" + post(55, "Post 55", "", "") + "," + post(56, "Post 56", "", "") + "]";
        PostActivity activity = open(new Intent(context, PostActivity.class).putExtra("post_id", "55")
                .putExtra("from_list", true).putExtra("list_array", list));
        waitFor(() -> activity.binding.E.getVisibility() == View.VISIBLE);
        // 55 is the first entry, so o0 is hidden and only R is offered.
        assertEquals(View.GONE, activity.binding.o0.getVisibility());
        activity.binding.R.performClick();
        assertEquals("56", shadowOf(activity).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void directDataModeShowsTheGivenTitleAndRows() throws Exception {
        PostActivity activity = direct("Direct title", "[{\"title\":{\"text\":\"Given row\"}}]");
        assertEquals("Direct title", activity.binding.d.getText().toString());
        assertTrue(texts(activity.binding.f0).contains("Given row"));
        // Direct data hides c, the view the bookmark tests tap, and N.
        assertEquals(View.GONE, activity.binding.c.getVisibility());
        assertEquals(View.GONE, activity.binding.N.getVisibility());
    }

    @Test
    public void everyRowTypeRendersAndRenderingAgainDoesNotStackRows() throws Exception {
        String img = "{\"url\":\"file:///none.png\"}";
        String two = "{\"url1\":\"file:///a.png\",\"url2\":\"file:///b.gif\"}";
        // Sixteen row types, one of each, including a poll and a form loaded by id 1.
        String data = "[{\"title\":{\"text\":\"T\"}},{\"text\":{\"text\":\"X\"}},{\"image\":" + img + "},"
                + "{\"image_raw\":" + img + "},{\"space\":{\"height\":8}},{\"image_zoom\":" + img + "},"
                + "{\"image_dual\":" + two + "},{\"gif\":" + img + "},{\"gif_dual\":" + two + "},"
                + "{\"image_slider\":{\"urls\":[\"file:///a.png\",\"file:///b.png\"]}},"
                + "{\"table\":{\"rows\":[[\"Name\",\"Value\"],[\"cell\",\"2\"]]}},"
                + "{\"button\":{\"text\":\"Open\",\"action\":\"119\",\"data\":\"1\"}},"
                + "{\"button_dual\":{\"button1\":{\"text\":\"Left\"},\"button2\":{\"text\":\"Right\"}}},"
                + "{\"audio\":{\"url\":\"file:///a.mp3\",\"caption\":\"Voice\"}},"
                + "{\"pollloader\":{\"id\":\"1\"}},{\"formloader\":{\"id\":\"1\"}}]";
        PostActivity activity = direct("All rows", data);
        // The wait lasts until the loaders' texts "Feedback" and "- No" appear.
        waitFor(() -> texts(activity.binding.f0).contains("Feedback") && texts(activity.binding.f0).contains("- No"));
        String shown = texts(activity.binding.f0);
        assertFalse(shown, shown.contains("Error") || shown.contains("Not Supported"));
        assertTrue(shown.contains("Name\nValue\ncell\n2\nOpen\nLeft\nRight\n"));
        assertTrue(shown.contains("Was this lesson useful?\n- Yes\n- No"));
        // Sixteen rows produce 18 children in f0, 6 postRows and one voice player for the audio
        // row.
        assertEquals(18, activity.binding.f0.getChildCount());
        assertEquals(6, activity.postRows.size());
        assertEquals(1, activity.voicePlayers.size());

        // Rendering again replaces the earlier content, so postRows, voicePlayers and plainText
        // now describe only the new row.
        activity.renderContent("[{\"text\":{\"text\":\"again\"}}]");
        assertEquals(1, activity.postRows.size());
        assertEquals(0, activity.voicePlayers.size());
        assertEquals("again\n", activity.plainText);
    }

    @Test
    public void unknownEmptyAndBadRowsGetTheirOwnRowsAndTheRestStillShows() throws Exception {
        PostActivity activity = direct("Rows", "[{\"quote\":{\"text\":\"q\"}},{\"title\":\"flat\"},{},"
                + "{\"text\":{\"text\":\"after\"}}]");
        String shown = texts(activity.binding.f0);
        // An unknown type gets a row naming it, a title given as a string instead of an object and
        // an empty object each get an Empty Json error row, and the text row after them still
        // renders.
        assertTrue(shown.contains("Post Row Is Not Supported | Type: quote"));
        assertTrue(shown.contains("title Error: Empty Json, please enter data in json\n"
                + " Error: Empty Json, please enter data in json\nafter"));
    }

    @Test
    public void unreadableContentShowsTheErrorRowWithTheRawText() throws Exception {
        PostActivity activity = direct("Bad", "{not json");
        String shown = texts(activity.binding.f0);
        // Content that is not JSON shows g6, with the raw text on the next line.
        assertTrue(shown.contains(activity.strings.g6() + "\n{not json"));
    }
}
