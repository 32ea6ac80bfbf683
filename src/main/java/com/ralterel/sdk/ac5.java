package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post, down button: goes to the next match.
public class ac5 implements View.OnClickListener {
    public final PostActivity a;

    public ac5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // With findPosition at 0 or below the button has no effect, so no step is taken before a
        // search has set a position.
        if (a.findPosition > 0)
            xb5.b(a, 1);
    }
}
