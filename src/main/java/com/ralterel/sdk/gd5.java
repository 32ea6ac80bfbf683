/*
 * Click listener that finishes QuizKeyCompareActivity, so the key-compare screen is closed and
 * removed from the back stack.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public final class gd5 implements View.OnClickListener {
    public final QuizKeyCompareActivity a;

    public gd5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final void onClick(View view) {
        a.finish();
    }
}
