package com.ralterel.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

// Reply of Purchase/check_purchase_wallet sent by GatewayActivity: handled as ql5 handles its reply.
public class sl5 extends ql5 {
    /**
     * Adds nothing to ql5; its reply reaches purchaseCallback the same way.
     */
    public sl5(OnlineDAO dao) {
        super(dao);
    }
}
