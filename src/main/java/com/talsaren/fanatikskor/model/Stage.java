/*
 * Holds a stage's ID and name as read from JSON.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Stage {
    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;
}
