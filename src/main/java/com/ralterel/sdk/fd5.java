package com.ralterel.sdk;

import java.util.Comparator;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public final class fd5 implements Comparator<au5> {
    public final QuizKeyCompareActivity a;

    public fd5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final int compare(au5 x, au5 y) {
        return Integer.compare(x.c(), y.c());
    }
}
