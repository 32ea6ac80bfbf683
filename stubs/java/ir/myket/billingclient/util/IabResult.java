package ir.myket.billingclient.util;

// Stand-in for the Myket billing client's IabResult: the store's response code and message.
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // Kept as given; IabResult adds the response description to its message.
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public String getMessage() {
        return message;
    }
}
