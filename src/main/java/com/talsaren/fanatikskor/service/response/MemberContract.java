/*
 * Gson target for one member contract record: flat descriptive strings, a nested Sys holding a
 * version, a nested Contract holding only its _id, and two approval flags.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class MemberContract {

    @SerializedName ("base_type")
    public String base_type;

    /**
     * A primitive int, so a missing platform_id reads as 0 rather than null.
     */
    @SerializedName ("platform_id")
    public int platform_id;

    @SerializedName ("_id")
    public String _id;

    @SerializedName ("title")
    public String title;

    @SerializedName ("path")
    public String path;

    @SerializedName ("description")
    public String description;

    @SerializedName ("type")
    public String type;

    @SerializedName ("status")
    public String status;

    @SerializedName ("createdate")
    public String createdate;

    @SerializedName ("sys")
    public Sys sys;

    @SerializedName ("contract")
    public Contract contract;

    /**
     * Boolean wrappers here, so a missing flag is null, distinct from false.
     */
    @SerializedName ("email_approval")
    public Boolean email_approval;

    @SerializedName ("sms_approval")
    public Boolean sms_approval;


    public class Contract {

        @SerializedName ("_id")
        public String _id;
    }
}
