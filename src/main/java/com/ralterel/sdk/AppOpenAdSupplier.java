/*
 * Supplies the fixed string "app_open_ad" each time get is called.
 */
package com.ralterel.sdk;

public final class AppOpenAdSupplier implements Provider2 {
    @Override
    public final Object get() {
        return "app_open_ad";
    }
}
