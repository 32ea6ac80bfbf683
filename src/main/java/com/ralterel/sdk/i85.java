package com.ralterel.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

// Result of the store purchase flow started by GatewayActivity.launchPurchase: a paid purchase is checked with the server.
public final class i85 implements sw5.d {
    public final GatewayActivity a;

    public i85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // The result can arrive after the screen is gone; nothing is touched then.
        if (a.isDestroyed()) return;
        if (!result.isSuccess()) {
            a.showStatus(result.getMessage());
            return;
        }
        // The token is saved before verifyPurchase, so it is already stored while the check runs.
        a.preferences.a.edit().putString("purchase_token", purchase.getToken()).apply();
        a.verifyPurchase(true);
    }
}
