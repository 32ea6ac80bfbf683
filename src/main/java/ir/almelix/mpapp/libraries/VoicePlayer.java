/*
 * Drives one voice through three states held in loading and prepared: idle, loading after the
 * first toggle, and prepared, where play and pause alternate. Each play first pauses every other
 * playing player of the post and makes this one the sticky voice. While playing, a background
 * ticker updates the seek bar and time text every 500 ms, and pause, stop and fail cancel it. The
 * fields must be filled before toggle, which uses playPauseListener, mediaPlayer, voiceModel and
 * postActivity.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.SearchableRow;
import com.ralterel.sdk.AudioItem;
import com.ralterel.sdk.FontProvider;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.PreferenceStore;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Locale;

import ir.almelix.mpapp.activities.PostActivity;

// The "audio" row of a post: one voice (AudioItem) on a MediaPlayer with caption, play/pause, seek bar and time, and the
// sticky bar of PostActivity for the voice last played. PostActivity.setupVoicePlayer fills the fields and listeners.
// Positions are in seconds: the seek bar and the saved "VoiceSeekPos<post>-<index>" values use them.
public class VoicePlayer extends FrameLayout implements MediaPlayer.OnPreparedListener {

    public interface PlayPauseListener {
        void onPlayPause();
    }

    // The views of R.layout.post_item_voice.
    public static final class Row {
        public TextView a;
        public CardView b;
        public View c;
        public AVLoadingIndicatorView d;
        public IconicsImageView e;
        public TextView f;
        public SeekBar g;
        public TextView h;
    }

    public Context context;
    public Row y = new Row();
    public AudioItem voiceModel;
    public ThemeConfig settings;
    public AppTexts strings;
    public FontProvider fontProvider;
    public boolean darkMode;
    public AppCompatActivity activity;
    public PostActivity postActivity;
    public int postId;
    public int position;
    public PreferenceStore prefs;
    /**
     * prepared means prepareAsync has finished and the player can start. loading means preparation
     * was asked for and has neither finished nor failed, and toggle ignores taps while it is set.
     */
    public boolean prepared;
    public boolean loading;
    public MediaPlayer mediaPlayer;
    public AsyncTask<Void, Void, Void> progressTask;
    public PlayPauseListener playPauseListener;

    public VoicePlayer(AppCompatActivity activity) {
        super(activity);
        context = activity;
        // Inflates with attach set to true, so the lookups below search this row's own views.
        LayoutInflater.from(activity).inflate(R.layout.post_item_voice, this, true);
        y.a = findViewById(R.id.voice_caption);
        y.b = findViewById(R.id.voice_card);
        y.c = findViewById(R.id.voice_highlight);
        y.d = findViewById(R.id.voice_loading);
        y.e = findViewById(R.id.voice_playpause);
        y.f = findViewById(R.id.voice_message);
        y.g = findViewById(R.id.voice_seekbar);
        y.h = findViewById(R.id.voice_time);
    }

    public void setPlayPauseCallBack(PlayPauseListener listener) {
        playPauseListener = listener;
    }

    public SearchableRow getPostRowModel() {
        // Wraps this row, its caption view y.a and voiceModel.f() as a SearchableRow so that find
        // in post can reach the voice.
        return new SearchableRow(this, y.a, null, voiceModel.f());
    }

    public boolean isPlaying() {
        // The media player is not asked before preparation, so an unprepared or failed voice reads
        // as not playing.
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns seconds: once prepared, 125000 ms reads as 125; before that, the saved value is
        // used.
        return prepared ? mediaPlayer.getCurrentPosition() / 1000 : savedPosition();
    }

    int savedPosition() {
        String saved = prefs.a("VoiceSeekPos" + postId + "-" + position);
        // The saved seconds count only when setting N7 is "1" and aq5.L accepts the stored text;
        // otherwise the start is 0.
        return settings.N7().equals("1") && aq5.L(saved) ? aq5.H(saved) : 0;
    }

    // Play/pause of the row and of the sticky bar: the first tap loads the voice, later taps pause or go on.
    public void toggle() {
        if (loading)
            return;
        // The listener runs on every accepted tap, before loading, pausing or playing.
        playPauseListener.onPlayPause();
        if (!prepared) {
            loading = true;
            pauseOthers();
            y.e.setVisibility(View.INVISIBLE);
            y.d.setVisibility(View.VISIBLE);
            y.f.setVisibility(View.GONE);
            showSticky();
            try {
                // setDataSource needs an idle MediaPlayer. fail calls reset, so a later tap can
                // try again.
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setDataSource(voiceModel.a());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                fail("error: " + e.getMessage());
            }
        } else if (mediaPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loading = false;
        prepared = true;
        // Converts the duration to seek-bar seconds: 183500 ms gives a maximum of 183.
        y.g.setMax(mp.getDuration() / 1000);
        y.g.setEnabled(true);
        int saved = savedPosition();
        if (saved > 0) {
            // Resumes at the saved second; for example, 42 seeks to 42000 ms and puts the bar at
            // 42.
            mp.seekTo(saved * 1000);
            y.g.setProgress(saved);
        }
        // Playback starts as soon as preparation ends, so the first tap both loads and plays.
        play();
    }

    void play() {
        // Later taps and skip reach play without the loading path, so other voices are paused here
        // too.
        pauseOthers();
        mediaPlayer.start();
        y.d.setVisibility(View.GONE);
        y.e.setVisibility(View.VISIBLE);
        y.e.setIcon(aq5.G("pause"));
        showTime();
        showSticky();
        stickyState(true);
        // A new ticker starts on each play, after the previous one was cancelled by pause or stop.
        // It runs on the thread pool, so tickers of several rows do not wait in the serial
        // AsyncTask queue.
        progressTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // cancel(true) interrupts the sleep, which ends the loop; otherwise the loop stops
                // at the next isCancelled check.
                while (!isCancelled()) {
                    publishProgress();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                // Runs on the main thread and skips the update if playback stopped between ticks.
                if (isPlaying()) {
                    y.g.setProgress(mediaPlayer.getCurrentPosition() / 1000);
                    showTime();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void pause() {
        mediaPlayer.pause();
        stop();
        y.e.setIcon(aq5.G("play"));
    }

    // Ends the progress ticks and shows the play state of this voice on the sticky bar when it is the sticky voice.
    public void stop() {
        if (progressTask != null)
            progressTask.cancel(true);
        // When another voice is on the sticky bar, its icon is left alone.
        if (postActivity.stickyVoicePlayer == this)
            stickyState(false);
    }

    // The idle look of the row: play icon shown, time text cleared.
    public void reset() {
        y.d.setVisibility(View.GONE);
        y.e.setVisibility(View.VISIBLE);
        y.h.setText("");
    }

    public void fail(String message) {
        loading = false;
        prepared = false;
        // Returns the player to idle, and prepared false sends the next tap down the loading path
        // again.
        mediaPlayer.reset();
        stop();
        y.d.setVisibility(View.GONE);
        y.e.setVisibility(View.VISIBLE);
        y.e.setIcon(aq5.G("play"));
        y.g.setEnabled(false);
        y.f.setVisibility(View.VISIBLE);
        y.f.setText(message);
    }

    public void skip(int step) {
        // Finds the neighbour's index and does nothing when it is out of range; step -1 from index
        // 0 gives -1.
        int i = postActivity.voicePlayers.indexOf(this) + step;
        if (i < 0 || i >= postActivity.voicePlayers.size())
            return;
        // Pauses this voice first; the neighbour's toggle then loads it or resumes it.
        if (isPlaying())
            pause();
        postActivity.voicePlayers.get(i).toggle();
    }

    void pauseOthers() {
        for (VoicePlayer other : postActivity.voicePlayers) {
            if (other != this && other.isPlaying())
                other.pause();
        }
    }

    void showSticky() {
        postActivity.stickyVoicePlayer = this;
        postActivity.binding.w0.setVisibility(View.VISIBLE);
        postActivity.binding.t0.setText(voiceModel.f());
        // The total time shows only once prepared, because before that the duration is not known.
        postActivity.binding.B0.setText(prepared ? time(mediaPlayer.getDuration() / 1000) : "");
    }

    void stickyState(boolean playing) {
        postActivity.binding.x0.setVisibility(View.GONE);
        postActivity.binding.y0.setVisibility(View.VISIBLE);
        postActivity.binding.y0.setEnabled(true);
        postActivity.binding.y0.setIcon(aq5.G(playing ? "pause" : "play"));
    }

    public void showTime() {
        // Shows current and total time; 65 of 183 seconds reads "01:05 / 03:03".
        y.h.setText(time(mediaPlayer.getCurrentPosition() / 1000) + " / " + time(mediaPlayer.getDuration() / 1000));
    }

    static String time(int seconds) {
        // Locale.US keeps ASCII digits in any device locale. Minutes are not capped at 59, so 3725
        // seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
