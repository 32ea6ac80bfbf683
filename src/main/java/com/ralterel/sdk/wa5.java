/*
 * Asks the sticky voice to start the player after it in voicePlayers; at the last one, skip does
 * nothing.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Next voice from the sticky bar.
public final class wa5 implements View.OnClickListener {
    public final PostActivity a;

    public wa5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        a.stickyVoicePlayer.skip(1);
    }
}
