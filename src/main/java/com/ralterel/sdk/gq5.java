package com.ralterel.sdk;

import android.view.View;

// Ok of the quiz-gate dialog, holding the quiz id. Taking a quiz is a screen this project does not have, so the
// click leads nowhere.
public final class gq5 implements View.OnClickListener {
    /**
     * Its counterpart hq5, the Cancel button, finishes the screen through the same dialog.
     */
    public final MessageDialog a;
    public final String b;

    public gq5(MessageDialog dialogHelper, String quizId) {
        a = dialogHelper;
        b = quizId;
    }

    @Override
    public void onClick(View v) {
    }
}
