/*
 * Runs a checkout screen that prices one purchase, lists the payment gateways allowed for it and
 * checks the result with the server. onCreate themes the window, reads the purchase type and id
 * from the launching intent, then waits for OnlineDAO's ready callback to resolve the price, build
 * one row per permitted gateway and pre-select the first. verifyPurchase reloads the gateway,
 * type, id and token saved in preferences, sends a check for that gateway and routes the reply to
 * showCheckFailure, showErrorState or showFailure. The isLoading and cancelable flags decide in
 * handleExit whether leaving is refused, confirmed or immediate.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.Market;
import com.ralterel.sdk.ActivityGatewayBinding;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.DonateItem;
import com.ralterel.sdk.CommonHelpers;
import com.ralterel.sdk.MessageDialog;
import com.ralterel.sdk.ItemGatewayBinding;
import com.ralterel.sdk.Gateway;
import com.ralterel.sdk.FontProvider;
import com.ralterel.sdk.GatewayMap;
import com.ralterel.sdk.i85;
import com.ralterel.sdk.iu5;
import com.ralterel.sdk.Subscription;
import com.ralterel.sdk.k85;
import com.ralterel.sdk.l85;
import com.ralterel.sdk.m85;
import com.ralterel.sdk.n85;
import com.ralterel.sdk.o85;
import com.ralterel.sdk.ol5;
import com.ralterel.sdk.ps5;
import com.ralterel.sdk.q85;
import com.ralterel.sdk.ql5;
import com.ralterel.sdk.r85;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.WalletItem;
import com.ralterel.sdk.s85;
import com.ralterel.sdk.sl5;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.su5;
import com.ralterel.sdk.sw5;
import com.ralterel.sdk.t85;
import com.ralterel.sdk.us5;
import com.ralterel.sdk.v85;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.w85;
import com.ralterel.sdk.DataRepository;
import com.ralterel.sdk.zp5;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.myket.billingclient.util.IAB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Most state lives in public fields so the static methods below, which take the activity as ga,
 * can read and change it directly.
 */
public class GatewayActivity extends AppCompatActivity {
    /**
     * Passed as the first argument of aq5.V by showStatus and showErrorMessage.
     */
    public static final int DEFAULT_CODE = 0;

    public FontProvider fontProvider;
    public NativeStringParser stringParser;
    public AppCompatActivity activity;
    /**
     * Starts from preferences.g() and may be replaced by the system night-mode check on API 29 and
     * up; every colour lookup through aq5.n and aq5.m takes it, so it must be settled before
     * applyStyles runs.
     */
    public boolean darkTheme;
    public LayoutInflater inflater;
    /**
     * Read from the purchase_type extra in onCreate, empty when the extra is absent, and compared
     * against subscribe, donate, singlepost, wallet and order. verifyPurchase overwrites it with
     * the purchase_type value kept in preferences.
     */
    public String purchaseType;
    /**
     * Taken from the type_id extra; aq5.H turns it into the id matched against subscription,
     * donation and wallet items, while orders show it verbatim after a hash sign.
     */
    public String typeId;
    public String singlePostTitle;
    /**
     * price and priceOff are filled only for singlepost and order purchases and stay null
     * otherwise; only those two branches of onComplete read them.
     */
    public String price;
    public String priceOff;
    public Context context;
    /**
     * settings.a is compared with each gateway map entry's b() when onComplete picks the gateway
     * ids to show.
     */
    public Market settings;
    /**
     * launchPurchase stores a fresh i85 here on every launch and hands it to the purchase flow.
     */
    public sw5.d purchaseListener;
    /**
     * onDestroy disposes this helper's IAB object and sets the field to null.
     */
    public sw5 billingHelper;
    /**
     * True while a config load, key parse or purchase check is running; handleExit refuses to
     * close the screen while it is set, and the success and failure paths clear it.
     */
    public boolean isLoading;
    /**
     * Built by hand in onCreate; every method reaches views through it, so none of them may run
     * before onCreate has assigned it.
     */
    public ActivityGatewayBinding binding;
    public AppConfig appConfig;
    /**
     * Created in onCreate; its ready callback drives the rest of setup, and its purchaseCallback
     * field is shared by every server-side purchase check.
     */
    public OnlineDAO onlineDao;
    /**
     * sessionManager.l() supplies the user id sent with each request, and q() decides both the
     * dialog shown in onCreate and whether a wallet balance is loaded.
     */
    public DataRepository sessionManager;
    public PreferenceStore preferences;
    public ThemeConfig themeConfig;
    public AppTexts textProvider;
    /**
     * When set, the next onResume clears it and runs one verifyPurchase(true), except for the two
     * store gateway codes.
     */
    public boolean pendingResume = false;
    /**
     * After the gateway list is built this holds the first row's code and is also saved under the
     * gateway preference; verifyPurchase reloads it from that preference, so the saved value is
     * the one the check uses.
     */
    public String gatewayCode = "";
    /**
     * Set to true only when onComplete finds a price-off value above zero.
     */
    public boolean hasPriceOff = false;
    /**
     * When true, back asks for confirmation and turning off binding.L opens the coupon dialog
     * instead of resetting the price; showPriceSummary sets it back to false.
     */
    public boolean cancelable = false;
    /**
     * showPriceSummary empties this while restoring the price.
     */
    public String couponCode = "";
    /**
     * basePrice is the price before any coupon: the price-off value when it is above zero,
     * otherwise the full price. currentPrice starts equal to it and showPriceSummary copies
     * basePrice back, e.g. 80000 again after a coupon had brought it to 60000.
     */
    public int basePrice = 0;
    public int currentPrice = 0;
    public boolean couponApplied = false;
    public int retryCount = 0;
    /**
     * Recomputed on every verifyPurchase: true only when the saved purchase_type is donate, and
     * passed to showCheckFailure to choose the donation wording and skip the config reload.
     */
    public boolean isDonation = false;

    /**
     * Static and given the activity as ga. A new i85 listener is created on every call and stored
     * before the flow starts; the helper's a() and b(...) calls run first, then
     * IAB.launchPurchaseFlow receives the helper's d field, the SKU, the inapp item type, that
     * listener and the payload string. billingHelper must already be set when this runs.
     */
    public static void launchPurchase(GatewayActivity ga, String sku) {
        String base64Payload = "sample_payload";
        ga.purchaseListener = new i85(ga);
        sw5 mHelper = ga.billingHelper;

        AppCompatActivity mActivity = ga.activity;
        mHelper.a();
        mHelper.b("launchPurchaseFlow");
        mHelper.b.launchPurchaseFlow(mHelper.d, mActivity, sku, "inapp", ga.purchaseListener, base64Payload);
    }

    /**
     * Undoes a coupon: empties couponCode, clears cancelable, re-enables binding.L and binding.C,
     * and resets currentPrice to basePrice before writing it with aq5.X into binding.O. With
     * hideAmountHide true binding.D is hidden as well, which is what the toggle listener in
     * applyStyles passes. Example: basePrice 80000 and currentPrice 60000 end as 80000 on screen.
     */
    public static void showPriceSummary(GatewayActivity ga, boolean hideAmountHide) {
        ga.couponCode = "";

        ga.binding.M.setVisibility(View.GONE);
        ga.binding.B.setVisibility(View.VISIBLE);
        ga.binding.F.setVisibility(View.GONE);
        ga.binding.J.setVisibility(View.VISIBLE);

        if (hideAmountHide) {
            ga.binding.D.setVisibility(View.GONE);
        } else {
            ga.binding.D.setVisibility(View.VISIBLE);
        }
        ga.cancelable = false;
        ga.binding.L.setEnabled(true);
        ga.binding.C.setEnabled(true);

        // Only changes made after this call and before the next layout are animated, so the
        // visibility changes above apply at once and the hiding of binding.j below is animated.
        TransitionManager.beginDelayedTransition(ga.binding.o0);

        ga.binding.j.setVisibility(View.GONE);

        ga.currentPrice = ga.basePrice;

        ga.binding.O.setText(aq5.X(ga.themeConfig, ga.currentPrice));
    }

    /**
     * Shows the check result area with the icon and tint from themeConfig E5 and F5. showRetry
     * decides whether binding.T and binding.u come back, re-enabling the pay button through
     * setPayButtonEnabled; useAltText picks C5 over B5 for binding.n0. subtitle must be non-null
     * because it is trimmed.
     */
    public static void showErrorState(GatewayActivity ga, boolean useAltText, boolean showRetry, String subtitle) {
        if (showRetry) {
            ga.binding.T.setVisibility(View.VISIBLE);
            ga.setPayButtonEnabled(true);
            ga.binding.u.setVisibility(View.VISIBLE);
        } else {
            ga.binding.T.setVisibility(View.GONE);
            ga.binding.u.setVisibility(View.GONE);
        }

        ga.binding.S.setVisibility(View.VISIBLE);
        ga.isLoading = false;

        ga.binding.l0.setVisibility(View.VISIBLE);
        ga.binding.n0.setVisibility(View.VISIBLE);
        ga.binding.m0.setVisibility(View.VISIBLE);

        ga.binding.l0.setIcon(aq5.G(ga.themeConfig.E5()));
        ga.binding.l0.setColorFilter(aq5.k(ga.themeConfig.F5()), PorterDuff.Mode.SRC_IN);

        if (useAltText) {
            ga.binding.n0.setText(ga.textProvider.C5());
        } else {
            ga.binding.n0.setText(ga.textProvider.B5());
        }

        // A blank subtitle shows only the X5 text; otherwise the subtitle, a line break and X5 are
        // joined, e.g. subtitle Timeout gives Timeout on one line and the X5 text on the next.
        if (subtitle.trim().equals("")) ga.binding.m0.setText(ga.textProvider.X5());
        else ga.binding.m0.setText(CommonHelpers.newStringBuilderTwo(subtitle, "\n").append(ga.textProvider.X5()).toString());

        ga.binding.n0.setTextColor(aq5.n(ga.context, ga.darkTheme, ga.themeConfig.G2(), 5));
        CommonHelpers.setSecondaryTextColor(ga.themeConfig, ga.context, ga.darkTheme, 3, ga.binding.m0);
    }

    /**
     * Opens a MessageDialog over binding.o0 with texts g1, W, an empty third text, f1 and j0. The
     * r85 listener receives the activity and cancelel, which is true when called from turning off
     * binding.L and false from the binding.z click.
     */
    public static void submitCoupon(GatewayActivity ga, boolean cancelel) {
        MessageDialog dialogHelper = new MessageDialog(ga.sessionManager, ga.appConfig,
                ga.binding.o0, ga.activity);
        dialogHelper.c(
                false,
                ga.textProvider.g1(),
                ga.textProvider.W(),
                "",
                ga.textProvider.f1(),
                ga.textProvider.j0(),
                new r85(ga, cancelel));
    }

    /**
     * Called when a purchase check answers with status 26200. Both branches set icon, title and
     * message from W5 and X5, F5 and t8; donations then replace the message with u8 and end here,
     * while every other type goes on to loadCouponStatus, which sets isLoading again and reloads
     * the app config.
     */
    public static void showCheckFailure(GatewayActivity ga, boolean isDonate) {
        ga.binding.T.setVisibility(View.GONE);
        ga.binding.S.setVisibility(View.VISIBLE);

        ga.binding.l0.setVisibility(View.VISIBLE);
        ga.binding.n0.setVisibility(View.VISIBLE);
        ga.binding.m0.setVisibility(View.VISIBLE);

        ga.binding.l0.setIcon(aq5.G(ga.themeConfig.W5()));
        ga.binding.l0.setColorFilter(aq5.k(ga.themeConfig.X5()), PorterDuff.Mode.SRC_IN);

        ga.binding.n0.setText(ga.textProvider.F5());
        ga.binding.n0.setTextColor(aq5.n(ga.context, ga.darkTheme, ga.themeConfig.R8(), 5));

        ga.binding.m0.setText(ga.textProvider.t8());
        ga.binding.m0.setTextColor(aq5.n(ga.context, ga.darkTheme, ga.themeConfig.O(), 3));

        // Donations clear isLoading and turn binding.W into a button that runs handleExit.
        if (isDonate) {
            ga.binding.m0.setText(ga.textProvider.u8());
            ga.binding.m0.setTextColor(aq5.n(ga.context, ga.darkTheme, ga.themeConfig.K(), 5));

            ga.isLoading = false;
            ga.showPayButton();
        } else {
            ga.loadCouponStatus();
        }
    }

    /**
     * Clears isLoading and re-enables the pay button before passing subtitle to aq5.V and writing
     * it into binding.v with R1 as the binding.x text; h0, j0, i0 and y are hidden, and w, x and v
     * shown.
     */
    public final void showStatus(String subtitle) {
        isLoading = false;
        setPayButtonEnabled(true);

        aq5.V(DEFAULT_CODE, this.themeConfig, activity, binding.o0, subtitle);
        binding.h0.setVisibility(View.GONE);
        binding.j0.setVisibility(View.GONE);
        binding.i0.setVisibility(View.GONE);

        binding.y.setVisibility(View.GONE);

        binding.w.setVisibility(View.VISIBLE);
        binding.x.setVisibility(View.VISIBLE);
        binding.v.setVisibility(View.VISIBLE);
        binding.v.setVisibility(View.VISIBLE);

        binding.x.setText(textProvider.R1());
        binding.v.setText(subtitle);
    }

    /**
     * Decides what leaving means: while isLoading it only shows the n1 text through aq5.W and
     * stays; when cancelable it opens a confirmation dialog whose a() callback finishes; otherwise
     * it finishes at once. Back presses and binding.W after showPayButton both come here.
     */
    public final void handleExit() {
        if (isLoading) aq5.W(themeConfig, activity, binding.o0, textProvider.n1());
        else if (cancelable) {
            MessageDialog dialogHelper = new MessageDialog(sessionManager, appConfig,
                    this.binding.o0, this.activity);
            dialogHelper.c(
                    true,
                    textProvider.n3(),
                    textProvider.l0(),
                    "",
                    textProvider.n3(),
                    textProvider.j0(),
                    new MessageDialog.Listener() {
                        // Only a() finishes the activity; b() and c() leave the screen open.
                        @Override
                        public void a() {
                            finish();
                        }

                        @Override
                        public void b() {

                        }

                        @Override
                        public void c() {

                        }
                    });
        } else finish();
    }

    /**
     * Shows holder.m and hides l, k and i, then requests the balance for sessionManager.l();
     * WalletBalanceCallback gets both the activity and this row's binding so the answer lands in
     * the right row. onComplete calls it only when sessionManager.q() is true.
     */
    public final void loadWalletBalance(ItemGatewayBinding holder) {
        holder.m.setVisibility(View.VISIBLE);
        holder.l.setVisibility(View.GONE);
        holder.k.setVisibility(View.GONE);
        holder.i.setVisibility(View.GONE);

        onlineDao.getWalletBalance(sessionManager.l(), new WalletBalanceCallback(this, holder));
    }

    /**
     * Walks every row in binding.U and returns the first gateway_code text, trimmed, that equals
     * one of the two store codes, or an empty string when none does or there are no rows. The
     * result depends on which codes are listed, not on which checkbox is ticked: rows wallet
     * followed by a store code return that store code.
     */
    public final String getSelectedGatewayCode() {
        if (this.binding.U.getChildCount() > 0) {
            for (int i = 0; i < this.binding.U.getChildCount(); i++) {
                View v = this.binding.U.getChildAt(i);

                // Each row comes from item_gateway, already checked by requireView for
                // gateway_code when it was built in onComplete.
                final TextView tvGatewayCode = v.findViewById(R.id.gateway_code);

                String code = tvGatewayCode.getText().toString().trim();

                if (code.equals("cafebazaar") ||
                        code.equals("myket")) {
                    return code;
                }
            }
        }

        return "";
    }

    /**
     * Maps the scanned store code to its key from textProvider, Q5 for the first store code and R5
     * for the second; any other result, including no store gateway at all, yields an empty string.
     */
    public String getSelectedGatewayKey() {
        String gatewayKey = "";

        String gatewayCode = getSelectedGatewayCode();

        if (gatewayCode.equals("cafebazaar")) {
            gatewayKey = textProvider.Q5();
        } else if (gatewayCode.equals("myket")) {
            gatewayKey = textProvider.R5();
        }

        return gatewayKey;
    }

    /**
     * Reloads the app config from the server for sessionManager.l(). Before the request it sets
     * isLoading and shows s0, x0 and t0 while hiding both result groups; the callback then swaps
     * to either the error group r0, q0, p0, u0 or the success group w0, v0.
     */
    public final void loadCouponStatus() {
        isLoading = true;

        binding.s0.setVisibility(View.VISIBLE);
        binding.x0.setVisibility(View.VISIBLE);
        binding.t0.setVisibility(View.VISIBLE);

        binding.w0.setVisibility(View.GONE);
        binding.v0.setVisibility(View.GONE);

        binding.r0.setVisibility(View.GONE);
        binding.q0.setVisibility(View.GONE);
        binding.p0.setVisibility(View.GONE);
        binding.u0.setVisibility(View.GONE);

        this.onlineDao.getAppConfig(sessionManager.l(), new OnlineDAO.AppConfigCallback() {
            @Override
            public void onError(iu5 error) {
                // Network callbacks can arrive after the activity is gone, so each one returns
                // early instead of touching the views and flags of a destroyed screen.
                if (activity.isDestroyed()) {
                    return;
                }

                isLoading = false;

                binding.s0.setVisibility(View.GONE);
                binding.x0.setVisibility(View.GONE);
                binding.t0.setVisibility(View.GONE);

                binding.r0.setVisibility(View.VISIBLE);
                binding.q0.setVisibility(View.VISIBLE);
                binding.p0.setVisibility(View.VISIBLE);
                binding.u0.setVisibility(View.VISIBLE);

                // error.b() is the text shown; u0's listener is replaced on every failure and
                // reruns this whole method, so a user can retry any number of times.
                binding.p0.setText(error.b());

                binding.u0.setOnClickListener(new ps5() {
                    @Override
                    public void a(View view) {
                        loadCouponStatus();
                    }
                });
            }

            @Override
            public void onSuccess(AppConfig config) {
                if (activity.isDestroyed()) {
                    return;
                }

                isLoading = false;

                // The fresh config is stored through sessionManager.j and its t() value through v
                // before the success views show; setResult(RESULT_OK) then reports success to the
                // caller, and showPayButton rewires binding.W to handleExit.
                sessionManager.j(config);

                sessionManager.v(config.t());

                binding.s0.setVisibility(View.GONE);
                binding.x0.setVisibility(View.GONE);
                binding.t0.setVisibility(View.GONE);

                binding.w0.setVisibility(View.VISIBLE);
                binding.v0.setVisibility(View.VISIBLE);

                activity.setResult(Activity.RESULT_OK);

                showPayButton();
            }
        });
    }

    /**
     * binding.G is visible only when themeConfig.B5() equals "1" and purchaseType is neither
     * donate nor wallet. hiddenCoupon true also hides binding.D, while false leaves D as it was.
     * purchaseType must be non-null, so this may only run after onCreate has read the intent
     * extras.
     */
    public final void updateInfoVisibility(boolean hiddenCoupon) {
        if (themeConfig.B5().equals("1")) {

            if (purchaseType.equals("donate") || purchaseType.equals("wallet")) {
                binding.G.setVisibility(View.GONE);
            } else binding.G.setVisibility(View.VISIBLE);

        } else {
            binding.G.setVisibility(View.GONE);
        }

        if (hiddenCoupon) {
            binding.D.setVisibility(View.GONE);
        }
    }

    /**
     * true makes binding.W clickable at full opacity, shows Z and X, hides Y and also shows
     * binding.u; false dims W to 0.8 alpha, disables it, shows Y and hides Z and X but leaves
     * binding.u unchanged.
     */
    public final void setPayButtonEnabled(boolean enabled) {
        if (enabled) {
            binding.u.setVisibility(View.VISIBLE);

            binding.W.setEnabled(true);
            binding.W.setAlpha(1f);

            binding.Y.setVisibility(View.GONE);
            binding.Z.setVisibility(View.VISIBLE);

            binding.X.setVisibility(View.VISIBLE);
        } else {
            binding.W.setEnabled(false);
            binding.W.setAlpha(0.8f);

            binding.Y.setVisibility(View.VISIBLE);
            binding.Z.setVisibility(View.GONE);

            binding.X.setVisibility(View.GONE);
        }
    }

    /**
     * Enters the busy state: sets isLoading, shows k0, disables the pay button and hides l0, n0,
     * m0, the w, x, v group, y and S.
     */
    public final void showLoadingState() {
        isLoading = true;

        binding.k0.setVisibility(View.VISIBLE);

        setPayButtonEnabled(false);
        binding.l0.setVisibility(View.GONE);
        binding.n0.setVisibility(View.GONE);
        binding.m0.setVisibility(View.GONE);

        binding.w.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);
        binding.v.setVisibility(View.GONE);
        binding.v.setVisibility(View.GONE);

        binding.y.setVisibility(View.GONE);

        binding.S.setVisibility(View.GONE);
    }

    /**
     * Repurposes binding.W once a flow has ended: enabled at full opacity, background from P4,
     * label n3 in Z, X and Y hidden, binding.u shown and P hidden. Its click listener becomes
     * handleExit, so the w85 listener set in onComplete no longer runs.
     */
    public void showPayButton() {
        binding.W.setAlpha(1f);
        binding.W.setEnabled(true);
        binding.W.setCardBackgroundColor(aq5.k(themeConfig.P4()));

        binding.Z.setText(this.textProvider.n3());

        binding.X.setVisibility(View.GONE);
        binding.Y.setVisibility(View.GONE);
        binding.Z.setVisibility(View.VISIBLE);

        binding.u.setVisibility(View.VISIBLE);

        binding.P.setVisibility(View.GONE);

        binding.W.setOnClickListener(new ps5() {
            @Override
            public void a(View view) {
                handleExit();
            }
        });
    }

    /**
     * Back goes through handleExit, so it is refused while loading and confirmed while cancelable.
     */
    @Override
    public void onBackPressed() {
        this.handleExit();
    }

    // Finds a view the layout must contain; a missing one is a fatal error.
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The resource name only feeds the error text; getResourceName throws its own
            // exception if the id is unknown to the resources.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Order matters: the config objects must exist before the theme and window code, the views
     * before applyStyles, and purchaseType before applyStyles because updateInfoVisibility reads
     * it. Everything that needs server data waits for OnlineDAO's onComplete.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and context both alias this; the anonymous callbacks reach the screen through
        // these fields.
        this.activity = this;
        this.context = this;
        sessionManager = new DataRepository(this);
        preferences = new PreferenceStore(context);
        fontProvider = new FontProvider(context);

        // appConfig comes from sessionManager and supplies themeConfig and textProvider, which
        // every style and text call below reads.
        appConfig = sessionManager.m();
        themeConfig = appConfig.b();
        textProvider = appConfig.c();

        inflater = activity.getLayoutInflater();
        settings = new Market();
        isLoading = false;
        pendingResume = false;

        PreferenceStore themePreferences = CommonHelpers.createPreferenceStore(activity, activity);
        String darkThemeChangedByUser = themePreferences.a.getString("DarkThemeChangedByUser", "");
        // the app's default theme only applies while the user has not chosen one
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // themeConfig.e0() picks the default. On API 29 and up both device-dependent values
            // pass to k whatever setFlagAndMatchResource reports for the night_mode string; below
            // 29 they call l(false) and then pass true for the _yes variant and false for the _no
            // one. The value yes passes true and any other value false, each after l(false).
            String defaultTheme = themeConfig.e0();
            if (defaultTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (CommonHelpers.setFlagAndMatchResource(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.k(true);
                    } else {
                        themePreferences.k(false);
                    }
                } else {
                    themePreferences.l(false);
                    themePreferences.k(true);
                }
            } else if (defaultTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (CommonHelpers.setFlagAndMatchResource(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.k(true);
                    } else {
                        themePreferences.k(false);
                    }
                } else {
                    themePreferences.l(false);
                    themePreferences.k(false);
                }
            } else if (defaultTheme.equals("yes")) {
                themePreferences.l(false);
                themePreferences.k(true);
            } else {
                themePreferences.l(false);
                themePreferences.k(false);
            }
        }

        // darkTheme is read from preferences, then on API 29 and up, when nightPreferences.h() is
        // true, replaced by whether the night_mode resource reads night, and that answer is
        // written back through k. Example: h() true and a resource value of night give true even
        // when g() was false.
        darkTheme = preferences.g();

        PreferenceStore nightPreferences = new PreferenceStore(activity);
        boolean dark = darkTheme;
        if (Build.VERSION.SDK_INT >= 29 && nightPreferences.h()) {
            if (CommonHelpers.isResourceEqual(activity, R.string.night_mode, "night")) {
                nightPreferences.k(true);
                dark = true;
            } else {
                nightPreferences.k(false);
                dark = false;
            }
        }
        darkTheme = dark;

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices get a colour
        // alone. From 23, windowPreferences.g() true clears the flag, r5() equal to "1" sets it
        // with a white bar, and otherwise applyStatusBarColor picks the colour.
        Window window = activity.getWindow();
        PreferenceStore windowPreferences = new PreferenceStore(activity);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 23) {
            if (windowPreferences.g()) {
                CommonHelpers.setStatusBarColorFromConfig(themeConfig, window);
            } else if (themeConfig.r5().equals("1")) {
                window.setStatusBarColor(aq5.k("#E3E3E3"));
            } else {
                CommonHelpers.applyStatusBarColor(themeConfig, window);
            }
        } else {
            if (windowPreferences.g()) {
                View decorView = window.getDecorView();
                CommonHelpers.applySystemUiStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, themeConfig, window);
            } else if (themeConfig.r5().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                CommonHelpers.applyStatusBarColor(themeConfig, window);
            }
        }

        // The navigation bar follows the same three cases, switching the light navigation flag
        // only from API 27; below that only colours are set, with #E3E3E3 when h5() is "1".
        if (sdk < 27) {
            if (windowPreferences.g()) {
                CommonHelpers.setNavBarColor(themeConfig, window);
            } else if (themeConfig.h5().equals("1")) {
                window.setNavigationBarColor(aq5.k("#E3E3E3"));
            } else {
                CommonHelpers.applyNavigationBarColor(themeConfig, window);
            }
        } else {
            if (windowPreferences.g()) {
                View decorView = window.getDecorView();
                CommonHelpers.applySystemUiNavBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, themeConfig, window);
            } else if (themeConfig.h5().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                CommonHelpers.applyNavigationBarColor(themeConfig, window);
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is cleared
        // explicitly when the setting is off so the window always matches the config.
        if (CommonHelpers.matchesTrimmedAlt(themeConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // windowPreferences.i() decides whether the screen stays on while this activity is
        // visible.
        if (windowPreferences.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The zp5 object is not kept; only its constructor's effect matters.
        new zp5(activity, themeConfig);

        // Any b0() value other than rtl gives a left-to-right layout.
        if (themeConfig.b0().equals("rtl")) {
            CommonHelpers.setActivityLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            CommonHelpers.setActivityLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent and wired by hand: each requireView call throws with the
        // missing resource's name, so a layout lacking any listed id fails here, before
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_gateway, null, false);
        LinearLayout actionbar = requireView(root, R.id.actionbar);
        TextView actionbarTitle = requireView(root, R.id.actionbar_title);
        ImageView amountCurrencySymbol = requireView(root, R.id.amount_currency_symbol);
        TextView amountPrice = requireView(root, R.id.amount_price);
        LinearLayout amountRow = requireView(root, R.id.amount_row);
        TextView amountText = requireView(root, R.id.amount_text);
        ImageView amountWithCouponCurrencySymbol = requireView(root, R.id.amount_with_coupon_currency_symbol);
        TextView amountWithCouponPrice = requireView(root, R.id.amount_with_coupon_price);
        LinearLayout amountWithCouponRow = requireView(root, R.id.amount_with_coupon_row);
        TextView amountWithCouponText = requireView(root, R.id.amount_with_coupon_text);
        ImageView amountWithDiscountCurrencySymbol = requireView(root, R.id.amount_with_discount_currency_symbol);
        TextView amountWithDiscountPrice = requireView(root, R.id.amount_with_discount_price);
        LinearLayout amountWithDiscountRow = requireView(root, R.id.amount_with_discount_row);
        TextView amountWithDiscountText = requireView(root, R.id.amount_with_discount_text);
        IconicsImageView backIcon = requireView(root, R.id.back_icon);
        LinearLayout billingAmountsItemsHolder = requireView(root, R.id.billing_amounts_items_holder);
        TextView billingHeader = requireView(root, R.id.billing_header);
        IconicsImageView billingHeaderIcon = requireView(root, R.id.billing_header_icon);
        TextView billingName = requireView(root, R.id.billing_name);
        LinearLayout bottomLayoutBackground = requireView(root, R.id.bottom_layout_background);
        TextView checkingFailedExplain = requireView(root, R.id.checking_failed_explain);
        IconicsImageView checkingFailedIcon = requireView(root, R.id.checking_failed_icon);
        TextView checkingFailedText = requireView(root, R.id.checking_failed_text);
        TextView checkingRetry = requireView(root, R.id.checking_retry);
        TextView couponChange = requireView(root, R.id.coupon_change);
        TextView couponDiscountValue = requireView(root, R.id.coupon_discount_value);
        LinearLayout couponEnterLayout = requireView(root, R.id.coupon_enter_layout);
        EditText couponEt = requireView(root, R.id.coupon_et);
        LinearLayout couponFullDataLayout = requireView(root, R.id.coupon_full_data_layout);
        IconicsImageView couponIcon = requireView(root, R.id.coupon_icon);
        LinearLayout couponLayout = requireView(root, R.id.coupon_layout);
        AVLoadingIndicatorView couponLoading = requireView(root, R.id.coupon_loading);
        LinearLayout couponRow = requireView(root, R.id.coupon_row);
        IconicsImageView couponStatusIcon = requireView(root, R.id.coupon_status_icon);
        TextView couponStatusText = requireView(root, R.id.coupon_status_text);
        TextView couponSubmit = requireView(root, R.id.coupon_submit);
        TextView couponTitle = requireView(root, R.id.coupon_title);
        SwitchCompat couponToggle = requireView(root, R.id.coupon_toggle);
        LinearLayout doneCouponLayout = requireView(root, R.id.done_coupon_layout);
        ImageView finalAmountCurrencySymbol = requireView(root, R.id.final_amount_currency_symbol);
        TextView finalAmountPrice = requireView(root, R.id.final_amount_price);
        LinearLayout finalAmountRoot = requireView(root, R.id.final_amount_root);
        TextView finalAmountText = requireView(root, R.id.final_amount_text);
        IconicsImageView gatewayIcon = requireView(root, R.id.gateway_icon);
        LinearLayout gatewayInfoLayout = requireView(root, R.id.gateway_info_layout);
        LinearLayout gatewayPrePayLayout = requireView(root, R.id.gateway_pre_pay_layout);
        LinearLayout gatewayRoot = requireView(root, R.id.gateway_root);
        TextView gatewayTitle = requireView(root, R.id.gateway_title);
        CardView gotoNextCard = requireView(root, R.id.goto_next_card);
        IconicsImageView gotoNextIcon = requireView(root, R.id.goto_next_icon);
        AVLoadingIndicatorView gotoNextLoading = requireView(root, R.id.goto_next_loading);
        TextView gotoNextText = requireView(root, R.id.goto_next_text);
        LinearLayout infoGateway = requireView(root, R.id.info_gateway);
        IconicsImageView infoGatewayIcon = requireView(root, R.id.info_gateway_icon);
        TextView infoGatewayText = requireView(root, R.id.info_gateway_text);
        ImageView licence1 = requireView(root, R.id.licence1);
        ImageView licence2 = requireView(root, R.id.licence2);
        ImageView licence3 = requireView(root, R.id.licence3);
        ImageView licence4 = requireView(root, R.id.licence4);
        LinearLayout licenceImages = requireView(root, R.id.licence_images);
        AVLoadingIndicatorView loading = requireView(root, R.id.loading);
        TextView loadingSecondText = requireView(root, R.id.loading_second_text);
        TextView loadingText = requireView(root, R.id.loading_text);
        View overlay = requireView(root, R.id.overlay);
        IconicsImageView paymentStatusIcon = requireView(root, R.id.payment_status_icon);
        TextView paymentStatusSecondText = requireView(root, R.id.payment_status_second_text);
        TextView paymentStatusText = requireView(root, R.id.payment_status_text);
        // The layout's root itself must be a LinearLayout, or this cast throws.
        LinearLayout rootLayout = (LinearLayout) root;
        TextView savingRootconfigExplain = requireView(root, R.id.saving_rootconfig_explain);
        IconicsImageView savingRootconfigFailedIcon = requireView(root, R.id.saving_rootconfig_failed_icon);
        TextView savingRootconfigFailedText = requireView(root, R.id.saving_rootconfig_failed_text);
        AVLoadingIndicatorView savingRootconfigLoading = requireView(root, R.id.saving_rootconfig_loading);
        TextView savingRootconfigPleaseWait = requireView(root, R.id.saving_rootconfig_please_wait);
        TextView savingRootconfigRetry = requireView(root, R.id.saving_rootconfig_retry);
        IconicsImageView savingRootconfigSuccessIcon = requireView(root, R.id.saving_rootconfig_success_icon);
        TextView savingRootconfigSuccessText = requireView(root, R.id.saving_rootconfig_success_text);
        TextView savingRootconfigText = requireView(root, R.id.saving_rootconfig_text);
        IconicsImageView trustIcon = requireView(root, R.id.trust_icon);
        TextView trustText = requireView(root, R.id.trust_text);

        // Arguments are positional and many share a type, so swapping two of the same type still
        // compiles but leaves the binding's fields pointing at the wrong views.
        binding = new ActivityGatewayBinding(rootLayout, actionbar, actionbarTitle, amountCurrencySymbol,
                amountPrice, amountRow, amountText, amountWithCouponCurrencySymbol, amountWithCouponPrice,
                amountWithCouponRow, amountWithCouponText, amountWithDiscountCurrencySymbol, amountWithDiscountPrice,
                amountWithDiscountRow, amountWithDiscountText, backIcon, billingAmountsItemsHolder, billingHeader,
                billingHeaderIcon, billingName, bottomLayoutBackground, checkingFailedExplain, checkingFailedIcon,
                checkingFailedText, checkingRetry, couponChange, couponDiscountValue, couponEnterLayout, couponEt,
                couponFullDataLayout, couponIcon, couponLayout, couponLoading, couponRow, couponStatusIcon,
                couponStatusText, couponSubmit, couponTitle, couponToggle, doneCouponLayout,
                finalAmountCurrencySymbol, finalAmountPrice, finalAmountRoot, finalAmountText, gatewayIcon,
                gatewayInfoLayout, gatewayPrePayLayout, gatewayRoot, gatewayTitle, gotoNextCard, gotoNextIcon,
                gotoNextLoading, gotoNextText, infoGateway, infoGatewayIcon, infoGatewayText, licence1, licence2,
                licence3, licence4, licenceImages, loading, loadingSecondText, loadingText, overlay,
                paymentStatusIcon, paymentStatusSecondText, paymentStatusText, rootLayout, savingRootconfigExplain,
                savingRootconfigFailedIcon, savingRootconfigFailedText, savingRootconfigLoading,
                savingRootconfigPleaseWait, savingRootconfigRetry, savingRootconfigSuccessIcon,
                savingRootconfigSuccessText, savingRootconfigText, trustIcon, trustText);
        setContentView(rootLayout);

        Intent callingIntent = getIntent();

        purchaseType = "";
        typeId = "";

        // Absent extras leave purchaseType and typeId as empty strings; an empty type falls into
        // the final else branch of onComplete.
        if (callingIntent.hasExtra("purchase_type"))
            purchaseType = callingIntent.getStringExtra("purchase_type");

        if (callingIntent.hasExtra("type_id"))
            typeId = callingIntent.getStringExtra("type_id");

        // The price extras are strings read only for singlepost and order; other types take their
        // prices from appConfig items in onComplete.
        if (purchaseType.equals("singlepost")) {
            if (callingIntent.hasExtra("single_post_title"))
                singlePostTitle = callingIntent.getStringExtra("single_post_title");

            if (callingIntent.hasExtra("single_post_price"))
                price = callingIntent.getStringExtra("single_post_price");

            if (callingIntent.hasExtra("single_post_price_off"))
                priceOff = callingIntent.getStringExtra("single_post_price_off");
        }

        if (purchaseType.equals("order")) {
            if (callingIntent.hasExtra("order_price"))
                price = callingIntent.getStringExtra("order_price");

            if (callingIntent.hasExtra("order_price_off"))
                priceOff = callingIntent.getStringExtra("order_price_off");
        }

        // binding.c gets the y5 text and aq5.Q styles binding.p, c and b together; binding.p then
        // gets the q85 click listener.
        binding.c.setText(this.textProvider.y5());
        aq5.Q(context, themeConfig, fontProvider, darkTheme, binding.p, binding.c, binding.b);

        binding.p.setOnClickListener(new q85(this));

        // When sessionManager.q() is false a dialog opens at once with texts R1, J9, E3 and j0 and
        // the v85 listener; the rest of the screen keeps building behind it.
        if (!sessionManager.q()) {
            MessageDialog dialogHelper = new MessageDialog(sessionManager, appConfig,
                    binding.o0, activity);

            dialogHelper.c(false, textProvider.R1(), textProvider.J9(),
                    textProvider.E3(), textProvider.j0(), "", new v85(this));
        }

        // Must follow the intent parsing because applyStyles calls updateInfoVisibility, which
        // reads purchaseType; it also hides the progress and result views so that only later calls
        // reveal them.
        applyStyles();

        binding.J.setOnClickListener(new s85(this));

        // binding.u stays hidden until onComplete shows it.
        binding.u.setVisibility(View.GONE);

        // The rest of setup waits for this callback: stringParser, the price and the gateway rows
        // exist only after onComplete, so nothing may use them earlier. onError only passes the
        // message to CommonHelpers.sendConcatenated and leaves the screen as it is.
        this.onlineDao = new OnlineDAO(textProvider, themeConfig, context, new OnlineDAO.ClientCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDao);

                binding.t.setVisibility(View.VISIBLE);
                binding.q.setVisibility(View.VISIBLE);

                // pp holds the full price and pop the price-off value, both 0 by default;
                // priceLoaded turns false when typeId matches no item, which skips the price
                // display but not the gateway list.
                int pp = 0, pop = 0;
                boolean priceLoaded = true;

                // Subscriptions are matched by f() against typeId parsed with aq5.H; the first
                // match wins, giving the title j(), full price k() and price-off l().
                if (purchaseType.equals("subscribe")) {
                    List<Subscription> subscribes = appConfig.r();

                    int subId = aq5.H(typeId);

                    Subscription item = null;

                    for (int sb = 0; sb < subscribes.size(); sb++) {
                        if (subscribes.get(sb).f() == subId) {
                            item = subscribes.get(sb);
                            break;
                        }
                    }

                    if (item == null) {
                        aq5.a0(context, "Subscribe Item Not Exist");
                        priceLoaded = false;
                    } else {
                        binding.t.setText(item.j());
                        pp = item.k();
                        pop = item.l();
                    }

                } else if (purchaseType.equals("donate")) {
                    // Donations, and wallet top-ups below, match on a() and carry only a full
                    // price parsed from a string with aq5.H, so pop stays 0 and no discount row
                    // appears.
                    List<DonateItem> donates = appConfig.h();

                    int donateId = aq5.H(typeId);

                    DonateItem item = null;

                    for (int dd = 0; dd < donates.size(); dd++) {
                        if (donates.get(dd).a() == donateId) {
                            item = donates.get(dd);
                            break;
                        }
                    }

                    if (item == null) {
                        aq5.a0(context, "Donate Item Not Exist");
                        priceLoaded = false;
                    } else {
                        binding.t.setText(aq5.r(themeConfig, item.b()));
                        pp = aq5.H(item.c());
                    }
                } else if (purchaseType.equals("singlepost")) {
                    // Single posts and orders take both prices from the intent strings read in
                    // onCreate, parsed with aq5.H.
                    binding.t.setText(singlePostTitle);

                    pp = aq5.H(price);
                    pop = aq5.H(priceOff);

                } else if (purchaseType.equals("wallet")) {
                    List<WalletItem> wallets = appConfig.v();

                    int walletId = aq5.H(typeId);

                    WalletItem item = null;

                    for (int dd = 0; dd < wallets.size(); dd++) {
                        if (wallets.get(dd).a() == walletId) {
                            item = wallets.get(dd);
                            break;
                        }
                    }

                    if (item == null) {
                        aq5.a0(context, "Wallet Item Not Exist");
                        priceLoaded = false;
                    } else {
                        binding.t.setText(aq5.r(themeConfig, item.c()));
                        pp = aq5.H(item.b());
                    }
                } else if (purchaseType.equals("order")) {
                    // Orders are titled with E5, a space, a hash sign and typeId, e.g. typeId 123
                    // gives the E5 text followed by #123.
                    binding.t.setText(textProvider.E5() + " #" + typeId);

                    pp = aq5.H(price);
                    pop = aq5.H(priceOff);

                } else {
                    verifyPurchase(false);
                }

                if (priceLoaded) {
                    // With a price-off above zero both amounts show: binding.e gets pp with a
                    // strike-through and binding.m gets pop, and pop becomes basePrice and
                    // currentPrice. Example: pp 100000 and pop 80000 show 100000 struck through,
                    // 80000 beside it, and 80000 in binding.O.
                    if (pop > 0) {
                        hasPriceOff = true;

                        basePrice = pop;
                        currentPrice = pop;

                        binding.f.setVisibility(View.VISIBLE);
                        binding.n.setVisibility(View.VISIBLE);

                        binding.g.setText(textProvider.a0());
                        binding.o.setText(textProvider.A());

                        binding.o.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.o.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 4));

                        binding.g.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.g.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 4));

                        binding.m.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.m.setTextColor(aq5.n(context, darkTheme, themeConfig.R6(), 5));

                        binding.e.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.e.setPaintFlags(binding.e.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.e.setTextColor(aq5.n(context, darkTheme, themeConfig.Q6(), 3));

                        binding.m.setText(aq5.X(themeConfig, pop));
                        binding.e.setText(aq5.X(themeConfig, pp));

                        binding.l.setImageResource(aq5.C0(themeConfig.D1()));
                        binding.l.setColorFilter(aq5.n(context, darkTheme, themeConfig.R6(), 4), PorterDuff.Mode.SRC_IN);

                        binding.d.setImageResource(aq5.C0(themeConfig.D1()));
                        binding.d.setColorFilter(aq5.n(context, darkTheme, themeConfig.Q6(), 3), PorterDuff.Mode.SRC_IN);

                        binding.O.setText(aq5.X(themeConfig, pop));
                    } else {
                        // Without a price-off, pp is the only amount and binding.n stays hidden.
                        basePrice = pp;
                        currentPrice = pp;
                        binding.n.setVisibility(View.GONE);

                        binding.f.setVisibility(View.VISIBLE);
                        binding.g.setText(textProvider.a0());

                        binding.g.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.g.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 4));

                        binding.e.setTypeface(fontProvider.a(themeConfig.Q2(), false));
                        binding.e.setTextColor(aq5.n(context, darkTheme, themeConfig.R6(), 5));

                        binding.e.setText(aq5.X(themeConfig, pp));

                        binding.d.setImageResource(aq5.C0(themeConfig.D1()));
                        binding.d.setColorFilter(aq5.n(context, darkTheme, themeConfig.R6(), 4), PorterDuff.Mode.SRC_IN);

                        binding.O.setText(aq5.X(themeConfig, pp));
                    }

                    // Both prices 0, as for an unknown type, hide the amount rows entirely;
                    // binding.O has already been written with aq5.X of 0 in the branch above.
                    if (pp == 0 && pop == 0) {
                        binding.n.setVisibility(View.GONE);
                        binding.f.setVisibility(View.GONE);
                    }
                }

                // start load gateways maps
                List<GatewayMap> gatewaysMapItems = appConfig.k();

                // A null map list shows binding.a0 with P2 and builds no rows; execution still
                // reaches the store-key check below, which then finds no rows.
                if (gatewaysMapItems == null) {
                    aq5.a0(context, "GatewaysMapItem is NULL!");

                    binding.a0.setVisibility(View.VISIBLE);
                    binding.c0.setText(textProvider.P2());
                } else {
                    // Scans every map entry and keeps a() of the last one whose c() equals
                    // purchaseType and b() equals settings.a, so a later matching entry overrides
                    // an earlier one.
                    String gatewayIdsToShow = "";
                    for (int t = 0; t < gatewaysMapItems.size(); t++) {
                        GatewayMap item = gatewaysMapItems.get(t);

                        if (item.c().equals(purchaseType)) {
                            if (item.b().equals(settings.a)) {
                                gatewayIdsToShow = item.a();
                            }
                        }
                    }

                    if (gatewayIdsToShow.equals("")) {
                        aq5.a0(context, "gatewayIdsToShow is EMPTY!");

                        binding.a0.setVisibility(View.VISIBLE);
                        binding.c0.setText(textProvider.m4());
                    } else {
                        ArrayList<String> gatewayIds = new ArrayList<>();

                        String spliter = ",";
                        // The id string is split on commas only and nothing is trimmed, so 1, 2
                        // yields 1 and a second id with a leading space, which equals no gateway
                        // id string.
                        String[] containers = gatewayIdsToShow.split(spliter);
                        List<String> idsList = new LinkedList<>(Arrays.asList(containers));

                        gatewayIds.addAll(idsList);

                        ArrayList<Gateway> gatewaysItems = new ArrayList<>();

                        // Gateways are kept in appConfig.j() order when their e() id, as a string,
                        // is in the list; the order of ids in the map string and any repeats there
                        // do not change the rows. Example: ids 3,1 with j() holding 1 then 3 give
                        // rows 1 then 3.
                        List<Gateway> allItems = appConfig.j();

                        for (int s = 0; s < allItems.size(); s++) {
                            if (gatewayIds.contains(String.valueOf(allItems.get(s).e()))) {
                                gatewaysItems.add(allItems.get(s));
                            }
                        }

                        // Ids that name no known gateway leave the list empty and show o4 instead
                        // of rows.
                        if (gatewaysItems.size() <= 0) {
                            aq5.a0(context, "gatewaysItems List Size is ZERO!");

                            binding.a0.setVisibility(View.VISIBLE);
                            binding.c0.setText(textProvider.o4());
                        } else {
                            binding.a0.setVisibility(View.GONE);
                            binding.U.setVisibility(View.VISIBLE);

                            // Collects every row's checkbox; each row's o85 listener gets this
                            // same list, its position and the gateway list, and the list is
                            // complete before any click can happen.
                            ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();

                            for (int s = 0; s < gatewaysItems.size(); s++) {
                                final Gateway item = gatewaysItems.get(s);

                                View parentLayout = inflater.inflate(R.layout.item_gateway, null, false);

                                AppCompatCheckBox checkBox = requireView(parentLayout, ir.tapsell.plus.R.id.checkbox);
                                View divider = requireView(parentLayout, R.id.divider);
                                TextView gatewayCodeText = requireView(parentLayout, R.id.gateway_code);
                                TextView gatewayDescription = requireView(parentLayout, R.id.gateway_description);
                                IconicsImageView itemIcon = requireView(parentLayout, R.id.gateway_icon);
                                ImageView itemLogo = requireView(parentLayout, R.id.gateway_logo);
                                TextView itemTitle = requireView(parentLayout, R.id.gateway_title);
                                TextView gotoWallet = requireView(parentLayout, R.id.goto_wallet);
                                LinearLayout itemRoot = (LinearLayout) parentLayout;
                                TextView walletBalance = requireView(parentLayout, R.id.wallet_balance);
                                ImageView walletBalanceCurrencySymbol = requireView(parentLayout, R.id.wallet_balance_currency_symbol);
                                AVLoadingIndicatorView walletBalanceLoading = requireView(parentLayout, R.id.wallet_balance_loading);
                                LinearLayout walletBalanceRoot = requireView(parentLayout, R.id.wallet_balance_root);

                                final ItemGatewayBinding holder = new ItemGatewayBinding(itemRoot, checkBox, divider, gatewayCodeText,
                                        gatewayDescription, itemIcon, itemLogo, itemTitle, gotoWallet,
                                        itemRoot, walletBalance, walletBalanceCurrencySymbol, walletBalanceLoading,
                                        walletBalanceRoot);

                                final int position = s;

                                itemRoot.setOnClickListener(new o85(GatewayActivity.this,
                                        checkBoxes, position, gatewaysItems));

                                // A non-empty f() shows a logo loaded through aq5.P and hides the
                                // icon; otherwise the icon from c(), tinted with d(), is used, and
                                // both are hidden when c() is empty too.
                                if (item.f().equals("")) {
                                    itemLogo.setVisibility(View.GONE);

                                    if (item.c().equals("")) {
                                        itemIcon.setVisibility(View.GONE);
                                    } else {
                                        itemIcon.setIcon(aq5.G(item.c()));
                                        itemIcon.setColorFilter(aq5.k(item.d()), PorterDuff.Mode.SRC_IN);
                                    }

                                } else {
                                    itemLogo.setVisibility(View.VISIBLE);
                                    itemIcon.setVisibility(View.GONE);

                                    aq5.P(activity, item.f(), itemLogo, themeConfig, darkTheme);
                                }

                                // Every checkbox starts unchecked; only the first is ticked once
                                // all rows are added.
                                checkBox.setButtonTintList(ColorStateList.valueOf(aq5.k(themeConfig.P4())));

                                checkBoxes.add(checkBox);

                                checkBox.setChecked(false);

                                // The row stores item.a() as text in gateway_code, which
                                // getSelectedGatewayCode later reads back.
                                gatewayCodeText.setText(item.a());

                                itemTitle.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
                                itemTitle.setTypeface(fontProvider.a(themeConfig.Q2(), true));

                                gatewayDescription.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 2));
                                gatewayDescription.setTypeface(fontProvider.a(themeConfig.Q2(), false));

                                itemTitle.setText(item.g());
                                gatewayDescription.setText(item.b());

                                // Blank descriptions hide their line, and the last row below drops
                                // its divider.
                                if (item.b().trim().equals("")) {
                                    gatewayDescription.setVisibility(View.GONE);
                                }

                                if (gatewaysItems.size() - 1 == s) {
                                    divider.setVisibility(View.GONE);
                                }

                                // Only the wallet gateway shows a balance area; its balance loads
                                // per row and only when sessionManager.q() is true, otherwise the
                                // loading, symbol and amount views are hidden.
                                if (item.a().equals("wallet")) {
                                    walletBalanceRoot.setVisibility(View.VISIBLE);

                                    walletBalance.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 2));
                                    walletBalance.setTypeface(fontProvider.a(themeConfig.Q2(), false));

                                    walletBalanceLoading.setIndicator(themeConfig.L4());
                                    walletBalanceLoading.setIndicatorColor(aq5.n(context, darkTheme, themeConfig.O(), 3));

                                    walletBalanceCurrencySymbol.setImageResource(aq5.C0(themeConfig.D1()));
                                    walletBalanceCurrencySymbol.setColorFilter(aq5.n(context, darkTheme, themeConfig.O(), 3), PorterDuff.Mode.SRC_IN);

                                    walletBalanceLoading.setVisibility(View.GONE);

                                    if (sessionManager.q()) {
                                        loadWalletBalance(holder);
                                    } else {
                                        walletBalanceLoading.setVisibility(View.GONE);
                                        walletBalanceCurrencySymbol.setVisibility(View.GONE);
                                        walletBalance.setVisibility(View.GONE);
                                    }

                                    gotoWallet.setText(textProvider.e3());

                                    gotoWallet.setTextColor(aq5.k(themeConfig.c0()));
                                    gotoWallet.setTypeface(fontProvider.a(themeConfig.Q2(), false));

                                    // Each row builds its own GradientDrawable rather than sharing
                                    // one instance between views; the radius is aq5.t0 of C()
                                    // parsed with aq5.H.
                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setCornerRadius(aq5.t0(aq5.H(themeConfig.C())));
                                    gd.setColor(aq5.k(themeConfig.P4()));

                                    gotoWallet.setBackground(gd);
                                } else {
                                    walletBalanceRoot.setVisibility(View.GONE);
                                }

                                binding.U.addView(itemRoot);
                            }

                            // The first gateway in the list is the default: its code goes into
                            // gatewayCode and under the gateway preference, which verifyPurchase
                            // reads back, and its checkbox is ticked. apply() writes to disk
                            // later, but reads through the same SharedPreferences see the value at
                            // once.
                            if (checkBoxes.size() > 0) {
                                gatewayCode = gatewaysItems.get(0).a();

                                // A store gateway as the default also hides binding.G.
                                if (gatewayCode.equals("cafebazaar") || gatewayCode.equals("myket")) {
                                    binding.G.setVisibility(View.GONE);
                                }

                                SharedPreferences.Editor editor = preferences.a.edit();
                                editor.putString("gateway", gatewayCode);
                                editor.apply();

                                checkBoxes.get(0).setChecked(true);
                            }
                        }
                    }
                }

                // getSelectedGatewayCode returns a store code if any row has one; its key comes
                // from themeConfig s0() or T4(), and gatewayKey stays null, not empty, in every
                // other case, which is what the check below tests.
                String selectedGateway = getSelectedGatewayCode();
                String gatewayKey = null;

                if (selectedGateway.equals("cafebazaar")) {
                    gatewayKey = themeConfig.s0();
                } else if (selectedGateway.equals("myket")) {
                    gatewayKey = themeConfig.T4();
                }

                // only the store gateways need their billing key parsed first
                if (gatewayKey != null) {
                    // While the key is parsed, h0, j0 and i0 show the a6 and K0 texts, the pay
                    // button is disabled and isLoading blocks back; the t85 callback gets the
                    // activity to continue from there.
                    binding.h0.setVisibility(View.VISIBLE);

                    binding.j0.setVisibility(View.VISIBLE);
                    binding.j0.setText(textProvider.a6());

                    binding.i0.setVisibility(View.VISIBLE);
                    binding.i0.setText(textProvider.K0());

                    setPayButtonEnabled(false);

                    isLoading = true;

                    stringParser.parse(gatewayKey, new t85(GatewayActivity.this));
                }

                // binding.u is shown and binding.W wired to w85 in every case, even when no
                // gateway rows exist; with a store gateway W stays disabled from the step above.
                binding.u.setVisibility(View.VISIBLE);

                binding.W.setOnClickListener(new w85(GatewayActivity.this));
            }

            @Override
            public void onError(String error) {
                CommonHelpers.sendConcatenated("Error: ", error, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        // super runs first; then sessionManager.a is closed if the repository was created, and the
        // billing helper is torn down.
        super.onDestroy();

        if (sessionManager != null)
            sessionManager.a.close();

        // IAB.dispose gets the helper's d field, then c is set true and d cleared before the
        // reference is dropped. Any exception is printed and swallowed so onDestroy still
        // completes.
        try {
            if (billingHelper != null) {
                IAB iab = billingHelper.b;
                if (iab != null) {
                    iab.dispose(billingHelper.d);
                }
                billingHelper.c = true;
                billingHelper.d = null;
            }

            billingHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // pendingResume is cleared before verifying, so each time it is set yields at most one
        // check; the two store codes are excluded, and failureOnIssue true lets a failed check
        // bring back binding.T and binding.u.
        if (pendingResume) {
            pendingResume = false;

            if (!gatewayCode.equals("cafebazaar") &&
                    !gatewayCode.equals("myket")) {
                verifyPurchase(true);
            }
        }
    }

    /**
     * Puts the screen into its checking state (progress views with the y0 text, binding.u and the
     * message group hidden), reloads the saved purchase data and sends one check chosen by the
     * gateway code. failureOnIssue becomes showErrorState's showRetry: onResume passes true,
     * onComplete and the retry in showFailure pass false.
     */
    public final void verifyPurchase(final boolean failureOnIssue) {
        binding.T.setVisibility(View.GONE);
        binding.S.setVisibility(View.VISIBLE);
        isLoading = true;

        binding.l0.setVisibility(View.GONE);
        binding.n0.setVisibility(View.GONE);
        binding.m0.setVisibility(View.GONE);

        binding.h0.setVisibility(View.VISIBLE);
        binding.j0.setVisibility(View.VISIBLE);
        binding.i0.setVisibility(View.VISIBLE);

        binding.j0.setText(textProvider.y0());

        binding.u.setVisibility(View.GONE);

        binding.w.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);
        binding.v.setVisibility(View.GONE);
        binding.v.setVisibility(View.GONE);

        binding.y.setVisibility(View.GONE);

        // get data
        gatewayCode = preferences.a.getString("gateway", "");
        // These saved values replace gatewayCode and purchaseType from onCreate; a missing key
        // gives an empty string, and an empty gateway is its own failure case in the switch.
        purchaseType = preferences.a.getString("purchase_type", "");

        isDonation = false;
        if (purchaseType.equals("donate")) {
            isDonation = true;
        }

        String purchaseId = preferences.a.getString("purchase_id", "");
        String purchaseToken = preferences.a.getString("purchase_token", "");

        // Three gateway codes go through the shared OnlineDAO with its purchaseCallback field and
        // a direct API call; the two store codes use checkPurchase with the purchase token; an
        // empty code shows n4, off shows O2 and any other code x7.
        switch (gatewayCode) {
            case "payping":
                OnlineDAO pc = this.onlineDao;

                String pcUserId = sessionManager.l();

                // The callback is stored on the shared OnlineDAO before the request is queued with
                // ql5; a later verifyPurchase replaces that field.
                pc.purchaseCallback = new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(us5 purchaseData) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        isLoading = false;

                        binding.h0.setVisibility(View.GONE);
                        binding.j0.setVisibility(View.GONE);
                        binding.i0.setVisibility(View.GONE);

                        // Status 26200 goes to showCheckFailure with isDonation; any other status
                        // goes to showErrorState with its e() text as the subtitle and
                        // failureOnIssue as the retry switch. Every gateway branch repeats this
                        // same split.
                        if (purchaseData.b() == 26200) {
                            showCheckFailure(GatewayActivity.this, isDonation);
                        } else {
                            showErrorState(GatewayActivity.this, false, failureOnIssue, purchaseData.e());
                        }
                    }

                    @Override
                    public void onError(iu5 error) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        // Request errors show error.b() through showFailure, whose retry reruns
                        // verifyPurchase(false).
                        showFailure(error.b());
                    }
                };

                // The request body names the fixed app package, the user id and the saved purchase
                // id; su5 adds the API key, the Purchase group and this gateway's check action.
                HashMap pcMap = CommonHelpers.buildHashMap("packagename",
                        "com.mftqs.tadabbor", "user_id", pcUserId);
                pcMap.put("purchaseid", purchaseId);

                su5 pcParams = new su5(pc.apiKey, "Purchase",
                        "check_purchase_payping", pcMap);

                pc.apiService.a(pcParams).enqueue(new ql5(pc));
                break;

            case "zarinpal":
                OnlineDAO zp = this.onlineDao;

                String zpUserId = sessionManager.l();

                zp.purchaseCallback = new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(us5 purchaseData) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        isLoading = false;

                        binding.h0.setVisibility(View.GONE);
                        binding.j0.setVisibility(View.GONE);
                        binding.i0.setVisibility(View.GONE);

                        if (purchaseData.b() == 26200) {
                            showCheckFailure(GatewayActivity.this, isDonation);
                        } else {
                            showErrorState(GatewayActivity.this, false, failureOnIssue, purchaseData.e());
                        }
                    }

                    @Override
                    public void onError(iu5 error) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        showFailure(error.b());
                    }
                };

                // Same shape as the branch above, differing only in the action name and the ol5
                // wrapper.
                HashMap zpMap = CommonHelpers.buildHashMap("packagename",
                        "com.mftqs.tadabbor", "user_id", zpUserId);
                zpMap.put("purchaseid", purchaseId);

                su5 zpParams = new su5(zp.apiKey,
                        "Purchase", "check_purchase_zarinpal", zpMap);

                zp.apiService.a(zpParams).enqueue(new ol5(zp));
                break;

            case "wallet":
                OnlineDAO wallet = this.onlineDao;

                String userId = sessionManager.l();

                wallet.purchaseCallback = new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(us5 purchaseData) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        isLoading = false;

                        binding.h0.setVisibility(View.GONE);
                        binding.j0.setVisibility(View.GONE);
                        binding.i0.setVisibility(View.GONE);

                        if (purchaseData.b() == 26200) {
                            showCheckFailure(GatewayActivity.this, isDonation);
                        } else {
                            showErrorState(GatewayActivity.this, false, failureOnIssue, purchaseData.e());
                        }
                    }

                    @Override
                    public void onError(iu5 error) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        showFailure(error.b());
                    }
                };

                // Same shape again for the wallet gateway, queued with sl5.
                HashMap walletMap = CommonHelpers.buildHashMap("packagename",
                        "com.mftqs.tadabbor", "user_id", userId);
                walletMap.put("purchaseid", purchaseId);

                su5 walletParams = new su5(wallet.apiKey,
                        "Purchase", "check_purchase_wallet",
                        walletMap);

                wallet.apiService.a(walletParams).enqueue(new sl5(wallet));

                break;

            // An empty saved gateway means none was stored, and off has its own message; neither
            // sends a request.
            case "":
                showFailure(textProvider.n4());
                break;

            case "off":
                showFailure(textProvider.O2());
                break;

            case "cafebazaar":
                // Store purchases are checked with both the saved purchase id and token, passing
                // the gateway code to checkPurchase.
                this.onlineDao.checkPurchase(sessionManager.l(), purchaseId, "cafebazaar", purchaseToken, new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(us5 purchaseData) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        isLoading = false;

                        binding.h0.setVisibility(View.GONE);
                        binding.j0.setVisibility(View.GONE);
                        binding.i0.setVisibility(View.GONE);

                        if (purchaseData.b() == 26200) {
                            showCheckFailure(GatewayActivity.this, isDonation);
                        } else {
                            showErrorState(GatewayActivity.this, false, failureOnIssue, purchaseData.e());
                        }
                    }

                    @Override
                    public void onError(iu5 error) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        showFailure(error.b());
                    }
                });
                break;

            case "myket":
                this.onlineDao.checkPurchase(sessionManager.l(), purchaseId, "myket", purchaseToken, new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(us5 purchaseData) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        isLoading = false;

                        binding.h0.setVisibility(View.GONE);
                        binding.j0.setVisibility(View.GONE);
                        binding.i0.setVisibility(View.GONE);

                        if (purchaseData.b() == 26200) {
                            showCheckFailure(GatewayActivity.this, isDonation);
                        } else {
                            showErrorState(GatewayActivity.this, false, failureOnIssue, purchaseData.e());
                        }
                    }

                    @Override
                    public void onError(iu5 error) {
                        if (activity.isDestroyed()) {
                            return;
                        }

                        showFailure(error.b());
                    }
                });
                break;

            default:
                showFailure(this.textProvider.x7());
                break;
        }
    }

    /**
     * Sets the fixed look of every view from themeConfig and textProvider and leaves the screen in
     * its start state: S hidden and T shown, the coupon area reset, the result, progress and
     * message groups hidden, and t and q hidden until onComplete shows them.
     */
    public final void applyStyles() {
        binding.o0.setBackgroundColor(aq5.m(themeConfig, context, darkTheme, themeConfig.k3(), 4));
        binding.u.setBackgroundColor(aq5.m(themeConfig, context, darkTheme, themeConfig.k3(), 4));

        binding.S.setVisibility(View.GONE);
        binding.T.setVisibility(View.VISIBLE);

        binding.s.setIcon(aq5.G(themeConfig.y5()));
        binding.s.setColorFilter(aq5.k(themeConfig.z5()), PorterDuff.Mode.SRC_IN);

        binding.r.setText(this.textProvider.Z());
        binding.r.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.r.setTypeface(fontProvider.a(themeConfig.Q2(), true));

        binding.h0.setIndicator(themeConfig.L4());
        binding.h0.setIndicatorColor(aq5.k(themeConfig.K4()));

        binding.s0.setIndicator(themeConfig.L4());
        binding.s0.setIndicatorColor(aq5.k(themeConfig.K4()));

        // Each of d0, e0, f0 and g0 is hidden when its themeConfig value (I5, L5, O5, R5) is
        // blank; otherwise aq5.P gets the trimmed value and the view gets its own click listener,
        // k85 to n85.
        if (themeConfig.I5().trim().equals("")) {
            binding.d0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeConfig.I5().trim(), binding.d0, themeConfig, darkTheme);
            binding.d0.setOnClickListener(new k85(this));
        }

        if (themeConfig.L5().trim().equals("")) {
            binding.e0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeConfig.L5().trim(), binding.e0, themeConfig, darkTheme);
            binding.e0.setOnClickListener(new l85(this));
        }

        if (themeConfig.O5().trim().equals("")) {
            binding.f0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeConfig.O5().trim(), binding.f0, themeConfig, darkTheme);
            binding.f0.setOnClickListener(new m85(this));
        }

        if (themeConfig.R5().trim().equals("")) {
            binding.g0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeConfig.R5().trim(), binding.g0, themeConfig, darkTheme);
            binding.g0.setOnClickListener(new n85(this));
        }

        binding.t.setTypeface(fontProvider.a(themeConfig.Q2(), true));
        binding.t.setTextColor(aq5.n(context, darkTheme, themeConfig.G(), 5));

        // Passing true hides binding.D from the start.
        updateInfoVisibility(true);

        binding.E.setIcon(aq5.G(themeConfig.C5()));
        binding.E.setColorFilter(aq5.k(themeConfig.D5()), PorterDuff.Mode.SRC_IN);

        binding.K.setText(this.textProvider.R0());
        binding.K.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.K.setTypeface(fontProvider.a(themeConfig.Q2(), true));

        aq5.i1(context, binding.L, false, themeConfig.P4());

        // Turning binding.L on shows D; turning it off resets the price through showPriceSummary
        // while cancelable is false, and opens the coupon dialog with cancelel true when
        // cancelable is set. aq5.i1 runs first each time so the control's look follows the new
        // state.
        binding.L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                aq5.i1(context, binding.L, b, themeConfig.P4());

                TransitionManager.beginDelayedTransition(binding.o0);

                if (b == false) {
                    if (!cancelable) {
                        showPriceSummary(GatewayActivity.this, true);
                    } else {
                        submitCoupon(GatewayActivity.this, true);
                    }
                } else {
                    binding.D.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.M.setVisibility(View.GONE);
        binding.B.setVisibility(View.VISIBLE);
        binding.F.setVisibility(View.GONE);
        binding.F.setIndicatorColor(aq5.k(themeConfig.K4()));
        binding.F.setIndicator(themeConfig.L4());

        binding.J.setTextColor(aq5.k(themeConfig.c0()));
        binding.J.setTypeface(fontProvider.a(themeConfig.Q2(), true));
        binding.J.setText(textProvider.c8());

        // gd, gdEt, gdSb and gdtry are separate instances because views sharing one drawable
        // instance share its state; u0 gets an independent copy of gd through its constant state.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(aq5.t0(aq5.H(themeConfig.C())));
        gd.setColor(aq5.k(themeConfig.P4()));
        binding.J.setBackground(gd);

        GradientDrawable gdEt = new GradientDrawable();
        gdEt.setCornerRadius(aq5.t0(aq5.H(themeConfig.C())));
        // The coupon field gets a stroke of aq5.t0(2) in the q2() colour and no fill.
        gdEt.setStroke(aq5.t0(2), aq5.m(themeConfig, context, darkTheme, themeConfig.q2(), 3));

        binding.C.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.C.setTextColor(aq5.n(activity, darkTheme, themeConfig.K(), 5));
        binding.C.setBackground(gdEt);
        binding.C.setHint(textProvider.L1());
        binding.C.setHintTextColor(aq5.n(activity, darkTheme, themeConfig.O(), 1));

        binding.H.setIcon(aq5.G("mdi-check-all"));
        binding.H.setColorFilter(aq5.n(context, darkTheme, themeConfig.R8(), 5), PorterDuff.Mode.SRC_IN);

        binding.I.setTextColor(aq5.n(activity, darkTheme, themeConfig.R8(), 5));
        binding.I.setTypeface(fontProvider.a(themeConfig.Q2(), false));

        binding.z.setTextColor(aq5.k(themeConfig.c0()));
        binding.z.setTypeface(fontProvider.a(themeConfig.Q2(), true));
        binding.z.setText(textProvider.v0());

        GradientDrawable gdSb = new GradientDrawable();
        gdSb.setCornerRadius(aq5.t0(aq5.H(themeConfig.C())));
        gdSb.setColor(aq5.k(themeConfig.P4()));
        binding.z.setBackground(gdSb);

        // binding.z submits with cancelel false, unlike the toggle path.
        binding.z.setOnClickListener(new ps5() {
            @Override
            public void a(View view) {
                submitCoupon(GatewayActivity.this, false);
            }
        });

        binding.A.setTextColor(aq5.n(activity, darkTheme, themeConfig.R8(), 5));
        binding.A.setTypeface(fontProvider.a(themeConfig.Q2(), false));

        binding.j.setVisibility(View.GONE);

        binding.k.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.k.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 4));

        binding.i.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.i.setTextColor(aq5.n(context, darkTheme, themeConfig.R6(), 5));

        binding.h.setImageResource(aq5.C0(themeConfig.D1()));
        binding.h.setColorFilter(aq5.n(context, darkTheme, themeConfig.R6(), 4), PorterDuff.Mode.SRC_IN);

        binding.R.setIcon(aq5.G(themeConfig.G5()));
        binding.R.setColorFilter(aq5.k(themeConfig.H5()), PorterDuff.Mode.SRC_IN);

        binding.V.setText(this.textProvider.D5());
        binding.V.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.V.setTypeface(fontProvider.a(themeConfig.Q2(), true));

        binding.b0.setIcon(aq5.G(themeConfig.U5()));
        binding.b0.setColorFilter(aq5.k(themeConfig.V5()), PorterDuff.Mode.SRC_IN);

        binding.c0.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.c0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.c0.setText(textProvider.t4());

        binding.j0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.j0.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));

        binding.i0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.i0.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 3));
        binding.i0.setText(textProvider.a6());

        binding.w.setIcon(aq5.G(themeConfig.E5()));
        binding.w.setColorFilter(aq5.k(themeConfig.F5()), PorterDuff.Mode.SRC_IN);

        binding.x.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.x.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));

        binding.v.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.v.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 3));

        GradientDrawable gdtry = new GradientDrawable();
        gdtry.setCornerRadius(aq5.t0(aq5.H(themeConfig.C())));
        gdtry.setColor(aq5.k(themeConfig.P4()));
        binding.y.setBackground(gdtry);

        binding.y.setText(textProvider.I8());

        binding.y.setTypeface(fontProvider.a(themeConfig.Q2(), false));

        binding.n0.setTypeface(fontProvider.a(themeConfig.Q2(), true));

        binding.m0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.m0.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 4));

        binding.x0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.x0.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.x0.setText(textProvider.l7());

        binding.t0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.t0.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 3));
        binding.t0.setText(textProvider.a6());

        binding.w0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.w0.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.w0.setText(textProvider.z5());

        binding.v0.setIcon(aq5.G("mdi-check-all"));
        binding.v0.setColorFilter(aq5.k(themeConfig.X5()), PorterDuff.Mode.SRC_IN);

        binding.r0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.r0.setTextColor(aq5.n(context, darkTheme, themeConfig.K(), 5));
        binding.r0.setText(textProvider.A5());

        binding.q0.setColorFilter(aq5.k(themeConfig.F5()), PorterDuff.Mode.SRC_IN);

        binding.p0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.p0.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 3));

        binding.u0.setBackground(gd.getConstantState().newDrawable());
        binding.u0.setText(textProvider.I8());
        binding.u0.setTypeface(fontProvider.a(themeConfig.Q2(), false));

        binding.z0.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.z0.setTextColor(aq5.n(context, darkTheme, themeConfig.O(), 1));
        binding.z0.setText(textProvider.g9());

        binding.W.setRadius(aq5.t0(aq5.H(themeConfig.C())));
        binding.W.setCardBackgroundColor(aq5.k(themeConfig.M0()));

        binding.Z.setTypeface(fontProvider.a(themeConfig.Q2(), true));
        binding.Z.setTextColor(aq5.k(themeConfig.c0()));
        binding.Z.setText(textProvider.y5());

        binding.Y.setIndicator(themeConfig.L4());
        binding.Y.setIndicatorColor(aq5.k(themeConfig.c0()));
        binding.Y.setVisibility(View.GONE);

        binding.X.setIcon(aq5.G(themeConfig.A5()));
        binding.X.setColorFilter(aq5.k(themeConfig.c0()), PorterDuff.Mode.SRC_IN);

        binding.y0.setIcon(aq5.G(themeConfig.Y5()));
        binding.y0.setColorFilter(aq5.n(context, darkTheme, themeConfig.O(), 1), PorterDuff.Mode.SRC_IN);

        // Every status, progress and message view starts hidden; each later state change shows
        // only its own group.
        binding.u0.setVisibility(View.GONE);
        binding.y.setVisibility(View.GONE);
        binding.p0.setVisibility(View.GONE);
        binding.q0.setVisibility(View.GONE);
        binding.r0.setVisibility(View.GONE);
        binding.v0.setVisibility(View.GONE);
        binding.w0.setVisibility(View.GONE);
        binding.t0.setVisibility(View.GONE);
        binding.s0.setVisibility(View.GONE);
        binding.x0.setVisibility(View.GONE);
        binding.n0.setVisibility(View.GONE);
        binding.m0.setVisibility(View.GONE);
        binding.l0.setVisibility(View.GONE);

        binding.h0.setVisibility(View.GONE);
        binding.j0.setVisibility(View.GONE);
        binding.i0.setVisibility(View.GONE);

        binding.v.setVisibility(View.GONE);
        binding.w.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);

        binding.Q.setTypeface(fontProvider.a(themeConfig.Q2(), false));
        binding.Q.setTextColor(aq5.n(activity, darkTheme, themeConfig.O(), 2));
        binding.Q.setText(textProvider.p2());

        binding.O.setTypeface(fontProvider.a(themeConfig.Q2(), true));
        binding.O.setTextColor(aq5.n(activity, darkTheme, themeConfig.R6(), 5));

        binding.N.setImageResource(aq5.C0(themeConfig.D1()));
        binding.N.setColorFilter(aq5.n(activity, darkTheme, themeConfig.R6(), 5), PorterDuff.Mode.SRC_IN);

        binding.t.setVisibility(View.GONE);
        binding.q.setVisibility(View.GONE);
    }

    /**
     * Like showStatus but with a caller-supplied title and without re-enabling the pay button:
     * binding.u is hidden, S shown and T hidden.
     */
    public final void showErrorMessage(String title, String subtitle) {
        isLoading = false;

        aq5.V(DEFAULT_CODE, this.themeConfig, activity, binding.o0, subtitle);

        binding.T.setVisibility(View.GONE);
        binding.S.setVisibility(View.VISIBLE);
        binding.u.setVisibility(View.GONE);

        binding.h0.setVisibility(View.GONE);
        binding.j0.setVisibility(View.GONE);
        binding.i0.setVisibility(View.GONE);

        binding.y.setVisibility(View.GONE);

        binding.w.setVisibility(View.VISIBLE);
        binding.x.setVisibility(View.VISIBLE);
        binding.v.setVisibility(View.VISIBLE);
        binding.v.setVisibility(View.VISIBLE);

        binding.x.setText(title);
        binding.v.setText(subtitle);
    }

    /**
     * Ends a check with a message: clears isLoading, hides the progress views, shows the message
     * group with R1 as title, and rewires binding.y to run verifyPurchase(false); the listener is
     * replaced on each call, so a retry never passes true.
     */
    public final void showFailure(String message) {
        isLoading = false;

        binding.h0.setVisibility(View.GONE);
        binding.j0.setVisibility(View.GONE);
        binding.i0.setVisibility(View.GONE);

        binding.y.setVisibility(View.VISIBLE);

        binding.w.setVisibility(View.VISIBLE);
        binding.x.setVisibility(View.VISIBLE);
        binding.v.setVisibility(View.VISIBLE);
        binding.y.setVisibility(View.VISIBLE);

        binding.x.setText(textProvider.R1());

        binding.v.setText(message);

        binding.y.setOnClickListener(new ps5() {
            @Override
            public void a(View view) {
                verifyPurchase(false);
            }
        });
    }
}
