package com.ralterel.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

// Click on the fourth licence image of the payment screen: opens that licence's link.
public final class n85 implements View.OnClickListener {
    public final GatewayActivity a;

    public n85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void onClick(View view) {
        // trim drops spaces around the configured link; the rest is parsed as it is.
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.themeConfig.S5().trim())));
    }
}
