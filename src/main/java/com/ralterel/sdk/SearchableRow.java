package com.ralterel.sdk;

import android.view.View;
import android.widget.TextView;

import java.util.List;

// A rendered post row as find in post sees it: its root view, its one text view or its text views, and its plain text.
public class SearchableRow {
    public View a;
    public TextView b;
    public List<TextView> c;
    public String d;

    /**
     * The given references are kept as they are; c is not copied, so later changes to the caller's
     * list show here.
     */
    public SearchableRow(View a, TextView b, List<TextView> c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
