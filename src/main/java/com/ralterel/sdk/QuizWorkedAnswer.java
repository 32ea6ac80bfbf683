package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The worked-out answer of one question: its number, text and an optional image. */
public class QuizWorkedAnswer {

    /**
     * Boxed: null when the reply leaves it out. Matched with equals against the question number.
     */
    @SerializedName("number")
    public Integer a;

    @SerializedName("text")
    public String b;

    /**
     * Null or empty means no image is added.
     */
    @SerializedName("image")
    public String c;

    /**
     * Text that is not a JSON array gives an empty list.
     */
    public static List<QuizWorkedAnswer> a(String json) {
        return aq5.listOf(json, QuizWorkedAnswer[].class);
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
