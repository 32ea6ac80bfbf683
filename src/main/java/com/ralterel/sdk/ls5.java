/*
 * Seek-bar listener of VoicePlayer that moves playback to where the user drags.
 */
package com.ralterel.sdk;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.VoicePlayer;

// Seek bar of a voice row, in seconds.
public final class ls5 implements SeekBar.OnSeekBarChangeListener {
    public final VoicePlayer a;

    public ls5(VoicePlayer player) {
        a = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves count, so progress set by code does not seek, and only after the player
        // is prepared.
        if (fromUser && a.prepared) {
            // The bar counts seconds and MediaPlayer counts milliseconds, so 75 becomes 75000.
            a.mediaPlayer.seekTo(progress * 1000);
            a.showTime();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
