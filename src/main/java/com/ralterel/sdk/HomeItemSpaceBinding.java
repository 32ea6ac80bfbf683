/*
 * Inflates the home space item layout and keeps its root as a and the view with id space as b.
 */
package com.ralterel.sdk;

import android.view.LayoutInflater;
import android.view.View;

import com.mftqs.tadabbor.R;

// View binding of R.layout.home_item_space.
public final class HomeItemSpaceBinding {
    public final View a;
    public final View b;

    public HomeItemSpaceBinding(View a, View b) {
        this.a = a;
        this.b = b;
    }

    public static HomeItemSpaceBinding a(LayoutInflater inflater) {
        // A null parent leaves the root unattached, for the caller to add to its own list or
        // container.
        View root = inflater.inflate(R.layout.home_item_space, null, false);
        return new HomeItemSpaceBinding(root, root.findViewById(R.id.space));
    }
}
