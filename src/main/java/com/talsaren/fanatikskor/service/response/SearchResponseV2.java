/*
 * Adds a TournamentV2 read from Result; Gson sets the private field directly, so the getter and
 * setter serve only calling code.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TournamentV2;
import com.google.gson.annotations.SerializedName;

public class SearchResponseV2 extends BaseResponse {

    @SerializedName("Result")
    private TournamentV2 tournamentV2;

    public SearchResponseV2() {
    }

    public TournamentV2 getTournamentV2() {
        return tournamentV2;
    }

    public void setTournamentV2(TournamentV2 tournamentV2) {
        this.tournamentV2 = tournamentV2;
    }
}
