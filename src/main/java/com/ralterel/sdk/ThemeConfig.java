/*
 * Gson model of the theme part of the app config: each field is bound to one JSON key by
 * @SerializedName and read through a one-line getter, with no defaults, so an absent key leaves
 * null. Every value is a string, numbers and flags included, and aq5 turns them into use: colours
 * through aq5.k, which moves the alpha of a nine-character value to the front and gives black for
 * text it cannot parse; sizes through aq5.H, which gives 0 for text that is not a whole number;
 * flags by comparing with "1". Q2 is the font name handed to FontProvider.a for titles, text rows
 * and snackbars.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Theme and flags of the app config (AppConfig.b()). Colours are "#RRGGBB", flags "1"/"0", icons "mdi-..." names.
 */
public class ThemeConfig {
    // texts and surfaces
    @SerializedName("font") String Q2; public String Q2() { return Q2; }
    @SerializedName("content_font") String N2; public String N2() { return N2; }
    /**
     * Corner radius in dp as whole-number text; aq5.G0 parses it with aq5.H and scales it with t0,
     * so "8" on a screen of density 2 gives 16 px, and any other text gives 0, square corners.
     */
    @SerializedName("corner_radius") String C; public String C() { return C; }
    /**
     * Main text colour; QuizQuestionListFragment rows pass it to aq5.n at level 5, so in dark mode
     * a neutral "#333333" (saturation 0) becomes 0xFFF0F0F0 with its alpha kept, while a colour of
     * saturation 0.25 or more is used unchanged.
     */
    @SerializedName("primary_text_color") String K; public String K() { return K; }
    @SerializedName("secondary_text_color") String O; public String O() { return O; }
    /**
     * Text colour of the snackbars built by aq5.V, drawn on the accent colour below.
     */
    @SerializedName("on_accent_text_color") String c0; public String c0() { return c0; }
    /**
     * Snackbar background in aq5.V, parsed by aq5.k with no dark-mode change.
     */
    @SerializedName("accent_color") String P4; public String P4() { return P4; }
    /**
     * Fill of the rounded drawable from aq5.G0 at background level 5, so in dark mode a neutral
     * value becomes grey 0x323232 and a saturated one stays.
     */
    @SerializedName("page_background") String k3; public String k3() { return k3; }
    @SerializedName("input_background") String backgroundColor; public String getBackgroundColor() { return backgroundColor; }
    @SerializedName("input_stroke_color") String q2; public String q2() { return q2; }
    /**
     * Only the exact text "rtl" makes aq5.r turn ASCII digits into Extended Arabic-Indic digits,
     * so "12" becomes U+06F1 U+06F2, and lays snackbars out right to left; any other value keeps
     * digits and LTR. It is read with equals, so it has to be present.
     */
    @SerializedName("layout_direction") String b0; public String b0() { return b0; }
    @SerializedName("default_dark_theme") String e0; public String e0() { return e0; }
    @SerializedName("secure_screen") String altModeValue; public String getAltModeValue() { return altModeValue; }
    @SerializedName("mode") String modeValue; public String getModeValue() { return modeValue; }
    @SerializedName("accent_text_color") String accentTextColor; public String getAccentTextColor() { return accentTextColor; }
    @SerializedName("debug") String x; public String x() { return x; }
    // window bars and action bar
    @SerializedName("system_bar_color") String systemBarColor; public String getSystemBarColor() { return systemBarColor; }
    @SerializedName("status_bar_color") String statusBarColor; public String getStatusBarColor() { return statusBarColor; }
    @SerializedName("navigation_bar_color") String navigationBarColor; public String getNavigationBarColor() { return navigationBarColor; }
    @SerializedName("white_status_bar") String r5; public String r5() { return r5; }
    @SerializedName("white_navigation_bar") String h5; public String h5() { return h5; }
    /**
     * Action bar colour used by aq5.Q when dark is false.
     */
    @SerializedName("action_bar_color") String c; public String c() { return c; }
    /**
     * Takes the place of c in aq5.Q when dark is true; neither passes through the night palette.
     */
    @SerializedName("action_bar_dark_color") String R1; public String R1() { return R1; }
    /**
     * Exactly "1" makes aq5.Q tint the back icon and title with "#202020" through aq5.n at level
     * 5, which dark mode turns into 0xFFF0F0F0; any other value gives white. Read with equals, so
     * it must be present.
     */
    @SerializedName("light_action_bar") String W3; public String W3() { return W3; }
    @SerializedName("find_box_background") String H2; public String H2() { return H2; }
    /**
     * Icon name for aq5.Q's back button; aq5.G adds the "mdi-" prefix when it is missing, so both
     * spellings give the same icon.
     */
    @SerializedName("back_icon") String r0; public String r0() { return r0; }
    // loading
    @SerializedName("loading_indicator") String L4; public String L4() { return L4; }
    @SerializedName("loading_color") String K4; public String K4() { return K4; }
    @SerializedName("loading_background") String M4; public String M4() { return M4; }
    // prices and payment
    @SerializedName("currency_icon") String D1; public String D1() { return D1; }
    @SerializedName("price_color") String R6; public String R6() { return R6; }
    @SerializedName("old_price_color") String Q6; public String Q6() { return Q6; }
    @SerializedName("invoice_title_color") String G; public String G() { return G; }
    @SerializedName("pay_button_color") String M0; public String M0() { return M0; }
    @SerializedName("pay_icon") String A5; public String A5() { return A5; }
    @SerializedName("trust_icon") String Y5; public String Y5() { return Y5; }
    @SerializedName("success_color") String R8; public String R8() { return R8; }
    @SerializedName("failure_title_color") String G2; public String G2() { return G2; }
    @SerializedName("failure_icon") String E5; public String E5() { return E5; }
    @SerializedName("failure_icon_color") String F5; public String F5() { return F5; }
    @SerializedName("success_icon") String W5; public String W5() { return W5; }
    @SerializedName("success_icon_color") String X5; public String X5() { return X5; }
    @SerializedName("invoice_icon") String y5; public String y5() { return y5; }
    @SerializedName("invoice_icon_color") String z5; public String z5() { return z5; }
    @SerializedName("coupon_icon") String C5; public String C5() { return C5; }
    @SerializedName("coupon_icon_color") String D5; public String D5() { return D5; }
    @SerializedName("gateway_icon") String G5; public String G5() { return G5; }
    @SerializedName("gateway_icon_color") String H5; public String H5() { return H5; }
    @SerializedName("info_icon") String U5; public String U5() { return U5; }
    @SerializedName("info_icon_color") String V5; public String V5() { return V5; }
    @SerializedName("coupon_enabled") String B5; public String B5() { return B5; }
    @SerializedName("licence_image_1") String I5; public String I5() { return I5; }
    @SerializedName("licence_image_2") String L5; public String L5() { return L5; }
    @SerializedName("licence_image_3") String O5; public String O5() { return O5; }
    @SerializedName("licence_image_4") String R5; public String R5() { return R5; }
    @SerializedName("licence_link_1") String J5; public String J5() { return J5; }
    @SerializedName("licence_link_2") String M5; public String M5() { return M5; }
    @SerializedName("licence_link_3") String P5; public String P5() { return P5; }
    @SerializedName("licence_link_4") String S5; public String S5() { return S5; }
    @SerializedName("bazaar_key") String s0; public String s0() { return s0; }
    @SerializedName("myket_key") String T4; public String T4() { return T4; }
    // post screen
    @SerializedName("cover_collapses") String P7; public String P7() { return P7; }
    @SerializedName("cover_fallback_color") String r1; public String r1() { return r1; }
    /**
     * Placeholder colour while aq5.P loads an image, passed through aq5.m at level 2, so a neutral
     * value shows as grey 0x1A1A1A in dark mode with its alpha kept.
     */
    @SerializedName("image_placeholder_color") String q3; public String q3() { return q3; }
    @SerializedName("content_side_padding") String Z5; public String Z5() { return Z5; }
    @SerializedName("content_top_space") String a6; public String a6() { return a6; }
    @SerializedName("show_likes") String l8; public String l8() { return l8; }
    @SerializedName("show_views") String n8; public String n8() { return n8; }
    @SerializedName("show_date") String j8; public String j8() { return j8; }
    @SerializedName("show_category") String k8; public String k8() { return k8; }
    @SerializedName("liked_color") String Y3; public String Y3() { return Y3; }
    @SerializedName("comments_icon") String B1; public String B1() { return B1; }
    @SerializedName("comments_subtext_color") String D; public String D() { return D; }
    @SerializedName("post_navigation") String Q3; public String Q3() { return Q3; }
    @SerializedName("next_icon") String O3; public String O3() { return O3; }
    @SerializedName("previous_icon") String P3; public String P3() { return P3; }
    @SerializedName("post_nav_text_color") String R3; public String R3() { return R3; }
    @SerializedName("post_nav_card_color") String M3; public String M3() { return M3; }
    @SerializedName("post_nav_card_radius") String N3; public String N3() { return N3; }
    @SerializedName("buy_bar_background") String A; public String A() { return A; }
    @SerializedName("discount_badge_color") String f2; public String f2() { return f2; }
    @SerializedName("discount_badge_text_color") String g2; public String g2() { return g2; }
    @SerializedName("unlock_icon") String N0; public String N0() { return N0; }
    @SerializedName("lock_page_background") String I; public String I() { return I; }
    @SerializedName("under_construction_icon") String e9; public String e9() { return e9; }
    @SerializedName("subscribe_row_background") String B; public String B() { return B; }
    @SerializedName("expired_notice_background") String E2; public String E2() { return E2; }
    @SerializedName("expired_notice_text_color") String F2; public String F2() { return F2; }
    @SerializedName("preview_button_color") String N4; public String N4() { return N4; }
    @SerializedName("preview_button_text_color") String O4; public String O4() { return O4; }
    @SerializedName("preview_bar_color") String N6; public String N6() { return N6; }
    @SerializedName("paid_header_background") String V6; public String V6() { return V6; }
    @SerializedName("paid_header_text_color") String W6; public String W6() { return W6; }
    @SerializedName("voice_bar_background") String n0; public String n0() { return n0; }
    @SerializedName("voice_skip_buttons") String p0; public String p0() { return p0; }
    @SerializedName("save_voice_position") String N7; public String N7() { return N7; }
    @SerializedName("interstitial_ads") String U8; public String U8() { return U8; }
    @SerializedName("interstitial_zone") String V8; public String V8() { return V8; }
    @SerializedName("rewarded_ads") String X8; public String X8() { return X8; }
    @SerializedName("rewarded_zone") String Y8; public String Y8() { return Y8; }
    // dialogs
    @SerializedName("dialog_style") String d2; public String d2() { return d2; }
    @SerializedName("dialog_icon") String X1; public String X1() { return X1; }
    @SerializedName("dialog_icon_color") String Y1; public String Y1() { return Y1; }
    @SerializedName("dialog_title_color") String W1; public String W1() { return W1; }
    @SerializedName("dialog_text_color") String c2; public String c2() { return c2; }
    @SerializedName("dialog_ok_color") String b2; public String b2() { return b2; }
    @SerializedName("dialog_cancel_color") String Z1; public String Z1() { return Z1; }
    @SerializedName("dialog_neutral_color") String a2; public String a2() { return a2; }
    // quiz screens
    @SerializedName("quiz_page_background") String a7; public String a7() { return a7; }
    @SerializedName("quiz_zoom_background") String Z6; public String Z6() { return Z6; }
    @SerializedName("quiz_next_background") String j5; public String j5() { return j5; }
    @SerializedName("quiz_previous_background") String O6; public String O6() { return O6; }
    @SerializedName("quiz_next_icon") String k5; public String k5() { return k5; }
    @SerializedName("quiz_previous_icon") String P6; public String P6() { return P6; }
    @SerializedName("quiz_key_page_background") String b7; public String b7() { return b7; }
    /**
     * QuizQuestionFragment colours the key's option with this through aq5.k alone, with no night
     * palette, so it looks the same in both themes; an unparseable value gives black.
     */
    @SerializedName("quiz_right_color") String o7; public String o7() { return o7; }
    @SerializedName("quiz_wrong_color") String B7; public String B7() { return B7; }
}
