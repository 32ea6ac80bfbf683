/*
 * Drives GatewayActivity end to end against the test AppServer, which setUp starts before logging
 * in user "1". Each test opens the screen with purchase_type and type_id extras, taps views
 * through the binding, and checks the invoice, the gateway list, coupons, and the web, wallet and
 * store-billing payment paths. The controller field holds the latest opened screen, and payOnWeb
 * and the retry test pause and resume it to mimic leaving and returning. The "purchase_id" and
 * "gateway" preferences link the screen to the server, and tests read the id back to mark a
 * purchase paid or to fetch its record.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ir.almelix.mpapp.activities.Screens.texts;
import static ir.almelix.mpapp.activities.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mftqs.tadabbor.R;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.PreferenceStore;
import com.ralterel.sdk.DataRepository;

import ir.myket.billingclient.util.IAB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each open(), so pausing and resuming through it act only on the most recently opened
     * screen.
     */
    private ActivityController<GatewayActivity> controller;

    @Before
    public void setUp() {
        AppServer.start();
        login("1");
    }

    private void login(String userId) {
        DataRepository store = new DataRepository(context);
        store.v(userId);
        // Screens opened after this call use the new id, which the wallet tests rely on when they
        // switch to user "2".
        store.a.close();
    }

    private static boolean shows(Activity a, String text) throws InterruptedException {
        // Idling the main looper first lets posted UI work run before the decor view's texts are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a.getWindow().getDecorView()).contains(text + "\n");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private GatewayActivity open(String type, String typeId, String... extras) throws InterruptedException {
        Intent intent = new Intent(context, GatewayActivity.class);
        // A null type sends no purchase extras at all, which is how the check-only test opens the
        // screen with just the stored gateway.
        if (type != null) intent.putExtra("purchase_type", type).putExtra("type_id", typeId);
        // Extras come in key, value pairs; an odd count reads past the end of the array and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        controller = Robolectric.buildActivity(GatewayActivity.class, intent).setup();
        GatewayActivity a = controller.get();
        // With a purchase type the wait also needs isLoading to be false; with a null type only
        // u's visibility is awaited.
        waitFor(() -> a.binding.u.getVisibility() == View.VISIBLE && (type == null || !a.isLoading));
        return a;
    }

    private GatewayActivity openPaidLesson() throws InterruptedException {
        // For these extras the invoice test expects e to be struck through and 40000 to appear in
        // O.
        return open("singlepost", "2", "single_post_title", "A paid lesson", "single_post_price", "50000",
                "single_post_price_off", "40000");
    }

    /** Pays on the web gateway's page: the test's own markPaid while the user is away, then back to the screen. */
    private void payOnWeb(GatewayActivity a) throws InterruptedException {
        a.binding.W.performClick();
        waitFor(() -> a.pendingResume);
        // The server marks the purchase paid before resume(), so the check made on return finds it
        // paid.
        AppServer.markPaid(purchaseId(a));
        controller.pause().resume();
    }

    /** The test's own top-up of 100,000 for the logged-in user: a wallet purchase on the web gateway that it pays. */
    private void topUp() throws InterruptedException {
        GatewayActivity a = open("wallet", "2");
        payOnWeb(a);
        // w0 becoming visible is the same success sign that assertPaidAndConfigReloaded waits for.
        waitFor(() -> a.binding.w0.getVisibility() == View.VISIBLE);
    }

    private static void choose(GatewayActivity a, int row) {
        // Rows are indexed from 0 in the order the gateway test lists their codes.
        a.binding.U.getChildAt(row).performClick();
    }

    private static String purchaseId(GatewayActivity a) {
        // The id stays empty until a payment attempt has stored it, as the store-gateway test's
        // wait shows.
        return a.preferences.a.getString("purchase_id", "");
    }

    private static void applyCoupon(GatewayActivity a, String code) throws InterruptedException {
        a.binding.L.setChecked(true);
        a.binding.C.setText(code);
        a.binding.J.performClick();
        // The wait ends once F hides or M shows, which covers both rejected and accepted codes.
        waitFor(() -> a.binding.F.getVisibility() == View.GONE || a.binding.M.getVisibility() == View.VISIBLE);
    }

    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    private static void assertPaidAndConfigReloaded(GatewayActivity a) throws InterruptedException {
        waitFor(() -> a.binding.w0.getVisibility() == View.VISIBLE);
        assertEquals(a.textProvider.F5(), text(a.binding.n0));
        assertEquals(a.textProvider.t8(), text(a.binding.m0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(a.textProvider.n3(), text(a.binding.Z));
        // The server's own record is checked as well, so a screen that shows success while the
        // server purchase is still unpaid fails the test.
        assertTrue(AppServer.purchase(purchaseId(a)).contains("\"paid\":true"));
    }

    @Test
    public void invoiceForEachPurchaseTypeFromConfigAndExtras() throws Exception {
        GatewayActivity a = open("subscribe", "2");
        assertEquals("Three months", text(a.binding.t));
        // For subscription 2, e shows 120000 struck through, while m and O both show 99000.
        assertEquals(aq5.X(a.themeConfig, 120000), text(a.binding.e));
        assertTrue((a.binding.e.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, a.binding.n.getVisibility());
        assertEquals(aq5.X(a.themeConfig, 99000), text(a.binding.m));
        assertEquals(aq5.X(a.themeConfig, 99000), text(a.binding.O));

        a = open("donate", "1");
        assertEquals(aq5.r(a.themeConfig, "Small gift"), text(a.binding.t));
        assertEquals(View.GONE, a.binding.n.getVisibility());
        // For a donation no strike-through flag is set, and n and G stay GONE.
        assertEquals(0, a.binding.e.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(aq5.X(a.themeConfig, 10000), text(a.binding.O));
        assertEquals(View.GONE, a.binding.G.getVisibility());

        a = open("wallet", "2");
        assertEquals(aq5.r(a.themeConfig, "Top up 100,000"), text(a.binding.t));
        assertEquals(aq5.X(a.themeConfig, 100000), text(a.binding.O));

        a = openPaidLesson();
        assertEquals("A paid lesson", text(a.binding.t));
        assertTrue((a.binding.e.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(aq5.X(a.themeConfig, 40000), text(a.binding.O));

        // An order_price_off of 0 leaves the full 30000 to pay.
        a = open("order", "7", "order_price", "30000", "order_price_off", "0");
        assertEquals(a.textProvider.E5() + " #7", text(a.binding.t));
        assertEquals(aq5.X(a.themeConfig, 30000), text(a.binding.O));

        // Subscription 99 is not in the config, and the screen reports that with a toast.
        open("subscribe", "99");
        assertEquals("Subscribe Item Not Exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewaysOfThePurchaseTypeFirstChosenTapChoosesAnother() throws Exception {
        GatewayActivity a = openPaidLesson();
        // The paid lesson gets four gateway rows; only the first is checked, and its code is saved
        // as the gateway preference.
        assertEquals(4, a.binding.U.getChildCount());
        String[] codes = {"zarinpal", "payping", "wallet", "myket"};
        for (int i = 0; i < 4; i++) {
            View row = a.binding.U.getChildAt(i);
            assertEquals(codes[i], text(row.findViewById(R.id.gateway_code)));
            assertEquals(i == 0, ((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        }
        assertEquals("zarinpal", a.preferences.a.getString("gateway", ""));
        // The store row sets up billing first; the pay card works after that.
        assertTrue(a.billingHelper != null && a.binding.W.isEnabled());

        choose(a, 1);
        assertEquals("payping", a.gatewayCode);
        assertEquals("payping", a.preferences.a.getString("gateway", ""));
        assertFalse(((CheckBox) a.binding.U.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) a.binding.U.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        // G is shown for row 1 and hidden again once row 3 is chosen.
        assertEquals(View.VISIBLE, a.binding.G.getVisibility());

        choose(a, 3);
        assertEquals("myket", a.gatewayCode);
        assertEquals(View.GONE, a.binding.G.getVisibility());
    }

    @Test
    public void couponIsAppliedByTheServerAndRemoved() throws Exception {
        GatewayActivity a = openPaidLesson();
        a.binding.L.setChecked(true);
        assertEquals(View.VISIBLE, a.binding.D.getVisibility());
        // Tapping J while the code field is still empty is answered with L1, and F hides.
        a.binding.J.performClick();
        assertTrue(shows(a, a.textProvider.L1()));
        assertEquals(View.GONE, a.binding.F.getVisibility());

        applyCoupon(a, "NOPE");
        assertTrue(shows(a, "Coupon is not valid"));
        assertEquals(View.VISIBLE, a.binding.J.getVisibility());
        // A rejected code leaves J available for another try and keeps cancelable false.
        assertFalse(a.cancelable);

        applyCoupon(a, "off20");
        assertEquals(View.VISIBLE, a.binding.M.getVisibility());
        assertEquals(View.GONE, a.binding.B.getVisibility());
        // off20 takes 20% of 40000: 8000 shows in A and 32000 is left to pay in O.
        assertEquals(aq5.X(a.themeConfig, 8000), text(a.binding.A));
        assertEquals(View.VISIBLE, a.binding.j.getVisibility());
        assertEquals(aq5.X(a.themeConfig, 32000), text(a.binding.O));
        assertEquals("off20", a.couponCode);

        // Switching off asks first; Cancel keeps the coupon.
        a.binding.L.setChecked(false);
        clickInDialog(R.id.neutral_btn_text);
        assertTrue(a.binding.L.isChecked());
        assertEquals(32000, a.currentPrice);

        // z asks first, and unlike neutral above, the cancel button in that dialog removes the
        // coupon, restoring 40000 and an empty couponCode.
        a.binding.z.performClick();
        clickInDialog(R.id.cancel_btn_text);
        assertEquals(View.GONE, a.binding.M.getVisibility());
        assertEquals(View.VISIBLE, a.binding.B.getVisibility());
        assertEquals(View.GONE, a.binding.j.getVisibility());
        assertEquals(aq5.X(a.themeConfig, 40000), text(a.binding.O));
        assertEquals("", a.couponCode);
        assertFalse(a.cancelable);
    }

    @Test
    public void walletRowShowsTheBalanceAndTopUpWhenItIsTooLow() throws Exception {
        topUp();
        GatewayActivity a = openPaidLesson();
        View row = a.binding.U.getChildAt(2);
        waitFor(() -> row.findViewById(R.id.wallet_balance).getVisibility() == View.VISIBLE);
        // User 1 holds the 100000 top-up, which covers the 40000 lesson, so goto_wallet stays
        // hidden.
        assertEquals(aq5.X(a.themeConfig, 100000), text(row.findViewById(R.id.wallet_balance)));
        assertEquals(View.GONE, row.findViewById(R.id.goto_wallet).getVisibility());

        login("2");
        GatewayActivity poor = openPaidLesson();
        View poorRow = poor.binding.U.getChildAt(2);
        waitFor(() -> poorRow.findViewById(R.id.wallet_balance).getVisibility() == View.VISIBLE);
        // User 2 never topped up, so the balance reads 0 and goto_wallet appears.
        assertEquals(aq5.X(poor.themeConfig, 0), text(poorRow.findViewById(R.id.wallet_balance)));
        assertEquals(View.VISIBLE, poorRow.findViewById(R.id.goto_wallet).getVisibility());
    }

    @Test
    public void webGatewayUnpaidShowsFailureWithRetryAndPaidSucceeds() throws Exception {
        GatewayActivity a = openPaidLesson();
        AppTexts texts = a.textProvider;
        choose(a, 1);
        a.binding.W.performClick();
        waitFor(() -> a.pendingResume);
        // After the tap, the started intent is an ACTION_VIEW whose URL ends in pay/ plus the
        // stored purchase id.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("pay/" + purchaseId(a)));

        // Returning without paying shows B5 and the server's "Payment not received" line followed
        // by X5, makes T visible and leaves W enabled.
        controller.pause().resume();
        waitFor(() -> a.binding.m0.getVisibility() == View.VISIBLE);
        assertEquals(texts.B5(), text(a.binding.n0));
        assertEquals("Payment not received\n" + texts.X5(), text(a.binding.m0));
        assertEquals(View.VISIBLE, a.binding.T.getVisibility());
        assertTrue(a.binding.W.isEnabled() && !a.isLoading);

        choose(a, 0);
        payOnWeb(a);
        assertPaidAndConfigReloaded(a);
        // The last server request must be a get, so a success ends by fetching the config again.
        assertTrue(AppServer.lastRequest().contains("\"action\":\"get\""));
    }

    @Test
    public void failedCheckShowsRetryWhichChecksAgain() throws Exception {
        GatewayActivity a = openPaidLesson();
        a.binding.W.performClick();
        waitFor(() -> a.pendingResume);
        // Only the check made on return gets the 500, so the retry through y later reaches a
        // working server.
        AppServer.failNext(500, "");
        controller.pause().resume();
        waitFor(() -> a.binding.y.getVisibility() == View.VISIBLE);
        assertEquals(a.textProvider.R1(), text(a.binding.x));

        AppServer.markPaid(purchaseId(a));
        // The purchase is marked paid before the retry, so the second check succeeds.
        a.binding.y.performClick();
        assertPaidAndConfigReloaded(a);
    }

    @Test
    public void walletGatewayPaysFromTheBalanceOrRefusesWhenItIsTooLow() throws Exception {
        topUp();
        GatewayActivity a = openPaidLesson();
        choose(a, 2);
        // The wallet gateway needs no trip away from the screen, because the tap alone pays.
        a.binding.W.performClick();
        assertPaidAndConfigReloaded(a);
        // The 100000 top-up minus the 40000 lesson leaves 60000.
        assertEquals(60000, AppServer.walletBalance("1"));

        login("2");
        GatewayActivity poor = openPaidLesson();
        choose(poor, 2);
        poor.binding.W.performClick();
        waitFor(() -> poor.binding.v.getVisibility() == View.VISIBLE);
        // With a zero balance, the server refusal shows in v and R1 shows in x, and the pay card
        // is usable again.
        assertEquals("Wallet balance is too low", text(poor.binding.v));
        assertEquals(poor.textProvider.R1(), text(poor.binding.x));
        assertTrue(poor.binding.W.isEnabled() && !poor.isLoading);
    }

    @Test
    public void storeGatewayUnpaidIsRefusedAndPaidIsCheckedWithTheServer() throws Exception {
        GatewayActivity a = openPaidLesson();
        choose(a, 3);
        a.binding.W.performClick();
        // With no purchase set through IAB, the store path answers "User canceled.".
        waitFor(() -> a.binding.v.getVisibility() == View.VISIBLE);
        assertEquals("User canceled.", text(a.binding.v));
        assertTrue(a.binding.W.isEnabled() && !a.isLoading);

        // The store purchase is keyed "singlepost_2", the purchase type and type id joined by an
        // underscore, and its token is later saved as purchase_token.
        IAB.setPurchase("singlepost_2", "token-7");
        a.binding.W.performClick();
        // The test waits for the id to be stored before telling the server it is paid.
        waitFor(() -> !purchaseId(a).isEmpty());
        AppServer.markPaid(purchaseId(a));
        assertPaidAndConfigReloaded(a);
        assertEquals("token-7", a.preferences.a.getString("purchase_token", ""));
    }

    @Test
    public void checkWithNoOffOrUnknownGatewayShowsItsMessageAndRetry() throws Exception {
        AppTexts texts = new DataRepository(context).m().c();
        // Each case pairs a stored gateway value with its expected message: empty gives n4, "off"
        // gives O2 and an unknown code gives x7.
        String[][] cases = {{"", texts.n4()}, {"off", texts.O2()}, {"paypal", texts.x7()}};
        for (String[] c : cases) {
            new PreferenceStore(context).a.edit().putString("gateway", c[0]).apply();
            // Opened with no purchase extras, so the screen only checks the stored gateway.
            GatewayActivity a = open(null, null);
            waitFor(() -> a.binding.y.getVisibility() == View.VISIBLE);
            assertEquals(c[1], text(a.binding.v));
            assertEquals(texts.R1(), text(a.binding.x));
        }
    }

    @Test
    public void backIsRefusedWhileLoadingAndAsksFirstWithACoupon() throws Exception {
        GatewayActivity a = openPaidLesson();
        a.binding.W.performClick();
        // Back during the load that follows W is refused with n1, and the screen stays open.
        a.onBackPressed();
        assertTrue(shows(a, a.textProvider.n1()));
        assertFalse(a.isFinishing());

        GatewayActivity withCoupon = openPaidLesson();
        applyCoupon(withCoupon, "HALF");
        // With a coupon applied, p first asks with l0, and only the cancel button finishes the
        // screen.
        withCoupon.binding.p.performClick();
        assertFalse(withCoupon.isFinishing());
        assertEquals(withCoupon.textProvider.l0(),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.desc)));
        clickInDialog(R.id.cancel_btn_text);
        assertTrue(withCoupon.isFinishing());

        GatewayActivity plain = openPaidLesson();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }
}
