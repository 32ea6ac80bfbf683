/*
 * Asks the sticky voice to start the player before it in voicePlayers; at the first one, skip does
 * nothing.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Previous voice from the sticky bar.
public final class xa5 implements View.OnClickListener {
    public final PostActivity a;

    public xa5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        a.stickyVoicePlayer.skip(-1);
    }
}
