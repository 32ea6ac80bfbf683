package com.ralterel.sdk;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.activities.GatewayActivity;

import java.util.ArrayList;

// Click on a gateway row of the payment screen: that gateway becomes the chosen one.
public final class o85 implements View.OnClickListener {
    public final GatewayActivity a;
    public final ArrayList<AppCompatCheckBox> b;
    public final int c;
    public final ArrayList<Gateway> d;

    public o85(GatewayActivity ga, ArrayList<AppCompatCheckBox> checkBoxes, int position, ArrayList<Gateway> gateways) {
        this.a = ga;
        this.b = checkBoxes;
        this.c = position;
        this.d = gateways;
    }

    @Override
    public void onClick(View view) {
        // The chosen gateway cannot change while a request is running.
        if (a.isLoading) return;
        // Only the row at c is checked, so exactly one checkbox stays on.
        for (int i = 0; i < b.size(); i++) b.get(i).setChecked(i == c);

        a.gatewayCode = d.get(c).a();
        // The choice is also stored under "gateway" in the preferences.
        a.preferences.a.edit().putString("gateway", a.gatewayCode).apply();

        // The stores sell at their own price, so a coupon is dropped and its row hidden.
        if (a.gatewayCode.equals("cafebazaar") || a.gatewayCode.equals("myket")) {
            GatewayActivity.showPriceSummary(a, true);
            a.binding.L.setChecked(false);
            a.binding.G.setVisibility(View.GONE);
        } else {
            // Other gateways show the info only while L is unchecked.
            a.updateInfoVisibility(!a.binding.L.isChecked());
        }
    }
}
