/*
 * Click listener for QuizDescriptiveAnswersActivity that does no work of its own: each click is
 * passed straight to the activity.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class bd5 implements View.OnClickListener {
    public final QuizDescriptiveAnswersActivity a;

    public bd5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final void onClick(View view) {
        // What going back means on this screen is decided inside handleBack, not here.
        a.handleBack();
    }
}
