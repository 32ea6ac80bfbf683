package com.ralterel.sdk;

import ir.almelix.mpapp.activities.PostActivity;

// Find in post: scrolls to the row that holds the match, as qa5 does.
public class ra5 extends qa5 {
    public ra5(PostActivity activity, SearchableRow row) {
        // Adds nothing to qa5; the scroll uses the row's top only.
        super(activity, row);
    }
}
