/*
 * Compact match record read by Gson from short JSON keys: ids, team names, scores in several
 * string fields, per-side q fields, half-time scores, red cards, dates and feature flags. Like
 * Match, it adds advert flags and a sport type set in code, and its boolean constructors build
 * advert rows. hasBettinginfo derives betting availability from the c and c2 fields, not from the
 * hbo flag.
 */
package com.talsaren.fanatikskor.model;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class MatchV2 {
    /**
     * Match id; Favorite and FavoriteV2 copy it as their Id.
     */
    @SerializedName("i")
    public String i;

    @SerializedName("ti") //tournament id
    public String tournamentID;

    /**
     * Events embedded in the match, each a MatchSummaryItemV2.
     */
    @SerializedName("evn")
    public ArrayList<MatchSummaryItemV2> events;

    @SerializedName("tn")
    public String tournamentName;
    @SerializedName("st")
    public String seasonTournamentName;
    @SerializedName("m")
    public String m;
    /**
     * Scores are strings, not numbers, and several keys (oth, hs, ch for home; ota, as, ca for
     * away) map to separate fields, so code must pick the right one.
     */
    @SerializedName("oth")
    public String homeTeamScore;
    @SerializedName("ota")
    public String awayTeamScore;
    @SerializedName("c")
    public String c;
    @SerializedName("c2")
    public String c2;
    /**
     * d and sd are both parsed by Gson into java.util.Date.
     */
    @SerializedName("d")
    public Date date;
    @SerializedName("r")
    public String round;
    @SerializedName("hti")
    public String homeTeamId;
    @SerializedName("ati")
    public String awayTeamId;
    @SerializedName("atr")
    public Integer atr;
    @SerializedName("h")
    public String homeTeamName2;
    @SerializedName("fha")
    public String firshHalfAway;
    @SerializedName("mi")
    public String mi;
    @SerializedName("as")
    public String awayTeamScore2;
    @SerializedName("sd")
    public Date sd;
    /**
     * arc and hrc are integers, unlike the string score fields.
     */
    @SerializedName("arc")
    public Integer arc;
    @SerializedName("hrc")
    public Integer hrc;
    @SerializedName("a")
    public String awayTeamName2;
    @SerializedName("hts")
    public String hts;
    /**
     * The q1 to q5 home and away fields keep their JSON names and are stored as strings.
     */
    @SerializedName("q3a")
    public String q3a;
    @SerializedName("q5a")
    public String q5a;
    /**
     * Feature flags such as hlt, hmi, hli, hlc and hbo are boxed Booleans with no default, so an
     * absent key leaves null.
     */
    @SerializedName("hlt")
    public Boolean hasLeagueTable;
    @SerializedName("atn")
    public String awayTeamName;
    @SerializedName("hst")
    public Boolean hst;
    @SerializedName("q1a")
    public String q1a;
    @SerializedName("ca")
    public String awayTeamScore3;
    @SerializedName("fhh")
    public String firstHalfHome;
    @SerializedName("ch")
    public String homeTeamScore3;
    @SerializedName("hta")
    public String hta;
    @SerializedName("hs")
    public String homeTeamScore2;
    @SerializedName("ip")
    public Boolean isPlaying;
    @SerializedName("is")
    public Boolean isStarted;
    @SerializedName("if")
    public Boolean isFinished;
    @SerializedName("ref")
    public String ref;
    @SerializedName("q2h")
    public String q2h;
    @SerializedName("q4h")
    public String q4h;
    @SerializedName("q5h")
    public String q5h;
    @SerializedName("htn")
    public String homeTeamName;
    @SerializedName("ats")
    public String ats;
    @SerializedName("hmb")
    public Boolean hmb;
    @SerializedName("hmi")
    public Boolean hasMissing;
    @SerializedName("q4a")
    public String q4a;
    @SerializedName("q1h")
    public String q1h;
    @SerializedName("hth")
    public String hth;
    @SerializedName("q2a")
    public String q2a;
    @SerializedName("q3h")
    public String q3h;
    @SerializedName("htr")
    public Integer htr;
    @SerializedName("hli")
    public Boolean hasLineups;
    @SerializedName("hlc")
    public Boolean hasLiveCommentary;
    @SerializedName("hbo")
    public Boolean hasBettingInfo;


    /**
     * Has no annotation, so Gson fills it only from a key literally named matchSport.
     */
    public SportType matchSport;

    public boolean isAdItem = false;
    public boolean isHeaderAd = false;
    public boolean isFooterAd = false;

    /**
     * No-arg constructor, so Gson runs the advert flag initializers when parsing.
     */
    public MatchV2() {
    }

    public MatchV2(boolean isAdItem) {
        this.isAdItem = isAdItem;
    }

    /**
     * Footer flag first, then header flag.
     */
    public MatchV2(boolean isFooterAd, boolean isHeaderAd) {
        this.isFooterAd = isFooterAd;
        this.isHeaderAd = isHeaderAd;
    }

    /**
     * True when either c or c2 is non-null: c null with c2 set gives true, both null gives false;
     * the hasBettingInfo field is not consulted.
     */
    public boolean hasBettinginfo() {
        return c != null || c2 != null ? true : false;
    }
}
