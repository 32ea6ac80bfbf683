package com.ralterel.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One answer of a quiz: a question number and the option (1-based) chosen, or given by the key. */
public class au5 {

    @SerializedName("number")
    public Integer a;

    @SerializedName("answer")
    public Integer b;

    public static List<au5> a(String json) {
        au5[] items = null;
        try {
            items = new Gson().fromJson(json, au5[].class);
        } catch (JsonParseException e) {
        }
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public Integer b() {
        return b;
    }

    public Integer c() {
        return a;
    }
}
