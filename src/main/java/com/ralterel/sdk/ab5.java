package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Button of the "please watch the full ad" panel: asks for the rewarded video again.
public final class ab5 implements View.OnClickListener {
    public final PostActivity a;

    public ab5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden before the new request, whatever its outcome.
        a.binding.e0.setVisibility(View.GONE);
        PostActivity.showRewardedAd(a);
    }
}
