/*
 * Plays a post's list of audio tracks with ExoPlayer, shows a media notification for it, and
 * pushes playback state into a PostActivity through callback. onStartCommand reads the post id, a
 * JSON track list and a start index from the intent, then builds the player, its listener, the
 * notification channel and the notification manager, loads the playlist and starts playback.
 * currentIndex is shared between the player listener and the UI calls: it picks the voicePlayers
 * row to update, so it must stay in step with the activity's list. playIndex can resume a track
 * from a stored position, and playNext wraps to the first track.
 */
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

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.android.exoplayer2.PlaybackException;
import com.mftqs.tadabbor.R;

import com.ralterel.sdk.aq5;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.AudioItem;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.DataRepository;
import app.core.base.player.MusicDescriptionAdapter;
import app.core.base.player.MusicNotificationListener;
import app.core.base.player.MusicServiceRunnable;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BackgroundMusicService extends Service {

    /**
     * Set true once setup in onStartCommand finishes and false in onDestroy; being static, it
     * reflects the latest instance.
     */
    public static boolean isRunning;
    public final IBinder binder = new LocalBinder();
    public Context appContext;
    public PreferenceStore settings;
    public DataRepository repository;
    public AppConfig appConfig;
    public ThemeConfig appSettings;
    /**
     * Static and part of the saved-position key built in playIndex.
     */
    public static int postId;
    public List<AudioItem> musicList;
    /**
     * Indexes musicList, the player's media items and the activity's voicePlayers at once.
     */
    public int currentIndex = 0;
    public ExoPlayer player;
    /**
     * Any non-null value is cast to PostActivity everywhere it is used; null means there is no UI
     * to update.
     */
    public PlaybackCallback callback;
    public PlayerNotificationManager mediaNotification;
    public PendingIntent dismissIntent;
    /**
     * resume() acts only while this is true, regardless of the player's own state.
     */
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
        repository = new DataRepository(this);
        settings = new PreferenceStore(appContext);
        // Configuration is read once per service instance; onStartCommand and playIndex rely on
        // appSettings set here.
        appConfig = repository.m();
        appSettings = appConfig.b();
    }

    @Override
    public void onDestroy() {
        callback = null;
        isRunning = false;
        if (player != null) {
            try {
                // The notification is detached before the player is released, so it no longer
                // refers to a released player.
                if (mediaNotification != null)
                    mediaNotification.setPlayer(null);
                player.stop();
                player.release();
                if (callback != null) {
                    ((PostActivity) callback).binding.w0.setVisibility(View.GONE);
                }
                player = null;

            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, builds no player and starts nothing.
        if (intent != null) {
            postId = intent.getIntExtra("post_id", 0);
            String jsonList = intent.getStringExtra("audio_list");
            musicList = new Gson().fromJson(jsonList, new TypeToken<List<AudioItem>>() {}.getType());
            currentIndex = intent.getIntExtra("current_index", 0);
            player = new ExoPlayer.Builder(appContext).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    if (callback != null) {
                        String message = error.getMessage();
                        PostActivity activity = (PostActivity) callback;
                        // The error is shown on the row at currentIndex, so that index must stay
                        // within the activity's voicePlayers.
                        activity.voicePlayers.get(currentIndex).y.d.setVisibility(View.GONE);
                        activity.voicePlayers.get(currentIndex).y.e.setVisibility(View.VISIBLE);
                        activity.voicePlayers.get(currentIndex).y.f.setVisibility(View.VISIBLE);
                        activity.voicePlayers.get(currentIndex).y.f.setText("error: " + message);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Any state in which the player is not actually playing, such as buffering or
                    // ended, is reported as a pause and sets paused.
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
                public void onPlaybackStateChanged(int state) {
                    // ready: show the track's length on its seek bar and label
                    if (state == Player.STATE_READY) {
                        if (callback != null) {
                            PostActivity activity = (PostActivity) callback;
                            activity.voicePlayers.get(currentIndex).y.g.setEnabled(true);
                            activity.voicePlayers.get(currentIndex).y.d.setVisibility(View.GONE);
                            activity.voicePlayers.get(currentIndex).y.e.setVisibility(View.VISIBLE);
                            activity.voicePlayers.get(currentIndex).y.f.setVisibility(View.GONE);
                            activity.voicePlayers.get(currentIndex).y.h.setVisibility(View.VISIBLE);
                            // Milliseconds are cut to whole seconds; 125400 ms gives a seek-bar
                            // max of 125 and the label "02:05".
                            int seconds = (int) (player.getDuration() / 1000);
                            activity.voicePlayers.get(currentIndex).y.g.setMax(seconds);
                            int minutes = seconds / 60;
                            int remainder = seconds % 60;
                            activity.voicePlayers.get(currentIndex).y.h.setText(
                                    String.format(Locale.US, "%02d:%02d", minutes, remainder));
                        }
                    }
                    // ended
                    if (state == Player.STATE_ENDED) {
                        // Because playNext wraps after the last track, the playlist loops.
                        playNext();
                    }
                }
            });
            // Notification channels exist only from Android O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel(
                        "BackgroundMusicChannel",
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Majoris Music Player");
                // With no sound on the channel, notification refreshes stay silent.
                channel.setSound(null, null);
                NotificationManager nm = getSystemService(NotificationManager.class);
                nm.createNotificationChannel(channel);
            }
            Intent notificationDismissIntent = new Intent(this, MusicNotificationDismissedReceiver.class);
            notificationDismissIntent.setAction("STOP_MUSIC_SERVICE_ACTION");
            // MusicNotificationListener sends it when the user dismisses the notification.
            dismissIntent = PendingIntent.getBroadcast(this, 0, notificationDismissIntent, PendingIntent.FLAG_IMMUTABLE);
            // The channel id passed here must match the channel created above.
            mediaNotification = new PlayerNotificationManager.Builder(appContext, 12369, "BackgroundMusicChannel")
                    .setMediaDescriptionAdapter(new MusicDescriptionAdapter(this))
                    .setNotificationListener(new MusicNotificationListener(this))
                    .build();
            // notification icon, color and shown actions; each change refreshes the notification
            mediaNotification.setSmallIcon(R.mipmap.app_icon);
            int notificationColor = aq5.k(appSettings.P4());
            mediaNotification.setColor(notificationColor);
            mediaNotification.setUseFastForwardAction(false);
            mediaNotification.setUseRewindAction(false);
            mediaNotification.setUseNextAction(false);
            mediaNotification.setUsePreviousAction(false);
            mediaNotification.setUseStopAction(true);
            // Attaching the player lets the notification follow its state.
            mediaNotification.setPlayer(player);
            isRunning = true;
            // run() is called directly, so it executes synchronously on this thread rather than on
            // a new one.
            new MusicServiceRunnable(this).run();
            // The playlist must be loaded before playIndex seeks to an index inside it.
            setPlaylist(musicList);
            playIndex(currentIndex, false);
        }
        // START_STICKY lets the system recreate the service later with a null intent.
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

    /**
     * This only acts when the player is actually playing; the UI is told first, then playback is
     * held.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                if (callback != null) {
                    ((PostActivity) callback).updatePlayState(currentIndex, false);
                }
                player.setPlayWhenReady(false);
                paused = true;
            }
        }
    }

    public void resume() {
        if (paused) {
            if (callback != null) {
                ((PostActivity) callback).updatePlayState(currentIndex, true);
            }
            player.setPlayWhenReady(true);
            paused = false;
        }
    }

    /**
     * Stops current output, moves to the item's default position and prepares it. The reset flag
     * forces a start from zero: playNext passes true, and playAt and onStartCommand pass false.
     */
    public final void playIndex(int index, boolean reset) {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.seekToDefaultPosition(index);
            player.prepare();
            // Resuming from a saved position happens only when the setting N7 equals "1".
            if (appSettings.N7().equals("1")) {
                // saved position is stored in seconds
                String savedValue = settings.a("VoiceSeekPos" + postId + "-" + index);
                // A value that is empty, "0", or rejected by aq5.L gives 0. Otherwise aq5.H
                // converts it; for post 42, track 3, the key is "VoiceSeekPos42-3", and a
                // converted 95 seeks to 95000 ms.
                int savedPos =
                        !savedValue.equals("") && !savedValue.equals("0") && aq5.L(savedValue) ?
                                aq5.H(savedValue) :
                                0;
                if (reset) {
                    savedPos = 0;
                }
                player.seekTo(savedPos * 1000L);
            }
            // The activity is told the current track at once. If no callback is attached yet, it
            // is tried once more after 800 ms, reading currentIndex at that moment.
            if (callback != null) {
                ((PostActivity) callback).onTrackChanged(currentIndex);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((PostActivity) callback).onTrackChanged(currentIndex);
                        }
                    }
                }, 800);
            }
            player.setPlayWhenReady(true);
            // Enables the seek bar of the row for index and shows w0.
            if (callback != null) {
                ((PostActivity) callback).voicePlayers.get(index).y.g.setEnabled(true);
                ((PostActivity) callback).binding.w0.setVisibility(View.VISIBLE);
            }
        } else {
            aq5.a0(appContext, "mediaPlayer is NULL!");
        }
    }

    /**
     * With three tracks, the index goes 0, 1, 2, then back to 0, and each step starts from zero.
     */
    public void playNext() {
        if (currentIndex < musicList.size() - 1) {
            currentIndex = currentIndex + 1;
            playIndex(currentIndex, true);
        } else {
            currentIndex = 0;
            playIndex(currentIndex, true);
        }
    }

    /**
     * An index at or beyond the list size is refused, and currentIndex keeps its old value.
     */
    public void playAt(int index) {
        if (index >= musicList.size()) {
            aq5.a0(appContext, "Wrong Music Pos!");
        } else {
            currentIndex = index;
            playIndex(currentIndex, false);
        }
    }

    /**
     * Builds one MediaItem per AudioItem in list order, so player indexes match musicList indexes.
     * Passing true to setMediaItems resets the playback position.
     */
    public final void setPlaylist(List<AudioItem> musicList) {
        player.clearMediaItems();
        List<MediaItem> mediaSources = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            mediaSources.add(MediaItem.fromUri(musicList.get(i).a()));
        }
        player.setMediaItems(mediaSources, true);
    }

    /**
     * Marker interface; implementers are cast to PostActivity.
     */
    public interface PlaybackCallback {
    }

    /**
     * onBind returns the same instance for every bind.
     */
    public class LocalBinder extends Binder {
    }
}
