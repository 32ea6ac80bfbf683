/*
 * MediaPlayer info listener for VoicePlayer that shows loader y.d when buffering starts and hides
 * it when buffering ends.
 */
package com.ralterel.sdk;

import android.media.MediaPlayer;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

// Buffering of a voice shows the row's loader.
public final class ks5 implements MediaPlayer.OnInfoListener {
    public final VoicePlayer a;

    public ks5(VoicePlayer player) {
        a = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Info codes other than the two buffering codes are ignored.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
            a.y.d.setVisibility(View.VISIBLE);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
            a.y.d.setVisibility(View.GONE);
        // Returning false reports the info as not handled.
        return false;
    }
}
