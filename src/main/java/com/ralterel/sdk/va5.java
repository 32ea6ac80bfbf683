/*
 * Forwards the bar's click to whichever VoicePlayer is the sticky voice; its toggle loads the
 * voice on the first tap.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Play/pause of the sticky voice bar.
public final class va5 implements View.OnClickListener {
    public final PostActivity a;

    public va5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        a.stickyVoicePlayer.toggle();
    }
}
