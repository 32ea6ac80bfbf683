package app.core.base.player;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Ticks once a second while the service runs. While the player plays, it follows the playing
 * item, moves that row's seek bar (in seconds) and, when ThemeConfig.N7() is "1", saves the position in
 * seconds under the key playIndex resumes from.
 */
public class MusicServiceRunnable implements Runnable {

    public final BackgroundMusicService service;

    public MusicServiceRunnable(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Returns without reposting, so once the service stops or the player is gone the tick ends
        // and must be posted again.
        if (!BackgroundMusicService.isRunning || service.player == null) {
            return;
        }
        if (service.player.isPlaying()) {
            // The player moves to the next item by itself at the end of an item.
            service.currentIndex = service.player.getCurrentMediaItemIndex();
            // Milliseconds are truncated to whole seconds: 61999 ms gives 61.
            int seconds = (int) (service.player.getCurrentPosition() / 1000);
            // The callback must be a PostActivity whose voicePlayers has one row per player item,
            // in the same order.
            if (service.callback != null) {
                ((PostActivity) service.callback).voicePlayers.get(service.currentIndex).y.g.setProgress(seconds);
            }
            if (service.appSettings.N7().equals("1")) {
                // For postId 12 and item 3, the key is VoiceSeekPos12-3.
                service.settings.b("VoiceSeekPos" + BackgroundMusicService.postId + "-" + service.currentIndex,
                        String.valueOf(seconds));
            }
        }
        // Reposts itself even while paused; posting a second copy would double the ticks.
        service.handler.postDelayed(this, 1000);
    }
}
