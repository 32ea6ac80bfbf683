package com.ralterel.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Reply to remove_like_a_post: the unlike is already shown, the reply is not used.
public class dl5 implements Callback<ResponseBody> {
    public final OnlineDAO a;

    public dl5(OnlineDAO dao) {
        a = dao;
    }

    /**
     * Both bodies are empty, so even a failure never rolls back the unlike already shown.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
