/*
 * Adapter for the Tapsell SDK. It loads rewarded videos, interstitials (which reuse the rewarded
 * path) and native banners through helper classes. Each loaded TapsellAdResponse is stored in
 * responses under its zone and passed to the callback, and each show takes the stored response out
 * again. Events the SDK raises go through adListener and the static forward methods to private
 * handlers. Those handlers find the listener that showAd registered for the zone. Standard banners
 * are loaded and shown in one step and never stored.
 */
package ir.tapsell.plus.imp.tapsell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.plus.AdRequest;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.AdShowRequest;
import ir.tapsell.plus.ClassChecker;
import ir.tapsell.plus.ConfigHolder;
import ir.tapsell.plus.EventReporter;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.TapsellPlusNativeBanner;
import ir.tapsell.plus.sdkconfig.SdkConfigProvider;
import ir.tapsell.plus.adnetwork.AdNetworkCallback;
import ir.tapsell.plus.adnetwork.AdNetworkImp;
import ir.tapsell.plus.adnetwork.AdNetworkListener;
import ir.tapsell.plus.adnetwork.AdResponse;
import ir.tapsell.plus.adnetwork.RewardedVideoListener;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.reporting.ErrorReporter;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

public class TapsellImp extends AdNetworkImp {

    /**
     * Created on first use by getNativeBanner and reused for every native load and show.
     */
    private TapsellNative nativeBanner;

    /**
     * Static, so every instance and every later initialize uses the most recent setGdprConsent
     * value; it starts as true.
     */
    private static boolean gdprConsent = true;

    /**
     * Given to the rewarded-video helper; each event carries a zone id, and the handlers use it to
     * find that zone's listener.
     */
    private AdNetworkListener adListener = new AdNetworkListener() {
        @Override
        public void onClosed(String zoneId) {
            forwardAdClosed(TapsellImp.this, zoneId);
        }

        @Override
        public void onError(String zoneId, String error) {
            forwardAdError(TapsellImp.this, zoneId, error);
        }

        @Override
        public void onOpened(String zoneId) {
            forwardAdOpened(TapsellImp.this, zoneId);
        }

        @Override
        public void onRewarded(String zoneId) {
            forwardAdRewarded(TapsellImp.this, zoneId);
        }
    };

    /**
     * @param application application class {@link Application}
     */
    public TapsellImp(Application application) {
        // When the SDK class is missing, the constructor returns without initializing;
        // canRequestAd and canShowAd repeat the check, so later calls fail with an error instead
        // of touching the SDK.
        if (!ClassChecker.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            return;
        }
        // Reads the id that AdNetworkManager.initTapsell stored just before this constructor ran.
        initialize(application, ConfigHolder.getInstance().config.tapsellId);
    }

    private TapsellNative getNativeBanner() {
        Logger.log(false,"TapsellImp","getNativeBanner");
        if (nativeBanner == null) {
            nativeBanner = new TapsellNative();
        }
        return nativeBanner;
    }

    /**
     * Only these four sizes map to SDK types; any other value returns null, which showBannerAd
     * treats as an invalid ad size.
     */
    private TapsellBannerType toTapsellBannerType(TapsellPlusBannerType tapsellPlusBannerType) {
        switch (tapsellPlusBannerType) {
            case BANNER_300x250:
                return TapsellBannerType.BANNER_300x250;
            case BANNER_320x50:
                return TapsellBannerType.BANNER_320x50;
            case BANNER_250x250:
                return TapsellBannerType.BANNER_250x250;
            case BANNER_320x100:
                return TapsellBannerType.BANNER_320x100;
        }
        return null;
    }

    /**
     * عملیات مقدار دهی اولیه
     *
     * @param application application class
     * @param tapsellId   شناسه tapsell
     */
    private void initialize(Application application, String tapsellId) {
        Logger.log(false,"TapsellImp","initialize");
        // The consent last given through setGdprConsent (true until then) is set before
        // initialization so the SDK starts with it; setGdprConsent can change it later.
        Tapsell.setGDPRConsent(gdprConsent, application);
        Tapsell.initializeWithStackTrace(application, tapsellId, SdkConfigProvider.getInstance().getSdkKey());
    }

    public static void forwardAdOpened(TapsellImp tapsellImp, String zoneId) {
        // Static entry point that passes an opened event to the instance's private handler.
        tapsellImp.onAdOpened(zoneId);
    }

    public static void forwardRequestResponse(TapsellImp tapsellImp, String zoneId,
                                              AdResponse adResponse, AdNetworkCallback callback) {
        // Used by the load callbacks to store a loaded response and report it to the caller.
        tapsellImp.storeResponse(zoneId, adResponse, callback);
    }

    /**
     * Calls the request's listener once and clears it, so repeated "not ready" errors on the same
     * request do not call it again.
     */
    private void deliverError(AdShowRequest req, String error) {
        Logger.log(false,"TapsellImp","deliver error "+error);
        ErrorReporter.report(null, error, "PLUS_SHOW_ERROR");
        AdShowListener listener = req.listener;
        if (listener != null) {
            listener.onError(error);
            req.listener = null;
        }
    }

    private void onAdClosed(String zoneId) {
        // The listener is only read here, not removed, so it stays registered after the ad closes.
        AdShowListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onClosed();
        }
    }

    private void storeResponse(String zoneId, AdResponse response, AdNetworkCallback callback) {
        Logger.log(false,"TapsellImp","requestResponse");
        // Overwrites any earlier response for the zone. The cast below assumes every stored
        // response is a TapsellAdResponse.
        responses.put(zoneId, response);
        callback.onResponse(AdNetworkEnum.TAPSELL, zoneId,
                ((TapsellAdResponse) response).getAd());


    }

    private void onAdError(String zoneId, String error) {
        AdShowListener listener = listeners.get(zoneId);
        // Reported even when no listener is registered for the zone.
        ErrorReporter.report(null, error, "PLUS_SHOW_ERROR");
        if (listener != null) {
            listener.onError(error);
        }
    }

    public static void forwardAdError(TapsellImp tapsellImp, String zoneId, String error) {
        tapsellImp.onAdError(zoneId, error);
    }

    public static void forwardAdClosed(TapsellImp tapsellImp, String zoneId) {
        tapsellImp.onAdClosed(zoneId);
    }

    public static void forwardAdRewarded(TapsellImp tapsellImp, String zoneId) {
        tapsellImp.onAdRewarded(zoneId);
    }

    /**
     * @param isConsented confirm the user agreement
     * @param applicationContext application context
     */
    public static void setGdprConsent(boolean isConsented, Context applicationContext) {
        // Stored before the SDK check, so the value also reaches any TapsellImp constructed later.
        gdprConsent = isConsented;
        if (!ClassChecker.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            return;
        }
        Tapsell.setGDPRConsent(isConsented, applicationContext);
    }

    private TapsellRewardedVideo getRewardedVideo() {
        // Created only here, wrapping adListener; the cast assumes nothing else has assigned a
        // different adapter to the shared field.
        if (rewardedVideo == null) {
            rewardedVideo = new TapsellRewardedVideo(adListener);
        }
        return (TapsellRewardedVideo) rewardedVideo;
    }

    private void onAdOpened(String zoneId) {
        AdShowListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onOpened();
        }
    }

    private boolean isAdNotReady(String zoneId) {
        TapsellAdResponse response = (TapsellAdResponse) TapsellImp.this.responses.get(zoneId);
        // Not ready when nothing is stored for the zone or the stored response's ready flag is
        // false. For example, a zone loaded with ready=true gives false, so requesting that zone
        // again reuses the ad.
        return response == null || !response.ready;
    }

    private void onAdRewarded(String zoneId) {
        AdShowListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onRewarded();
        }
    }

    /**
     * get TapsellPlusNativeBanner object
     */

    public TapsellPlusNativeBanner getNativeBannerAd(AdShowRequest req) {

        Logger.log(false,"TapsellImp","get banner object");

        // The response is taken by zone and is not checked for readiness.
        TapsellAdResponse response = (TapsellAdResponse) responses.get(req.zoneId);

        if (response != null) {
            TapsellNativeBanner ad = response.nativeBanner;
            TapsellPlusNativeBanner banner = new TapsellPlusNativeBanner(
                    AdNetworkEnum.TAPSELL.name(),
                    req.zoneId,
                    ad.adId,
                    ad.title,
                    ad.description,
                    ad.iconUrl,
                    ad.callToActionText,
                    ad.portraitImageUrl,
                    ad.landscapeImageUrl

            );
            // Removing the response means it is used once: a second call for the same zone without
            // a new load goes to the error branch.
            responses.remove(req.zoneId);
            return banner;

        } else {
            deliverError(req, "Ad is not ready");
        }
        // Only the error branch reaches this point; it returns a banner object flagged as an error
        // with the same message.
        return new TapsellPlusNativeBanner(true, "Ad is not ready");
    }

    // --------------------------------------------- Override Methods -------------------------------------------------------------------------------

    @Override
    public void requestAd(Activity activity, AdRequest adRequest, String tapsellPlusId,
                          AdNetworkCallback callback) {
        // super runs the SDK check and the ad-type dispatch; logging follows them.
        super.requestAd(activity, adRequest, tapsellPlusId, callback);
        Logger.log(false,"TapsellImp","requestAd");
    }

    @Override
    public void showAd(Activity activity, AdShowRequest showRequest, String tapsellPlusId,
                       AdTypeEnum adType) {
        // The third argument is the zone id (AdNetworkManager passes adShowRequest.zoneId), and
        // super uses it as the listeners key.
        super.showAd(activity, showRequest, tapsellPlusId, adType);
        Logger.log(false,"TapsellImp","showAd");

    }

    @Override
    public void showBannerAd(Activity activity, String zoneId, ViewGroup viewGroup,
                             TapsellPlusBannerType bannerType,
                             String tapsellPlusId, long timeOut, AdNetworkCallback callback) {

        Logger.log(false,"TapsellImp","showBannerAd");

        // The request is reported before the size check, so an invalid size still records a
        // request followed by an error.
        EventReporter.getInstance().reportRequest(zoneId, AdNetworkEnum.TAPSELL);

        TapsellBannerType type = toTapsellBannerType(bannerType);

        if (type == null) {
            Logger.logError("TapsellImp","invalid ad size");
            EventReporter.getInstance().reportError(zoneId, AdNetworkEnum.TAPSELL,  "invalid ad size");
            callback.onError("invalid ad size");
            return;
        }

        // Success reaches the caller through onSuccess rather than onResponse, and nothing is put
        // into responses.
        TapsellStandardBanner.showBanner(activity, viewGroup, zoneId, type, timeOut, new AdLoadCallback() {
            @Override
            public void onLoaded(TapsellAdResponse adResponse) {
                callback.onSuccess(AdNetworkEnum.TAPSELL);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                EventReporter.getInstance().reportError(zoneId, AdNetworkEnum.TAPSELL, error);
            }
        });
    }

    @Override
    public void showInterstitial(Activity activity, String zoneId, AdShowRequest listener) {
        Logger.log(false,"TapsellImp","showInterstitial");
        // Interstitials use the rewarded-video path, so they share its stored responses and its
        // per-zone listeners.
        showRewardedVideo(activity, zoneId, listener);
    }

    @Override
    public void requestInterstitial(Activity activity, String zoneId, String tapsellPlusId,
                                    AdNetworkCallback callback) {
        Logger.log(false,"TapsellImp","requestInterstitial");
        // An interstitial request is loaded exactly like a rewarded video for the same zone.
        requestRewardedVideo(activity, zoneId, tapsellPlusId, callback);
    }


    @Override
    public boolean canRequestAd(Activity activity, AdRequest adRequest,
                                AdNetworkCallback callback) {

        if (!ClassChecker.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            // Reports the failure to the callback itself, because AdNetworkImp.requestAd does
            // nothing further when this returns false.
            callback.onError("tapsell imp error");
            EventReporter.getInstance().reportError(adRequest.zoneId,AdNetworkEnum.TAPSELL, "tapsell imp error");
            return false;
        }

        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, AdShowRequest req) {

        if (!ClassChecker.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            ErrorReporter.report(null, "tapsell imp error", "PLUS_SHOW_ERROR");
            AdShowListener listener = req.listener;
            if (listener != null) {
                // The listener is called here but, unlike in deliverError, not cleared from the
                // request.
                listener.onError("tapsell imp error");
            }
            return false;
        }

        return true;
    }

    @Override
    public void requestNativeBanner(Activity activity, AdRequest request, String tapsellPlusId, AdNetworkCallback callback) {
        Logger.log(false,"TapsellImp","requestNativeBanner");

        // A ready response already stored for the zone goes straight back through onResponse, with
        // no new load and no request report.
        if (!isAdNotReady(request.zoneId)) {
            callback.onResponse(AdNetworkEnum.TAPSELL,
                    request.zoneId,
                    ((TapsellAdResponse) responses.get(request.zoneId)).getAd());
            return;
        }

        EventReporter.getInstance().reportRequest(request.zoneId, AdNetworkEnum.TAPSELL);

        // When the load succeeds, it reports success, stores the response under the zone and
        // passes it on through forwardRequestResponse.
        getNativeBanner().loadNativeBanner(activity, request.zoneId, new AdLoadCallback() {
            @Override
            public void onLoaded(TapsellAdResponse adResponse) {
                EventReporter.getInstance().reportSuccess(request.zoneId, AdNetworkEnum.TAPSELL);
                forwardRequestResponse(TapsellImp.this, request.zoneId, adResponse, callback);

            }

            @Override
            public void onError(String error) {
                EventReporter.getInstance().reportError(request.zoneId, AdNetworkEnum.TAPSELL, error);
                callback.onError(error);
            }
        });
    }

    @Override
    public void showNativeBanner(Activity activity,
                                 String tapsellPlusId,
                                 AdShowRequest listener) {

        Logger.log(false,"TapsellImp","showNativeBanner");

        // A banner shown once before is looked up by its ad id in nativeBanners and shown again
        // without needing a new load.
        TapsellAdResponse adResponse = (TapsellAdResponse) nativeBanners.get(listener.adId);
        if (adResponse != null) {
            getNativeBanner().showNativeBanner(activity, listener, adResponse, listener.zoneId);
        } else {
            // On a first show, the zone's response is taken out of responses.
            TapsellAdResponse response = (TapsellAdResponse) TapsellImp.this.responses.remove(listener.zoneId);
            if (response != null) {
                getNativeBanner().showNativeBanner(activity, listener, response, listener.zoneId);
                // Moved under its native ad id so later shows that carry that adId find it through
                // the first lookup.
                nativeBanners.put(response.nativeBanner.adId, response);
            } else {
                TapsellImp.this.deliverError(listener, "Ad is not ready");
            }
        }

    }

    @Override
    public void requestRewardedVideo(Activity activity,
                                     String zoneId,
                                     String tapsellPlusId,
                                     AdNetworkCallback callback) {

        Logger.log(false,"TapsellImp","requestRewardedVideo");

        // A ready response for the zone makes the request succeed at once through onSuccess, not
        // onResponse.
        if (!isAdNotReady(zoneId)) {
            callback.onSuccess(AdNetworkEnum.TAPSELL);
            return;

        }
        EventReporter.getInstance().reportRequest(zoneId, AdNetworkEnum.TAPSELL);

        // A fresh load is reported as a request; the result is stored and passed on through
        // forwardRequestResponse.
        getRewardedVideo().loadRewardedVideo(activity, zoneId, new RewardedVideoListener() {
            @Override
            public void onLoaded(AdResponse response) {
                EventReporter.getInstance().reportSuccess(zoneId, AdNetworkEnum.TAPSELL);
                forwardRequestResponse(TapsellImp.this, zoneId, response, callback);

            }

            @Override
            public void onError(String error) {
                EventReporter.getInstance().reportError(zoneId, AdNetworkEnum.TAPSELL, error);
                callback.onError(error);
            }
        });
    }

    @Override
    public void showRewardedVideo(Activity activity, String zoneId, AdShowRequest listener) {
        Logger.log(false,"TapsellImp","showRewardedVideo");
        // The lookup uses the request's own zoneId, not the zoneId parameter, and does not check
        // the ready flag.
        TapsellAdResponse response = (TapsellAdResponse) responses.get(listener.zoneId);
        if (response != null) {
            getRewardedVideo().showRewardedVideo(activity, response, listener.options);
            // Removed after the show call so each loaded ad is shown once; the next show for the
            // zone needs a new request.
            responses.remove(listener.zoneId);
        } else {
            deliverError(listener, "Ad is not ready");
        }
    }
}
