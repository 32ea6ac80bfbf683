/*
 * Exercises OnlineDAO against the AppServer stub, started again before each test, with a DAO built
 * from the app's bundled default_config.json. Every request gets a callback made by a dynamic
 * proxy that records only the method called and its first argument in the shared field last. await
 * drives the main looper until that field is set and then clears it, so the tests issue one call
 * at a time and await each before the next. Results are unpacked from the recorded argument as us5
 * or iu5, and the last test checks which code and message each transport or reply failure maps to.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.iu5;
import com.ralterel.sdk.ApiService;
import com.ralterel.sdk.Post;
import com.ralterel.sdk.us5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineDAOTest {
    /**
     * Parsed from the bundled asset; its c() supplies the messages the error cases expect, and its
     * j() the list size that getAppConfig must keep.
     */
    private AppConfig config;
    private OnlineDAO dao;
    /** The last callback: its method name and argument. */
    private Object[] last;

    /**
     * The constructor itself answers through a ClientCallback; setup waits for that onComplete so
     * the reply cannot be picked up by a test's first await instead.
     */
    @Before
    public void setUp() throws Exception {
        AppServer.start();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("default_config.json")) {
            config = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), AppConfig.class);
        }
        dao = new OnlineDAO(config.c(), config.b(), RuntimeEnvironment.getApplication(),
                callback(OnlineDAO.ClientCallback.class));
        assertEquals("onComplete", await()[0]);
    }

    /**
     * Clears last before handing out the proxy, so a stale result cannot pass for this call's. The
     * handler stores the method name and args[0], or null when the method has no arguments, and
     * returns null, which suits void callback methods.
     */
    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        last = null;
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            last = new Object[]{method.getName(), args == null ? null : args[0]};
            return null;
        });
    }

    /**
     * Up to 1000 rounds of running what is queued on the main looper and sleeping 5 ms of real
     * time, which lets work on other threads deliver its result. On timeout it returns null, so
     * callers fail on r[0] rather than on an assertion.
     */
    private Object[] await() throws InterruptedException {
        for (int i = 0; i < 1000 && last == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Object[] result = last;
        // Reset so the next await waits for a new callback instead of returning this one again.
        last = null;
        return result;
    }

    /**
     * Requires onSuccess and returns its us5; the tests read c() and b() from it.
     */
    private us5 success() throws InterruptedException {
        Object[] r = await();
        assertEquals("onSuccess", r[0]);
        return (us5) r[1];
    }

    private void assertError(int code, String text) throws InterruptedException {
        Object[] r = await();
        assertEquals("onError", r[0]);
        assertEquals(code, ((iu5) r[1]).a().intValue());
        assertEquals(text, ((iu5) r[1]).b());
    }

    @Test
    public void favouritesAreAddedAndRemoved() throws Exception {
        dao.addPostToFav("1", "post", "2", callback(OnlineDAO.ActionCallback.class));
        assertEquals("2", success().c());
        assertTrue(AppServer.favourites("1").contains("\"post_id\":\"2\""));
        // Post 1 was never added here, yet its first removal succeeds, so it is already a
        // favourite on the server; only the second removal fails.
        dao.removePostFromFav("1", "post", "1", callback(OnlineDAO.ActionCallback.class));
        assertEquals("1", success().c());
        // A 4xx reply with a us5 body is passed on as its own code and message.
        dao.removePostFromFav("1", "post", "1", callback(OnlineDAO.ActionCallback.class));
        assertError(26404, "Post is not in the favourites");
    }

    @Test
    public void walletBalanceAfterAPaidTopUpAndProfile() throws Exception {
        // The pending purchase's id, read from c(), is paid on the server before the balance is
        // asked for, and only then does the balance read 50000.
        dao.createPendingPurchase("1", "wallet", "1", "myket", callback(OnlineDAO.PendingPurchaseCallback.class));
        AppServer.markPaid(success().c());
        dao.getWalletBalance("1", callback(OnlineDAO.ActionCallback.class));
        assertEquals("50000", success().c());
        dao.updateUserInfo("1", "Sara", "Tehran", "Tehran", "0012345678", "Street 1", "1234567890", "6037",
                callback(OnlineDAO.ActionCallback.class));
        assertEquals(26200, success().b().intValue());
    }

    @Test
    public void storePurchaseIsUnpaidUntilPaidThenInTheConfig() throws Exception {
        dao.createPendingPurchase("1", "singlepost", "2", "myket", callback(OnlineDAO.PendingPurchaseCallback.class));
        String id = success().c();
        // Until markPaid the check still ends in onSuccess, but with 26201 rather than 26200, so
        // only that value tells an unpaid purchase from a paid one.
        dao.checkPurchase("1", id, "myket", "token", callback(OnlineDAO.PurchaseCallback.class));
        assertEquals(26201, success().b().intValue());
        AppServer.markPaid(id);
        dao.checkPurchase("1", id, "myket", "token", callback(OnlineDAO.PurchaseCallback.class));
        assertEquals(26200, success().b().intValue());
        dao.getAppConfig("1", callback(OnlineDAO.AppConfigCallback.class));
        Object[] r = await();
        assertEquals("onSuccess", r[0]);
        // Once paid, the purchase appears in p() as a JSON list of type, status and id, while j()
        // keeps the size it has in the bundled config.
        assertEquals("[{\"type\":\"singlepost\",\"status\":\"paid\",\"id\":2}]", ((AppConfig) r[1]).p());
        assertEquals(config.j().size(), ((AppConfig) r[1]).j().size());
    }

    @Test
    public void postAndPostLists() throws Exception {
        dao.getPost("2", "1", callback(OnlineDAO.PostCallback.class));
        Object[] r = await();
        Post post = (Post) r[1];
        assertEquals(2, post.t());
        assertEquals(40000, post.U());
        assertEquals("A paid lesson", post.b0());
        // ids() keeps the order of the returned list, so these checks fix the sort as well as the
        // selection: "oldest" must give 1 before 2.
        dao.getPostsByCat("1", "oldest", "0", callback(OnlineDAO.PostListCallback.class));
        assertEquals("[1, 2]", ids(await()));
        dao.getPostsByIds("3,1", "newest", "1", callback(OnlineDAO.PostListCallback.class));
        assertEquals("[3]", ids(await()));
        dao.getPostsByType("audio", "views", "0", callback(OnlineDAO.PostListCallback.class));
        assertEquals("[3]", ids(await()));
    }

    @SuppressWarnings("unchecked")
    private static String ids(Object[] r) {
        StringBuilder out = new StringBuilder();
        for (Post post : (List<Post>) r[1]) {
            out.append(out.length() == 0 ? "" : ", ").append(post.t());
        }
        return "[" + out + "]";
    }

    @Test
    public void formAndPoll() throws Exception {
        dao.getForm("1", callback(OnlineDAO.FormCallback.class));
        assertEquals("onSuccess", await()[0]);
        dao.getPoll("1", callback(OnlineDAO.PollCallback.class));
        assertEquals("onSuccess", await()[0]);
        // An unknown poll id comes back as onError carrying the code and message from the reply.
        dao.getPoll("9", callback(OnlineDAO.PollCallback.class));
        assertError(26404, "Not found");
    }

    @Test
    public void otpIsSentThenChecked() throws Exception {
        dao.sendOtpSms("09120000009", callback(OnlineDAO.OtpCallback.class));
        success();
        // A wrong code fails with 26901 but leaves the stored code usable, as the next call with
        // the right one succeeds.
        dao.verifyOtp("00000", "09120000009", "", callback(OnlineDAO.OtpVerifyCallback.class));
        assertError(26901, "Wrong code");
        dao.verifyOtp(AppServer.otpCode("09120000009"), "09120000009", "pass", callback(OnlineDAO.OtpVerifyCallback.class));
        Object[] r = await();
        assertEquals("onSuccess", r[0]);
        assertTrue(((String) r[1]).startsWith("token-"));
        // The code is used up: the server asks for a new one (26900), which is no error.
        dao.verifyOtp(AppServer.otpCode("09120000009"), "09120000009", "", callback(OnlineDAO.OtpVerifyCallback.class));
        r = await();
        assertEquals("onRequireOtp", r[0]);
        assertEquals(26900, ((us5) r[1]).b().intValue());
        // An address with nothing after the @ is refused with 26400.
        dao.sendOtpEmail("sara@", callback(OnlineDAO.OtpCallback.class));
        assertError(26400, "Invalid email");
    }

    @Test
    public void transportAndReplyErrors() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a local port with nothing
        // listening, so requests to it cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // apiService is swapped for a client aimed at that port and put back after two calls, so
        // the failNext cases below reach the server again.
        ApiService served = dao.apiService;
        dao.apiService = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        dao.getWalletBalance("1", callback(OnlineDAO.ActionCallback.class));
        // A connection failure gives code 10 for getWalletBalance but 1023 for getAppConfig, both
        // with c().X1() as the message.
        assertError(10, config.c().X1());
        dao.getAppConfig("1", callback(OnlineDAO.AppConfigCallback.class));
        assertError(1023, config.c().X1());
        dao.apiService = served;

        // Each failNext is set just before the one call it should affect. A 5xx reply gives 13
        // with c().d2(), whatever code and message its body holds.
        AppServer.failNext(503, "{\"code\":1,\"message\":\"down\"}");
        dao.getWalletBalance("1", callback(OnlineDAO.ActionCallback.class));
        assertError(13, config.c().d2());
        // A 4xx reply with a code and a message is passed on unchanged. The next two 4xx cases,
        // one body not JSON and one without a code, give the HTTP status with c().d2() instead.
        AppServer.failNext(403, "{\"code\":26555,\"message\":\"Blocked\"}");
        dao.getPoll("1", callback(OnlineDAO.PollCallback.class));
        assertError(26555, "Blocked");
        AppServer.failNext(404, "<html>Not Found</html>");
        dao.getForm("1", callback(OnlineDAO.FormCallback.class));
        assertError(404, config.c().d2());
        AppServer.failNext(400, "{\"message\":\"No code\"}");
        dao.verifyOtp("1", "09120000009", "", callback(OnlineDAO.OtpVerifyCallback.class));
        assertError(400, config.c().d2());
        // A 200 reply whose body is an array gives 12.
        AppServer.failNext(200, "[1,2]");
        dao.checkPurchase("1", "P1", "myket", "t", callback(OnlineDAO.PurchaseCallback.class));
        assertError(12, config.c().d2());
        // A 200 post body whose id is "x" gives a message that starts with c().d2() and a newline;
        // only that prefix is checked.
        AppServer.failNext(200, "{\"id\":\"x\"}");
        dao.getPost("1", null, callback(OnlineDAO.PostCallback.class));
        Object[] r = await();
        assertTrue(((iu5) r[1]).b().startsWith(config.c().d2() + "\n"));
    }
}
