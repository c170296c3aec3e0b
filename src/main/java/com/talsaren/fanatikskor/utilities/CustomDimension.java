/*
 * Mutable set of analytics dimension strings (event, screen, three category levels, title, page,
 * team, match, league, sport and others). Every field starts as an empty string. Setters store
 * their input unchanged, and most getters pass the value through TextUtils.popTurkishCharacters on
 * each read. getfTag, getfLogin, getfScore, getfSeason and getfBetCode return the stored value as
 * is.
 */
package com.talsaren.fanatikskor.utilities;

public class CustomDimension {
    private String eventName;
    private String screenName;
    private String fCat1;
    private String fCat2;
    private String fCat3;
    private String fTitle;
    private String fTag;
    private String fFromUrl;
    private String fPageType;
    private String fBrand;
    private String fLogin;
    private String fTeam;
    private String fScore;
    private String fMatch;
    private String fLeague;
    private String fSeason;
    private String fSportType;
    private String fBetCode;

    /**
     * Empty strings rather than null, so a fresh instance can be read before any setter has run.
     */
    public CustomDimension() {
        this.eventName = "";
        this.screenName = "";
        this.fCat1 = "";
        this.fCat2 = "";
        this.fCat3 = "";
        this.fTitle = "";
        this.fTag = "";
        this.fFromUrl = "";
        this.fPageType = "";
        this.fBrand = "";
        this.fLogin = "";
        this.fTeam = "";
        this.fScore = "";
        this.fMatch = "";
        this.fLeague = "";
        this.fSeason = "";
        this.fSportType = "";
        this.fBetCode = "";
    }

    public String getEventName() {
        // The conversion runs on every read; the stored field keeps its original characters.
        return TextUtils.popTurkishCharacters(eventName);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getScreenName() {
        return TextUtils.popTurkishCharacters(screenName);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getfCat1() {
        return TextUtils.popTurkishCharacters(fCat1);
    }

    public void setfCat1(String fCat1) {
        this.fCat1 = fCat1;
    }

    public String getfCat2() {
        return TextUtils.popTurkishCharacters(fCat2);
    }

    public void setfCat2(String fCat2) {
        this.fCat2 = fCat2;
    }

    public String getfCat3() {
        return TextUtils.popTurkishCharacters(fCat3);
    }

    public void setfCat3(String fCat3) {
        this.fCat3 = fCat3;
    }

    public String getfTitle() {
        return TextUtils.popTurkishCharacters(fTitle);
    }

    public void setfTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getfTag() {
        // Returned raw, without the character conversion that most other getters apply.
        return fTag;
    }

    public void setfTag(String fTag) {
        this.fTag = fTag;
    }

    public String getfFromUrl() {
        return TextUtils.popTurkishCharacters(fFromUrl);
    }

    public void setfFromUrl(String fFromUrl) {
        this.fFromUrl = fFromUrl;
    }

    public String getfPageType() {
        return TextUtils.popTurkishCharacters(fPageType);
    }

    public void setfPageType(String fPageType) {
        this.fPageType = fPageType;
    }

    public String getfBrand() {
        return TextUtils.popTurkishCharacters(fBrand);
    }

    public void setfBrand(String fBrand) {
        this.fBrand = fBrand;
    }
    public String getfLogin() {
        // Returned raw, like fTag.
        return fLogin;
    }

    public void setfLogin(String fLogin) {
        this.fLogin = fLogin;
    }
    public String getfTeam() {
        return TextUtils.popTurkishCharacters(fTeam);
    }

    public void setfTeam(String fTeam) {
        this.fTeam = fTeam;
    }
    public String getfScore() {
        // Returned raw, without the character conversion.
        return fScore;
    }

    public void setfScore(String fScore) {
        this.fScore = fScore;
    }
    public String getfMatch() {
        return TextUtils.popTurkishCharacters(fMatch);
    }

    public void setfMatch(String fMatch) {
        this.fMatch = fMatch;
    }

    public String getfLeague() {
        return TextUtils.popTurkishCharacters(fLeague);
    }

    public void setfLeague(String fLeague) {
        this.fLeague = fLeague;
    }

    public String getfSeason() {
        // Returned raw, without the character conversion.
        return fSeason;
    }

    public void setfSeason(String fSeason) {
        this.fSeason = fSeason;
    }
    public String getfSportType() {
        return TextUtils.popTurkishCharacters(fSportType);
    }

    public void setfSportType(String fSportType) {
        this.fSportType = fSportType;
    }
    public String getfBetCode() {
        // Returned raw, without the character conversion.
        return fBetCode;
    }

    public void setfBetCode(String fBetCode) {
        this.fBetCode = fBetCode;
    }
}
