package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post, clear button: empties the query (yb5 then clears the result).
public class bc5 implements View.OnClickListener {
    public final PostActivity a;

    public bc5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the text changes; the find bar stays open, unlike ib5, which also hides it.
        a.binding.z.setText("");
    }
}
