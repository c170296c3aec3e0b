/*
 * Holds a round's ID, name and active flag from JSON; IsActive is boxed, so it can be null.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Round {

    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("IsActive")
    public Boolean IsActive;

}
