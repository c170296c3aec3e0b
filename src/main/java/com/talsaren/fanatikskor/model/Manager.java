/*
 * Gson-mapped manager record with a numeric ID, a name and a picture flag.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Manager {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("HasPicture")
    public Boolean HasPicture;
}
