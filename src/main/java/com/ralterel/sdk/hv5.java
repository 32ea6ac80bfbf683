package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** The server's form reply: its title (shown by the post's formloader row, pr5.d). */
public class hv5 {
    @SerializedName("title")
    public String a = "";
}
