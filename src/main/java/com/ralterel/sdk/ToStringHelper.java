/*
 * Collects name=value entries and shows them after the target's simple class name, as in
 * Point{x=1, y=2}. The target is set once and must not be null; each add call appends one entry in
 * order, and toString joins them all each time it is called.
 */
package com.ralterel.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds a readable string made of an object's simple class name and a list of name=value pairs.
 */
public final class ToStringHelper {
    public final Object target;

    public final List<String> values;

    public ToStringHelper(Object obj, ToStringOwner classNameSupplier) {
        this.target = Objects.requireNonNull(obj, "null reference");
        this.values = new ArrayList<>();
    }

    public final ToStringHelper add(String fieldName, Object value) {
        List<String> list = this.values;
        String valueOf = String.valueOf(value);
        list.add(new StringBuilder(fieldName.length() + 1 + valueOf.length()).append(fieldName).append("=").append(valueOf).toString());
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.target.getClass().getSimpleName());
        stringBuilder.append('{');
        int size = this.values.size();
        int i = 0;
        while (i < size) {
            stringBuilder.append(this.values.get(i));
            int i2 = i + 1;
            // The separator goes only between entries, so with no entries the result is just
            // "Point{}".
            if (i2 < size) {
                stringBuilder.append(", ");
            }
            i = i2;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
