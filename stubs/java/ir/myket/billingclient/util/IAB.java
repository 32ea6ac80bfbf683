package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralterel.sdk.sw5;

import java.util.HashMap;

// Stand-in for the Myket billing client's store connection (IAB): no store app is here, so the store answers
// unpaid unless a test's own call to setPurchase puts a paid purchase of that sku in place.
public class IAB {
    private static final HashMap<String, String> paidTokens = new HashMap<>();

    public static void setPurchase(String sku, String token) {
        paidTokens.put(sku, token);
    }

    public void launchPurchaseFlow(Context context, Activity act, final String sku, String itemType,
            final sw5.d listener, String extraData) {
        final String token = paidTokens.remove(sku);
        // The store answers when the user leaves its purchase page, a second later here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (token == null) listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
                else listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(token));
            }
        }, 1000);
    }

    public void dispose(Context context) {
    }
}
