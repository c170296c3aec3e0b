/*
 * Gson model for one entry of a member's activations list. Every value is kept as sent, and the
 * date fields stay unparsed strings.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class Activations {
    /**
     * The nested sys object is deserialized into Sys.
     */
    @SerializedName("sys")
    public Sys sys;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("status")
    public String status;

    @SerializedName("type")
    public String type;

    @SerializedName("createdate")
    public String createdate;

    @SerializedName("_id")
    public String _id;

    @SerializedName("base_type")
    public String base_type;

    /**
     * A Boolean wrapper, so it stays null when the key is absent rather than defaulting to false.
     */
    @SerializedName("isactive")
    public Boolean isactive;

    @SerializedName("path")
    public String path;

    /**
     * Send, approval and validity dates are stored as raw strings, so callers must parse them in
     * whatever format the server uses.
     */
    @SerializedName("send_date")
    public String send_date;

    @SerializedName("approval_date")
    public String approval_date;

    @SerializedName("validity_date")
    public String validity_date;

    @SerializedName("code")
    public String code;
}
