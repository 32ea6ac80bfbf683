package com.ralterel.sdk;

import android.view.View;

// Cancel of the quiz-gate dialog: the post stays closed, so the screen is left.
public final class hq5 implements View.OnClickListener {
    public final MessageDialog a;

    public hq5(MessageDialog dialogHelper) {
        a = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        // Unlike the Ok button (gq5), this click always ends the screen.
        a.a.finish();
    }
}
