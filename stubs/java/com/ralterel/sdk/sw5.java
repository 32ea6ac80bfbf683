/*
 * startSetup succeeds at once here, whereas the real helper binds to the store asynchronously and
 * may report failure.
 */
package com.ralterel.sdk;

import android.content.Context;

import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

// Stand-in for the app's copy of the Myket billing client's IabHelper: set-up connects to the store stand-in IAB.
public class sw5 {
    public IAB b;
    public boolean c;
    public Context d;
    private boolean setupDone;

    public sw5(Context context, String base64PublicKey) {
        d = context.getApplicationContext();
    }

    public void a() {
        if (c) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void b(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        a();
        b = new IAB();
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public interface d {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }
}
