/*
 * Base adapter for one ad network. requestAd and showAd first ask canRequestAd or canShowAd, which
 * return false here, so nothing is loaded or shown unless a subclass overrides them. They then
 * pick a per-type hook by ad type, and every hook here is empty. Subclasses share the maps below:
 * loaded responses by zone, listeners by zone, and native banners already displayed. They also
 * share a rewarded-video adapter, which they create when they need it.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdRequest;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.AdShowRequest;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdTypeEnum;

import java.util.HashMap;

public class AdNetworkImp {
    /**
     * Show listeners keyed by zone id. showAd writes them and subclasses read them when the
     * network reports an event. A second show for the same zone replaces the earlier listener, and
     * entries stay after the ad closes.
     */
    public HashMap<String, AdShowListener> listeners = new HashMap<>();

    /**
     * Native banner responses that have already been shown. TapsellImp keys them by the native ad
     * id rather than by zone id.
     */
    public HashMap<String, AdResponse> nativeBanners = new HashMap<>();

    /**
     * Loaded but not yet shown responses, keyed by zone id; a later load for the same zone
     * overwrites the entry.
     */
    public HashMap<String, AdResponse> responses = new HashMap<>();

    /**
     * Empty until a subclass creates it on first use; TapsellImp stores a TapsellRewardedVideo
     * here.
     */
    public RewardedVideoAdapter rewardedVideo;

    public int requestCount;

    public void requestAd(Activity activity, AdRequest adRequest, String tapsellPlusId,
                          AdNetworkCallback callback) {
        Logger.log(false,"AdNetworkImp","requestAd");
        // canRequestAd is expected to report its own failure to the callback, because nothing here
        // calls the callback when it returns false.
        if (canRequestAd(activity, adRequest, callback)) {

            switch (adRequest.adType) {
                case REWARDED_VIDEO:
                    requestRewardedVideo(activity, adRequest.zoneId, tapsellPlusId, callback);
                    break;
                case INTERSTITIAL:
                    requestInterstitial(activity, adRequest.zoneId, tapsellPlusId, callback);
                    break;
                case NATIVE_BANNER:
                    // Native banners get the whole AdRequest; the full-screen types get only its
                    // zone id.
                    requestNativeBanner(activity, adRequest, tapsellPlusId, callback);
                    break;
                case STANDARD_BANNER:
                    // Standard banners are loaded and placed into the given view group in one
                    // call, using the request's banner type and timeout.
                    showBannerAd(activity, adRequest.zoneId, adRequest.viewGroup,
                            adRequest.bannerType,
                            tapsellPlusId, adRequest.timeout, callback);
                default:
            }
        }
    }


    public void requestInterstitial(Activity activity,
                                    String zoneId,
                                    String tapsellPlusId,
                                    AdNetworkCallback callback) {

    }

    public void showAd(Activity activity, AdShowRequest adShowRequest, String zoneId,
                       AdTypeEnum adType) {
        Logger.log(false,"AdNetworkImp","showAd");
        if (canShowAd(activity, adShowRequest)) {
            // The listener is stored before the show hook runs, so events the network raises
            // during the show can already find it by zone id.
            listeners.put(zoneId, adShowRequest.listener);
            switch (adType) {
                case REWARDED_VIDEO:
                    showRewardedVideo(activity, zoneId, adShowRequest);
                    break;
                case INTERSTITIAL:
                    showInterstitial(activity, zoneId, adShowRequest);
                    break;
                case NATIVE_BANNER:
                    showNativeBanner(activity, zoneId, adShowRequest);
                    break;
                default:
            }
        }
    }

    /*
     * this can be overrided for local class
     */


    public void showBannerAd(Activity activity,
                             String zoneId,
                             ViewGroup viewGroup,
                             TapsellPlusBannerType bannerType,
                             String tapsellPlusId,
                             long timeOut,
                             AdNetworkCallback callback) {
    }

    public void showInterstitial(Activity activity, String zoneId, AdShowRequest listener) {

    }

    public void requestNativeBanner(Activity activity,
                                    AdRequest request,
                                    String tapsellPlusId,
                                    AdNetworkCallback callback) {

    }

    public void showNativeBanner(Activity activity,
                                 String zoneId,
                                 AdShowRequest listener) {

    }

    public boolean canRequestAd(Activity activity, AdRequest adRequest,
                                AdNetworkCallback callback) {
        // Default of false turns requestAd into a no-op for networks that do not override it.
        return false;
    }

    public boolean canShowAd(Activity activity, AdShowRequest req) {
        return false;
    }


    public void requestRewardedVideo(Activity activity,
                                     String zoneId,
                                     String tapsellPlusId,
                                     AdNetworkCallback callback) {

    }

    public void showRewardedVideo(Activity activity, String zoneId, AdShowRequest listener) {
        Logger.log(false,"AdNetworkImp","showRewardedVideo");
    }

}
