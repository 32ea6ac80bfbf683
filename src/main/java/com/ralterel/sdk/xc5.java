package com.ralterel.sdk;

import java.util.Comparator;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class xc5 implements Comparator<bu5> {
    public final QuizDescriptiveAnswersActivity a;

    public xc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final int compare(bu5 x, bu5 y) {
        return Integer.compare(x.d(), y.d());
    }
}
