/*
 * Gson-mapped country record holding the ID and Name JSON keys as strings.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("ID")
    public String ID;
    @SerializedName("Name")
    public String Name;
}
