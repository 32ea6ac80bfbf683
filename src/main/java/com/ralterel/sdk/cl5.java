package com.ralterel.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Reply to like_a_post: the like is already shown, the reply is not used.
public class cl5 implements Callback<ResponseBody> {
    public final OnlineDAO a;

    public cl5(OnlineDAO dao) {
        a = dao;
    }

    /**
     * Both bodies are empty, so even a failure never rolls back the like already shown.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
