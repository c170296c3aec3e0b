/*
 * Gson model for the version check returned by FanatikVersionApi. Result holds the minimum and
 * recommended Android versions as strings.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class ApiVersionResponse {
    public class Result {
        @SerializedName("androidMinimumVersion")
        public String androidMinimumVersion;

        /**
         * The Java field name is spelled differently from the JSON key; the annotation keeps the
         * mapping correct.
         */
        @SerializedName("androidRecommendedVersion")
        public String androidReccommendedVersion;
    }
    @SerializedName("Result")
    public Result result;
}
