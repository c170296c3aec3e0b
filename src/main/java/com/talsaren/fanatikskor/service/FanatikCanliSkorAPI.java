/*
 * Declares the Retrofit HTTP endpoints the app uses for scores, fixtures, standings, teams,
 * players, favourites, tags, accounts and app rating. Retrofit builds the implementation from the
 * annotations, and each method only prepares a Call; nothing is sent until the caller executes or
 * enqueues it, and the response body is parsed by the converter configured on the Retrofit
 * instance. Most methods take a sport string that fills the {sport} segment. Paths come in two
 * forms: relative ones such as v2/api/... are resolved under the base URL's path, while ones
 * starting with a slash are resolved from the host root.
 */
package com.talsaren.fanatikskor.service;

import com.talsaren.fanatikskor.model.LeagueTable;
import com.talsaren.fanatikskor.model.MatchLineups;
import com.talsaren.fanatikskor.model.MatchLiveItem;
import com.talsaren.fanatikskor.model.MatchSummaryItem;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.PlayerDetail;
import com.talsaren.fanatikskor.model.Season;
import com.talsaren.fanatikskor.model.Statistic;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.Tournament;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.service.response.BetResponse;
import com.talsaren.fanatikskor.service.response.FailResponse;
import com.talsaren.fanatikskor.service.response.FilteredMatchResponse;
import com.talsaren.fanatikskor.service.response.GetFavoriteLeaguesOrTeams;
import com.talsaren.fanatikskor.service.response.GetFavoriteMatches;
import com.talsaren.fanatikskor.service.response.GroupedFixtureResponseV2;
import com.talsaren.fanatikskor.service.response.GroupedMatchResponse;
import com.talsaren.fanatikskor.service.response.LastMatchesResponse;
import com.talsaren.fanatikskor.service.response.LeagueTableResponse;
import com.talsaren.fanatikskor.service.response.LeagueTableV2Response;
import com.talsaren.fanatikskor.service.response.LeagueTablveV2GResponse;
import com.talsaren.fanatikskor.service.response.LiveCommentaryResponse;
import com.talsaren.fanatikskor.service.response.MatchDetailResponse;
import com.talsaren.fanatikskor.service.response.MatchIddaaResponse;
import com.talsaren.fanatikskor.service.response.MatchLineUpsResponse;
import com.talsaren.fanatikskor.service.response.MatchResponse;
import com.talsaren.fanatikskor.service.response.MatchStatisticResponse;
import com.talsaren.fanatikskor.service.response.MatchesBetweenResponse;
import com.talsaren.fanatikskor.service.response.MeResponse;
import com.talsaren.fanatikskor.service.response.PlayerDetailResponse;
import com.talsaren.fanatikskor.service.response.PlayerStatisticsResponseV2;
import com.talsaren.fanatikskor.service.response.RegisterDeviceResponse;
import com.talsaren.fanatikskor.service.response.SearchResponseV2;
import com.talsaren.fanatikskor.service.response.SeasonV2Response;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.service.response.TeamPlayerResponse;
import com.talsaren.fanatikskor.service.response.TeamStatisticResponse;
import com.talsaren.fanatikskor.service.response.TeamStatisticResponseV2;
import com.talsaren.fanatikskor.service.response.TeamV2Response;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Obtain an instance with Retrofit.create on this interface; a single Call object can run only
 * once, so repeating a request needs a new call or clone().
 */
public interface FanatikCanliSkorAPI {

    @GET("v2/api/{sport}/Tournament/GetSummaryTournaments")
    Call<TournamentsResponseV2> getSummaryTournaments(@Path("sport") String sport);


    @GET("v2/api/{sport}/Team/GetSummaryTeams")
    Call<AllTeamsResponseV2> getSummaryTeams(@Path("sport") String sport);

    /**
     * The trailing 5 is a literal path segment rather than a parameter, so every call sends the
     * same value; getNextMatchesByTeamId below uses the same fixed segment.
     */
    @GET("v2/api/{sport}/Match/GetLastMatchesByTeamId/{teamId}/5")
    Call<LastMatchesResponse> getLastMatchesByTeamId(@Path("sport") String sport, @Path("teamId") String id);

    @GET("v2/api/{sport}/Match/GetNextMatchesByTeamId/{teamId}/5")
    Call<LastMatchesResponse> getNextMatchesByTeamId(@Path("sport") String sport, @Path("teamId") String id);

    /**
     * The final info segment is fixed; the matchID value is inserted before it, so the URL ends in
     * /{id}/info.
     */
    @GET("v2/api/{sport}/Match/GetMatchDetailByMatchId/{matchID}/info")
    Call<MatchDetailResponse> getMatchDetailV2(@Path("sport") String sport, @Path("matchID") String id);

    /**
     * Relative path like the other v2 methods, so it is appended beneath the base URL's path
     * instead of replacing it.
     */
    @GET("v2/api/{sport}/Match/GetLiveCommentaryByMatchId/{matchId}")
    Call<LiveCommentaryResponse> getMatchLiveCommentaryv2(@Path("sport") String sport, @Path("matchId") String id);


    //favorite
    @POST("/favorite/changeDeviceMember")
    Call<RegisterDeviceResponse> registerDevice(@Body HashMap<String, String> request);


    @GET("/General/Membership/GetFavoriteMatches")
    Call<GetFavoriteMatches> getFavoriteMatches(@Query("DeviceId") String DeviceId, @Query("SportCode") String SportCode, @Query("UserId") String userId);

    /**
     * A Void response type means the body is discarded and the caller can judge success only from
     * the HTTP status; the same holds for the other add and remove favourite calls.
     */
    @POST("/General/Membership/AddFavoriteMatch")
    Call<Void> addFavoriteMatch(@Body HashMap<String, String> request);

    @POST("/General/Membership/RemoveFavoriteMatch")
    Call<Void> removeFavoriteMatch(@Body HashMap<String, String> request);

    /**
     * Takes the same three query values as getFavoriteMatches and shares its response type with
     * getFavoriteLeagues.
     */
    @GET("/General/Membership/GetFavoriteTeams")
    Call<GetFavoriteLeaguesOrTeams> getFavoriteTeams(@Query("DeviceId") String DeviceId, @Query("SportCode") String SportCode, @Query("UserId") String userId);

    @POST("/General/Membership/AddFavoriteTeam")
    Call<Void> addFavoriteTeam(@Body HashMap<String, String> request);

    @POST("/General/Membership/RemoveFavoriteTeam")
    Call<Void> removeFavoriteTeam(@Body HashMap<String, String> request);

    @GET("/General/Membership/GetFavoriteLeagues")
    Call<GetFavoriteLeaguesOrTeams> getFavoriteLeagues(@Query("DeviceId") String DeviceId, @Query("SportCode") String SportCode, @Query("UserId") String userId);

    @POST("/General/Membership/AddFavoriteLeague")
    Call<Void> addFavoriteLeague(@Body HashMap<String, String> request);

    @POST("/General/Membership/RemoveFavoriteLeague")
    Call<Void> removeFavoriteLeague(@Body HashMap<String, String> request);


    /**
     * Unlike the favourite lookups, this request sends no SportCode, only the device and user ids.
     */
    @GET("/General/Membership/GetTags")
    Call<TagResponse> getTags(@Query("DeviceId") String DeviceId, @Query("UserId") String userId);

    //register-login
    @POST("/General/MemberShip/Register")
    Call<MeResponse> register(@Body HashMap<String, Object> request);

    /**
     * The body map holds Object values, so non-string entries are serialized by the converter as
     * their own types instead of being turned into strings first.
     */
    @POST("/General/Membership/Login")
    Call<MeResponse> login(@Body HashMap<String, Object> request);

    @POST("/General/Membership/LoginWithEmail")
    Call<MeResponse> loginWithEmail(@Body HashMap<String, Object> request);

    /**
     * The success body is parsed as FailResponse, so callers read the outcome from that object
     * rather than only from the status code.
     */
    @POST("/General/Account/SendActivationEMail")
    Call<FailResponse> sendActivationEmail(@Body HashMap<String, String> request);

    @POST("/General/Account/SendForgotPasswordEmail")
    Call<FailResponse> sendForgotPasswordEmail(@Body HashMap<String, String> request);


    /**
     * Fire-and-forget style request: the Void type means no response content reaches the caller.
     */
    @POST("/General/Application/Rate")
    Call<Void> rateApp(@Body HashMap<String, Object> request);


    /**
     * The response is parsed as a list of Tournament objects even though the path names teams.
     */
    @GET("/{sport}/info/Teams")
    Call<ArrayList<Tournament>> getAllTeams(@Path("sport") String sport);

    @GET("/{sport}/info/CountryTournaments")
    Call<ArrayList<Tournament>> getCountryTournaments(@Path("sport") String sport);


    @GET("v2/api/{sport}/Match/Search/{query}")
    Call<SearchResponseV2> searchMatches(@Path("sport") String sport, @Path("query") String query);

    /**
     * Root-relative path taking matchID as a query parameter, unlike the v2 methods that put the
     * id in the path.
     */
    @GET("/{sport}/matchdetail/MatchesBetWeen")
    Call<MatchesBetweenResponse> getMatchesBetweenTwoTeam(@Path("sport") String sport, @Query("matchID") String matchID);

    //match list

    @GET("/{sport}/livescore/TournamentsQuery")
    Call<ArrayList<Tournament>> getMatchList(@Path("sport") String sport, @QueryMap HashMap<String, Object> params);

    /**
     * The date string is inserted into the path as given; this interface does no formatting, so
     * the caller must pass the form the server expects.
     */
    @GET("v2/api/{sport}/Match/GroupedMatchByDate/{date}")
    Call<GroupedMatchResponse> getMatchListV2(@Path("sport") String sport, @Path("date") String date);

    /**
     * Both date and filter become path segments, in that order, after GetDailyMatchListByDate.
     */
    @GET("v2/api/{sport}/Match/GetDailyMatchListByDate/{date}/{filter}")
    Call<FilteredMatchResponse> getMatchListV2ByFilter(@Path("sport") String sport, @Path("date") String date, @Path("filter") String filter);

    /**
     * Older match detail endpoint; getMatchDetailV2 fetches the same kind of data through the v2
     * path with a different response type.
     */
    @GET("/{sport}/matchdetail/Info")
    Call<MatchResponse> getMatchDetail(@Path("sport") String sport, @Query("matchID") String matchID);

    /**
     * Returns the MatchLineups model directly instead of a response wrapper, unlike
     * getMatchLineupsV2.
     */
    @GET("/{sport}/matchdetail/LineupsWithMissings")
    Call<MatchLineups> getMatchLineups(@Path("sport") String sport, @Query("matchID") String matchID);

    /**
     * The v2 lineup request puts the id in the path and wraps the result in MatchLineUpsResponse.
     */
    @GET("v2/api/{sport}/Match/GetMatchLineUpsByMatchId/{matchId}")
    Call<MatchLineUpsResponse> getMatchLineupsV2(@Path("sport") String sport, @Path("matchId") String matchID);

    /**
     * Sends both matchID and tournamentID as query parameters; a null one is dropped from the URL
     * rather than sent empty.
     */
    @GET("/{sport}/leaguetable/SummaryData")
    Call<LeagueTableResponse> getMatchLeagueTable(@Path("sport") String sport, @Query("matchID") String matchID, @Query("tournamentID") String tournamentID);

    @GET("/{sport}/matchdetail/DrawWithHandicap")
    Call<MatchIddaaResponse> getMatchBets(@Path("sport") String sport, @QueryMap HashMap<String, Object> params);


    /**
     * MatchId and BetId are filled into two consecutive path segments, so their order in the URL
     * is fixed by the template, not by argument names.
     */
    @GET("v2/api/{sport}/Match/GetBettingOdds/{MatchId}/{BetId}")
    Call<BetResponse> getMatchBetsV2(@Path("sport") String sport, @Path("MatchId") String matchID, @Path("BetId") String BetId);

    //detail

    @GET("/{sport}/matchdetail/EventsQuery")
    Call<ArrayList<MatchSummaryItem>> getMatchSummary(@Path("sport") String sport, @QueryMap HashMap<String, Object> params);

    @GET("/{sport}/matchdetail/LiveCommentariesQuery")
    Call<ArrayList<MatchLiveItem>> getMatchLiveCommentary(@Path("sport") String sport, @QueryMap HashMap<String, Object> params);

    /**
     * Statistics for one match, taking the id as a path segment under the v2 prefix.
     */
    @GET("v2/api/{sport}/Match/GetMatchStatisticsByMatchId/{matchId}")
    Call<MatchStatisticResponse> getMatchStatistics(@Path("sport") String sport, @Path("matchId") String matchID);


    //turnuvalar icin
    @GET("/{sport}/leaguetable/Seasons")
    Call<ArrayList<Season>> getTournamentSeasons(@Path("sport") String sport, @Query("tournamentId") String tournamentId);

    /**
     * seasonId and tournamentId are both optional from Retrofit's side, since a null query value
     * is simply left out.
     */
    @GET("/{sport}/player/TopStatistics")
    Call<ArrayList<Statistic>> getTournamentStatistics(@Path("sport") String sport, @Query("seasonId") String seasonId, @Query("tournamentId") String tournamentId);

    /**
     * String-valued query map, unlike the Object maps above; each entry is sent as one query
     * parameter.
     */
    @GET("/{sport}/leaguetable/Data")
    Call<ArrayList<LeagueTable>> getLeagueDetail(@Path("sport") String sport, @QueryMap HashMap<String, String> params);

    /**
     * Fixture for one tournament season, parsed as a list of Tournament objects.
     */
    @GET("/{sport}/fixture/TournamentMatches")
    Call<ArrayList<Tournament>> getTournamentFixture(@Path("sport") String sport, @Query("seasonId") String seasonId, @Query("tournamentId") String tournamentId);

    /**
     * Returns the season list used by team calls that take a globalSeasonId, such as
     * getTeamFixture and getTeamStatistic.
     */
    @GET("/{sport}/team/GlobalSeasons")
    Call<ArrayList<Season>> getGlobalSeasons(@Path("sport") String sport, @Query("teamId") String teamId);

    //takımlar
    @GET("/{sport}/team/Info")
    Call<Team> getTeamDetail(@Path("sport") String sport, @Query("teamId") String teamId);

    //takım fikstür
    @GET("/{sport}/team/Fixtures")
    Call<ArrayList<Tournament>> getTeamFixture(@Path("sport") String sport, @Query("globalSeasonId") String globalSeasonId, @Query("teamId") String teamId);

    //takim puan durumu
    @GET("/{sport}/team/LeagueTables")
    Call<ArrayList<LeagueTable>> getTeamLeagueTable(@Path("sport") String sport, @QueryMap HashMap<String, String> params);

    //takim kadrosu
    @GET("/{sport}/team/Squad")
    Call<ArrayList<Player>> getTeamPlayers(@Path("sport") String sport, @Query("teamId") String teamId);

    /**
     * Season-scoped team statistics; getTeamStatisticsV2 takes only the team id.
     */
    @GET("/{sport}/team/Statistics")
    Call<TeamStatisticResponse> getTeamStatistic(@Path("sport") String sport, @Query("globalSeasonId") String globalSeasonId, @Query("teamId") String teamId);

    //oyuncu detay
    @GET("/{sport}/player/Info")
    Call<PlayerDetail> getPlayerDetail(@Path("sport") String sport, @Query("playerId") String playerId);

    /**
     * v2 player detail, with the id as a path segment and a wrapped PlayerDetailResponse result.
     */
    @GET("v2/api/{sport}/player/GetPlayer/{playerid}")
    Call<PlayerDetailResponse> getPlayerDetailV2(@Path("sport") String sport, @Path("playerid") String playerId);


    //===================== V2


    @GET("v2/api/{sport}/Tournament/GetAllTournaments")
    Call<TournamentsResponseV2> getAllTournaments(@Path("sport") String sport);

    /**
     * Full team list; shares its response type with getSummaryTeams, which uses the
     * GetSummaryTeams path.
     */
    @GET("v2/api/{sport}/Team/GetAllTeams")
    Call<AllTeamsResponseV2> getAllTeamsV2(@Path("sport") String sport);


    /**
     * Standings looked up by team id rather than by tournament and season.
     */
    @GET("v2/api/{sport}/Team/GetStandingByTeamId/{teamId}")
    Call<LeagueTableV2Response> getLeagueStandings(@Path("sport") String sport, @Path("teamId") String teamId);

    /**
     * This path starts with a slash, so unlike the other v2 paths it is resolved from the host
     * root and any path in the base URL is not kept.
     */
    @GET("/v2/api/{sport}/Tournament/GetActiveSeasons/{tournamentId}")
    Call<SeasonV2Response> getSeasonsV2(@Path("sport") String sport, @Path("tournamentId") String tournamentId);


    /**
     * Top player lists for one tournament season; getPlayerStatisticsByTeam returns the same
     * response type for a team.
     */
    @GET("v2/api/{sport}/League/GetTopListsByTournamentIdAndSeasonId/{tournamentId}/{seasonId}")
    Call<PlayerStatisticsResponseV2> getPlayerStatisticsByTournament(@Path("sport") String sport, @Path("tournamentId") String tournamentId, @Path("seasonId") String seasonId);

    /**
     * Standing for a tournament and season, with tournamentId placed before seasonId in the path.
     */
    @GET("v2/api/{sport}/Team/GetStandingByTournamentIdAndSeasonId/{tournamentId}/{seasonId}")
    Call<LeagueTablveV2GResponse> getStandingByTournamentId(@Path("sport") String sport, @Path("tournamentId") String tournamentId, @Path("seasonId") String seasonId);

    /**
     * Team-scoped variant of the top player lists, needing only the team id.
     */
    @GET("v2/api/{sport}/League/GetTopListsByTeamId/{teamId}")
    Call<PlayerStatisticsResponseV2> getPlayerStatisticsByTeam(@Path("sport") String sport, @Path("teamId") String teamId);


    /**
     * Team statistics without a season argument, wrapped in TeamStatisticResponseV2.
     */
    @GET("v2/api/{sport}/Team/GetTeamStatistics/{teamId}")
    Call<TeamStatisticResponseV2> getTeamStatisticsV2(@Path("sport") String sport, @Path("teamId") String teamId);

    //takim kadrosu2
    @GET("v2/api/{sport}/Team/GetTeamSquadByTeamId/{teamId}")
    Call<TeamPlayerResponse> getTeamPlayersV2(@Path("sport") String sport, @Path("teamId") String teamId);

    /**
     * Team info under the v2 prefix, with the team id as a path segment.
     */
    @GET("v2/api/{sport}/team/Info/{teamId}")
    Call<TeamV2Response> getTeamInfo(@Path("sport") String sport, @Path("teamId") String teamId);


    /**
     * Same endpoint as getFixtureForGroupBySeason but without the seasonId segment, so no season
     * is sent.
     */
    @GET("v2/api/{sport}/Fixture/GetGroupedFixtureByLeagueId/{tournamentId}")
    Call<GroupedFixtureResponseV2> getFixtureForGroup(@Path("sport") String sport, @Path("tournamentId") String tournamentId);


    /**
     * Adds the seasonId segment after tournamentId; otherwise identical to getFixtureForGroup.
     */
    @GET("v2/api/{sport}/Fixture/GetGroupedFixtureByLeagueId/{tournamentId}/{seasonId}")
    Call<GroupedFixtureResponseV2> getFixtureForGroupBySeason(@Path("sport") String sport, @Path("tournamentId") String tournamentId, @Path("seasonId") String seasonId);


    /**
     * Team fixture under v2, parsed as LastMatchesResponse like the last and next match lists.
     */
    @GET("v2/api/{sport}/Fixture/GetFixtureByTeamId/{teamId}")
    Call<LastMatchesResponse> getTeamFixturev2(@Path("sport") String sport, @Path("teamId") String teamId);

}
