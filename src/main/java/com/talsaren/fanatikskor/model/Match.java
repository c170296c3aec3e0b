/*
 * Gson-mapped full match record: teams, half-time and current scores, status flags, tournament,
 * season, stage, round, referee, statistics, betting data and periods. It also carries three
 * advert flags and a sport type with no JSON annotation, set in code. The boolean constructors
 * build advert rows for lists, leaving every other field at its initial value.
 */
package com.talsaren.fanatikskor.model;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Match {
    @SerializedName("ID")
    public String ID;

    /**
     * Initialised to false, so a missing key reads as false rather than null, because Gson uses
     * the no-arg constructor and keeps initializers; HasMissing and HasLineups work the same way.
     */
    @SerializedName("HasLiveCommentary")
    public Boolean HasLiveCommentary = false;

    @SerializedName("Referee")
    public Referee referee;

    @SerializedName("ExtraProperties")
    public ExtraProperties extraProperties;

    @SerializedName("Season")
    public Season season;

    @SerializedName("Minute")
    public String Minute;

    /**
     * The three status flags are boxed Booleans with no default, so each is null when its key is
     * absent.
     */
    @SerializedName("IsPlaying")
    public Boolean IsPlaying;
    @SerializedName("IsFinished")
    public Boolean IsFinished;
    @SerializedName("IsStarted")
    public Boolean IsStarted;

    @SerializedName("Round")
    public Round round;

    @SerializedName("MinuteOrShortStatus")
    public String MinuteOrShortStatus;

    @SerializedName("HasMissing")
    public Boolean HasMissing = false;

    @SerializedName("Date")
    public Date date;

    @SerializedName("HasLeagueTable")
    public Boolean HasLeagueTable;

    /**
     * Scores are boxed Integers and are null when their key is absent; unboxing them directly
     * would throw NullPointerException.
     */
    @SerializedName("HalfTimeHomeTeamScore")
    public Integer HalfTimeHomeTeamScore;

    @SerializedName("HalfTimeAwayTeamScore")
    public Integer HalfTimeAwayTeamScore;

    @SerializedName("HasLineups")
    public Boolean HasLineups = false;

    @SerializedName("CurrentHomeTeamScore")
    public Integer CurrentHomeTeamScore;

    @SerializedName("CurrentAwayTeamScore")
    public Integer CurrentAwayTeamScore;

    @SerializedName("Tournament")
    public Tournament Tournament;

    @SerializedName("HomeTeam")
    public Team HomeTeam;

    @SerializedName("AwayTeam")
    public Team AwayTeam;

    @SerializedName("Stage")
    public Stage stage;

    @SerializedName("MatchStatistics")
    public MatchStatistic MatchStatistics;

    @SerializedName("BettingInfoList")
    public ArrayList<BettingInfo> BettingInfoList;

    @SerializedName("StatusInfo")
    public StatusInfo statusInfo;

    @SerializedName("HasBettingInfo")
    public Boolean HasBettingInfo;

    @SerializedName("AwayTeamRedCard")
    public Integer AwayTeamRedCard;

    @SerializedName("HomeTeamRedCard")
    public Integer HomeTeamRedCard;

    @SerializedName("HasStatistics")
    public Boolean HasStatistics;

    /**
     * Advert markers have no JSON key; they default to false and are set only by the boolean
     * constructors.
     */
    public boolean isAdItem = false;
    public boolean isHeaderAd = false;
    public boolean isFooterAd = false;

    /**
     * Has no annotation, so Gson fills it only from a key literally named matchSport; otherwise it
     * is set in code.
     */
    public SportType matchSport;

    /**
     * No-arg constructor, which lets Gson run the field initializers above when parsing.
     */
    public Match() {
    }

    /**
     * Builds an inline advert item row.
     */
    public Match(boolean isAdItem) {
        this.isAdItem = isAdItem;
    }

    /**
     * Argument order is footer first, then header; swapping them marks the wrong row type.
     */
    public Match(boolean isFooterAd, boolean isHeaderAd) {
        this.isFooterAd = isFooterAd;
        this.isHeaderAd = isHeaderAd;
    }

    /**
     * Non-static inner class holding the list of match periods.
     */
    public class ExtraProperties {

        @SerializedName("Periods")
        public ArrayList<Period> Periods;
    }
}
