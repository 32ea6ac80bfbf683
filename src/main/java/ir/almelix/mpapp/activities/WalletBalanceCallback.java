package ir.almelix.mpapp.activities;

import android.view.View;

import com.ralterel.sdk.aq5;
import com.ralterel.sdk.ItemGatewayBinding;
import com.ralterel.sdk.iu5;
import com.ralterel.sdk.us5;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

// Reply of User/get_wallet_balance for the wallet row of the payment screen; the top-up button shows when the
// balance does not cover the price.
public class WalletBalanceCallback implements OnlineDAO.ActionCallback {
    public final GatewayActivity a;
    public final ItemGatewayBinding b;

    public WalletBalanceCallback(GatewayActivity ga, ItemGatewayBinding holder) {
        this.a = ga;
        this.b = holder;
    }

    @Override
    public void onSuccess(us5 result) {
        if (a.isDestroyed()) return;
        // data is the balance. It is compared with currentPrice, which already includes an
        // accepted coupon.
        int balance = aq5.H(result.c());
        b.m.setVisibility(View.GONE);
        b.k.setText(aq5.X(a.themeConfig, balance));
        b.k.setVisibility(View.VISIBLE);
        b.l.setVisibility(View.VISIBLE);
        // A balance equal to the price is enough; this method shows the top-up button but never
        // hides it.
        if (balance < a.currentPrice) b.i.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(iu5 error) {
        if (a.isDestroyed()) return;
        b.m.setVisibility(View.GONE);
        // The error text takes the place of the balance.
        b.k.setText(error.b());
        b.k.setVisibility(View.VISIBLE);
    }
}
