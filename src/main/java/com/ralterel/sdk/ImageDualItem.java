package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "image_dual" (Gson model of one row of a post's content).
public class ImageDualItem {
    /**
     * Shown side by side, each image taking half the row's width.
     */
    @SerializedName("url1")
    public String a = "";
    @SerializedName("url2")
    public String b = "";
}
