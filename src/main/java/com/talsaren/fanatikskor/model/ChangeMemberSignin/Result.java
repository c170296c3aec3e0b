/*
 * Holds one device record that Gson fills by matching each @SerializedName key to a field, with
 * plain getters and setters for callers to read and change it. Besides the device and member ids
 * and push tokens, it carries deletion and update flags, a platform code and a nested Token.
 * Wrapper types let a missing key stay null instead of defaulting to false or zero.
 */
package com.talsaren.fanatikskor.model.ChangeMemberSignin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("idfaOldDeviceId")
    @Expose
    private String idfaOldDeviceId;
    @SerializedName("fcmToken")
    @Expose
    private Object fcmToken;
    @SerializedName("pushToken")
    @Expose
    private String pushToken;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("isIDFAUpdated")
    @Expose
    private Boolean isIDFAUpdated;
    @SerializedName("devicePlatform")
    @Expose
    private Integer devicePlatform;
    @SerializedName("token")
    @Expose
    private Token token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIdfaOldDeviceId() {
        return idfaOldDeviceId;
    }

    public void setIdfaOldDeviceId(String idfaOldDeviceId) {
        this.idfaOldDeviceId = idfaOldDeviceId;
    }

    public Object getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(Object fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getIsIDFAUpdated() {
        return isIDFAUpdated;
    }

    public void setIsIDFAUpdated(Boolean isIDFAUpdated) {
        this.isIDFAUpdated = isIDFAUpdated;
    }

    public Integer getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(Integer devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

}
