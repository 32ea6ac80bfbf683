package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Reveals the post once every gate has passed: the content (read through the parser), stats, comments, navigation.
public class jb5 implements Runnable {
    public final PostActivity a;

    public jb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void run() {
        a.binding.N.setVisibility(View.GONE);
        a.binding.b.setVisibility(View.VISIBLE);
        // N is hidden and b shown before parsing starts, so gb5 renders into visible content.
        a.stringParser.parse(a.currentPost.l(), new gb5(a));
        a.bindStats();
        a.bindCommentCount();
        PostActivity.bindNavigation(a);
    }
}
