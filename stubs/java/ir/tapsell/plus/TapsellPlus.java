package ir.tapsell.plus;

// Stand-in for the Tapsell Plus ad SDK (ir.tapsell.plus.TapsellPlus): the request and show calls the app makes.
// A zone has no ad unless a test's own fill() call put one there; answers arrive on the main thread.
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class TapsellPlus {
    // zone id -> whether the ad, once shown, is watched to its end (a reward); filled: not yet requested, ready: requested
    private static final HashMap<String, Boolean> filled = new HashMap<>();
    private static final HashMap<String, Boolean> ready = new HashMap<>();

    public static void fill(String zoneId, boolean watchedToEnd) {
        filled.put(zoneId, watchedToEnd);
    }

    public static void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback);
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback);
    }

    private static void request(String zoneId, AdRequestCallback callback) {
        Boolean ad = filled.remove(zoneId);
        if (ad != null)
            ready.put(zoneId, ad);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null)
                callback.response();
            else
                callback.error("No ad is available for zone " + zoneId);
        });
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        Boolean ad = ready.remove(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onError("No ad is ready for zone " + zoneId);
                return;
            }
            listener.onOpened();
            if (ad)
                listener.onRewarded();
            listener.onClosed();
        });
    }
}
