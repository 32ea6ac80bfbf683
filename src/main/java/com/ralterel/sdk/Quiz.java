/*
 * Gson model of one stored quiz: eleven fields bound to their JSON keys by @SerializedName, each
 * read back by a one-line getter with no checks. Gson keeps the field initialisers, so an absent
 * text key leaves "" and an absent number key leaves 0.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** A quiz as the local store keeps it: key, title, worked-out answers, questions and its limits. */
public class Quiz {

    @SerializedName("key")
    public String a = "";

    @SerializedName("title")
    public String b = "";

    /**
     * Kept as raw JSON text; nothing here parses it.
     */
    @SerializedName("descriptive_answers")
    public String c = "";

    /**
     * Raw JSON text too; QuizQuestion.a can turn an array text into questions.
     */
    @SerializedName("questions")
    public String d = "";

    @SerializedName("max_score")
    public int e;

    @SerializedName("passing_score")
    public int f;

    @SerializedName("duration")
    public int g;

    @SerializedName("max_percent")
    public int h;

    @SerializedName("min_percent")
    public int i;

    @SerializedName("attempts")
    public int j;

    @SerializedName("elapsed_time")
    public int k;

    public String B() {
        return a;
    }

    public String H() {
        return b;
    }

    public String g() {
        return c;
    }

    public String z() {
        return d;
    }

    public int D() {
        return e;
    }

    public int w() {
        return f;
    }

    public int q() {
        return g;
    }

    public int o() {
        return h;
    }

    public int p() {
        return i;
    }

    public int r() {
        return j;
    }

    public int y() {
        return k;
    }
}
