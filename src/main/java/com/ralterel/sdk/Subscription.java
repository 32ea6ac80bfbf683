/*
 * Gson model of one subscription in the app config: six package-private fields, each bound to its
 * JSON key and read by a same-named getter.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** A subscription of the app config. */
public class Subscription {
    @SerializedName("id") int f; public int f() { return f; }
    @SerializedName("title") String j; public String j() { return j; }
    @SerializedName("price") int k; public int k() { return k; }
    @SerializedName("price_off") int l; public int l() { return l; }
    @SerializedName("icon") String d; public String d() { return d; }
    @SerializedName("icon_color") String e; public String e() { return e; }
}
