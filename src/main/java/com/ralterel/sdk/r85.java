package com.ralterel.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

// Answer of the remove-coupon dialog; fromToggle is true when the coupon switch was turned off.
public final class r85 implements MessageDialog.Listener {
    public final GatewayActivity a;
    public final boolean b;

    /**
     * When fromToggle is false, cancel leaves the switch untouched.
     */
    public r85(GatewayActivity ga, boolean fromToggle) {
        this.a = ga;
        this.b = fromToggle;
    }

    // Remove: the coupon is dropped and the price returns to the base price.
    @Override
    public void a() {
        GatewayActivity.showPriceSummary(a, b);
    }

    /**
     * This answer acts on nothing: the coupon and the switch stay as they are.
     */
    @Override
    public void b() {
    }

    // Cancel: the coupon stays, so a switch turned off goes back on.
    @Override
    public void c() {
        if (b) a.binding.L.setChecked(true);
    }
}
