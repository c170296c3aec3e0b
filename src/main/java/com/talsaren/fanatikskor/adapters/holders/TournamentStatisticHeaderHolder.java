/*
 * Fills the header of one player-statistic section with a title, a short label and an icon, all
 * chosen from a numeric statistic code.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.PlayerStatsV2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TournamentStatisticHeaderHolder extends SectioningAdapter.HeaderViewHolder {

    private TextView statisticTitleTV;
    private TextView shortStatisticTitle;
    private CircleImageView iconIV;
    public TournamentStatisticHeaderHolder(View itemView) {
        super(itemView);
        statisticTitleTV = itemView.findViewById(R.id.statisticTitleTV);
        shortStatisticTitle = itemView.findViewById(R.id.shortStatisticTitle);
        iconIV = itemView.findViewById(R.id.iconIV);
    }




    /**
     * A nonzero selectedStatistic overrides statisticType. Codes 1 to 4 each set a fixed title,
     * short label and icon, using the gol, ast, kirmizi and sari drawables in that order. Any
     * other code, including 0 from both arguments, changes nothing, so a reused header keeps its
     * previous content.
     */
    public void populate(ArrayList<PlayerStatsV2> playerStatistic,int statisticType,int selectedStatistic) {
        int selectedType = selectedStatistic != 0 ? selectedStatistic : statisticType;
        if(selectedType == 1) {
            statisticTitleTV.setText("Gol Kralığı");
            shortStatisticTitle.setText("GOL");
            iconIV.setImageResource(R.drawable.gol);
        }
        if(selectedType == 2) {
            statisticTitleTV.setText("Asist Kralığı");
            shortStatisticTitle.setText("AST");
            iconIV.setImageResource(R.drawable.ast);
        }
        if(selectedType == 3) {
            statisticTitleTV.setText("Kırmızı Kartlar");
            shortStatisticTitle.setText("KK");
            iconIV.setImageResource(R.drawable.kirmizi);
        }
        if(selectedType == 4) {
            statisticTitleTV.setText("Sarı Kartlar");
            shortStatisticTitle.setText("SK");
            iconIV.setImageResource(R.drawable.sari);
        }


    }






}
