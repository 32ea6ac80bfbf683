package com.ralterel.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

// Reply of Purchase/check_purchase_zarinpal sent by GatewayActivity: handled as ql5 handles its reply.
public class ol5 extends ql5 {
    /**
     * Adds nothing to ql5; the same error mapping applies to this reply.
     */
    public ol5(OnlineDAO dao) {
        super(dao);
    }
}
