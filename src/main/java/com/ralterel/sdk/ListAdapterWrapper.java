package com.ralterel.sdk;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a {@link ListAdapter} to {@link BaseListAdapter}. Unless all items are shown, the item at
 * the selected index is skipped.
 */
public final class ListAdapterWrapper extends BaseListAdapter {

    /** The wrapped list adapter. */
    public final ListAdapter adapter;

    /**
     * Constructs the wrapper around the original {@link ListAdapter}.
     *
     * @param c       context forwarded to the super class
     * @param adapter adapter instance to be wrapped
     */
    public ListAdapterWrapper(final Context c, final ListAdapter adapter) {
        super(c);
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // A single-item list is never shrunk, so the count never drops to zero for one item.
        if (count == 1 || showAllItems) {
            return count;
        } else {
            return count - 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (showAllItems) {
            return adapter.getItem(position);
        } else {
            // Positions at or after the hidden index shift by one, e.g. selected 2, position 2
            // returns item 3.
            if (position < selectedIndex
                    || adapter.getCount() == 1) {
                return adapter.getItem(position);
            } else {
                return adapter.getItem(position + 1);
            }
        }
    }

    @Override
    public Object get(int position) {
        // Raw access, ignoring the hidden item.
        return adapter.getItem(position);
    }

    @Override
    public List<Object> getItems() {
        List<Object> list = new ArrayList<>();
        // Returns every item, including the one getItem skips.
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }
}
