/*
 * Holds a season's ID, full and short names and active flag; a missing IsActive key leaves it
 * null.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Season {
    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("ShortName")
    public String ShortName;

    @SerializedName("IsActive")
    public Boolean IsActive;
}
