package com.ralterel.sdk;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app server's one endpoint; su5 names the controller and action. */
public interface ApiService {
    /**
     * The path is relative to the Retrofit base URL. Every call is a POST with the su5 as its
     * body.
     */
    @POST("api")
    Call<ResponseBody> a(@Body su5 request);
}
