/*
 * Sends Purchase/check_coupon with the trimmed code and the base price. The reply either records
 * the coupon and shows the discounted price, or restores the coupon input. While the request runs,
 * the input C and the switch L are disabled, and both outcomes enable L again. The reply goes
 * through ql5, which reads the DAO's callback when the reply arrives, so the callback is set
 * before the request is enqueued.
 */
package com.ralterel.sdk;

import android.transition.TransitionManager;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

// Click on the coupon's apply button: the server checks the code and gives the price after the coupon; the reverse
// of GatewayActivity.showPriceSummary.
public final class s85 implements View.OnClickListener {
    public final GatewayActivity a;

    public s85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onClick(View view) {
        final String code = CommonHelpers.getTrimmedText(a.binding.C);
        // An empty code never reaches the server: the message shows on o0 and no view changes.
        if (code.equals("")) {
            aq5.W(a.themeConfig, a.activity, a.binding.o0, a.textProvider.L1());
            return;
        }
        // J is swapped for F while waiting, and onError swaps them back.
        a.binding.J.setVisibility(View.GONE);
        a.binding.F.setVisibility(View.VISIBLE);
        a.binding.C.setEnabled(false);
        a.binding.L.setEnabled(false);

        OnlineDAO dao = a.onlineDao;
        HashMap params = CommonHelpers.buildHashMap("packagename", "com.mftqs.tadabbor", "user_id",
                a.sessionManager.l());
        params.put("code", code);
        params.put("purchase_type", a.purchaseType);
        params.put("type_id", a.typeId);
        params.put("price", String.valueOf(a.basePrice));
        dao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
            @Override
            public void onSuccess(us5 result) {
                // The screen may be gone when the reply arrives, and then its views are left
                // alone.
                if (a.isDestroyed()) return;
                a.couponCode = code;
                a.couponApplied = true;
                a.cancelable = true;
                // The reply's data is the price after the coupon, parsed with aq5.H. It becomes
                // currentPrice, which i and O show and which WalletBalanceCallback compares the
                // balance against.
                a.currentPrice = aq5.H(result.c());
                a.binding.L.setEnabled(true);

                TransitionManager.beginDelayedTransition(a.binding.o0);
                // The reply's message goes to I, and its details, formatted by aq5.X, go to A.
                a.binding.I.setText(result.e());
                a.binding.A.setText(aq5.X(a.themeConfig, aq5.H(result.d())));
                a.binding.B.setVisibility(View.GONE);
                a.binding.M.setVisibility(View.VISIBLE);

                a.binding.k.setText(a.textProvider.A());
                a.binding.i.setText(aq5.X(a.themeConfig, a.currentPrice));
                a.binding.j.setVisibility(View.VISIBLE);
                a.binding.O.setText(aq5.X(a.themeConfig, a.currentPrice));
            }

            @Override
            public void onError(iu5 error) {
                // On error the views return to their state before the click. C keeps the typed
                // code so it can be edited and sent again.
                if (a.isDestroyed()) return;
                a.binding.F.setVisibility(View.GONE);
                a.binding.J.setVisibility(View.VISIBLE);
                a.binding.C.setEnabled(true);
                a.binding.L.setEnabled(true);
                aq5.W(a.themeConfig, a.activity, a.binding.o0, error.b());
            }
        };
        // The controller is Purchase and the action is check_coupon. ql5 routes the reply to the
        // callback set above.
        dao.apiService.a(new su5(dao.apiKey, "Purchase", "check_coupon", params)).enqueue(new ql5(dao));
    }
}
