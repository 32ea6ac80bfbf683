package ir.almelix.mpapp.api;

import com.mftqs.tadabbor.R;
import com.ralterel.sdk.TaskRunner;
import com.ralterel.sdk.BackgroundTask;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the app's server: Retrofit at the address the app's setting api_base_url names, and the API key
 * from the DAO's native EngineAK, fetched off the main thread. The listener and the replies come on the main thread.
 */
public class MajorAPIClient {
    // One HTTP client for every DAO, so they share its connections and threads.
    static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Stays null when the base URL is rejected; onFailure is then posted and onReady never comes.
     */
    public Retrofit a;

    public interface Listener {
        /** The DAO whose context names the server and whose native key signs the requests. */
        OnlineDAO a();

        void onReady(Retrofit retrofit, String apiKey);

        void onFailure(String message);
    }

    public MajorAPIClient(final Listener listener) {
        final OnlineDAO dao = listener.a();
        try {
            // Retrofit rejects a malformed base URL, or one that does not end in "/", with
            // IllegalArgumentException.
            a = new Retrofit.Builder().baseUrl(dao.context.getString(R.string.api_base_url))
                    .client(CLIENT).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(dao.helper.mainHandler::post).build();
        } catch (IllegalArgumentException e) {
            // Posted, so that the failure arrives on the main thread later, like every other
            // result, and never inside the constructor.
            dao.helper.mainHandler.post(() -> listener.onFailure(e.getMessage()));
            return;
        }
        // The key is read on the executor, so the constructor does not wait for it.
        dao.helper.executor.execute(new BackgroundTask(dao.helper, dao.new EngineKeyTask(), new TaskRunner.Callback() {
            @Override
            public void onResult(Object key) {
                // A missing, non-string or empty key is a failure, reported with the app's X1()
                // text.
                if (key instanceof String && !((String) key).isEmpty()) {
                    listener.onReady(a, (String) key);
                } else {
                    listener.onFailure(dao.appInfo.X1());
                }
            }
        }));
    }
}
