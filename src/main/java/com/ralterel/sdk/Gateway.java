/*
 * Gson model of one payment gateway from the app config; each JSON key fills a package-private
 * field that only its same-letter getter exposes to code outside the package.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** A payment gateway of the app config. */
public class Gateway {
    @SerializedName("code") String a; public String a() { return a; }
    @SerializedName("description") String b; public String b() { return b; }
    @SerializedName("icon") String c; public String c() { return c; }
    @SerializedName("icon_color") String d; public String d() { return d; }
    @SerializedName("id") int e; public int e() { return e; }
    @SerializedName("logo") String f; public String f() { return f; }
    @SerializedName("title") String g; public String g() { return g; }
}
