package com.ralterel.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

// End of the highlight fade of the sticky voice: the overlay goes away.
public final class gs5 extends AnimatorListenerAdapter {
    public final VoicePlayer a;

    public gs5(VoicePlayer player) {
        a = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The overlay is hidden only once the fade ends, so it stays visible for the whole
        // animation.
        a.y.c.setVisibility(View.GONE);
    }
}
