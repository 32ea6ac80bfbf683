/*
 * Orders quiz questions by ascending d() using Integer.compare, which cannot overflow as a
 * subtraction could. The held activity plays no part in the comparison.
 */
package com.ralterel.sdk;

import java.util.Comparator;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class xc5 implements Comparator<QuizQuestion> {
    public final QuizDescriptiveAnswersActivity a;

    public xc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final int compare(QuizQuestion x, QuizQuestion y) {
        return Integer.compare(x.d(), y.d());
    }
}
