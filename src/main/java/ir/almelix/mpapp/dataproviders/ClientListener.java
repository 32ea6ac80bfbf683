package ir.almelix.mpapp.dataproviders;

import ir.almelix.mpapp.api.MajorAPIClient;

/**
 * Listener given to MajorAPIClient. It keeps both the DAO that created it and the caller's
 * ClientCallback, set once in the constructor.
 */
public class ClientListener
        implements MajorAPIClient.Listener {

    public final OnlineDAO dao;
    public final OnlineDAO.ClientCallback callback;

    public ClientListener(OnlineDAO dao, OnlineDAO.ClientCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }
}
