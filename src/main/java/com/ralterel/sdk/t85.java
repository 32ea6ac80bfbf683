/*
 * Builds the billing helper sw5 from the key that NativeStringParser hands over, then starts its
 * setup. Only a successful setup clears isLoading, hides h0, j0 and i0 and enables the pay button.
 * A failed parse or a failed setup goes to showErrorMessage with text R1 and the error text.
 */
package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.myket.billingclient.util.IabResult;

// The store's public key is ready: sets up billing, after which the pay button works; without billing the
// screen ends in an error.
public final class t85 implements NativeStringParser.ParseCallback {
    public final GatewayActivity a;

    public t85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onParsed(String key) {
        // A destroyed screen gets no billing helper.
        if (a.isDestroyed()) return;
        a.billingHelper = new sw5(a.activity, key);
        a.billingHelper.startSetup(new sw5.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    a.showErrorMessage(a.textProvider.R1(), result.getMessage());
                    return;
                }
                // Until isLoading is false, w85 ignores clicks on the pay card.
                a.isLoading = false;
                a.binding.h0.setVisibility(View.GONE);
                a.binding.j0.setVisibility(View.GONE);
                a.binding.i0.setVisibility(View.GONE);
                a.setPayButtonEnabled(true);
            }
        });
    }

    @Override
    public void onError(String error) {
        if (a.isDestroyed()) return;
        a.showErrorMessage(a.textProvider.R1(), error);
    }
}
