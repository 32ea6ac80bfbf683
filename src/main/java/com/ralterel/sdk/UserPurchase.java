package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// One entry of the user's purchases (AppConfig.p(), read by aq5.D): what was bought, its id and its state.
public class UserPurchase {
    /**
     * Type and status start empty, so comparisons on them still work when the reply leaves them
     * out; id stays null then.
     */
    @SerializedName("type")
    public String e = "";
    @SerializedName("status")
    public String f = "";
    @SerializedName("id")
    public Integer i;

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }

    public Integer i() {
        return i;
    }
}
