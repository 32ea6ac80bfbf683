package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app config: the AppConfig/get reply, kept by DataRepository (the default ships in assets/default_config.json).
 */
public class AppConfig {
    /**
     * Each field shares its name with its getter. The SerializedName strings are the keys of the
     * reply and of the default config. A key absent from the JSON leaves its field null, lists
     * included.
     */
    @SerializedName("theme") ThemeConfig b; public ThemeConfig b() { return b; }
    @SerializedName("texts") AppTexts c; public AppTexts c() { return c; }
    @SerializedName("subscribes") List<Subscription> r; public List<Subscription> r() { return r; }
    @SerializedName("donates") List<DonateItem> h; public List<DonateItem> h() { return h; }
    @SerializedName("wallet_items") List<WalletItem> v; public List<WalletItem> v() { return v; }
    @SerializedName("gateways") List<Gateway> j; public List<Gateway> j() { return j; }
    @SerializedName("gateway_maps") List<GatewayMap> k; public List<GatewayMap> k() { return k; }
    /** The user's purchases as the server sends them (read through NativeStringParser); "" when none. */
    @SerializedName("user_purchases") String p; public String p() { return p; }
    /** The user's record; null when no user is known. */
    @SerializedName("user") User s; public User s() { return s; }
    /** The user id the server knows for this device; DataRepository.v keeps it as the session. */
    @SerializedName("user_id") String t; public String t() { return t; }

    /**
     * f stays 0 when is_admin is absent.
     */
    public static class User {
        /** 1 when the user may see posts that are under construction. */
        @SerializedName("is_admin") int f; public int f() { return f; }
    }
}
