package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// A tap on the sticky voice bar scrolls to its voice.
public final class ua5 implements View.OnClickListener {
    public final PostActivity a;

    public ua5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // The scroll itself lives in PostActivity.showStickyVoice.
        PostActivity.showStickyVoice(a);
    }
}
