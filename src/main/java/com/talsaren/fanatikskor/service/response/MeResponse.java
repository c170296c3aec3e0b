/*
 * Gson target for a member profile: the FailResponse fields plus a Result object with identity,
 * contact and login details. Numeric codes arrive as Integer and flags as Boolean, so an absent
 * key reads as null, not 0 or false.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class MeResponse extends FailResponse {


    @SerializedName("Result")
    public Result result;

    public class Result {

        @SerializedName("Id")
        public String id;

        @SerializedName("Nickname")
        public String nickname;

        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: a String for text, a Double
         * for any number, a map for an object, or null.
         */
        @SerializedName("Address")
        public Object address;

        @SerializedName("City")
        public Integer city;

        @SerializedName("Country")
        public Integer country;

        @SerializedName("Education")
        public Integer education;

        @SerializedName("IsDeleted")
        public Boolean isDeleted;

        @SerializedName("IsDisabled")
        public Boolean isDisabled;

        /**
         * Reads either Email or EMail when parsing; writing always uses Email.
         */
        @SerializedName(value = "Email", alternate = "EMail")
        public String email;

        @SerializedName("Gender")
        public Integer gender;

        @SerializedName("BirtDate")
        public String birtDate;

        @SerializedName("ImageUrl")
        public String imageUrl;

        @SerializedName("Job")
        public Integer job;

        @SerializedName("LastLoginDate")
        public String lastLoginDate;

        @SerializedName("LoginType")
        public Integer loginType;

        @SerializedName("MobilePhone")
        public Object mobilePhone;

        @SerializedName("Name")
        public String name;

        @SerializedName("Password")
        public Object password;

        @SerializedName("Phone")
        public Object phone;

        @SerializedName("Surname")
        public String surname;

    }
}
