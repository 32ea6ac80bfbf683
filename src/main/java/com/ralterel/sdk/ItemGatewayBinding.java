/*
 * Binding for a gateway row that receives every view of the layout but keeps only the wallet part:
 * the go-to-wallet text, the balance text, its currency symbol image and the balance loading
 * indicator.
 */
package com.ralterel.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

// View binding of R.layout.item_gateway (one gateway row); views are given in id order.
public final class ItemGatewayBinding {
    public final TextView i;
    public final TextView k;
    public final ImageView l;
    public final AVLoadingIndicatorView m;

    public ItemGatewayBinding(LinearLayout rootView, AppCompatCheckBox checkbox, View divider, TextView gatewayCode,
            TextView gatewayDescription, IconicsImageView gatewayIcon, ImageView gatewayLogo, TextView gatewayTitle,
            TextView gotoWallet, LinearLayout root, TextView walletBalance, ImageView walletBalanceCurrencySymbol,
            AVLoadingIndicatorView walletBalanceLoading, LinearLayout walletBalanceRoot) {
        // Letters map as i gotoWallet, k walletBalance, l walletBalanceCurrencySymbol and m
        // walletBalanceLoading; there is no j field.
        this.i = gotoWallet;
        this.k = walletBalance;
        this.l = walletBalanceCurrencySymbol;
        this.m = walletBalanceLoading;
    }
}
