/*
 * Holds references to the views of the answer-key comparison screen. The root LinearLayout v0 is
 * received but not stored, and v1 to v22 go, in order, into fields b to w.
 */
package com.ralterel.sdk;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.mikepenz.iconics.view.IconicsImageView;

// View binding of R.layout.activity_quiz_key_compare: one field per view, in id order.
public final class ActivityQuizKeyCompareBinding {
    public final LinearLayout b;
    public final TextView c;
    public final IconicsImageView d;
    public final LinearLayout e;
    public final CardView f;
    /**
     * g to u are fifteen TextViews in a row, set from v6 to v20. Swapping any two of them compiles
     * cleanly but shows text in the wrong place.
     */
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView u;
    public final LinearLayout v;
    public final TextView w;

    /**
     * A field's letter comes only from its parameter position. Adding a view means shifting every
     * later letter and updating any code that reads those letters.
     */
    public ActivityQuizKeyCompareBinding(LinearLayout v0, LinearLayout v1, TextView v2, IconicsImageView v3, LinearLayout v4, CardView v5, TextView v6, TextView v7, TextView v8, TextView v9, TextView v10, TextView v11, TextView v12, TextView v13, TextView v14, TextView v15, TextView v16, TextView v17, TextView v18, TextView v19, TextView v20, LinearLayout v21, TextView v22) {
        this.b = v1;
        this.c = v2;
        this.d = v3;
        this.e = v4;
        this.f = v5;
        this.g = v6;
        this.h = v7;
        this.i = v8;
        this.j = v9;
        this.k = v10;
        this.l = v11;
        this.m = v12;
        this.n = v13;
        this.o = v14;
        this.p = v15;
        this.q = v16;
        this.r = v17;
        this.s = v18;
        this.t = v19;
        this.u = v20;
        this.v = v21;
        this.w = v22;
    }
}
