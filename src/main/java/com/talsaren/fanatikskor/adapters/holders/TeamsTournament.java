/*
 * An expandable section of TeamV2 items under a title, which also carries the tournament's team
 * list result in a public field that callers set.
 */
package com.talsaren.fanatikskor.adapters.holders;

import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class TeamsTournament extends ExpandableGroup<TeamV2> {

    public AllTeamsResponseV2.TeamListResult tournament;


    public TeamsTournament(String title, List<TeamV2> items) {
        super(title, items);
    }





}
