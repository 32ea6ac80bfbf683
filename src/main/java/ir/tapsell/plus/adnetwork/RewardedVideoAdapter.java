/*
 * Base rewarded-video loader that holds the listener for show events; loadRewardedVideo is empty,
 * so subclasses must do the loading.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;

public class RewardedVideoAdapter {

    public AdNetworkListener listener;

    public RewardedVideoAdapter(AdNetworkListener listener) {
        this.listener = listener;

    }

    public void loadRewardedVideo(Activity activity, String zoneId, RewardedVideoListener listener) {

    }

}
