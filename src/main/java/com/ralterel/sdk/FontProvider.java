package com.ralterel.sdk;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces by font name, from the app's assets fonts/<name>.ttf. */
public class FontProvider {
    /**
     * Static, so the cache is shared by every instance. It holds the regular face per raw name and
     * is never emptied.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<>();
    private final Context context;

    public FontProvider(Context context) {
        this.context = context;
        aq5.a = context.getApplicationContext();
    }

    /** The named font, in its bold style when asked; a font the app lacks gives the system font. */
    public Typeface a(String name, boolean bold) {
        Typeface font = cache.get(name);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                font = Typeface.DEFAULT;
            }
            cache.put(name, font);
        }
        // The style is applied on every call, so one cached entry serves both bold and regular.
        return Typeface.create(font, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The post text font (N2); it is read from the same files. */
    public Typeface b(String name, boolean bold) {
        return a(name, bold);
    }

    /** The font name as its file is named: config values may carry spaces. */
    public String c(String name) {
        return name.trim();
    }
}
