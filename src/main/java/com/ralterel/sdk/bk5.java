package com.ralterel.sdk;

import android.view.LayoutInflater;
import android.view.View;

import com.mftqs.tadabbor.R;

// View binding of R.layout.home_item_space.
public final class bk5 {
    public final View a;
    public final View b;

    public bk5(View a, View b) {
        this.a = a;
        this.b = b;
    }

    public static bk5 a(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.home_item_space, null, false);
        return new bk5(root, root.findViewById(R.id.space));
    }
}
