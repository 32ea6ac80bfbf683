package com.ralterel.sdk;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

// End of a voice: back to the start, with the play icon.
public final class is5 implements MediaPlayer.OnCompletionListener {
    public final VoicePlayer a;

    public is5(VoicePlayer player) {
        a = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds so the next play starts from 0; the icon and seek bar are reset to match.
        mp.seekTo(0);
        a.stop();
        a.y.e.setIcon(aq5.G("play"));
        a.y.g.setProgress(0);
    }
}
