package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "image and image_raw" (Gson model of one row of a post's content).
public class ImageItem {
    /**
     * Empty when absent; Glide is still asked to load it.
     */
    @SerializedName("url")
    public String a = "";
}
