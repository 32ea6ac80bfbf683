package com.ralterel.sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post, close button: ends the search and hides the find bar.
public class ib5 implements View.OnClickListener {
    public final PostActivity a;

    public ib5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // The query is cleared first, as bc5 does; then focus and the keyboard go before bar A is
        // hidden.
        a.binding.z.setText("");
        a.binding.z.clearFocus();
        ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(a.binding.z.getWindowToken(), 0);
        a.binding.A.setVisibility(View.GONE);
    }
}
