/*
 * Comparator held by QuizKeyCompareActivity that puts quiz questions in ascending order of their
 * d() value.
 */
package com.ralterel.sdk;

import java.util.Comparator;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public final class dd5 implements Comparator<QuizQuestion> {
    public final QuizKeyCompareActivity a;

    public dd5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final int compare(QuizQuestion x, QuizQuestion y) {
        // Integer.compare cannot overflow, unlike a subtraction such as MIN_VALUE minus 1.
        return Integer.compare(x.d(), y.d());
    }
}
