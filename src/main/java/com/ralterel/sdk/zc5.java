/*
 * Moves to the next descriptive question by raising counter and showing a fresh
 * QuizQuestionFragment, unless counter already points at the last item. With three items, counter
 * 1 becomes 2 and counter 2 stays. With no items, nothing happens.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class zc5 implements View.OnClickListener {
    public final QuizDescriptiveAnswersActivity a;

    public zc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final void onClick(View view) {
        if (a.counter < a.descriptiveItems.size() - 1) {
            a.counter++;
            QuizDescriptiveAnswersActivity.replaceFragment(a, new QuizQuestionFragment(), "QuestionDescFragment");
        }
    }
}
