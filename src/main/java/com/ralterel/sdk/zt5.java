package com.ralterel.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The worked-out answer of one question: its number, text and an optional image. */
public class zt5 {

    @SerializedName("number")
    public Integer a;

    @SerializedName("text")
    public String b;

    @SerializedName("image")
    public String c;

    public static List<zt5> a(String json) {
        zt5[] items = null;
        try {
            items = new Gson().fromJson(json, zt5[].class);
        } catch (JsonParseException e) {
        }
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public Integer b() {
        return a;
    }

    public String c() {
        return b;
    }

    public String d() {
        return c;
    }
}
