/*
 * Declares one Retrofit GET call whose full URL is given in the annotation. It fetches the Android
 * minimum and recommended versions as an ApiVersionResponse.
 */
package com.talsaren.fanatikskor.service;

import com.talsaren.fanatikskor.service.response.ApiVersionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FanatikVersionApi {
    @GET(" http://api.sports-app.example/v2/api/apiversion")
    Call<ApiVersionResponse> getversion();
}
