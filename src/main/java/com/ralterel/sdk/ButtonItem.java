package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "button" (Gson model of one row of a post's content).
public class ButtonItem {
    @SerializedName("text")
    public String a = "";
    // in-app action code and its argument, handed to ActionRouter
    @SerializedName("action")
    public String b = "";
    /**
     * The argument for b. It is empty when absent and is still passed to ActionRouter.
     */
    @SerializedName("data")
    public String c = "";
}
