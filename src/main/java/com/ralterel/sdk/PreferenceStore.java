package com.ralterel.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: dark theme, following the device's night mode, keeping the screen on, and
 * plain key/value texts. Every read goes to the shared preferences, so all instances agree.
 */
public class PreferenceStore {
    public SharedPreferences a;

    public PreferenceStore(Context context) {
        a = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * A key never stored reads as an empty string, never null.
     */
    public String a(String key) {
        return a.getString(key, "");
    }

    public void b(String key, String value) {
        // apply() writes to disk in the background, but a read straight after already sees the new
        // value in this process.
        a.edit().putString(key, value).apply();
    }

    /**
     * Every flag is off until it is first stored.
     */
    public boolean g() {
        return a.getBoolean("DarkTheme", false);
    }

    public boolean h() {
        return a.getBoolean("DarkThemeDependOnDevice", false);
    }

    public boolean i() {
        return a.getBoolean("KeepScreenOn", false);
    }

    public void k(boolean on) {
        a.edit().putBoolean("DarkTheme", on).apply();
    }

    public void l(boolean on) {
        a.edit().putBoolean("DarkThemeDependOnDevice", on).apply();
    }
}
