/*
 * Gson model of one question; a turns a JSON array text into questions through aq5.listOf, so text
 * that is not an array gives an empty list.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One question of a quiz: its number, text, options and an optional image. */
public class QuizQuestion {

    @SerializedName("number")
    public Integer a;

    @SerializedName("text")
    public String b;

    /**
     * Starts empty, so an absent key leaves c() empty and no option rows are drawn; shown options
     * are numbered from 1.
     */
    @SerializedName("options")
    public List<String> c = new ArrayList<>();

    @SerializedName("image")
    public String d;

    public static List<QuizQuestion> a(String json) {
        return aq5.listOf(json, QuizQuestion[].class);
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
