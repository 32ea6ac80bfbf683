package com.ralterel.sdk;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

// A voice that cannot be played: the row shows the error and can be tried again.
public final class js5 implements MediaPlayer.OnErrorListener {
    public final VoicePlayer a;

    public js5(VoicePlayer player) {
        a = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        a.fail("error: " + what + "/" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener (is5).
        return true;
    }
}
