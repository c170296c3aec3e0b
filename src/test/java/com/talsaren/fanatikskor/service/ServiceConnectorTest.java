/*
 * Calls the ServiceConnector Retrofit clients synchronously through execute() against the test
 * server from AppTestBase and checks the shape of each body. The second test depends on order: it
 * registers a device, keeps its access token in Hawk, follows a match, reads the device's tags,
 * then unfollows and reads them again.
 */
package com.talsaren.fanatikskor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.response.GroupedMatchResponse;
import com.talsaren.fanatikskor.service.response.RegisterDeviceResponse;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.utilities.Utils;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;

/**
 * ServiceConnector's clients against the score server stand-in.
 */
public class ServiceConnectorTest extends AppTestBase {

    @Test
    public void todaysSoccerListIsGroupedUnderTournamentsWithDates() throws Exception {
        // The day parameter comes from the current clock, formatted by Utils, so the list asked
        // for changes with the day the test runs.
        Call<GroupedMatchResponse> call = ServiceConnector.canliSkorAPI.getMatchListV2("soccer", Utils.convertoToRequestParameterFormat(new Date()));
        GroupedMatchResponse response = call.execute().body();

        // The request went to the stand-in, yet the call keeps the service's URL.
        assertTrue(call.request().url().toString().startsWith("https://api.sports-app.example/v2/api/soccer/"));
        // An empty result would pass the loop without checking anything, so at least one
        // tournament is required.
        assertFalse(response.results.isEmpty());
        for (TournamentV2 tournament : response.results) {
            assertNotNull(tournament.tournamentName);
            for (MatchV2 match : tournament.matches)
                assertNotNull(match.date);
        }
    }

    @Test
    public void aFollowedMatchIsReadBackByTheDevicesTags() throws Exception {
        HashMap<String, String> device = new HashMap<>();
        device.put("DeviceId", "test-device");
        device.put("PushToken", "");
        RegisterDeviceResponse registered = ServiceConnector.baseAPI.registerDevice(device).execute().body();
        // The token is stored under "DeviceToken" before any follow call is made.
        Hawk.put("DeviceToken", registered.result.token.access_token);

        HashMap<String, String> follow = new HashMap<>();
        follow.put("MatchId", "1014");
        follow.put("SportCode", "1");
        ServiceConnector.baseAPI.addFavoriteMatch(follow).execute();

        TagResponse tags = ServiceConnector.baseAPI.getTags().execute().body();
        // Exactly one tag is expected, so the device must hold no other follows when the test
        // starts.
        assertEquals(1, tags.result.size());
        assertEquals("Match", tags.result.get(0).followType);
        assertEquals(Integer.valueOf(1014), tags.result.get(0).id);

        // The same map that added the follow removes it, and the empty tag list afterwards shows
        // the removal was applied.
        ServiceConnector.baseAPI.removeFavoriteMatch(follow).execute();
        assertTrue(ServiceConnector.baseAPI.getTags().execute().body().result.isEmpty());
    }
}
