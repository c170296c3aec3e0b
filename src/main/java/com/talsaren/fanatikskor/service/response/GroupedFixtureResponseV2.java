/*
 * Gson model whose Result array is deserialized into a list of GroupedFixture entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.GroupedFixture;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupedFixtureResponseV2 {

    @SerializedName("Result")
    public ArrayList<GroupedFixture> groupedFixtures;

}
