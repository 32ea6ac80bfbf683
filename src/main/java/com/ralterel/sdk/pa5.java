package com.ralterel.sdk;

import android.widget.TextView;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post: scrolls to the text view of a row that holds the match.
public class pa5 implements Runnable {
    public final PostActivity a;
    public final SearchableRow b;
    public final TextView c;

    public pa5(PostActivity activity, SearchableRow row, TextView textView) {
        a = activity;
        b = row;
        c = textView;
    }

    @Override
    public void run() {
        // The text view's top is added to the row's top, so the scroll lands on that text rather
        // than on the start of the row.
        cc5.a(a, b.a.getTop() + c.getTop());
    }
}
