/*
 * Gson model for the member fetched by token. Every field is taken as the server sends it, and all
 * dates and the status id stay strings. The activations and member_contract lists map to the
 * Activations and MemberContract models.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMemberWithTokenResponse {
    @SerializedName("sys")
    public Sys sys;

    @SerializedName("activationCode")
    public String activationCode;

    @SerializedName("reset_hash")
    public String reset_hash;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("email")
    public String email;

    @SerializedName("name")
    public String name;

    @SerializedName("surname")
    public String surname;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("createdate")
    public String createdate;

    @SerializedName("lastLoginDate")
    public String lastLoginDate;

    /**
     * Password, hash and salt fields are filled only if the server includes them, and stay null
     * otherwise.
     */
    @SerializedName("password_hash")
    public String password_hash;

    @SerializedName("registration_ip")
    public String registration_ip;

    @SerializedName("password")
    public String password;

    @SerializedName("path")
    public String path;

    @SerializedName("_id")
    public String _id;

    @SerializedName("password_salt")
    public String password_salt;

    @SerializedName("type")
    public String type;

    @SerializedName("base_type")
    public String base_type;

    @SerializedName("status")
    public String status;

    @SerializedName("activations")
    public ArrayList<Activations> activations;

    @SerializedName("source_id")
    public String source_id;

    @SerializedName("source_id_value")
    public String source_id_value;

    @SerializedName("member_contract")
    public ArrayList<MemberContract> member_contract;

    /**
     * A Boolean wrapper, so null means the key was absent, which is distinct from false.
     */
    @SerializedName("contract_accepted")
    public Boolean contract_accepted;

    @SerializedName("statusid")
    public String statusid;
}
