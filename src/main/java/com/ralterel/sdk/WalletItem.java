package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** A wallet top-up item of the app config. */
public class WalletItem {
    @SerializedName("id") int a; public int a() { return a; }
    /**
     * Price is text here, unlike Subscription's int price.
     */
    @SerializedName("price") String b; public String b() { return b; }
    @SerializedName("title") String c; public String c() { return c; }
}
