/*
 * Sends app requests to one remote service and passes the decoded replies back through small
 * listener interfaces, one kind per reply type. The constructor creates a MajorAPIClient with a
 * ClientListener, which later fills apiKey, apiService and errorFactory. Every request method uses
 * apiService and errorFactory, so that setup has to finish first. Each request method stores its
 * callback in a field, builds a parameter map that starts with packagename, wraps it in an su5
 * with apiKey, a group name and an action name, and enqueues it. The reply handlers read the
 * callback field again when the answer arrives. They turn each outcome into either a decoded value
 * or an iu5 error.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.TaskRunner;
import com.ralterel.sdk.AppConfig;
import com.ralterel.sdk.f65;
import com.ralterel.sdk.CommonHelpers;
import com.ralterel.sdk.FormReply;
import com.ralterel.sdk.iu5;
import com.ralterel.sdk.PollReply;
import com.ralterel.sdk.ApiService;
import com.ralterel.sdk.RequestErrors;
import com.ralterel.sdk.ProductReply;
import com.ralterel.sdk.Post;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.su5;
import com.ralterel.sdk.us5;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.StringParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineDAO {
    /**
     * Holds the key handed to ClientListener.onReady. Each su5 reads it when the request is built,
     * so a request built before onReady carries the initial value.
     */
    public String apiKey = "";
    /**
     * Source of the iu5 errors the handlers report. It is assigned together with apiService in
     * onReady. Its methods c, d, b, e, f and a each match one failure path, as laid out in
     * addPostToFav.
     */
    public RequestErrors errorFactory;
    /**
     * The Retrofit service whose a method turns an su5 into a Call. The constructor leaves it
     * null, so a request method called before onReady assigns it throws NullPointerException and
     * sends nothing.
     */
    public ApiService apiService;
    /**
     * Created once in the constructor; its listener is the ClientListener that completes this
     * DAO's setup.
     */
    public MajorAPIClient apiClient;
    /**
     * The Context passed to aq5.D0 whenever a request sends device_id (createPendingPurchase,
     * getAppConfig, verifyOtp).
     */
    public Context context;

    public TaskRunner helper = new TaskRunner();
    /**
     * Texts used in two places: by ClientListener to build errorFactory, and through X1() for the
     * connection-failure text in getAppConfig.
     */
    public AppTexts appInfo;
    /**
     * May be null. When it is present and x() returns "1", getAppConfig and both OTP senders add
     * extra detail to the error text they report.
     */
    public ThemeConfig userSettings;

    static {
        // Runs once, when the class is first initialised and before any instance can call
        // EngineAK. Without the library loaded, the native call would throw UnsatisfiedLinkError.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * A non-static inner class, so each task is tied to the OnlineDAO that created it. call()
     * returns that instance's native string through fetchEngineAk, which lets the lookup run
     * anywhere a Callable is accepted.
     */
    public class EngineKeyTask implements Callable {
        @Override
        public Object call() throws Exception {
            return fetchEngineAk(OnlineDAO.this);
        }
    }

    /**
     * Assigns context, appInfo and userSettings before building MajorAPIClient. The ClientListener
     * reads dao.appInfo as soon as the client reports readiness, which could happen while the
     * client is still being constructed. The DAO does not keep clientCallback itself; only the
     * ClientListener holds it.
     */
    public OnlineDAO(AppTexts texts, ThemeConfig settings, Context context, ClientCallback clientCallback) {
        f65.a(-4294967285L);
        f65.a(-51539607541L);
        f65.a(-77309411317L);
        f65.a(-124554051573L);
        f65.a(-158913789941L);
        f65.a(-240518168565L);
        f65.a(-416611827701L);
        f65.a(-455266533365L);
        f65.a(-562640715765L);
        f65.a(-571230650357L);
        f65.a(-579820584949L);
        f65.a(-588410519541L);
        f65.a(-657129996277L);
        f65.a(-798863917045L);
        f65.a(-992137445365L);
        f65.a(-1185410973685L);
        f65.a(-1206885810165L);
        f65.a(-1228360646645L);
        f65.a(-1249835483125L);
        f65.a(-1271310319605L);
        f65.a(-1292785156085L);
        f65.a(-1314259992565L);
        f65.a(-1490353651701L);
        f65.a(-1498943586293L);
        new StringParser();
        this.context = context;
        this.appInfo = texts;
        this.userSettings = settings;
        // After the constructor returns, apiKey, apiService and errorFactory are not set yet; they
        // wait for ClientListener.onReady, and the ClientCallback reports when that has happened.
        this.apiClient = new MajorAPIClient(new ClientListener(this, clientCallback));
    }

    /**
     * A static wrapper that only calls the native method on dao, so dao must be non-null. It
     * returns whatever String EngineAK produces.
     */
    public static String fetchEngineAk(OnlineDAO dao) {
        return dao.EngineAK();
    }

    // Implemented in the JNIEncrypt native library.
    private native String EngineAK();

    /**
     * Adds a post to a user's favourites (Post group, add_post_to_fav action) and reports a us5
     * result to actionCallback. updateUserInfo, getWalletBalance and removePostFromFav write the
     * same field. Because the handlers read the field when the reply arrives, the callback set by
     * the latest of these calls receives every reply still pending.
     */
    public void addPostToFav(String userId, String postType, String postId, ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        // buildHashMap starts the parameter map with packagename and user_id. The two puts below
        // add post_type and post_id; putting a key again would replace its value.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        pairs.put("post_type", postType);
        pairs.put("post_id", postId);
        // The su5 bundles apiKey, the group "Post", the action name and the parameter map into the
        // request body that apiService.a sends.
        su5 request = new su5(apiKey, "Post", "add_post_to_fav", pairs);
        // enqueue sends the call in the background, so this method returns before either handler
        // runs. Exactly one of onFailure or onResponse fires per call.
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP reply is obtained, for example a network error or a
                // timeout. That case always maps to errorFactory.c(), and a null callback field
                // means the outcome is dropped.
                if (OnlineDAO.this.actionCallback != null) {
                    OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers codes 200 through 299. Only those codes reach the
                // body-parsing branch; every other code goes to the error branch below.
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only this once. An IOException while reading it maps to
                        // errorFactory.d().
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // us5.a parses the text. A JsonParseException from it maps to
                        // errorFactory.b(), so the callback receives exactly one of onSuccess or
                        // onError.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // Codes 500 through 598 skip the error body and report errorFactory.f(). Any
                    // other failing code tries to read a structured error instead. For example,
                    // 503 gives f(), while 404, and also 599, read the error body.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            // Any exception while reading errorBody(), not just IOException, falls
                            // back to errorFactory.e with the HTTP code. The return keeps the
                            // parse step below from running on an empty string.
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            // The server's own error body is preferred. Its b() and e() values go
                            // to errorFactory.a. If the body is not JSON that us5.a can parse, the
                            // catch falls back to e(errorCode) as if the body had been unreadable.
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.actionCallback != null) {
                        OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Sends purchaseid, market and token for a user to the Purchase group's check action and
     * reports a us5 result to purchaseCallback. No other method here assigns purchaseCallback, so
     * only a second checkPurchase call replaces the listener for pending replies.
     */
    public void checkPurchase(String userId, String purchaseId, String market, String token, PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
        // market and token are sent exactly as given; this method does not check them before
        // sending.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        pairs.put("purchaseid", purchaseId);
        pairs.put("market", market);
        pairs.put("token", token);
        su5 request = new su5(apiKey, "Purchase", "check_purchase_bazaar_myket", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A lost connection reaches purchaseCallback as errorFactory.c(), the same as in
                // every other request except getAppConfig.
                if (OnlineDAO.this.purchaseCallback != null) {
                    OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.purchaseCallback != null) {
                            OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // A successful purchase check is delivered as the parsed us5. The caller
                        // decides what its fields mean.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.purchaseCallback != null) {
                            OnlineDAO.this.purchaseCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.purchaseCallback != null) {
                            OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // For example, a 402 reply with a JSON error body reaches onError through
                    // errorFactory.a with the body's values. A 500 reply never reads its body and
                    // gives f().
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.purchaseCallback != null) {
                                OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            // The error body is parsed with the same us5.a used for successful
                            // replies, so both share one JSON shape.
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.purchaseCallback != null) {
                                OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.purchaseCallback != null) {
                                OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.purchaseCallback != null) {
                        OnlineDAO.this.purchaseCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Registers a pending purchase of purchaseType and typeId for a market, tied to this device.
     * The us5 reply goes to pendingPurchaseCallback, which only this method assigns.
     */
    public void createPendingPurchase(String userId, String purchaseType, String typeId, String market, PendingPurchaseCallback pendingPurchaseCallback) {
        this.pendingPurchaseCallback = pendingPurchaseCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        // type_id is added before putPairsAndGet runs, so the map passed to that helper already
        // contains it.
        pairs.put("type_id", typeId);
        // The pairs map itself is handed to CommonHelpers.putPairsAndGet along with the market and
        // purchase_type entries; whatever it returns is stored as device_name.
        pairs.put("device_name", CommonHelpers.putPairsAndGet(pairs, "market", market, "purchase_type", purchaseType));
        // device_id is put after the helper call, so the helper never sees it. aq5.D0 needs the
        // Context saved by the constructor.
        pairs.put("device_id", aq5.D0(this.context));
        su5 request = new su5(apiKey, "Purchase", "create_pending_purchase_bazaar_myket", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.pendingPurchaseCallback != null) {
                    // Connection failures reach the caller as errorFactory.c(); no retry is
                    // attempted here.
                    OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.pendingPurchaseCallback != null) {
                            OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // As in the other us5-based calls, the whole body is parsed once and the
                        // resulting us5 is handed over unchanged.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.pendingPurchaseCallback != null) {
                            OnlineDAO.this.pendingPurchaseCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.pendingPurchaseCallback != null) {
                            OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // Same split as elsewhere: 500–598 gives f(); any other non-2xx code tries to
                    // use the server's error body.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.pendingPurchaseCallback != null) {
                                OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.pendingPurchaseCallback != null) {
                                OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.pendingPurchaseCallback != null) {
                                OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.pendingPurchaseCallback != null) {
                        OnlineDAO.this.pendingPurchaseCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * One listener slot per reply type. A request method overwrites its slot at the start, and its
     * handlers look the slot up again when the reply comes. Methods that share a slot therefore
     * share whatever listener was set last.
     */
    public PurchaseCallback purchaseCallback;
    public StateCallback stateCallback;
    public SimpleCallback simpleCallback;
    /**
     * Written by addPostToFav, updateUserInfo, getWalletBalance and removePostFromFav.
     */
    public ActionCallback actionCallback;
    /**
     * Written only by createPendingPurchase.
     */
    public PendingPurchaseCallback pendingPurchaseCallback;
    public CacheCallback cacheCallback;
    public TransactionCallback transactionCallback;
    public ProductCallback productCallback;
    public ConfigCallback configCallback;
    public SyncCallback syncCallback;
    public TokenCallback tokenCallback;
    public DetailCallback detailCallback;
    public PostCallback postCallback;
    /**
     * Written by getPostsByCat, getPostsByIds and getPostsByType. A list reply goes to whichever
     * of them set it most recently.
     */
    public PostListCallback postListCallback;
    public ReplyCallback replyCallback;
    public PollCallback pollCallback;
    public ThemeCallback themeCallback;
    public HistoryCallback historyCallback;
    public NotifyCallback notifyCallback;
    public AppConfigCallback appConfigCallback;
    public UserCallback userCallback;
    public FormCallback formCallback;
    public AckCallback ackCallback;
    /**
     * Written only by verifyOtp, which is the only method that can call onRequireOtp.
     */
    public OtpVerifyCallback otpVerifyCallback;
    /**
     * Written by both sendOtpEmail and sendOtpSms, so an email request and an SMS request in
     * flight together report to the same listener.
     */
    public OtpCallback otpCallback;

    /**
     * Used by getAppConfig, whose connection failure produces a special error with code 1023
     * instead of errorFactory.c().
     */
    public interface AppConfigCallback {
        void onError(iu5 content);

        void onSuccess(AppConfig config);
    }

    public interface AckCallback {
    }

    /**
     * The listener for calls whose reply is a generic us5. onError always receives an iu5 from
     * errorFactory.
     */
    public interface ActionCallback {
        void onError(iu5 content);

        void onSuccess(us5 result);
    }

    public interface CacheCallback {
    }

    /**
     * Receives the result of MajorAPIClient setup through ClientListener. onComplete fires after
     * apiKey, apiService and errorFactory are set; onError receives the client's failure message.
     */
    public interface ClientCallback {
        void onComplete();

        void onError(String error);
    }

    public interface ConfigCallback {
    }

    public interface DetailCallback {
    }

    /**
     * onSuccess gets a FormReply decoded by Gson from the reply body.
     */
    public interface FormCallback {
        void onError(iu5 content);

        void onSuccess(FormReply form);
    }

    public interface HistoryCallback {
    }

    public interface NotifyCallback {
    }

    /**
     * Reports the outcome of createPendingPurchase; the us5 is handed over as parsed.
     */
    public interface PendingPurchaseCallback {
        void onError(iu5 content);

        void onSuccess(us5 result);
    }

    /**
     * onSuccess gets a PollReply decoded by Gson.
     */
    public interface PollCallback {
        void onError(iu5 content);

        void onSuccess(PollReply poll);
    }

    /**
     * onSuccess gets one Post decoded by Gson. A decode failure arrives as an iu5 built in getPost
     * itself rather than by errorFactory.b().
     */
    public interface PostCallback {
        void onError(iu5 content);

        void onSuccess(Post post);
    }

    /**
     * onSuccess gets the list that Post.a builds from the whole reply body.
     */
    public interface PostListCallback {
        void onError(iu5 content);

        void onSuccess(List<Post> list);
    }

    /**
     * Declared with a ProductReply result; no request method here assigns productCallback.
     */
    public interface ProductCallback {
        void onError(iu5 content);

        void onSuccess(ProductReply product);
    }

    /**
     * Reports the outcome of checkPurchase.
     */
    public interface PurchaseCallback {
        void onError(iu5 content);

        void onSuccess(us5 result);
    }

    public interface ReplyCallback {
    }

    /**
     * Has the same shape as ActionCallback, with a us5 result or an iu5 error.
     */
    public interface SimpleCallback {
        void onError(iu5 content);

        void onSuccess(us5 result);
    }

    public interface StateCallback {
    }

    public interface SyncCallback {
    }

    public interface ThemeCallback {
    }

    public interface TokenCallback {
    }

    public interface TransactionCallback {
    }

    /**
     * Has three outcomes from verifyOtp. onSuccess gets the raw reply body as a String.
     * onRequireOtp gets the parsed error body when its code is 26900. onError covers everything
     * else.
     */
    public interface OtpVerifyCallback {
        void onError(iu5 content);

        void onRequireOtp(us5 result);

        void onSuccess(String token);
    }

    /**
     * Reports the outcome of sendOtpEmail and sendOtpSms with the parsed us5.
     */
    public interface OtpCallback {
        void onError(iu5 content);

        void onSuccess(us5 result);
    }

    public interface UserCallback {
    }

    /**
     * Fetches a form by id and decodes the body into FormReply with Gson. Error handling matches the
     * other request methods.
     */
    public void getForm(String formId, FormCallback formCallback) {
        this.formCallback = formCallback;
        // id carries the form id; no user id is sent for forms.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "id", formId);
        // The group is "Form" and the action is "get". Together with apiKey they identify the
        // request on the server.
        su5 request = new su5(apiKey, "Form", "get", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.formCallback != null) {
                    OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.formCallback != null) {
                            OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // Gson throws JsonSyntaxException, a subclass of JsonParseException, for
                        // malformed JSON, so that case reaches errorFactory.b(). An empty body
                        // makes Gson return null, which goes to onSuccess as is.
                        FormReply result = new Gson().fromJson(responseString, FormReply.class);
                        if (OnlineDAO.this.formCallback != null) {
                            OnlineDAO.this.formCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.formCallback != null) {
                            OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // The same status split as the other requests: 500–598 gives f(), and other
                    // failing codes read the error body.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.formCallback != null) {
                                OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.formCallback != null) {
                                OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.formCallback != null) {
                                OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.formCallback != null) {
                        OnlineDAO.this.formCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Fetches a poll by id and decodes the body into PollReply with Gson.
     */
    public void getPoll(String pollId, PollCallback pollCallback) {
        this.pollCallback = pollCallback;
        // Like getForm, only the id is sent for a poll, with no user id.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "id", pollId);
        su5 request = new su5(apiKey, "Poll", "get", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.pollCallback != null) {
                    // Connection failures become errorFactory.c() on pollCallback.
                    OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.pollCallback != null) {
                            OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // Decoded the same way as getForm. Malformed JSON gives errorFactory.b();
                        // an empty body gives a null PollReply.
                        PollReply result = new Gson().fromJson(responseString, PollReply.class);
                        if (OnlineDAO.this.pollCallback != null) {
                            OnlineDAO.this.pollCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.pollCallback != null) {
                            OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.pollCallback != null) {
                                OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            // A JSON error body supplies the values for errorFactory.a; an
                            // unparsable one falls back to errorFactory.e(errorCode).
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.pollCallback != null) {
                                OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.pollCallback != null) {
                                OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.pollCallback != null) {
                        OnlineDAO.this.pollCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Fetches one post by id for a user and decodes it into Post. Unlike most methods here, it
     * catches any Exception while reading the body, and it builds its own parse error instead of
     * using errorFactory.b().
     */
    public void getPost(String postId, String userId, PostCallback postCallback) {
        this.postCallback = postCallback;
        // user_id is sent along with the post id, so the server can answer for that user.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        pairs.put("id", postId);
        su5 request = new su5(apiKey, "Post", "get", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.postCallback != null) {
                    OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postCallback != null) {
                            OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        Post result = new Gson().fromJson(responseString, Post.class);
                        if (OnlineDAO.this.postCallback != null) {
                            OnlineDAO.this.postCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.postCallback != null) {
                            // Builds the iu5 directly with code 12. Its text is
                            // errorFactory.a.d2(), a newline, then Gson's message. For example, a
                            // body of plain text yields the d2 text followed by Gson's "Expected
                            // BEGIN_OBJECT" explanation.
                            OnlineDAO.this.postCallback.onError(new iu5(Integer.valueOf(12), OnlineDAO.this.errorFactory.a.d2() + "\n" + e2.getMessage()));
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // Non-2xx handling is unchanged from the other methods, so only the
                    // success-path parse error differs in getPost.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.postCallback != null) {
                                OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.postCallback != null) {
                                OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.postCallback != null) {
                                OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.postCallback != null) {
                        OnlineDAO.this.postCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Requests up to limit posts of category catId, ordered by orderBy, and returns the list built
     * by Post.a. limit is a String and is sent exactly as given, without any numeric check.
     */
    public void getPostsByCat(String catId, String orderBy, String limit, PostListCallback postListCallback) {
        this.postListCallback = postListCallback;
        // The category goes under cat_id; limit and order_by follow, so the map holds four
        // entries.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "cat_id", catId);
        pairs.put("limit", limit);
        pairs.put("order_by", orderBy);
        su5 request = new su5(apiKey, "Post", "get_list_by_cat", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.postListCallback != null) {
                    OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // Post.a decodes the whole body as a list of posts.
                        List<Post> result = Post.a(responseString);
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.postListCallback != null) {
                            // Post.a failing with JsonParseException gives errorFactory.b(); the
                            // list callback then receives no list.
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // 500–598 gives errorFactory.f(). Other failing codes try the us5 error body
                    // first and fall back to e(errorCode).
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.postListCallback != null) {
                        OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Selects posts by the ids string under key ids. The string is sent as one value, without
     * splitting or checking. The reply flows like getPostsByCat's and goes to the shared
     * postListCallback.
     */
    public void getPostsByIds(String ids, String orderBy, String limit, PostListCallback postListCallback) {
        this.postListCallback = postListCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "ids", ids);
        pairs.put("limit", limit);
        pairs.put("order_by", orderBy);
        // The action is get_list_by_ids in the Post group; the rest of the request matches
        // getPostsByCat.
        su5 request = new su5(apiKey, "Post", "get_list_by_ids", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.postListCallback != null) {
                    OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The reply is decoded by the same Post.a as the other list requests, so
                        // all three return one list shape.
                        List<Post> result = Post.a(responseString);
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.postListCallback != null) {
                        OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Selects posts by type under key type with the get_list_by_type action. Limit, order and
     * reply handling are identical to getPostsByCat.
     */
    public void getPostsByType(String type, String orderBy, String limit, PostListCallback postListCallback) {
        this.postListCallback = postListCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "type", type);
        pairs.put("limit", limit);
        pairs.put("order_by", orderBy);
        su5 request = new su5(apiKey, "Post", "get_list_by_type", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.postListCallback != null) {
                    OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // If several list requests are in flight, each result is delivered to
                        // whatever postListCallback holds at that moment.
                        List<Post> result = Post.a(responseString);
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.postListCallback != null) {
                            OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.postListCallback != null) {
                                OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.postListCallback != null) {
                        OnlineDAO.this.postListCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Sends the device name and device id with the user id. The reply is decoded into AppConfig with
     * Gson.
     */
    public void getAppConfig(String userId, AppConfigCallback appConfigCallback) {
        this.appConfigCallback = appConfigCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        // device_name here comes from aq5.E0(), not from putPairsAndGet as in
        // createPendingPurchase and verifyOtp.
        pairs.put("device_name", aq5.E0());
        pairs.put("device_id", aq5.D0(this.context));
        su5 request = new su5(apiKey, "AppConfig", "get", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This onFailure is the only one that does not use errorFactory.c(). It builds an
                // error with code 1023 from appInfo.X1().
                if (OnlineDAO.this.appConfigCallback != null) {
                    String message = t.getMessage();
                    // getMessage() can return null for some Throwables. Replacing it with an empty
                    // string keeps the length and substring calls below from failing.
                    if (message == null) {
                        message = "";
                    }
                    // Keeps at most the first 150 characters. A 400-character message is cut to
                    // characters 0 to 149; a 40-character message stays whole.
                    String details = message.substring(0, Math.min(message.length(), 150));
                    ThemeConfig settings = OnlineDAO.this.userSettings;
                    // The technical detail is added only when userSettings is non-null and x() is
                    // "1". The text is then X1(), a blank line, then the trimmed message;
                    // otherwise it is X1() alone.
                    String errorText = settings != null && settings.x().equals("1") ? OnlineDAO.this.appInfo.X1() + "\n\n" + details
                            : OnlineDAO.this.appInfo.X1();
                    OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.a(1023, errorText));
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.appConfigCallback != null) {
                            OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The whole body is decoded into AppConfig with Gson. Malformed JSON gives
                        // errorFactory.b(), and an empty body gives a null config.
                        AppConfig result = new Gson().fromJson(responseString, AppConfig.class);
                        if (OnlineDAO.this.appConfigCallback != null) {
                            OnlineDAO.this.appConfigCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.appConfigCallback != null) {
                            OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // Server-side codes 500–598 give errorFactory.f() here too. Only connection
                    // failures get the special 1023 error.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.appConfigCallback != null) {
                                OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.appConfigCallback != null) {
                                OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.appConfigCallback != null) {
                                OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.appConfigCallback != null) {
                        OnlineDAO.this.appConfigCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Asks the server to send a one-time code to email (User group, otp_send_via_email action) and
     * reports a us5 to otpCallback. That field is shared with sendOtpSms.
     */
    public void sendOtpEmail(String email, OtpCallback otpCallback) {
        this.otpCallback = otpCallback;
        // Only packagename and email are sent; there is no user id or device id.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "email", email);
        su5 request = new su5(apiKey, "User", "otp_send_via_email", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.otpCallback != null) {
                    OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // A successful send is reported as the parsed us5. Malformed JSON gives
                        // errorFactory.b().
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.otpCallback != null) {
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.otpCallback != null) {
                                // Starts from the error body's e() text. When userSettings.x() is
                                // "1", the body's d() is added after a newline, so text A and
                                // detail B become "A\nB". Otherwise only A is passed to
                                // errorFactory.a.
                                String resultMsg = error.e();
                                if (OnlineDAO.this.userSettings != null && OnlineDAO.this.userSettings.x().equals("1")) {
                                    resultMsg = resultMsg + "\n" + error.d();
                                }
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), resultMsg));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.otpCallback != null) {
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.otpCallback != null) {
                        OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Same as sendOtpEmail, but with the phone number under key phone and the otp_send_via_sms
     * action. Both methods write otpCallback.
     */
    public void sendOtpSms(String phone, OtpCallback otpCallback) {
        this.otpCallback = otpCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "phone", phone);
        su5 request = new su5(apiKey, "User", "otp_send_via_sms", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.otpCallback != null) {
                    OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // Parsed and delivered the same way as in sendOtpEmail.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.otpCallback != null) {
                            OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.otpCallback != null) {
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.otpCallback != null) {
                                String resultMsg = error.e();

                                // userSettings is checked for null before x() is called on it. The
                                // extra d() detail is shown only in the "1" mode.
                                if (OnlineDAO.this.userSettings != null && OnlineDAO.this.userSettings.x().equals("1")) {
                                    resultMsg = resultMsg + "\n" + error.d();
                                }
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), resultMsg));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.otpCallback != null) {
                                OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.otpCallback != null) {
                        OnlineDAO.this.otpCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Sends the user's profile fields with the user_info_update action and reports a us5 to
     * actionCallback. Each value is sent exactly as given, with no validation here.
     */
    public void updateUserInfo(String userId, String name, String province, String city, String melliCode, String address, String postalCode, String creditCardNumber, ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        // The user goes under key id here, while the favourite requests send it as user_id.
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "id", userId);
        pairs.put("name", name);
        pairs.put("province", province);
        pairs.put("city", city);
        pairs.put("melli_code", melliCode);
        pairs.put("address", address);
        pairs.put("postal_code", postalCode);
        pairs.put("credit_card_number", creditCardNumber);
        // All seven profile values travel in the single su5 together with apiKey.
        su5 request = new su5(apiKey, "User", "user_info_update", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.actionCallback != null) {
                    OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The update's reply is parsed into a us5 and passed on without reading
                        // any of its fields.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // As elsewhere, 500–598 gives errorFactory.f(). Other failing codes use the
                    // server's error body when it parses.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.actionCallback != null) {
                        OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * newpass travels with the OTP, so one check_otp call can both verify and set a password. The
     * device id is added after the pairs built by CommonHelpers.putPairsAndGet.
     */
    public void verifyOtp(String otp, String identity, String newPassword, OtpVerifyCallback otpVerifyCallback) {
        this.otpVerifyCallback = otpVerifyCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "identity", identity);
        pairs.put("device_name", CommonHelpers.putPairsAndGet(pairs, "otp", otp, "newpass", newPassword));
        // device_id is added last, after putPairsAndGet has returned the device_name value.
        pairs.put("device_id", aq5.D0(this.context));
        // The action is check_otp in the User group; its reply decides among the three
        // OtpVerifyCallback outcomes.
        su5 request = new su5(apiKey, "User", "check_otp", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.otpVerifyCallback != null) {
                    // Connection failures give errorFactory.c(), never onRequireOtp.
                    OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.otpVerifyCallback != null) {
                            OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The reply body itself is passed to onSuccess as the token String.
                        // Nothing is parsed, so any 2xx body, even an empty one, counts as
                        // success.
                        String str = responseString;
                        if (OnlineDAO.this.otpVerifyCallback != null) {
                            OnlineDAO.this.otpVerifyCallback.onSuccess(str);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.otpVerifyCallback != null) {
                            OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.otpVerifyCallback != null) {
                                OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            // The error body is parsed first, because the choice between
                            // onRequireOtp and onError depends on its code.
                            us5 error = us5.a(errorMsg);
                            // Only an error body whose b() equals 26900 goes to onRequireOtp, with
                            // the whole parsed us5; any other code goes to onError. intValue()
                            // needs b() to be non-null here.
                            if (error.b().intValue() == 26900) {
                                if (OnlineDAO.this.otpVerifyCallback != null) {
                                    OnlineDAO.this.otpVerifyCallback.onRequireOtp(error);
                                }
                            } else if (OnlineDAO.this.otpVerifyCallback != null) {
                                OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.otpVerifyCallback != null) {
                                OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.otpVerifyCallback != null) {
                        // 500–598 gives errorFactory.f() without reading the body, so onRequireOtp
                        // can only come from other failing codes.
                        OnlineDAO.this.otpVerifyCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * Requests a user's wallet balance, sending userId under key id, and passes the us5 reply to
     * the shared actionCallback without reading any of its fields.
     */
    public void getWalletBalance(String userId, ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "id", userId);
        // The action is get_wallet_balance in the User group; only packagename and id are sent.
        su5 request = new su5(apiKey, "User", "get_wallet_balance", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.actionCallback != null) {
                    OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The balance comes back as a parsed us5. Malformed JSON gives
                        // errorFactory.b().
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // 500–598 gives errorFactory.f(). For other failing codes, the server's error
                    // body supplies the values passed to errorFactory.a.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.actionCallback != null) {
                        OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }

    /**
     * The counterpart of addPostToFav: the same three parameters and the same reply branches, with
     * the remove_post_from_fav action. It also writes actionCallback, so a pending add and a
     * pending remove report to the same listener.
     */
    public void removePostFromFav(String userId, String postType, String postId, ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        HashMap pairs = CommonHelpers.buildHashMap("packagename", "com.example.app", "user_id", userId);
        pairs.put("post_type", postType);
        pairs.put("post_id", postId);
        // Only the action name differs from addPostToFav's request.
        su5 request = new su5(apiKey, "Post", "remove_post_from_fav", pairs);
        this.apiService.a(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (OnlineDAO.this.actionCallback != null) {
                    OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.c());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = "";
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.d());
                        }
                        return;
                    }
                    try {
                        // The removal result is parsed into a us5 and handed over unchanged.
                        us5 result = us5.a(responseString);
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onSuccess(result);
                        }
                    } catch (JsonParseException e2) {
                        if (OnlineDAO.this.actionCallback != null) {
                            OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.b());
                        }
                    }
                } else {
                    int errorCode = response.code();
                    // As in every method here, 599 lies outside the 500–598 range, so it is
                    // handled like a 4xx code by reading the error body.
                    if (errorCode < 500 || errorCode >= 599) {
                        String errorMsg = "";
                        try {
                            errorMsg = response.errorBody().string();
                        } catch (Exception e3) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                            return;
                        }
                        try {
                            us5 error = us5.a(errorMsg);
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.a(error.b(), error.e()));
                            }
                            return;
                        } catch (JsonParseException e4) {
                            if (OnlineDAO.this.actionCallback != null) {
                                OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.e(errorCode));
                            }
                        }
                    } else if (OnlineDAO.this.actionCallback != null) {
                        OnlineDAO.this.actionCallback.onError(OnlineDAO.this.errorFactory.f());
                    }
                }
            }
        });
    }
}
