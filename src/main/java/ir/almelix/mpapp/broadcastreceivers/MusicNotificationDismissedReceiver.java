/*
 * Handles the stop broadcast sent when the music notification is dismissed. If an activity handle
 * is registered, it resets that PostActivity's voice players, hides its w0 view, unbinds from the
 * music service and clears the activity's service fields. It then stops BackgroundMusicService
 * whether or not a handle was set.
 */
package ir.almelix.mpapp.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.services.BackgroundMusicService;

import java.util.Objects;

public class MusicNotificationDismissedReceiver extends BroadcastReceiver {

    /**
     * Shared static handle that other code sets. onReceive casts it to PostActivity without a
     * check, so any other implementer would fail with ClassCastException.
     */
    public static ActivityHandle activityHandle;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, or a missing one, is ignored and the service keeps running.
        if (action != null && action.equals("STOP_MUSIC_SERVICE_ACTION")) {
            if (activityHandle != null) {
                PostActivity activity = (PostActivity) activityHandle;
                Objects.requireNonNull(activity);
                // Errors from resetting players or hiding the view are swallowed so that unbinding
                // and stopping still happen.
                try {
                    for (int i = 0; i < activity.voicePlayers.size(); i++) {
                        activity.voicePlayers.get(i).reset();
                    }
                    activity.binding.w0.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                if (activity.musicServiceConnection != null)
                    activity.unbindService(activity.musicServiceConnection);
                // The bound flag and service reference are cleared even when no connection was
                // held.
                activity.musicServiceBound = false;
                activity.musicService = null;
            }
            // This stop runs even when no activity is registered.
            Intent stopIntent = new Intent(context, BackgroundMusicService.class);
            stopIntent.setAction(action);
            context.stopService(stopIntent);
        }
    }

    public interface ActivityHandle {
    }
}
