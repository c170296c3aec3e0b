/*
 * Routes an incoming link string to screens through the static MainActivity.activity, so that
 * field must be set before handleDeeplink runs. A link with the current scheme and exactly three
 * path segments names an action, a sport and an id, and opens a match, team or league detail. Any
 * other path under that scheme is matched by keyword to a tab. Links with the old prefix, and
 * non-empty links with no known prefix, are matched by keyword in redirectToPagesForOldDeeplinks,
 * which opens fixed soccer targets.
 */
package com.talsaren.fanatikskor.utilities;

import android.text.TextUtils;

import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;

public class DeepLinkHelper {
    public static void handleDeeplink(String userUrl) {
        if (userUrl.startsWith("canliskor://")) {
            String deepLink = userUrl.replace("canliskor://", "");
            String[] parts = TextUtils.split(deepLink, "/");
            if(parts.length == 3) {
                String actionType = parts[0];
                String sportType = parts[1];
                String elementId = parts[2];

                // "football" in any case becomes "soccer"; every other sport name passes through
                // unchanged, case included.
                if (sportType.toLowerCase().equals("football")) {
                    sportType = "soccer";
                }

                // The action is tested with startsWith, and the three prefixes exclude each other,
                // so at most one redirect runs. An unknown action opens nothing.
                if (actionType.startsWith("matchDetail")) {
                    redirectToMatchDetail(sportType, elementId);
                }
                if (actionType.startsWith("teamDetail")) {
                    redirectToTeamDetail(sportType, elementId);
                }
                if (actionType.startsWith("leagueDetail")) {
                    redirectToLeagueDetail(sportType, elementId);
                }
            } else {
                // Any segment count other than three, such as "liveTab" with one segment, is
                // treated as a tab link.
                parseDeeplinkURL(deepLink);
            }
        }
        else if(userUrl.startsWith("doganfanatikskor")) {
            String oldDeeplink = userUrl.replace("doganfanatikskor://", "");
            redirectToPagesForOldDeeplinks(oldDeeplink);
        }
        else {
            // An empty link is ignored.
            if(!userUrl.isEmpty()) {
                redirectToPagesForOldDeeplinks(userUrl);
            }
        }
    }

    /**
     * The lowercased path is searched for each keyword in turn, and the first hit wins. A path
     * holding both "livetab" and "login" opens live scores. A path with no keyword does nothing.
     */
    private static void parseDeeplinkURL(String uri){
        if(uri.toLowerCase().contains("livetab")) {
            MainActivity.activity.switchToLiveScores();
        }
        else if(uri.toLowerCase().contains("leaguetab")){
            MainActivity.activity.switchToLeagues();
        }
        else if(uri.toLowerCase().contains("teamtab")) {
            MainActivity.activity.switchToTeams();
        }
        else if(uri.toLowerCase().contains("settingstab")){
            MainActivity.activity.switchToSettings();
        }
        else if(uri.toLowerCase().contains("priority")) {
            MainActivity.activity.switchtoPriority();
        }
        else if(uri.toLowerCase().contains("about")) {
            MainActivity.activity.switchtoAbout();
        }
        else if(uri.toLowerCase().contains("login")) {
            MainActivity.activity.switchtoSignIn();
        }
        else if(uri.toLowerCase().contains("register")) {
            MainActivity.activity.switchtoSignUp();
        }
    }

    private static void redirectToMatchDetail(String sportName, String matchId) {
        // The screen gets a MatchV2 whose only set field is the id in i.
        MatchV2 matchData = new MatchV2();
        matchData.i = matchId;

        MainActivity.activity.switchToMatchDetailWithDeeplink(matchData, Utils.getSportTypeFromString(sportName));
    }

    private static void redirectToTeamDetail(String sportName, String teamId) {
        TeamV2 teamData = new TeamV2();
        // Team ids must be numeric, so a link with any other team id opens nothing. Match and
        // league ids stay strings.
        try {
            teamData.teamId = Integer.parseInt(teamId);
        } catch (NumberFormatException e) {
            return;
        }

        MainActivity.activity.switchToTeamDetailWithDeepLink(teamData, Utils.getSportTypeFromString(sportName), true);
    }

    private static void redirectToLeagueDetail(String sportName, String leagueId) {
        TournamentV2 tournamentData = new TournamentV2();
        // League ids are passed as strings, with no numeric check.
        tournamentData.tournamentID = leagueId;

        MainActivity.activity.switchToLeagueDetailWithDeeplink(tournamentData, Utils.getSportTypeFromString(sportName));
    }

    /**
     * Keywords are tested in this order on the lowercased link, and the first hit wins. Both the
     * standings and league table keywords open soccer league "1".
     */
    private static void redirectToPagesForOldDeeplinks(String oldUrl) {
        if(oldUrl.toLowerCase().contains("openstandings")) {
            redirectToLeagueDetail("soccer", "1");
        }
        else if(oldUrl.toLowerCase().contains("openleaguetable")) {
            redirectToLeagueDetail("soccer", "1");
        }
        else if(oldUrl.toLowerCase().contains("openfixture")) {
            TournamentV2 tournamentForOldDeeplink = new TournamentV2();
            tournamentForOldDeeplink.tournamentID = "1";

            MainActivity.activity.switchToFixture(tournamentForOldDeeplink);
        }
        else if(oldUrl.toLowerCase().contains("openmatchlistwithbranch") || oldUrl.toLowerCase().contains("mainpagewithsport")) {
            // Sport and order are changed before the switch, so they already hold when
            // switchToLiveScoresWithDeeplink runs.
            AppSettings.getSettings().changeCurrentSport(SportType.CS_SOCCER);
            AppSettings.getSettings().changeCurrentOrder(OrderType.OT_BY_LIVE);

            MainActivity.activity.switchToLiveScoresWithDeeplink();
        }
        else if(oldUrl.toLowerCase().contains("openmatchdetail")) {
            // Example: "openMatchDetail?matchId=42&x=1" loses everything through
            // "openMatchDetail?" (any case), leaving "matchId=42&x=1". The first "&" part gives
            // "matchId=42", and stripping the key leaves "42". Only the first parameter is read.
            String[] parts = TextUtils.split(oldUrl.replaceFirst("(?i)^.*openMatchDetail\\?", ""), "&");
            String matchId = parts[0].replaceFirst("(?i)^matchId=", "");

            redirectToMatchDetail("soccer", matchId);
        }
    }
}
