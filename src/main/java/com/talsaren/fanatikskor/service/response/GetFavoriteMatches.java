/*
 * Gson model whose Result array is deserialized into a list of Favorite entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.Favorite;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFavoriteMatches {

    @SerializedName("Result")
    public ArrayList<Favorite> favorites;

}
