package com.ralterel.sdk;

import android.widget.TextView;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post: scrolls to the line of a row's text view that holds the match.
public class cc5 implements Runnable {
    public final PostActivity a;
    public final SearchableRow b;
    public final TextView c;
    public final int d;

    public cc5(PostActivity activity, SearchableRow row, TextView textView, int line) {
        a = activity;
        b = row;
        c = textView;
        d = line;
    }

    // Scrolls the post so that y (inside the post container) sits a third of the screen below the top.
    public static void a(PostActivity a, int y) {
        // Example: f0 top 200, y 900, K0() 1800 gives a scroll target of 200 + 900 - 600 = 500.
        a.binding.g0.smoothScrollTo(0, a.binding.f0.getTop() + y - aq5.K0() / 3);
    }

    @Override
    public void run() {
        // getLayout() is null until the text view has been laid out, so this must run after
        // layout.
        a(a, b.a.getTop() + c.getTop() + c.getLayout().getLineTop(d));
    }
}
