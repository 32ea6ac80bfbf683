package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

// Back icon of the action bar: same as the system back.
public class kb5 implements View.OnClickListener {
    public final PostActivity a;

    public kb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through closePanelOrFinish rather than finish, matching the system back path.
        a.closePanelOrFinish();
    }
}
