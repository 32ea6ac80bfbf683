package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// Post row "table" (Gson model of one row of a post's content).
public class TableItem {
    /**
     * Starts empty, so a row without "rows" has no cells; an explicit null still gives null.
     */
    @SerializedName("rows")
    public List<List<String>> a = new ArrayList<>();
}
