package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post, run 300 ms after the query changed: counts the matches in the searchable rows and goes to the first.
public class xb5 implements Runnable {
    public final PostActivity a;

    public xb5(PostActivity activity) {
        a = activity;
    }

    // Shows "current/total" and enables up/down only when there are matches.
    public static void a(PostActivity a) {
        // findPosition is the number of matches; findCursor is the 1-based current match, or 0
        // before the first move.
        boolean found = a.findPosition > 0;
        a.binding.C.setText(found ? a.findCursor + "/" + a.findPosition : a.findQuery.equals("") ? "" : "0/0");
        a.binding.D.setEnabled(found);
        a.binding.y.setEnabled(found);
        a.binding.D.setAlpha(found ? 1f : 0.5f);
        a.binding.y.setAlpha(found ? 1f : 0.5f);
    }

    // Moves to the match step places away (wrapping around) and scrolls to it.
    public static void b(PostActivity a, int step) {
        // Needs findPosition > 0. With 5 matches: cursor 5 and step 1 gives (5-1+1+5)%5+1 = 1, and
        // cursor 1 and step -1 gives (1-1-1+5)%5+1 = 5.
        a.findCursor = (a.findCursor - 1 + step + a.findPosition) % a.findPosition + 1;
        a(a);
        PostActivity.scrollToMatch(a, a.findCursor, a.findQuery);
    }

    @Override
    public void run() {
        String query = a.findQuery;
        // The loading sign is hidden even if the query has been cleared in the meantime.
        a.binding.B.setVisibility(View.GONE);
        if (query.equals(""))
            return;
        int total = 0;
        for (SearchableRow row : a.postRows)
            total += aq5.u(row.d, query);
        a.findPosition = total;
        // Starting from 0, the step of 1 lands on match 1.
        a.findCursor = 0;
        if (total > 0) {
            b(a, 1);
        } else {
            a(a);
        }
    }
}
