/*
 * Turns a Retrofit reply into a call on the purchase callback the DAO holds when the reply
 * arrives, so a caller must set OnlineDAO.purchaseCallback before enqueueing with this class. A
 * success body is parsed with us5.a, and each kind of failure gets its own errorFactory method.
 */
package com.ralterel.sdk;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Reply of a Purchase request that GatewayActivity sends itself (check_purchase_payping), handed to the DAO's
// purchaseCallback with the DAO's error mapping.
public class ql5 implements Callback<ResponseBody> {
    public final OnlineDAO a;

    public ql5(OnlineDAO dao) {
        this.a = dao;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (a.purchaseCallback != null) a.purchaseCallback.onError(a.errorFactory.c());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        OnlineDAO.PurchaseCallback callback = a.purchaseCallback;
        // With no callback set, the reply is dropped, including a successful one.
        if (callback == null) return;
        int code = response.code();
        if (response.isSuccessful()) {
            us5 result;
            try {
                result = us5.a(response.body().string());
            } catch (java.io.IOException e) {
                // If the body cannot be read, the error comes from errorFactory.d(). A body that
                // is not a reply with a code comes from b().
                callback.onError(a.errorFactory.d());
                return;
            } catch (JsonParseException e) {
                callback.onError(a.errorFactory.b());
                return;
            }
            callback.onSuccess(result);
        } else if (code >= 500 && code < 599) {
            callback.onError(a.errorFactory.f());
        } else {
            try {
                // Other failures, such as 404, first try the error body as a reply and pass its
                // code and message. Any exception here, such as a missing body or no code, falls
                // back to errorFactory.e with the HTTP status.
                us5 error = us5.a(response.errorBody().string());
                callback.onError(a.errorFactory.a(error.b(), error.e()));
            } catch (Exception e) {
                callback.onError(a.errorFactory.e(code));
            }
        }
    }
}
