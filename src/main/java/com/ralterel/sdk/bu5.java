package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One question of a quiz: its number, text, options and an optional image. */
public class bu5 {

    @SerializedName("number")
    public Integer a;

    @SerializedName("text")
    public String b;

    @SerializedName("options")
    public List<String> c = new ArrayList<>();

    @SerializedName("image")
    public String d;

    public static List<bu5> a(String json) {
        return aq5.listOf(json, bu5[].class);
    }

    public String b() {
        return d;
    }

    public List<String> c() {
        return c;
    }

    public Integer d() {
        return a;
    }

    public String e() {
        return b;
    }
}
