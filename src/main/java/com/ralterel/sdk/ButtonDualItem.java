package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "button_dual" (Gson model of one row of a post's content).
public class ButtonDualItem {
    /**
     * Both buttons start as empty items, so a missing key never leaves null.
     */
    @SerializedName("button1")
    public ButtonItem a = new ButtonItem();
    @SerializedName("button2")
    public ButtonItem b = new ButtonItem();
}
