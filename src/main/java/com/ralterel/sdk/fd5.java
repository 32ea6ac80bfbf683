/*
 * Comparator held by QuizKeyCompareActivity that puts quiz answers in ascending order of c().
 */
package com.ralterel.sdk;

import java.util.Comparator;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public final class fd5 implements Comparator<QuizAnswer> {
    public final QuizKeyCompareActivity a;

    public fd5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final int compare(QuizAnswer x, QuizAnswer y) {
        // Equal c() values compare as 0, so a stable sort keeps their input order.
        return Integer.compare(x.c(), y.c());
    }
}
