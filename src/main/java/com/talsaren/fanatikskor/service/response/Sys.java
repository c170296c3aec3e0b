/*
 * Holds one version string; MemberContract embeds it under sys.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class Sys {

    @SerializedName ("version")
    public String version;
}
