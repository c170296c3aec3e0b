/*
 * Feeds a sticky-header list of league standings in one of two modes: a flat mode over a single
 * list of rows under one title, and a grouped mode over a name response holding one table per
 * group. Section 0 is an ad header with no rows. Each later section i shows table i-1 in grouped
 * mode, or the one flat table in flat mode. The type field picks general, home or away rows at
 * bind time. Footers list each row's desc with the promotion colours, and tapping a row opens that
 * team's detail through MainActivity.activity.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.LeagueHolder;
import com.talsaren.fanatikskor.adapters.holders.LeagueTableFooterHolder;
import com.talsaren.fanatikskor.adapters.holders.LeagueTableHeaderViewHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.LeagueTableV2Bridge;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.response.LeageTableV2NameResponse;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class LeagueTableAdapter extends SectioningAdapter {
    /**
     * Rows of the single table in flat mode. The grouped constructor leaves this null, and
     * onBindFooterViewHolder tests for that null to choose its mode.
     */
    private ArrayList<LeagueTableV2> leagueTablesV2;
    /**
     * Rebuilt on every footer bind, so it only holds the desc values of the footer bound last.
     */
    private ArrayList<String> promos;
    private ArrayList<PromotionColor> promotionColors;
 /**
  * Non-null only when the fourth constructor is used, which puts every section method into grouped
  * mode.
  */
 LeageTableV2NameResponse leageTableV2NameResponse;
    private String title;
    private SportType sportType;
    /**
     * When non-null, the row with the same teamId is shown as selected, and this team's sport is
     * used for row taps.
     */
    private TeamV2 selectedTeam;
    /**
     * Passed through unchanged to every LeagueHolder.populate call.
     */
    private MatchV2 matchV2;
    /**
     * Chooses whether grouped mode reads the general, home or away list of the name response; flat
     * mode reads leagueTablesV2 for all three.
     */
    private LeagueTableType type;

    public LeagueTableAdapter(ArrayList<LeagueTableV2> leagueTablesV2, LeagueTableType type, ArrayList<PromotionColor> promotionColors, SportType sportType) {
        this.promotionColors = promotionColors;
        this.leagueTablesV2 = leagueTablesV2;
        this.type = type;
        this.sportType = sportType;
    }

    /**
     * Flat mode with a match handed to each row holder and a fixed header title.
     */
    public LeagueTableAdapter(ArrayList<LeagueTableV2> leagueTablesV2, LeagueTableType type, ArrayList<PromotionColor> promotionColors, MatchV2 matchV2, SportType sportType, String title) {
        this.promotionColors = promotionColors;
        this.leagueTablesV2 = leagueTablesV2;
        this.type = type;
        this.sportType = sportType;
        this.matchV2 = matchV2;
        this.title = title;
    }

    /**
     * Flat mode for a team page; sportType stays unset, so row taps take the sport from
     * selectedTeam.
     */
    public LeagueTableAdapter(ArrayList<LeagueTableV2> leagueTablesV2, LeagueTableType type, ArrayList<PromotionColor> promotionColors, TeamV2 selectedTeam, String title) {
        this.leagueTablesV2 = leagueTablesV2;
        this.promotionColors = promotionColors;
        this.selectedTeam = selectedTeam;
        this.type = type;
        this.title = title;
    }

    /**
     * Grouped mode; title stays unset because each header shows its table's groupedSeasonName
     * instead.
     */
    public LeagueTableAdapter(LeageTableV2NameResponse leageTableV2NameResponse, LeagueTableType type,  ArrayList<PromotionColor> promotionColors, SportType sportType ) {
        this.leageTableV2NameResponse = leageTableV2NameResponse;
        this.promotionColors = promotionColors;
        this.type = type;
        this.sportType = sportType;
    }

    /**
     * Header view types returned by getSectionHeaderUserType and switched on when headers are
     * created and bound.
     */
    private static final int NORMAL_HEADER = 0;
    private static final int AD_HEADER = 1;

    @Override
    public int getNumberOfSections() {
        // Grouped mode gets one section per table plus the leading ad section, e.g. 3 tables give
        // 4 sections; otherwise there are 2 sections, the ad and the flat table.
        if(leageTableV2NameResponse != null && leageTableV2NameResponse.leagueTableList != null) {
            return leageTableV2NameResponse.leagueTableList.size() + 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getNumberOfItemsInSection(int i) {
        // The ad section holds only its header.
        if(i == 0){
            return 0;
        }
        if (leageTableV2NameResponse != null) {
                // Section i maps to table i-1 because section 0 is the ad; the row count comes
                // from leagueTableList whatever the type.
                return leageTableV2NameResponse.leagueTableList.get(i - 1).standings.size();
        }else {
            return leagueTablesV2.size();
        }

    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        if(leageTableV2NameResponse != null){
            // Only the last section has a footer: with 3 tables that is section 3, which maps to
            // table index 2.
            if(sectionIndex == leageTableV2NameResponse.leagueTableList.size()) {
                return true;
            }
            return false;
        }else {
            // Flat mode has a single table, section 1.
            if (sectionIndex == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_league, parent, false);
        return new LeagueHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        if(headerUserType == NORMAL_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leaguetable_header, parent, false);
            return new LeagueTableHeaderViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_leaguetable, parent, false);
        return new LeagueTableFooterHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder footerViewHolder, int sectionIndex, int footerType) {
        promos = new ArrayList<>();

        if(leagueTablesV2 != null){
            // One desc per row of the flat table, in row order.
            for (LeagueTableV2 leagueTable : leagueTablesV2) {
                promos.add(leagueTable.desc);
            }
            ((LeagueTableFooterHolder)footerViewHolder).populate(promos, promotionColors);
        } else if(leageTableV2NameResponse != null){
            // Builds one desc per standing of the table behind this section, in standing order.
            for (int i = 0; i < leageTableV2NameResponse.leagueTableList.get(sectionIndex - 1).standings.size(); i++) {
                promos.add(leageTableV2NameResponse.leagueTableList.get(sectionIndex - 1).standings.get(i).desc);
            }

            ((LeagueTableFooterHolder) footerViewHolder).populate(promos, promotionColors);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        //normal item type
        LeagueTableV2 leagueTableOnLeague = null;
        // Grouped mode picks the list matching type and maps the section to table sectionIndex-1;
        // flat mode indexes the one list by itemIndex.
        switch (type){
            case GENERAL:{
                if (leageTableV2NameResponse != null) {
                    leagueTableOnLeague = leageTableV2NameResponse.leagueTableList.get(sectionIndex - 1).standings.get(itemIndex);
                } else {
                    leagueTableOnLeague = leagueTablesV2.get(itemIndex);
                }
                break;
            }
            case HOME:{
                if (leageTableV2NameResponse != null) {
                    leagueTableOnLeague = leageTableV2NameResponse.leagueTableListHome.get(sectionIndex - 1).standings.get(itemIndex);
                } else {
                    leagueTableOnLeague = leagueTablesV2.get(itemIndex);
                }
                break;
            }
            case AWAY:{
                if (leageTableV2NameResponse != null) {
                    leagueTableOnLeague = leageTableV2NameResponse.leagueTableListAway.get(sectionIndex - 1).standings.get(itemIndex);
                } else {
                    leagueTableOnLeague = leagueTablesV2.get(itemIndex);
                }
                break;
            }
        }


        // Copied into a final local so the click listener below can capture it.
        final LeagueTableV2 finalTeamOnLeague = leagueTableOnLeague;

        // False whenever no team was given; otherwise compares team ids with equals.
        boolean isSelected = selectedTeam != null && selectedTeam.teamId.equals(finalTeamOnLeague.teamId);

        LeagueHolder leagueHolder = (LeagueHolder) itemViewHolder;
        leagueHolder.populate(finalTeamOnLeague, promotionColors, isSelected, matchV2);
        leagueHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected team's sport takes precedence over the adapter's sportType.
                if (selectedTeam != null) {
                    MainActivity.activity.switchToTeamDetailWithSportTypeStr(finalTeamOnLeague.teamId.toString(), finalTeamOnLeague.teamName, selectedTeam.teamSport, null);
                } else {
                    MainActivity.activity.switchToTeamDetailWithSportTypeStr(finalTeamOnLeague.teamId.toString(), finalTeamOnLeague.teamName, sportType, null);
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int sectionIndex, int headerType) {
        // Any type other than NORMAL_HEADER is the ad header.
        if(headerType == NORMAL_HEADER) {
            LeagueTableHeaderViewHolder holder = (LeagueTableHeaderViewHolder) headerViewHolder;
            if (leageTableV2NameResponse != null && leageTableV2NameResponse.leagueTableList != null) {
                // Grouped headers take their title from the section's table, shifted by one for
                // the ad section.
                holder.setLeagueTitle(leageTableV2NameResponse.leagueTableList.get(sectionIndex - 1).groupedSeasonName);
            } else {

                // Flat mode shows the title given to the constructor.
                holder.setLeagueTitle(title);
            }
        }else{
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) headerViewHolder;
            // The ad section's header is filled with the league-detail 320x50 advert value.
            headerAdHolder.populate(AdvertEnum.LeagueDetail320x50.getValue());
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section has a header, including the ad section at index 0.
        return true;
    }

    public enum LeagueTableType{
        HOME,AWAY,GENERAL
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the stable id.
        return position;
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Section 0 is the ad section, matching its zero item count.
        if(sectionIndex == 0){
            return AD_HEADER;
        }
        return NORMAL_HEADER;
    }
}
