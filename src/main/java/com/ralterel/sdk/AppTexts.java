/*
 * Holds the user-facing texts that Gson reads from the texts object of the app config. Each field
 * is filled from the JSON key in its SerializedName, and the getter of the same name returns it
 * unchanged. Gson uses the implicit no-argument constructor, so a key that is absent from the
 * config, or set to null, leaves the field and its getter null.
 */
package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the app config (AppConfig.c()).
 */
public class AppTexts {
    // common
    @SerializedName("error_title") String R1; public String R1() { return R1; }
    /**
     * Keys must match exactly, case included: a config that sends Cancel instead of cancel leaves
     * this field null.
     */
    @SerializedName("cancel") String j0; public String j0() { return j0; }
    @SerializedName("close") String n3; public String n3() { return n3; }
    @SerializedName("retry") String I8; public String I8() { return I8; }
    @SerializedName("login") String E3; public String E3() { return E3; }
    @SerializedName("login_required") String J9; public String J9() { return J9; }
    /**
     * Renaming the Java field or its getter does not affect parsing, but changing the key string
     * stops the text from being read.
     */
    @SerializedName("connection_failed") String X1; public String X1() { return X1; }
    /**
     * Gson's string adapter also accepts a JSON number or boolean here and stores its text. An
     * object or array value fails the whole parse.
     */
    @SerializedName("bad_reply") String d2; public String d2() { return d2; }
    @SerializedName("please_wait") String a6; public String a6() { return a6; }
    // payment screen
    @SerializedName("pay") String y5; public String y5() { return y5; }
    /**
     * The fields are package-private, so code in this package can read them directly; code
     * elsewhere must use the getters.
     */
    @SerializedName("busy") String n1; public String n1() { return n1; }
    @SerializedName("exit_confirm") String l0; public String l0() { return l0; }
    @SerializedName("order") String E5; public String E5() { return E5; }
    @SerializedName("invoice") String Z; public String Z() { return Z; }
    @SerializedName("amount") String a0; public String a0() { return a0; }
    @SerializedName("amount_with_discount") String A; public String A() { return A; }
    @SerializedName("amount_to_pay") String p2; public String p2() { return p2; }
    @SerializedName("choose_gateway") String D5; public String D5() { return D5; }
    @SerializedName("gateway_hint") String t4; public String t4() { return t4; }
    /**
     * These three texts are separate keys, so the config can word each case of a missing gateway
     * setup on its own.
     */
    @SerializedName("no_gateway_map") String P2; public String P2() { return P2; }
    @SerializedName("no_gateway_ids") String m4; public String m4() { return m4; }
    @SerializedName("no_gateways") String o4; public String o4() { return o4; }
    @SerializedName("wallet_top_up") String e3; public String e3() { return e3; }
    @SerializedName("loading_billing") String K0; public String K0() { return K0; }
    @SerializedName("checking_payment") String y0; public String y0() { return y0; }
    @SerializedName("saving") String l7; public String l7() { return l7; }
    @SerializedName("saved") String z5; public String z5() { return z5; }
    @SerializedName("save_failed") String A5; public String A5() { return A5; }
    @SerializedName("no_gateway_chosen") String n4; public String n4() { return n4; }
    @SerializedName("gateway_off") String O2; public String O2() { return O2; }
    @SerializedName("gateway_unknown") String x7; public String x7() { return x7; }
    /**
     * The failed and not-confirmed texts are separate keys, so a config can leave either one out
     * without affecting the other.
     */
    @SerializedName("payment_failed") String B5; public String B5() { return B5; }
    @SerializedName("payment_not_confirmed") String C5; public String C5() { return C5; }
    @SerializedName("payment_failed_note") String X5; public String X5() { return X5; }
    @SerializedName("payment_done") String F5; public String F5() { return F5; }
    @SerializedName("payment_done_note") String t8; public String t8() { return t8; }
    @SerializedName("donation_thanks") String u8; public String u8() { return u8; }
    @SerializedName("trust_text") String g9; public String g9() { return g9; }
    @SerializedName("coupon_title") String R0; public String R0() { return R0; }
    @SerializedName("coupon_hint") String L1; public String L1() { return L1; }
    @SerializedName("coupon_apply") String c8; public String c8() { return c8; }
    @SerializedName("coupon_change") String v0; public String v0() { return v0; }
    @SerializedName("coupon_remove_title") String g1; public String g1() { return g1; }
    @SerializedName("coupon_remove_text") String W; public String W() { return W; }
    @SerializedName("coupon_remove") String f1; public String f1() { return f1; }
    /**
     * These two keys are read as plain strings like the texts around them, and nothing here checks
     * their values.
     */
    @SerializedName("bazaar_billing_key") String Q5; public String Q5() { return Q5; }
    @SerializedName("myket_billing_key") String R5; public String R5() { return R5; }
    // post screen
    @SerializedName("next_post") String o3; public String o3() { return o3; }
    @SerializedName("previous_post") String p3; public String p3() { return p3; }
    @SerializedName("buy_post") String h0; public String h0() { return h0; }
    @SerializedName("already_bought") String q9; public String q9() { return q9; }
    @SerializedName("category") String B3; public String B3() { return B3; }
    @SerializedName("under_construction") String h6; public String h6() { return h6; }
    @SerializedName("under_construction_admin") String E9; public String E9() { return E9; }
    @SerializedName("password_title") String A8; public String A8() { return A8; }
    @SerializedName("password_text") String d8; public String d8() { return d8; }
    @SerializedName("password_hint") String p5; public String p5() { return p5; }
    @SerializedName("remember_password") String Q6; public String Q6() { return Q6; }
    @SerializedName("subscription_title") String L6; public String L6() { return L6; }
    @SerializedName("subscription_text") String I9; public String I9() { return I9; }
    @SerializedName("subscription_or_ad_text") String P7; public String P7() { return P7; }
    /**
     * needs_subscription and needs_one_subscription are distinct keys, each read separately.
     */
    @SerializedName("needs_subscription") String w9; public String w9() { return w9; }
    @SerializedName("needs_one_subscription") String x9; public String x9() { return x9; }
    @SerializedName("subscription_expired") String W9; public String W9() { return W9; }
    @SerializedName("login_if_subscribed") String Y2; public String Y2() { return Y2; }
    @SerializedName("read_preview") String u6; public String u6() { return u6; }
    @SerializedName("preview_note") String u9; public String u9() { return u9; }
    @SerializedName("watch_ad_button") String f9; public String f9() { return f9; }
    @SerializedName("watch_ad_offer") String O7; public String O7() { return O7; }
    @SerializedName("watch_ad") String e9; public String e9() { return e9; }
    @SerializedName("watch_whole_ad") String b6; public String b6() { return b6; }
    /**
     * No default exists for any text, so a reply that drops this key yields null rather than an
     * empty string.
     */
    @SerializedName("post_not_offline") String W1; public String W1() { return W1; }
    @SerializedName("back") String B4; public String B4() { return B4; }
    @SerializedName("find_hint") String q2; public String q2() { return q2; }
    @SerializedName("comments") String C0; public String C0() { return C0; }
    @SerializedName("comments_open") String E0; public String E0() { return E0; }
    @SerializedName("no_comments") String j4; public String j4() { return j4; }
    @SerializedName("first_comment") String z7; public String z7() { return z7; }
    @SerializedName("paid_header") String z8; public String z8() { return z8; }
    @SerializedName("login_to_read") String Z2; public String Z2() { return Z2; }
    @SerializedName("empty_post") String f6; public String f6() { return f6; }
    @SerializedName("bad_post") String g6; public String g6() { return g6; }
    @SerializedName("quiz_required") String n5; public String n5() { return n5; }
    @SerializedName("quiz_prompt") String h1; public String h1() { return h1; }
    @SerializedName("take_quiz") String S2; public String S2() { return S2; }
    // quiz screens
    @SerializedName("descriptive_answers_title") String j1; public String j1() { return j1; }
    @SerializedName("quiz_next") String q3; public String q3() { return q3; }
    @SerializedName("quiz_previous") String r3; public String r3() { return r3; }
    @SerializedName("answer_key_title") String G6; public String G6() { return G6; }
    @SerializedName("answer_key_ok") String G0; public String G0() { return G0; }
    @SerializedName("question") String A4; public String A4() { return A4; }
    @SerializedName("compared_with_last_answers") String t3; public String t3() { return t3; }
    /**
     * This is read like the others, as a plain string. Nothing here checks it for placeholders or
     * formats it.
     */
    @SerializedName("negative_mark_format") String g2; public String g2() { return g2; }
    @SerializedName("correct") String P0; public String P0() { return P0; }
    @SerializedName("wrong") String d3; public String d3() { return d3; }
    /**
     * A new text needs a field with its own key and a getter. A config without that key simply
     * leaves it null.
     */
    @SerializedName("unanswered") String J8; public String J8() { return J8; }
}
