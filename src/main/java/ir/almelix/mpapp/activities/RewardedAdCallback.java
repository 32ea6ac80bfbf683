package ir.almelix.mpapp.activities;

import android.view.View;

import com.ralterel.sdk.aq5;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

// The rewarded-video request of PostActivity.showRewardedAd: only a reward reveals the post; no ad, an error or an
// ad closed early keeps the lock and shows the "please watch the full ad" panel e0, whose button (ab5) asks again.
public class RewardedAdCallback extends AdRequestCallback {
    public final PostActivity a;

    public RewardedAdCallback(PostActivity activity) {
        a = activity;
    }

    @Override
    public void response() {
        TapsellPlus.showAd(a.hostActivity, a.settings.Y8(), new AdShowListener() {
            // Set when the reward fires, so the close that follows does not lock the post again.
            boolean rewarded = false;

            @Override
            public void onRewarded() {
                rewarded = true;
                a.binding.O0.setVisibility(View.GONE);
                a.binding.e0.setVisibility(View.GONE);
                PostActivity.showPostAfterAd(a);
            }

            @Override
            public void onClosed() {
                // Closed without a reward: the lock stays, and no message is shown.
                if (!rewarded)
                    keepLocked(null);
            }

            @Override
            public void onError(String message) {
                keepLocked(message);
            }
        });
    }

    @Override
    public void error(String message) {
        // The ad request failed: the same locked state, with the error shown.
        keepLocked(message);
    }

    /**
     * Shared by a failed request, a show error and an unrewarded close: N is hidden and e0 is
     * shown.
     */
    void keepLocked(String message) {
        a.binding.N.setVisibility(View.GONE);
        a.binding.e0.setVisibility(View.VISIBLE);
        if (message != null)
            aq5.W(a.settings, a.hostActivity, a.binding.s0, message);
    }
}
