/*
 * Gson model of an audio row: url, caption, card colour, colour, text colour and corner radius,
 * each keeping its initial value when its key is missing from the JSON.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "audio" (Gson model of one row of a post's content).
public class AudioItem {
    @SerializedName("url")
    public String a = "";
    @SerializedName("card_color")
    public String b = "";
    @SerializedName("color")
    public String c = "#2196F3";
    @SerializedName("radius")
    public int d;
    @SerializedName("text_color")
    public String e = "#202020";
    @SerializedName("caption")
    public String f = "";

    /**
     * Each getter returns the field of the same letter, unchanged.
     */
    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public int d() {
        return d;
    }

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }
}
