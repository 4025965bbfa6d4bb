package com.selvolor.textanimation.promovideomaker.typography.API.Utils;

import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The template API's requests.
 */
public interface ApiInterface {

    /** The card categories with their templates for the app with this package name. */
    @GET("api/cards")
    Call<TemplateDetail> getData(@Query("package") String packageName);
}
