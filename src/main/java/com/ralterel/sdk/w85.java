package com.ralterel.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

// Click on the pay card: starts the payment through the chosen gateway (store, web page or wallet); the purchase is
// then checked with the server.
public final class w85 implements View.OnClickListener {
    public final GatewayActivity a;

    public w85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while isLoading is set; t85 clears it once billing is set up.
        if (a.isLoading) return;
        final String gateway = a.gatewayCode;
        // verifyPurchase reads these back, also after a return from the gateway's page.
        a.preferences.a.edit().putString("gateway", gateway).putString("purchase_type", a.purchaseType)
                .remove("purchase_id").remove("purchase_token").apply();
        OnlineDAO dao = a.onlineDao;
        // Store gateways: a pending purchase is created first, then the store's own purchase flow
        // runs.
        if (gateway.equals("cafebazaar") || gateway.equals("myket")) {
            a.showLoadingState();
            dao.createPendingPurchase(a.sessionManager.l(), a.purchaseType, a.typeId, gateway,
                    new OnlineDAO.PendingPurchaseCallback() {
                        @Override
                        public void onSuccess(us5 result) {
                            if (a.isDestroyed()) return;
                            // purchase_id is saved before the store flow starts, so the later
                            // check can find this pending purchase.
                            a.preferences.a.edit().putString("purchase_id", result.c()).apply();
                            // The store sells each item as the product purchase type + "_" + id.
                            GatewayActivity.launchPurchase(a, a.purchaseType + "_" + a.typeId);
                        }

                        @Override
                        public void onError(iu5 error) {
                            if (!a.isDestroyed()) a.showStatus(error.b());
                        }
                    });
        } else if (gateway.equals("payping") || gateway.equals("zarinpal") || gateway.equals("wallet")) {
            a.showLoadingState();
            HashMap params = CommonHelpers.buildHashMap("packagename", "com.mftqs.tadabbor", "user_id",
                    a.sessionManager.l());
            params.put("purchase_type", a.purchaseType);
            params.put("type_id", a.typeId);
            params.put("price", String.valueOf(a.basePrice));
            // s85 sets couponCode only when a coupon has been accepted.
            params.put("coupon", a.couponCode);
            params.put("device_name", aq5.E0());
            params.put("device_id", aq5.D0(a.context));
            // This replaces the DAO's single purchaseCallback; ql5 hands this request's reply to
            // it.
            dao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
                @Override
                public void onSuccess(us5 result) {
                    if (a.isDestroyed()) return;
                    a.preferences.a.edit().putString("purchase_id", result.c()).apply();
                    if (gateway.equals("wallet")) {
                        // A wallet payment opens no page, so the purchase is checked at once.
                        a.verifyPurchase(true);
                    } else {
                        // Paid on the gateway's page; onResume checks the purchase when the user is back.
                        a.pendingResume = true;
                        // For these gateways, details carries the address of the payment page.
                        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.d())));
                    }
                }

                @Override
                public void onError(iu5 error) {
                    if (!a.isDestroyed()) a.showStatus(error.b());
                }
            };
            // For example, the wallet gateway sends the action create_pending_purchase_wallet.
            dao.apiService.a(new su5(dao.apiKey, "Purchase", "create_pending_purchase_" + gateway, params))
                    .enqueue(new ql5(dao));
        } else {
            // No gateway, "off" or an unknown one: the check shows its message.
            a.verifyPurchase(true);
        }
    }
}
