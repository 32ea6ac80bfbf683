package app.core.base.player;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.mftqs.tadabbor.R;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * The media notification's texts: the app name over the caption of the playing audio. A click
 * opens the post the list belongs to.
 */
public class MusicDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final BackgroundMusicService service;

    public MusicDescriptionAdapter(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        return service.getString(R.string.app_name);
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        // PostActivity reads post_id as a String extra.
        Intent intent = new Intent(service, PostActivity.class);
        intent.putExtra("post_id", String.valueOf(BackgroundMusicService.postId));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the current postId on each call. A mutability flag is required when targeting
        // Android 12 or later.
        return PendingIntent.getActivity(service, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        // The player's item index goes straight into musicList, so the list must hold the player's
        // items in the same order; a shorter list throws.
        return service.musicList.get(player.getCurrentMediaItemIndex()).f();
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // No large icon is shown, and the callback is never used.
        return null;
    }
}
