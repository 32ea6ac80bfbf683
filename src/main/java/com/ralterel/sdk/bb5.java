package com.ralterel.sdk;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;

// Result of the native GetPositionById call: the post title goes into the action bar.
public class bb5 implements TaskRunner.Callback {
    public final PostActivity a;
    public final ArrayList<String> b;

    public bb5(PostActivity activity, ArrayList<String> data) {
        // Keeps the list db5 fills with one entry, the value from the post's b0().
        a = activity;
        b = data;
    }

    @Override
    public void onResult(Object result) {
        // Only the first entry is read; the task's own result is not used.
        a.binding.d.setText(b.get(0));
    }
}
