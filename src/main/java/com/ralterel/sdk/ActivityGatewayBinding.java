/*
 * Holds direct references to the payment screen's views so code can reach them without lookups.
 * The constructor takes the root view and then the layout's views, and stores them in order into
 * fields named b to z, then A to Z, then a0 to z0. The root view is passed in but not stored.
 * Nothing is looked up or checked here: each field holds exactly the object it was given, null
 * included.
 */
package com.ralterel.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

// View binding of R.layout.activity_gateway; views are given in id order, coupon_layout and licence_images are not kept.
public final class ActivityGatewayBinding {
    /**
     * b is the action bar row and c its title.
     */
    public final LinearLayout b;
    public final TextView c;
    /**
     * d to g hold the plain amount: currency symbol, price, row and label.
     */
    public final ImageView d;
    public final TextView e;
    public final LinearLayout f;
    public final TextView g;
    /**
     * h to k repeat the same four views for the amount after a coupon.
     */
    public final ImageView h;
    public final TextView i;
    public final LinearLayout j;
    public final TextView k;
    /**
     * l to o repeat them again for the amount after a discount.
     */
    public final ImageView l;
    public final TextView m;
    public final LinearLayout n;
    public final TextView o;
    /**
     * p is the back icon, and q to t hold the billing holder, header, header icon and name.
     */
    public final IconicsImageView p;
    public final LinearLayout q;
    public final TextView r;
    public final IconicsImageView s;
    public final TextView t;
    public final LinearLayout u;
    /**
     * v to y hold the explanation, icon, text and retry button shown when checking failed.
     */
    public final TextView v;
    public final IconicsImageView w;
    public final TextView x;
    public final TextView y;
    /**
     * z to M are the coupon views. F is the coupon loading indicator, which directly follows E,
     * the coupon icon, because the coupon layout between them is not kept.
     */
    public final TextView z;
    public final TextView A;
    public final LinearLayout B;
    public final EditText C;
    public final LinearLayout D;
    public final IconicsImageView E;
    public final AVLoadingIndicatorView F;
    public final LinearLayout G;
    public final IconicsImageView H;
    public final TextView I;
    public final TextView J;
    public final TextView K;
    public final SwitchCompat L;
    public final LinearLayout M;
    /**
     * N to Q hold the final amount's currency symbol, price, root row and label.
     */
    public final ImageView N;
    public final TextView O;
    public final LinearLayout P;
    public final TextView Q;
    /**
     * R to V hold the gateway icon, info layout, pre-pay layout, root and title.
     */
    public final IconicsImageView R;
    public final LinearLayout S;
    public final LinearLayout T;
    public final LinearLayout U;
    public final TextView V;
    /**
     * W to Z hold the go-next card with its icon, loading indicator and text.
     */
    public final CardView W;
    public final IconicsImageView X;
    public final AVLoadingIndicatorView Y;
    public final TextView Z;
    public final LinearLayout a0;
    public final IconicsImageView b0;
    public final TextView c0;
    /**
     * d0 to g0 are the four licence images, kept one by one.
     */
    public final ImageView d0;
    public final ImageView e0;
    public final ImageView f0;
    public final ImageView g0;
    /**
     * h0 to j0 hold the main loading indicator and its two texts.
     */
    public final AVLoadingIndicatorView h0;
    public final TextView i0;
    public final TextView j0;
    /**
     * k0 is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View k0;
    public final IconicsImageView l0;
    public final TextView m0;
    public final TextView n0;
    /**
     * o0 holds the rootLayout view, which is a different parameter from rootView, the one that is
     * not stored.
     */
    public final LinearLayout o0;
    /**
     * p0 to x0 hold the views for saving the root config: explanation, failure, loading,
     * please-wait, retry and success.
     */
    public final TextView p0;
    public final IconicsImageView q0;
    public final TextView r0;
    public final AVLoadingIndicatorView s0;
    public final TextView t0;
    public final TextView u0;
    public final IconicsImageView v0;
    public final TextView w0;
    public final TextView x0;
    /**
     * y0 and z0 hold the trust icon and text.
     */
    public final IconicsImageView y0;
    public final TextView z0;

    /**
     * Most neighbouring parameters share a type, so swapping two of them still compiles and
     * silently binds the wrong view.
     */
    public ActivityGatewayBinding(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
            ImageView amountCurrencySymbol, TextView amountPrice, LinearLayout amountRow, TextView amountText,
            ImageView amountWithCouponCurrencySymbol, TextView amountWithCouponPrice,
            LinearLayout amountWithCouponRow, TextView amountWithCouponText,
            ImageView amountWithDiscountCurrencySymbol, TextView amountWithDiscountPrice,
            LinearLayout amountWithDiscountRow, TextView amountWithDiscountText, IconicsImageView backIcon,
            LinearLayout billingAmountsItemsHolder, TextView billingHeader, IconicsImageView billingHeaderIcon,
            TextView billingName, LinearLayout bottomLayoutBackground, TextView checkingFailedExplain,
            IconicsImageView checkingFailedIcon, TextView checkingFailedText, TextView checkingRetry,
            TextView couponChange, TextView couponDiscountValue, LinearLayout couponEnterLayout,
            EditText couponEt, LinearLayout couponFullDataLayout, IconicsImageView couponIcon,
            LinearLayout couponLayout, AVLoadingIndicatorView couponLoading, LinearLayout couponRow,
            IconicsImageView couponStatusIcon, TextView couponStatusText, TextView couponSubmit,
            TextView couponTitle, SwitchCompat couponToggle, LinearLayout doneCouponLayout,
            ImageView finalAmountCurrencySymbol, TextView finalAmountPrice, LinearLayout finalAmountRoot,
            TextView finalAmountText, IconicsImageView gatewayIcon, LinearLayout gatewayInfoLayout,
            LinearLayout gatewayPrePayLayout, LinearLayout gatewayRoot, TextView gatewayTitle,
            CardView gotoNextCard, IconicsImageView gotoNextIcon, AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText, LinearLayout infoGateway, IconicsImageView infoGatewayIcon,
            TextView infoGatewayText, ImageView licence1, ImageView licence2, ImageView licence3,
            ImageView licence4, LinearLayout licenceImages, AVLoadingIndicatorView loading,
            TextView loadingSecondText, TextView loadingText, View overlay, IconicsImageView paymentStatusIcon,
            TextView paymentStatusSecondText, TextView paymentStatusText, LinearLayout rootLayout,
            TextView savingRootconfigExplain, IconicsImageView savingRootconfigFailedIcon,
            TextView savingRootconfigFailedText, AVLoadingIndicatorView savingRootconfigLoading,
            TextView savingRootconfigPleaseWait, TextView savingRootconfigRetry,
            IconicsImageView savingRootconfigSuccessIcon, TextView savingRootconfigSuccessText,
            TextView savingRootconfigText, IconicsImageView trustIcon, TextView trustText) {
        // Each assignment follows parameter order. A view inserted into the middle would shift the
        // letter of every later view for any code that reads fields by letter.
        this.b = actionbar;
        this.c = actionbarTitle;
        this.d = amountCurrencySymbol;
        this.e = amountPrice;
        this.f = amountRow;
        this.g = amountText;
        this.h = amountWithCouponCurrencySymbol;
        this.i = amountWithCouponPrice;
        this.j = amountWithCouponRow;
        this.k = amountWithCouponText;
        this.l = amountWithDiscountCurrencySymbol;
        this.m = amountWithDiscountPrice;
        this.n = amountWithDiscountRow;
        this.o = amountWithDiscountText;
        this.p = backIcon;
        this.q = billingAmountsItemsHolder;
        this.r = billingHeader;
        this.s = billingHeaderIcon;
        this.t = billingName;
        this.u = bottomLayoutBackground;
        this.v = checkingFailedExplain;
        this.w = checkingFailedIcon;
        this.x = checkingFailedText;
        this.y = checkingRetry;
        this.z = couponChange;
        this.A = couponDiscountValue;
        this.B = couponEnterLayout;
        this.C = couponEt;
        this.D = couponFullDataLayout;
        this.E = couponIcon;
        this.F = couponLoading;
        this.G = couponRow;
        this.H = couponStatusIcon;
        this.I = couponStatusText;
        this.J = couponSubmit;
        this.K = couponTitle;
        this.L = couponToggle;
        this.M = doneCouponLayout;
        this.N = finalAmountCurrencySymbol;
        this.O = finalAmountPrice;
        this.P = finalAmountRoot;
        this.Q = finalAmountText;
        this.R = gatewayIcon;
        this.S = gatewayInfoLayout;
        this.T = gatewayPrePayLayout;
        this.U = gatewayRoot;
        this.V = gatewayTitle;
        this.W = gotoNextCard;
        this.X = gotoNextIcon;
        this.Y = gotoNextLoading;
        this.Z = gotoNextText;
        this.a0 = infoGateway;
        this.b0 = infoGatewayIcon;
        this.c0 = infoGatewayText;
        this.d0 = licence1;
        this.e0 = licence2;
        this.f0 = licence3;
        this.g0 = licence4;
        this.h0 = loading;
        this.i0 = loadingSecondText;
        this.j0 = loadingText;
        this.k0 = overlay;
        this.l0 = paymentStatusIcon;
        this.m0 = paymentStatusSecondText;
        this.n0 = paymentStatusText;
        this.o0 = rootLayout;
        this.p0 = savingRootconfigExplain;
        this.q0 = savingRootconfigFailedIcon;
        this.r0 = savingRootconfigFailedText;
        this.s0 = savingRootconfigLoading;
        this.t0 = savingRootconfigPleaseWait;
        this.u0 = savingRootconfigRetry;
        this.v0 = savingRootconfigSuccessIcon;
        this.w0 = savingRootconfigSuccessText;
        this.x0 = savingRootconfigText;
        this.y0 = trustIcon;
        this.z0 = trustText;
    }
}
