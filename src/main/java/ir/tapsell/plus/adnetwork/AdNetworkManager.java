/*
 * Keeps at most one adapter per network and routes load and show calls to it. initAdNetwork first
 * copies the network's ids from the model into the shared ConfigHolder config, then constructs the
 * adapter. That order matters, because TapsellImp's constructor reads config.tapsellId. requestAd
 * and showAd look the adapter up by enum. If initAdNetwork was never called for that enum, they
 * send a "not initialized" error through ThreadRunner instead of calling the adapter.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;
import android.app.Application;

import ir.tapsell.plus.AdRequest;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.AdShowRequest;
import ir.tapsell.plus.ConfigHolder;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.ThreadRunner;
import ir.tapsell.plus.adnetwork.adcolony.AdColonyImp;
import ir.tapsell.plus.adnetwork.applovin.AppLovinImp;
import ir.tapsell.plus.adnetwork.chartboost.ChartBoostImp;
import ir.tapsell.plus.adnetwork.facebook.FacebookImp;
import ir.tapsell.plus.adnetwork.unity.UnityAdNetworkImp;
import ir.tapsell.plus.adnetwork.vungle.VungleImp;
import ir.tapsell.plus.imp.admob.AdMobImp;
import ir.tapsell.plus.imp.tapsell.TapsellImp;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.reporting.ErrorReporter;

import java.util.HashMap;

public class AdNetworkManager {
    /**
     * List Of Ad network initialized
     */
    private HashMap<AdNetworkEnum, AdNetworkImp> adNetworks = new HashMap<>();

    private AdNetworkImp getAdNetworkClassByName(Application application,
                                                 AdNetworkEnum adNetworkEnum,
                                                 AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","getAdNetworkClassByName "+adNetworkEnum);

        // Each case writes the config ids before it constructs the adapter, so a constructor that
        // reads the config sees the new value.
        switch (adNetworkEnum) {
            case TAPSELL:
                initTapsell(model);
                return new TapsellImp(application);
            case UNITY_ADS:
                initUnity(model);
                return new UnityAdNetworkImp(application);
            case AD_MOB:
                initAdMob(model);
                return new AdMobImp(application);
            case CHART_BOOST:
                initChartBoost(model);
                return new ChartBoostImp(application);
            case AD_COLONY:
                initAdColony(model);
                return new AdColonyImp(application);
            case FACEBOOK:
                initFacebook(model);
                return new FacebookImp(application);
            case APPLOVIN:
                initAppLovin(model);
                return new AppLovinImp(application);
            case VUNGLE:
                initVungle(model);
                return new VungleImp(application);
        }
        // An enum value with no case still gets a TapsellImp, but no init method runs, so
        // config.tapsellId keeps whatever it held before.
        return new TapsellImp(application);
    }


    private void initAdColony(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init adColony");
        // Writes into the process-wide config singleton and overwrites any id stored earlier for
        // this network.
        ConfigHolder.getInstance().config.adColonyId = model.getParams().getId();

    }

    private void deliverNotInitialized(AdShowRequest req) {
        // Shares the message text with reportNotInitialized so load and show failures read the
        // same.
        deliverError(req, "Ad Networks Not initialized!");
    }

    /**
     * Reports the error, calls the request's listener once, then clears that listener so a second
     * error on the same request calls nothing.
     */
    private void deliverError(AdShowRequest req, String error) {
        Logger.log(false,"AdNetworkManager","deliver error "+error);
        ErrorReporter.report(null, error, "PLUS_SHOW_ERROR");
        AdShowListener listener = req.listener;
        if (listener != null) {
            listener.onError(error);
            req.listener = null;
        }
    }

    private static void reportNotInitialized(AdNetworkCallback callback) {
        // Unlike deliverError, this sends nothing to ErrorReporter and reads callback without a
        // null check.
        callback.onError("Ad Networks Not initialized!");
    }

    /**
     * init AdMob Notwork
     */
    private void initAdMob(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init adMob");

        ConfigHolder.getInstance().config.adMobId = model.getParams().getId();
    }

    /**
     * init appLovin Network
     */
    private void initAppLovin(AdNetworkModel model) {
        Logger.log(false,"AdNetworkManager","init applovin");
        ConfigHolder.getInstance().config.appLovinId = model.getParams().getId();
    }

    private void initChartBoost(AdNetworkModel model) {
        Logger.log(false,"AdNetworkManager","init chartBoost");
        ConfigHolder.getInstance().config.chartBoostId = model.getParams().getId();
        // Chartboost is the only network here that needs two values from the model: an id and a
        // signature.
        ConfigHolder.getInstance().config.chartBoostSig = model.getParams().getSignature();
    }

    private void initFacebook(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init facebook");
        ConfigHolder.getInstance().config.facebookId = model.getParams().getId();
    }

    private void initTapsell(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init tapsell");
        ConfigHolder.getInstance().config.tapsellId = model.getParams().getId();
    }

    private void initUnity(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init unity");
        ConfigHolder.getInstance().config.unityAdId = model.getParams().getId();
    }

    private void initVungle(AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","init vungle");
        ConfigHolder.getInstance().config.vungleId = model.getParams().getId();
    }

    /**
     * using this method will return instance of AdNetworkImp
     *
     * @return available adNetwork
     */
    public AdNetworkImp getAdNetwork(AdNetworkEnum adNetworkEnum) {

        Logger.log(false,"AdNetworkManager","getAdNetwork");

        // Returns null for a network that initAdNetwork never added, which both callers check for.
        return adNetworks.get(adNetworkEnum);
    }

    /**
     * this method is for request ad for ad networks
     */
    public void requestAd(Application application, AdNetworkEnum adNetworkEnum,
                          Activity activity, AdRequest adRequest,
                          String tapsellPlusId, AdNetworkCallback callback) {

        Logger.log(false,"AdNetworkManager","request ad");
        AdNetworkImp adNetworkImp = getAdNetwork(adNetworkEnum);
        if (adNetworkImp == null) {
            // The error is passed to ThreadRunner instead of being sent to the callback directly.
            ThreadRunner.run(() -> reportNotInitialized(callback));
        } else {
            adNetworkImp.requestAd(activity, adRequest, tapsellPlusId, callback);
        }
    }

    /**
     * this method is for show ad networks ads
     */
    public void showAd(Application application, AdNetworkEnum adNetworkEnum,
                       Activity activity, AdShowRequest adShowRequest,
                       String tapsellPlusId, AdTypeEnum adTypeEnum) {

        Logger.log(false,"AdNetworkManager","show ad");

        AdNetworkImp adNetworkImp = getAdNetwork(adNetworkEnum);
        if (adNetworkImp == null) {
            ThreadRunner.run(() -> deliverNotInitialized(adShowRequest));
        } else {
            // The zone id comes from the show request itself and becomes the listeners key in
            // AdNetworkImp.showAd.
            adNetworkImp.showAd(activity, adShowRequest, adShowRequest.zoneId, adTypeEnum);
        }
    }

    /**
     * Initialize  method for ad networks args
     */
    public void initAdNetwork(Application application, AdNetworkEnum adNetworkEnum,
                              AdNetworkModel model) {

        Logger.log(false,"AdNetworkManager","initAdNetwork");

        // The first call for a network wins. If AD_MOB is initialized with id "a" and later with
        // "b", adMobId stays "a" and the same adapter is kept.
        if (!adNetworks.containsKey(adNetworkEnum)) {
            Logger.log(false, "AdNetworkManager", "adNetwork " + adNetworkEnum.name() + " added to HashMap");
            adNetworks.put(adNetworkEnum, getAdNetworkClassByName(application, adNetworkEnum, model));
        }
    }


}
