package com.selvolor.textanimation.promovideomaker.typography.API.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The template API's Retrofit client, on the server BaseLine names, with JSON read by Gson.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BaseLine.getServerUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
