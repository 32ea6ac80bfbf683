package ir.myket.billingclient.util;

// Stand-in for the Myket billing client's Purchase: a paid item and the token the server checks.
public class Purchase {
    private final String token;

    /**
     * Only a token here; Purchase is built from the store's JSON and signature.
     */
    public Purchase(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
