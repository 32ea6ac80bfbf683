package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "space" (Gson model of one row of a post's content).
public class SpaceItem {
    /**
     * 0 when the row leaves the height out.
     */
    @SerializedName("height")
    public int a;

    public int a() {
        return a;
    }
}
