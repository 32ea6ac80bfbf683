/*
 * Each click goes straight to VoicePlayer.toggle, which chooses between starting and pausing from
 * the player's own state.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

// Play/pause button of a voice row.
public final class hs5 implements View.OnClickListener {
    public final VoicePlayer a;

    public hs5(VoicePlayer player) {
        a = player;
    }

    @Override
    public void onClick(View v) {
        a.toggle();
    }
}
