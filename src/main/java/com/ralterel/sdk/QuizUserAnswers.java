package com.ralterel.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A user's answers to a quiz as the server keeps them, still encoded like the quiz key. */
public class QuizUserAnswers {

    @SerializedName("answers")
    public String a;

    /**
     * Malformed JSON, empty text or null gives an empty, modifiable list, never null. Only Gson's
     * parse errors are caught here.
     */
    public static List<QuizUserAnswers> a(String json) {
        QuizUserAnswers[] items = null;
        try {
            items = new Gson().fromJson(json, QuizUserAnswers[].class);
        } catch (JsonParseException e) {
        }
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public String b() {
        return a;
    }
}
