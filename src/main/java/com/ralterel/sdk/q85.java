package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

// Click on the back icon of the payment screen: the same path as the back key.
public final class q85 implements View.OnClickListener {
    public final GatewayActivity a;

    public q85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onClick(View view) {
        // Keep this on handleExit so that the icon and the back key never behave differently.
        a.handleExit();
    }
}
