/*
 * Holds a status's numeric ID with its full and short names, mapped from JSON by Gson.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class StatusInfo {
    @SerializedName("ID")
    public Integer ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("ShortName")
    public String ShortName;
}
