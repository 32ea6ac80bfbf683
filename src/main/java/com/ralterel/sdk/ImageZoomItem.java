package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "image_zoom" (Gson model of one row of a post's content).
public class ImageZoomItem {
    /**
     * Loaded twice: once in the row, and again full screen on each tap.
     */
    @SerializedName("url")
    public String a = "";
}
