/*
 * Drives BackgroundMusicService under Robolectric through a ServiceController. Each test writes
 * three small files into a temporary folder, starts the service with post 7, a JSON list of those
 * files and a start index, then inspects the player, the notification with id 12369 and the toast
 * the service shows. Package-visible fields such as player, currentIndex and callback are read and
 * set directly. The last test binds a PostActivity by hand and checks what swiping the
 * notification away does to both. tearDown destroys the service and clears the static activity
 * handle so that neither carries over to the next test.
 */
package ir.almelix.mpapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.DataRepository;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicServiceTest {

    /**
     * A fresh folder for each test, removed afterwards, holds the audio files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by start: urls[i] is the file URI of the entry captioned "voice i".
     */
    private final String[] urls = new String[3];
    private ServiceController<BackgroundMusicService> controller;

    /** Starts the service as a host would, for post 7 and a list of three audio files. */
    private BackgroundMusicService start(int index) throws Exception {
        // Builds [{"url":...,"caption":"voice 0"},...]; the captions are what the notification
        // text shows.
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < urls.length; i++) {
            File f = new File(tmp.getRoot(), "voice" + i + ".mp3");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
            urls[i] = Uri.fromFile(f).toString();
            list.append(i == 0 ? "" : ",").append("{\"url\":\"").append(urls[i])
                    .append("\",\"caption\":\"voice ").append(i).append("\"}");
        }
        Intent intent = new Intent(ctx, BackgroundMusicService.class)
                .putExtra("post_id", 7)
                .putExtra("audio_list", list.append("]").toString())
                .putExtra("current_index", index);
        // startCommand(0, 1) passes no flags and start id 1 after onCreate; the idle then runs
        // anything that starting queued on the main looper.
        controller = Robolectric.buildService(BackgroundMusicService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Changes only theme.save_voice_position of the stored config: the config from m() goes
     * through a JSON tree, the field is set as a string, and the result is handed back to j().
     */
    private void setResume(String value) {
        DataRepository store = new DataRepository(ctx);
        JsonObject config = new Gson().toJsonTree(store.m()).getAsJsonObject();
        config.getAsJsonObject("theme").addProperty("save_voice_position", value);
        store.j(new Gson().fromJson(config, AppConfig.class));
    }

    @After
    public void tearDown() {
        // The receiver's handle is static, so without this it would still point at the last test's
        // activity.
        MusicNotificationDismissedReceiver.activityHandle = null;
        if (controller != null) controller.destroy();
    }

    @Test
    public void startPlaysTheGivenIndexWithANotification() throws Exception {
        BackgroundMusicService svc = start(1);

        assertEquals(3, svc.player.getMediaItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(urls[i], svc.player.getMediaItemAt(i).localConfiguration.uri.toString());
        }
        assertEquals(1, svc.player.getCurrentMediaItemIndex());
        assertTrue(svc.player.getPlayWhenReady());

        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        assertEquals("BackgroundMusicChannel", nm.getNotificationChannel("BackgroundMusicChannel").getId());
        Notification n = shadowOf(nm).getNotification(12369);
        assertEquals("BackgroundMusicChannel", n.getChannelId());
        assertEquals("voice 1", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a click opens the post, whose id PostActivity reads as a String
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PostActivity.class.getName(), click.getComponent().getClassName());
        assertEquals("7", click.getStringExtra("post_id"));
    }

    @Test
    public void nextAfterTheLastWrapsToTheFirst() throws Exception {
        BackgroundMusicService svc = start(2);

        // The wrap must show in both currentIndex and the player's own index, so the two have to
        // be kept in step.
        svc.playNext();

        assertEquals(0, svc.currentIndex);
        assertEquals(0, svc.player.getCurrentMediaItemIndex());
        assertTrue(svc.player.getPlayWhenReady());
    }

    @Test
    public void savedPositionIsResumedOnlyWhenTheSettingSaysSo() throws Exception {
        PreferenceStore prefs = new PreferenceStore(ctx);
        // Keys join the post id and the list index, so VoiceSeekPos7-1 is post 7, track 1. Values
        // are in seconds: the saved 90 resumes at 90000 ms.
        prefs.b("VoiceSeekPos7-1", "90");
        prefs.b("VoiceSeekPos7-2", "30");
        // With "0" resuming is off, so the same start lands at 0 despite the saved 90.
        setResume("0");
        assertEquals(0, start(1).player.getCurrentPosition());
        // Destroyed before restarting, so the second start builds a new service that reads the
        // changed setting.
        controller.destroy();

        setResume("1");
        BackgroundMusicService svc = start(1);
        assertEquals(90000, svc.player.getCurrentPosition());
        // a track reached by moving on starts from 0
        svc.playNext();
        assertEquals(2, svc.player.getCurrentMediaItemIndex());
        assertEquals(0, svc.player.getCurrentPosition());
    }

    @Test
    public void anIndexPastTheListShowsItsMessage() throws Exception {
        BackgroundMusicService svc = start(1);

        // Index 3 is one past the three entries; the service only shows its toast and stays on
        // track 1.
        svc.playAt(3);

        assertEquals("Wrong Music Pos!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, svc.currentIndex);
        assertEquals(1, svc.player.getCurrentMediaItemIndex());
    }

    @Test
    public void dismissingTheNotificationStopsTheServiceAndResetsTheBoundPost() throws Exception {
        BackgroundMusicService svc = start(0);
        // Each entry wraps a url and a caption in an audio object; the three entries are what the
        // wait below expects as three voice players.
        String audio = "{\"audio\":{\"url\":\"" + urls[0] + "\",\"caption\":\"v\"}}";
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, new Intent(ctx, PostActivity.class)
                .putExtra("for_direct_data_show_only", true).putExtra("direct_data_show_title", "Voices")
                .putExtra("direct_data_show_data", "[" + audio + "," + audio + "," + audio + "]")).setup().get();
        // Idles up to 100 times until three players exist, since the lines below reach player 1.
        for (int i = 0; i < 100 && activity.voicePlayers.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // what the post does when it binds the service
        svc.callback = activity;
        activity.musicService = svc;
        activity.musicServiceBound = true;
        MusicNotificationDismissedReceiver.activityHandle = activity;
        svc.playAt(1);
        activity.voicePlayers.get(1).y.d.setVisibility(View.VISIBLE);
        // binding.w0 must be visible before the dismissal, or the GONE check below would prove
        // nothing.
        assertEquals(View.VISIBLE, activity.binding.w0.getVisibility());
        svc.pause();
        shadowOf(Looper.getMainLooper()).idle();

        // the user swipes the notification away
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // Sending the notification's deleteIntent stands for the swipe; the idle lets the
        // resulting broadcast and its handling run.
        shadowOf(nm).getNotification(12369).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent stopped = shadowOf((Application) ctx).getNextStoppedService();
        assertEquals(BackgroundMusicService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(View.GONE, activity.binding.w0.getVisibility());
        assertEquals(View.GONE, activity.voicePlayers.get(1).y.d.getVisibility());
        // After the reset, player 1 shows y.e again where y.d was.
        assertEquals(View.VISIBLE, activity.voicePlayers.get(1).y.e.getVisibility());
        assertFalse(activity.musicServiceBound);
        assertNull(activity.musicService);
    }
}
