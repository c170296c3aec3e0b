/*
 * Declares the backend's member, favorite, device, contract and tag endpoints as a Retrofit
 * interface. Each method returns a Call that a caller runs with execute or enqueue, often with a
 * SuccessCallback. Request bodies are HashMaps that the configured converter serializes as the
 * JSON body. Paths that begin with "/" resolve from the host root of the base URL. Paths without a
 * leading slash, such as "Favorite/ChangeDeviceMember", "member/GetContract" and
 * "api/Favorite/Team/{sportCode}", resolve relative to the base URL's own path.
 */
package com.talsaren.fanatikskor.service;

import com.talsaren.fanatikskor.model.ChangeMemberSignin.ChangeMember;
import com.talsaren.fanatikskor.service.response.ActivationMailResponse;
import com.talsaren.fanatikskor.service.response.FavoriteLeagueResponse;
import com.talsaren.fanatikskor.service.response.FavoriteMatchResponse;
import com.talsaren.fanatikskor.service.response.FavoriteResponse;
import com.talsaren.fanatikskor.service.response.FavoriteTeamResponse;
import com.talsaren.fanatikskor.service.response.ForgotPasswordResponse;
import com.talsaren.fanatikskor.service.response.GetMemberWithTokenResponse;
import com.talsaren.fanatikskor.service.response.MeResponseV2;
import com.talsaren.fanatikskor.service.response.NewContract;
import com.talsaren.fanatikskor.service.response.RefreshTokenResponse;
import com.talsaren.fanatikskor.service.response.RegisterDeviceResponse;
import com.talsaren.fanatikskor.service.response.TagResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Base API interface that contains all backend endpoints
 */
public interface FanatikCanliSkorBaseAPI {

    /**
     * Login and register both return MeResponseV2, so callers read the member the same way after
     * either call.
     */
    @POST("/api/member/login")
    Call<MeResponseV2> login(@Body HashMap<String, Object> params);

    @POST("/api/member/register")
    Call<MeResponseV2> register(@Body HashMap<String, Object> params);

    /**
     * The query string is fixed inside the annotation, so this call always sends that literal
     * token value; getMember below takes the token as a parameter instead.
     */
    @GET("/api/member/GetMemberWithToken?token=YOUR_MEMBER_TOKEN")
    Call<GetMemberWithTokenResponse> getMemberWithToken();

    /**
     * The token argument is appended as the "token" query parameter and URL-encoded by Retrofit.
     */
    @GET("/api/member/GetMemberWithToken")
    Call<GetMemberWithTokenResponse> getMember(@Query("token") String id);

    /**
     * Refresh token, activation resend and forgot password all post a string-to-string map, unlike
     * login and register, which accept arbitrary Object values.
     */
    @POST("/api/member/refreshtoken")
    Call<RefreshTokenResponse> refreshToken(@Body HashMap<String, String> params);

    @POST("/api/member/ConfirmEmailResend")
    Call<ActivationMailResponse> sendActivationEmail(@Body HashMap<String, String> params);

    @POST("/api/member/ForgetPassword")
    Call<ForgotPasswordResponse> sendForgotPasswordEmail(@Body HashMap<String, String> params);

    /* Favori işlemleri*/
    @POST("Favorite/ChangeDeviceMember")
    Call<ChangeMember> registerMemberChangeDevice(@Body HashMap<String, String> params);

    /**
     * Register favorite league
     * @param params params defines which league is registered and for which user
     */
    @POST("/api/Favorite/League")
    Call<FavoriteLeagueResponse> addFavoriteLeague(@Body HashMap<String, String> params);

    /**
     * Remove favorite league
     * @param params params defines which league is removed and for which user
     */
    @HTTP(method = "DELETE", path = "/api/Favorite/League", hasBody = true)
    Call<FavoriteLeagueResponse> removeFavoriteLeague(@Body HashMap<String, String> params);

    /**
     * Team and match favorites mirror the league pair above: POST adds an entry, and DELETE with
     * the same body removes it.
     */
    @POST("/api/Favorite/Team")
    Call<FavoriteTeamResponse> addFavoriteTeam(@Body HashMap<String, String> params);

    @HTTP(method = "DELETE", path = "/api/Favorite/Team", hasBody = true)
    Call<FavoriteTeamResponse> removeFavoriteTeam(@Body HashMap<String, String> params);

    @POST("/api/Favorite/Match")
    Call<FavoriteMatchResponse> addFavoriteMatch(@Body HashMap<String, String> params);

    @HTTP(method = "DELETE", path = "/api/Favorite/Match", hasBody = true)
    Call<FavoriteMatchResponse> removeFavoriteMatch(@Body HashMap<String, String> params);

    /**
     * The relative path is resolved against the base URL's path rather than the host root.
     */
    @GET("member/GetContract")
    Call<NewContract> getContract();

    /**
     * The endpoint is under the Favorite path, but the response is typed as
     * RegisterDeviceResponse.
     */
    @POST("/api/Favorite/Device")
    Call<RegisterDeviceResponse> registerDevice(@Body HashMap<String, String> params);

    @GET("/api/Favorite/GetTags")
    Call<TagResponse> getTags();

    /**
     * The sportCode value is substituted into the {sportCode} segment and path-encoded.
     */
    @GET("api/Favorite/Team/{sportCode}")
    Call<FavoriteResponse> getFavoriteTeams(@Path("sportCode") String sportCode);

    /**
     * Calls the same URL as getTags and returns the same TagResponse type.
     */
    @GET("/api/Favorite/GetTags")
    Call<TagResponse> getTagsFavorites();
}
