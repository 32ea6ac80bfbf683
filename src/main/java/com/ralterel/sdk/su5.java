/*
 * Holds the API key, controller, action and parameter map, which Gson writes under the JSON keys
 * api_key, controller, action and params. The constructor stores the map reference it is given,
 * and no copy is made.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** The body of every request to the app's server (ApiService.a). */
public class su5 {
    @SerializedName("api_key")
    public final String a;
    @SerializedName("controller")
    public final String b;
    @SerializedName("action")
    public final String c;
    @SerializedName("params")
    public final HashMap d;

    public su5(String apiKey, String controller, String action, HashMap params) {
        this.a = apiKey;
        this.b = controller;
        this.c = action;
        this.d = params;
    }
}
