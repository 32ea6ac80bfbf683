package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Back icon of the password screen: leaves the post.
public final class eb5 implements View.OnClickListener {
    public final PostActivity a;

    public eb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls finish directly instead of going through closePanelOrFinish, as kb5 does.
        a.finish();
    }
}
