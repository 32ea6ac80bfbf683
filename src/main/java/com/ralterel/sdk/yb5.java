package com.ralterel.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post: a changed query shows the loading sign and searches 300 ms later (xb5); an empty one clears the result.
public class yb5 implements TextWatcher {
    public final PostActivity a;

    public yb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        a.findQuery = s.toString();
        // The old count and cursor are dropped at once, so the counter shows "" or "0/0" until the
        // search runs.
        a.findCursor = 0;
        a.findPosition = 0;
        xb5.a(a);
        if (!a.findQuery.equals("")) {
            a.binding.B.setVisibility(View.VISIBLE);
            // runDelayed starts the search later; an empty query never searches.
            PostActivity.runDelayed(a);
        }
    }
}
