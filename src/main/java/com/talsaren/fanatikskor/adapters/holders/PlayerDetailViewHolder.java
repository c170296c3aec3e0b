/*
 * Item row that shows one player statistic as a label and a value; the adapter passes the row
 * index, and updateWithStats maps it to a fixed Turkish label and the matching PlayerStatisticV2
 * field.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.PlayerStatisticV2;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerDetailViewHolder extends SectioningAdapter.ItemViewHolder {

    @BindView(R.id.txtStatName) TextView txtStatName;
    @BindView(R.id.txtStatValue) TextView txtStatValue;

    public PlayerDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Indexes 0 to 4 pick lineupin11, subs, totalPlayed, yellow and red in that order, so index 3
     * shows the yellow-card count. Any other index leaves the label null and the value at 0.
     */
    public void updateWithStats(PlayerStatisticV2 playerStatistic,int index) {
        String statName = null;
        Integer statValue = 0;

        switch (index) {
            case 0:
                statName = "İlk 11'de Oynadığı Maç Sayısı";
                statValue = playerStatistic.lineupin11;
                break;

            case 1:
                statName = "Yedeklerde Çıktığı Maç Sayısı";
                statValue = playerStatistic.subs;
                break;

            case 2:
                statName = "İlk 18'de Çıktığı Maç Sayısı";
                statValue = playerStatistic.totalPlayed;
                break;

            case 3:
                statName = "Gördüğü Sarı Kart Sayısı";
                statValue = playerStatistic.yellow;
                break;

            case 4:
                statName = "Gördüğü Kırmızı Kart Sayısı";
                statValue = playerStatistic.red;
                break;
        }

        txtStatName.setText(statName);
        // statValue is an Integer, so String.valueOf uses its Object overload and a null field is
        // shown as "null".
        txtStatValue.setText(String.valueOf(statValue));
    }
}
