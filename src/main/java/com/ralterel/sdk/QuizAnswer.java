package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One answer of a quiz: a question number and the option (1-based) chosen, or given by the key. */
public class QuizAnswer {

    /**
     * Boxed, so a missing number stays null; compare with equals, not ==, since Integer identity
     * is not value.
     */
    @SerializedName("number")
    public Integer a;

    @SerializedName("answer")
    public Integer b;

    /**
     * Text that is not a JSON array gives an empty list.
     */
    public static List<QuizAnswer> a(String json) {
        return aq5.listOf(json, QuizAnswer[].class);
    }

    public Integer b() {
        return b;
    }

    public Integer c() {
        return a;
    }
}
