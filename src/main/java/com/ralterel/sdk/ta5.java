package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Close of the sticky voice bar: the voice stops and the bar goes.
public final class ta5 implements View.OnClickListener {
    public final PostActivity a;

    public ta5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a playing voice is paused; otherwise closing the bar just hides it.
        if (a.stickyVoicePlayer != null && a.stickyVoicePlayer.isPlaying())
            a.stickyVoicePlayer.pause();
        a.binding.w0.setVisibility(View.GONE);
    }
}
