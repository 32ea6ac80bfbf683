package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "title" (Gson model of one row of a post's content).
public class TitleItem {
    @SerializedName("text")
    public String a = "";
}
