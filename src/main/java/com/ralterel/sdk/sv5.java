package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "text" (Gson model of one row of a post's content).
public class sv5 {
    @SerializedName("text")
    public String a = "";
}
