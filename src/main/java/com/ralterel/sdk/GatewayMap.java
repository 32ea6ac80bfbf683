package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** Which gateways (comma-separated ids) a purchase type offers in one market (Market.a). */
public class GatewayMap {
    /**
     * Kept as one text such as "1,3", not as a list.
     */
    @SerializedName("gateway_ids") String a; public String a() { return a; }
    @SerializedName("market") String b; public String b() { return b; }
    @SerializedName("purchase_type") String c; public String c() { return c; }
}
