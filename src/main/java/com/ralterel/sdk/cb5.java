package com.ralterel.sdk;

import ir.almelix.mpapp.activities.PostActivity;

// The post cannot be shown: every button of its dialog closes the screen.
public class cb5 implements MessageDialog.Listener {
    public final PostActivity a;

    public cb5(PostActivity activity) {
        a = activity;
    }

    /**
     * All three callbacks finish the screen, so no button choice keeps it open.
     */
    @Override
    public void a() {
        a.finish();
    }

    @Override
    public void b() {
        a.finish();
    }

    @Override
    public void c() {
        a.finish();
    }
}
