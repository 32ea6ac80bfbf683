package app.core.base.player;

import android.app.Notification;
import android.app.PendingIntent;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Keeps the service in the foreground while its notification is ongoing (playing). A notification
 * the user dismisses sends the service's dismiss intent to MusicNotificationDismissedReceiver.
 */
public class MusicNotificationListener implements PlayerNotificationManager.NotificationListener {

    public final BackgroundMusicService service;

    public MusicNotificationListener(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        // An ongoing notification means the player is playing, so the service goes foreground.
        // When paused, it leaves the foreground but keeps the notification (false), so the user
        // can swipe it away.
        if (ongoing) {
            service.startForeground(notificationId, notification);
        } else {
            service.stopForeground(false);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        // Runs for any cancel, but the dismiss intent is sent only when the user dismissed the
        // notification. A cancelled PendingIntent is ignored.
        service.stopForeground(true);
        if (dismissedByUser) {
            try {
                service.dismissIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
    }
}
