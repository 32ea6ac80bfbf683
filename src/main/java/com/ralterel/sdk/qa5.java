package com.ralterel.sdk;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post: scrolls to the row that holds the match.
public class qa5 implements Runnable {
    public final PostActivity a;
    public final SearchableRow b;

    public qa5(PostActivity activity, SearchableRow row) {
        a = activity;
        b = row;
    }

    @Override
    public void run() {
        // Uses only the row's top; pa5 also adds the offset of a text view inside the row.
        cc5.a(a, b.a.getTop());
    }
}
