package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "gif" (Gson model of one row of a post's content).
public class GifItem {
    /**
     * Loaded through Glide's asGif, unlike the still image rows.
     */
    @SerializedName("url")
    public String a = "";
}
