/*
 * Gson target for a device record: identifiers, platform code, push tokens, tag and member link,
 * plus a nested Token carrying the access credentials. Keys here are camelCase, unlike the
 * capitalised keys of the wrapper responses.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class Result {


    @SerializedName("id")
    public String id;

    @SerializedName("isDeleted")
    public Boolean isDeleted;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("idfaOldDeviceId")
    public String idfaOldDeviceId;

    /**
     * Integer, so an absent platform reads as null rather than 0.
     */
    @SerializedName("devicePlatform")
    public Integer devicePlatform;

    @SerializedName("fcmToken")
    public String fcmToken;

    @SerializedName("isIDFAUpdated")
    public Boolean isIDFAUpdated;


    @SerializedName("token")
    public Token token;

    @SerializedName("tag")
    public String tag;

    @SerializedName("pushToken")
    public String pushToken;

    @SerializedName("memberId")
    public String memberId;

}
