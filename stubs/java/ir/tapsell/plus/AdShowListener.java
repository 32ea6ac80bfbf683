package ir.tapsell.plus;

// Stand-in for the Tapsell Plus SDK's ad show listener (ir.tapsell.plus.AdShowListener).
public class AdShowListener {
    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onRewarded() {
    }

    public void onError(String message) {
    }
}
