/*
 * Click listener that finishes QuizKeyCompareActivity in the same way as gd5, so either bound view
 * closes the screen.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public final class hd5 implements View.OnClickListener {
    public final QuizKeyCompareActivity a;

    public hd5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final void onClick(View view) {
        a.finish();
    }
}
