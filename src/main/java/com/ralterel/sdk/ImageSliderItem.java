package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// Post row "image_slider" (Gson model of one row of a post's content).
public class ImageSliderItem {
    /**
     * Each URL becomes one 200 dp high image in a horizontal scroll. An empty list gives no
     * images.
     */
    @SerializedName("urls")
    public List<String> a = new ArrayList<>();
}
