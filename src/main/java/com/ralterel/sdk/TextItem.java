package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "text" (Gson model of one row of a post's content).
public class TextItem {
    /**
     * Starts empty, so a row without text reads as "" unless the reply sends null.
     */
    @SerializedName("text")
    public String a = "";
}
