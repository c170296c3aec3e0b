package com.talsaren.fanatikskor.model.ChangeMemberSignin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Favorite/ChangeDeviceMember: the device record, now tied to the member.
 */
public class ChangeMember {

    @SerializedName("result")
    @Expose
    private Result result;
}
