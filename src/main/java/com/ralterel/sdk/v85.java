package com.ralterel.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

// Answer of the login-required dialog of the payment screen: paying needs an account, so both answers leave it.
public final class v85 implements MessageDialog.Listener {
    public final GatewayActivity a;

    public v85(GatewayActivity ga) {
        this.a = ga;
    }

    @Override
    public void a() {
        // The first answer closes the payment screen without going to login.
        a.finish();
    }

    // Login: opens the login route as the post screen does.
    @Override
    public void b() {
        new ActionRouter(a.appConfig, a.sessionManager, a.activity, a.binding.o0).a("105", "");
        a.finish();
    }

    /**
     * This answer does nothing, so the screen stays open.
     */
    @Override
    public void c() {
    }
}
