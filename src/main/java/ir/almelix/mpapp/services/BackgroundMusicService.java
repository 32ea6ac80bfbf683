package ir.almelix.mpapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import c.g.b.a.c4.h0;
import c.g.b.a.f2;
import c.g.b.a.j3;
import c.g.b.a.p2;
import c.g.b.a.z2;
import c.g.d.j_2;

import com.google.android.exoplayer2.PlaybackException;
import com.wang.avi.R;

import app.core.base.data.DataRepository;
import app.core.base.data.PreferenceStore;
import app.core.base.models.AppConfig;
import app.core.base.models.AppSettings;
import app.core.base.models.audio.AudioItem;
import app.core.base.models.audio.AudioListType;
import app.core.base.player.MusicDescriptionAdapter;
import app.core.base.player.MusicNotificationListener;
import app.core.base.player.MusicServiceRunnable;
import app.core.base.utils.Utils;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a post's audio list in the background and keeps a media notification. The static fields
 * isRunning and postId are shared with other code without any instance.
 */
public class BackgroundMusicService extends Service {

    public static boolean isRunning;
    public final IBinder binder = new LocalBinder();
    public Context appContext;
    public PreferenceStore settings;
    public DataRepository diGraph;
    public AppConfig component;
    public AppSettings appSettings;
    /**
     * Static, so the key used for saved positions in playIndex refers to the post from the latest
     * start command.
     */
    public static int postId;
    public List<AudioItem> musicList;
    public int currentIndex = 0;
    public j3 player;
    public PlaybackCallback callback;
    public h0 mediaNotification;
    public boolean paused = false;
    public Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        diGraph = new DataRepository(this);
        settings = new PreferenceStore(appContext);
        component = diGraph.getAppConfig();
        appSettings = component.getSettings();
    }

    @Override
    public void onDestroy() {
        // The callback is cleared first, so no UI update reaches the activity while the player is
        // torn down.
        callback = null;
        isRunning = false;
        if (player != null) {
            // Teardown errors are swallowed, so super.onDestroy below always runs.
            try {
                if (mediaNotification != null)
                    mediaNotification.d(null);
                player.stop();
                player.c_4.a();
                player.b.a();
                if (callback != null) {
                    ((PostActivity) callback).binding.musicBar.setVisibility(View.GONE);
                }
                player = null;

            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; in that case no player is built and the
        // service stays idle.
        if (intent != null) {
            // With no extra, postId is 0 and every saved-position key uses 0.
            postId = intent.getIntExtra("post_id", 0);
            String jsonList = intent.getStringExtra("audio_list");
            musicList = (List) new j_2().c(jsonList, new AudioListType().type);
            // The start index is not checked against the list size here; playAt is the only method
            // that checks a bound.
            currentIndex = intent.getIntExtra("current_index", 0);
            f2.b_2 playerBuilder = new f2.b_2(appContext);
            b.a0.a_2.A(!playerBuilder.t);
            playerBuilder.t = true;
            player = new j3(playerBuilder);
            player.c_4.a();
            player.b.m.a(new z2.d_2() {
                @Override
                public void H(PlaybackException error) {
                    if (callback != null) {
                        String message = error.getMessage();
                        PostActivity activity = (PostActivity) callback;
                        // The error is shown on the row at currentIndex, so that index must stay
                        // within the activity's audioHolders.
                        activity.audioHolders.get(currentIndex).binding.progressView.setVisibility(View.GONE);
                        activity.audioHolders.get(currentIndex).binding.playPauseButton.setVisibility(View.VISIBLE);
                        activity.audioHolders.get(currentIndex).binding.messageText.setVisibility(View.VISIBLE);
                        activity.audioHolders.get(currentIndex).binding.messageText.setText("error: " + message);
                    }
                }

                @Override
                public void c0(boolean playWhenReady, int playbackState) {
                    // Both play and pause report through this one callback, so paused follows the
                    // player state and not only the calls to pause() and resume().
                    if (!player.isPlaying()) {
                        if (callback != null) {
                            ((PostActivity) callback).updatePlayState(currentIndex, false);
                        }
                        paused = true;
                    } else {
                        if (callback != null) {
                            ((PostActivity) callback).updatePlayState(currentIndex, true);
                        }
                        paused = false;
                    }
                }

                @Override
                public void M(int state) {
                    // ready: show the track's length on its seek bar and label
                    if (state == 3) {
                        if (callback != null) {
                            PostActivity activity = (PostActivity) callback;
                            activity.audioHolders.get(currentIndex).binding.seekBar.setEnabled(true);
                            activity.audioHolders.get(currentIndex).binding.progressView.setVisibility(View.GONE);
                            activity.audioHolders.get(currentIndex).binding.playPauseButton.setVisibility(View.VISIBLE);
                            activity.audioHolders.get(currentIndex).binding.messageText.setVisibility(View.GONE);
                            activity.audioHolders.get(currentIndex).binding.durationText.setVisibility(View.VISIBLE);
                            j3 activePlayer = activity.musicService.player;
                            activePlayer.c_4.a();
                            // The duration is in milliseconds and the seek bar counts whole
                            // seconds. For 185000 ms this gives 185 s, shown as 3 minutes and 5
                            // seconds.
                            int seconds = (int) activePlayer.b.getDuration() / 1000;
                            activity.audioHolders.get(currentIndex).binding.seekBar.setMax(seconds);
                            int minutes = seconds / 60;
                            int remainder = seconds % 60;
                            activity.audioHolders.get(currentIndex).binding.durationText.setText(
                                    Utils.twoDigits(minutes) + ":" + Utils.twoDigits(remainder));
                        }
                    }
                    // ended
                    if (state == 4) {
                        // playNext wraps to the first item, so the list repeats without end.
                        playNext();
                    }
                }
            });
            // Notification channels exist only from API 26 on. The channel id must match the one
            // passed to the notification below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel(
                        "BackgroundMusicChannel",
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Majoris Music Player");
                // The sound is cleared so that notification refreshes during playback make no
                // sound.
                channel.setSound(null, null);
                NotificationManager nm = getSystemService(NotificationManager.class);
                nm.createNotificationChannel(channel);
            }
            Intent notificationDismissIntent = new Intent(this, MusicNotificationDismissedReceiver.class);
            notificationDismissIntent.setAction("STOP_MUSIC_SERVICE_ACTION");
            PendingIntent.getBroadcast(this, 0, notificationDismissIntent, PendingIntent.FLAG_IMMUTABLE);
            b.a0.a_2.k(true);
            mediaNotification = new h0(
                    appContext,
                    "BackgroundMusicChannel",
                    12369,
                    new MusicDescriptionAdapter(this),
                    new MusicNotificationListener(this),
                    null,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_play,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous,
                    com.google.android.exoplayer2.ui.R.drawable.exo_notification_next,
                    null
            );
            // notification icon, color and shown actions; each change refreshes the notification
            if (mediaNotification.E != com.mftqs.tadabbor.R.mipmap.app_icon) {
                mediaNotification.E = com.mftqs.tadabbor.R.mipmap.app_icon;
                mediaNotification.b();
            }
            int notificationColor = Utils.parseColor(appSettings.getThemeColor());
            if (mediaNotification.D != notificationColor) {
                mediaNotification.D = notificationColor;
                mediaNotification.b();
            }
            if (mediaNotification.y) {
                mediaNotification.y = false;
                mediaNotification.b();
            }
            if (mediaNotification.x) {
                mediaNotification.x = false;
                mediaNotification.b();
            }
            if (mediaNotification.w) {
                mediaNotification.w = false;
                mediaNotification.b();
            }
            if (mediaNotification.v) {
                mediaNotification.v = false;
                mediaNotification.b();
            }
            if (!mediaNotification.A) {
                mediaNotification.A = true;
                mediaNotification.b();
            }
            // The player is attached only after the fields above are set, so the notification is
            // built from the final settings.
            mediaNotification.d(player);
            isRunning = true;
            new MusicServiceRunnable(this).run();
            // The playlist must be in place before playIndex, because playIndex seeks by index
            // into it.
            setPlaylist(musicList);
            playIndex(currentIndex, false);
        }
        // The system may restart the service after it is killed, with a null intent.
        return START_STICKY;
    }

    public boolean hasPlayer() {
        return player != null;
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                if (callback != null) {
                    ((PostActivity) callback).updatePlayState(currentIndex, false);
                }
                player.p0(false);
                paused = true;
            }
        }
    }

    /**
     * If the player was never paused, this does nothing, so it cannot start a track that never
     * played.
     */
    public void resume() {
        if (paused) {
            if (callback != null) {
                ((PostActivity) callback).updatePlayState(currentIndex, true);
            }
            player.p0(true);
            paused = false;
        }
    }

    /**
     * With reset set, the saved position is ignored and playback starts from zero. Moving to the
     * next track passes true, and choosing a track passes false.
     */
    public final void playIndex(int index, boolean reset) {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.d(index, -9223372036854775807L, 10, false);
            player.x();
            // The resume setting is compared as the string "1"; any other value skips the seek.
            if (appSettings.getResumeAudioPosition().equals("1")) {
                // saved position is stored in seconds
                String savedValue = settings.getString("VoiceSeekPos" + postId + "-" + index);
                // An empty, zero or non-numeric value falls back to position 0.
                int savedPos =
                        !savedValue.equals("") && !savedValue.equals("0") && Utils.isNumeric(savedValue) ?
                                Utils.toInt(savedValue) :
                                0;
                if (reset) {
                    savedPos = 0;
                }
                // Seconds are converted to milliseconds, so a stored 90 seeks to 90000 ms.
                player.e(savedPos * 1000, 5);
            }
            if (callback != null) {
                ((PostActivity) callback).onTrackChanged(currentIndex);
            } else {
                // If no activity is bound yet, the track change is retried once after 800 ms. If
                // the callback is still null then, the change is dropped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((PostActivity) callback).onTrackChanged(currentIndex);
                        }
                    }
                }, 800);
            }
            player.p0(true);
            if (callback != null) {
                ((PostActivity) callback).audioHolders.get(index).binding.seekBar.setEnabled(true);
                ((PostActivity) callback).binding.musicBar.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.showToast(appContext, "mediaPlayer is NULL!");
        }
    }

    public void playNext() {
        // With 3 items, index 2 wraps to 0; lower indexes go up by one.
        if (currentIndex < musicList.size() - 1) {
            currentIndex = currentIndex + 1;
            playIndex(currentIndex, true);
        } else {
            currentIndex = 0;
            playIndex(currentIndex, true);
        }
    }

    public void playAt(int index) {
        // Only the upper bound is checked; a negative index reaches playIndex unchanged.
        if (index >= musicList.size()) {
            Utils.showToast(appContext, "Wrong Music Pos!");
        } else {
            currentIndex = index;
            playIndex(currentIndex, false);
        }
    }

    public final void setPlaylist(List<AudioItem> musicList) {
        // Clearing the range 0 to Integer.MAX_VALUE removes every item already queued before the
        // new list is added.
        player.m0(0, Integer.MAX_VALUE);
        List<p2> mediaSources = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            // The list order defines the indexes that playIndex, the saved-position keys and the
            // activity rows all use.
            mediaSources.add(p2.b(musicList.get(i).getUrl()));
        }
        player.c_4.a();
        player.b.h0(mediaSources, true);
    }

    public interface PlaybackCallback {
    }

    public class LocalBinder extends Binder {
    }
}
