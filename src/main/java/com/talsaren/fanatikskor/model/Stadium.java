/*
 * Holds a stadium's numeric ID, name, capacity and picture availability and count. Each is a boxed
 * type, so it stays null when its JSON key is missing.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Stadium {
    @SerializedName("ID")
    public Integer ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Capacity")
    public Integer Capacity;

    @SerializedName("HasPicture")
    public Boolean HasPicture;

    @SerializedName("PictureCount")
    public Integer PictureCount;
}
