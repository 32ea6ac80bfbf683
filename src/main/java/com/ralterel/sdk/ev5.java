package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "button_dual" (Gson model of one row of a post's content).
public class ev5 {
    @SerializedName("button1")
    public fv5 a = new fv5();
    @SerializedName("button2")
    public fv5 b = new fv5();
}
