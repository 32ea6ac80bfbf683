package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** A donation item of the app config. */
public class DonateItem {
    /**
     * There are no initializers, so keys missing from the JSON leave null, or 0 for the id.
     */
    @SerializedName("id") int a; public int a() { return a; }
    @SerializedName("title") String b; public String b() { return b; }
    @SerializedName("price") String c; public String c() { return c; }
}
