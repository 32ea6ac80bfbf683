/*
 * Connects MajorAPIClient's setup result to an OnlineDAO. When the client is ready, this listener
 * fills the DAO's key, service and error factory and then notifies the ClientCallback. When setup
 * fails, it forwards only the message.
 */
package ir.almelix.mpapp.dataproviders;

import com.ralterel.sdk.ApiService;
import com.ralterel.sdk.RequestErrors;

import ir.almelix.mpapp.api.MajorAPIClient;
import retrofit2.Retrofit;

public class ClientListener
        implements MajorAPIClient.Listener {

    /**
     * The DAO that onReady fills in; a() hands this same instance back to MajorAPIClient.
     */
    public final OnlineDAO dao;
    public final OnlineDAO.ClientCallback callback;

    public ClientListener(OnlineDAO dao, OnlineDAO.ClientCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public OnlineDAO a() {
        return dao;
    }

    /** Wires the DAO, then tells the caller; both run on the main thread. */
    @Override
    public void onReady(Retrofit retrofit, String apiKey) {
        dao.apiKey = apiKey;
        dao.apiService = retrofit.create(ApiService.class);
        // RequestErrors is built from dao.appInfo, so the DAO's texts must already be set when
        // readiness is reported. OnlineDAO's constructor assigns appInfo before it creates the
        // client.
        dao.errorFactory = new RequestErrors(dao.appInfo);
        callback.onComplete();
    }

    @Override
    public void onFailure(String message) {
        callback.onError(message);
    }
}
