package com.ralterel.sdk;

import androidx.appcompat.app.AppCompatActivity;

/** Made by every screen before it sets its layout direction; it changes nothing here. */
public class zp5 {
    /**
     * Both arguments are ignored and neither is stored.
     */
    public zp5(AppCompatActivity activity, ThemeConfig settings) {
    }
}
