package com.ralterel.sdk;

/** The market this build is published in; the app config maps each purchase type to gateways per market. */
public class Market {
    /**
     * The config's GatewayMap.b entries name markets by this value.
     */
    public String a = "myket";
}
