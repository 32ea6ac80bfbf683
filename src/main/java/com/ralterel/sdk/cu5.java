package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app config: the AppConfig/get reply, kept by xk5 (the default ships in assets/default_config.json).
 */
public class cu5 {
    @SerializedName("theme") rs5 b; public rs5 b() { return b; }
    @SerializedName("texts") ss5 c; public ss5 c() { return c; }
    @SerializedName("subscribes") List<ju5> r; public List<ju5> r() { return r; }
    @SerializedName("donates") List<et5> h; public List<et5> h() { return h; }
    @SerializedName("wallet_items") List<ru5> v; public List<ru5> v() { return v; }
    @SerializedName("gateways") List<gt5> j; public List<gt5> j() { return j; }
    @SerializedName("gateway_maps") List<ht5> k; public List<ht5> k() { return k; }
    /** The user's purchases as the server sends them (read through NativeStringParser); "" when none. */
    @SerializedName("user_purchases") String p; public String p() { return p; }
    /** The user's record; null when no user is known. */
    @SerializedName("user") a s; public a s() { return s; }
    /** The user id the server knows for this device; xk5.v keeps it as the session. */
    @SerializedName("user_id") String t; public String t() { return t; }

    public static class a {
        /** 1 when the user may see posts that are under construction. */
        @SerializedName("is_admin") int f; public int f() { return f; }
    }
}
