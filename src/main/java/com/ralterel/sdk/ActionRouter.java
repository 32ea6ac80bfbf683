package com.ralterel.sdk;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Opens the screen an action code names ("104" subscriptions, "105" login, "119" comments). Of
 * those only the payment screen is part of this project: "104" opens it for the first subscription
 * of the JSON id list given; the other codes lead nowhere.
 */
public class ActionRouter {
    private final AppCompatActivity c;

    /**
     * Only the activity is kept; config, store and root are unused.
     */
    public ActionRouter(AppConfig config, DataRepository store, AppCompatActivity activity, View root) {
        c = activity;
    }

    public void a(String code, String data) {
        // Codes other than "104" do nothing.
        if (code.equals("104")) {
            Intent i = new Intent(c, GatewayActivity.class);
            i.putExtra("purchase_type", "subscribe");
            // data must be a JSON array with at least one element: ["7","9"] gives "7". An empty
            // array throws.
            i.putExtra("type_id", JsonParser.parseString(data).getAsJsonArray().get(0).getAsString());
            // The caller's onActivityResult must check request code 2611.
            c.startActivityForResult(i, 2611);
        }
    }
}
