/*
 * Holds references to the views of the descriptive-answers screen. The constructor receives the
 * root FrameLayout first and another FrameLayout last, and stores neither. The eighteen views
 * between them go, in order, into fields b to s.
 */
package com.ralterel.sdk;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;

// View binding of R.layout.activity_quiz_descriptive_answers: one field per view, in id order.
public final class ActivityQuizDescriptiveAnswersBinding {
    public final LinearLayout b;
    public final TextView c;
    public final IconicsImageView d;
    public final BigImageView e;
    public final IconicsImageView f;
    public final ImageView g;
    public final LinearLayout h;
    public final LinearLayout i;
    public final IconicsImageView j;
    public final TextView k;
    public final CardView l;
    public final LinearLayout m;
    public final IconicsImageView n;
    public final TextView o;
    public final CardView p;
    public final RelativeLayout q;
    public final FrameLayout r;
    public final LinearLayout s;

    /**
     * Parameter position decides the field, so v1 lands in b and v18 in s. Inserting a view would
     * shift every later letter, and swapping parameters of the same type would still compile.
     */
    public ActivityQuizDescriptiveAnswersBinding(FrameLayout v0, LinearLayout v1, TextView v2, IconicsImageView v3, BigImageView v4, IconicsImageView v5, ImageView v6, LinearLayout v7, LinearLayout v8, IconicsImageView v9, TextView v10, CardView v11, LinearLayout v12, IconicsImageView v13, TextView v14, CardView v15, RelativeLayout v16, FrameLayout v17, LinearLayout v18, FrameLayout v19) {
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
    }
}
