/*
 * Replaces this screen with a new PostActivity for the post after currentIndex in postList,
 * passing on from_list and the list_array extra, then finishes this one.
 */
package com.ralterel.sdk;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Opens the next post of the list in place of this one.
public class ya5 implements View.OnClickListener {
    public final PostActivity a;

    public ya5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(a, PostActivity.class);
        // Requires currentIndex + 1 to be inside postList. The item's t(), turned into a string,
        // becomes post_id.
        intent.putExtra("post_id", String.valueOf(a.postList.get(a.currentIndex + 1).t()));
        intent.putExtra("from_list", true);
        intent.putExtra("list_array", a.getIntent().getStringExtra("list_array"));
        a.startActivity(intent);
        a.finish();
    }
}
