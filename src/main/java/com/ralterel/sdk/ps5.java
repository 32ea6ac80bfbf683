package com.ralterel.sdk;

import android.view.View;

/** Click listener whose subclasses handle the click in a(View). */
public abstract class ps5 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        a(v);
    }

    /**
     * Subclasses put the click handling here; onClick only forwards the view.
     */
    public abstract void a(View v);
}
