/*
 * Back button of the question pages: steps the host's counter down by one and rebuilds
 * QuizQuestionFragment; at counter 0 it does nothing, so it never goes before the first question.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class ad5 implements View.OnClickListener {
    public final QuizDescriptiveAnswersActivity a;

    public ad5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final void onClick(View view) {
        if (a.counter > 0) {
            a.counter--;
            QuizDescriptiveAnswersActivity.replaceFragment(a, new QuizQuestionFragment(), "QuestionDescFragment");
        }
    }
}
