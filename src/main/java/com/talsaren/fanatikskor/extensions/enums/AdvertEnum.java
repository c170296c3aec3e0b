/*
 * A fixed catalog of ad unit path strings, one per screen and banner size; callers pick a constant
 * and read its path through getValue.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum AdvertEnum {
    MatchList320x50("/YOUR_AD_NETWORK_CODE/canliskor_android/maclistesi/320x50"),
    MatchList300x250("/YOUR_AD_NETWORK_CODE/canliskor_android/maclistesi/300x250"),
    MatchList300x250_2("/YOUR_AD_NETWORK_CODE/canliskor_android/ligdetay/320x50_2"),
    MatchDetail320x50("/YOUR_AD_NETWORK_CODE/canliskor_android/macdetay/320x50"),
    MatchDetail300x250("/YOUR_AD_NETWORK_CODE/canliskor_android/macdetay/300x250"),
    LeagueDetail320x50("/YOUR_AD_NETWORK_CODE/canliskor_android/ligdetay/320x50"),
    LeagueDetail300x50_2("/YOUR_AD_NETWORK_CODE/canliskor_android/ligdetay/300x50_2"),
    LeagueDetail300x250("/YOUR_AD_NETWORK_CODE/canliskor_android/ligdetay/300x250"),
    Interstitial320x480("/YOUR_AD_NETWORK_CODE/canliskor_android/tabgecis/interstitial_320x480"),
    PlayerDetail320x50("/YOUR_AD_NETWORK_CODE/canliskor_android/oyuncudetay/320x50"),
    PlayerDetail300x250("/YOUR_AD_NETWORK_CODE/canliskor_android/oyuncudetay/320x250"),
    TeamDetail320x50("/YOUR_AD_NETWORK_CODE/canliskor_android/oyuncudetay/320x50"),
    TeamDetail300x250("/YOUR_AD_NETWORK_CODE/canliskor_android/oyuncudetay/320x250");


    /**
     * Set only by the constructor and never reassigned in this code, so each constant keeps the
     * path it was declared with for the life of the process.
     */
    private String value;

    AdvertEnum(String advertId) {
        value = advertId;
    }

    /**
     * Returns the stored path unchanged, with no formatting or validation.
     */
    public String getValue() {
        return value;
    }
}
