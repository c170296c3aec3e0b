/*
 * Shows one bet type of a match in the detail list: its name goes in a header label, and its bets
 * are laid out three to a row inside a container. ButterKnife binds the two views when the holder
 * is constructed. Each call to updateWithBetType empties the container and rebuilds it from the
 * bet list, so a reused holder shows only the current bet type. Each bet cell shows the bet's name
 * and its rate, left blank when the rate is null, on a green background if the bet succeeded and a
 * light gray one otherwise.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.model.BetType;

public class MatchDetailBetRow extends RecyclerView.ViewHolder {

    public View view;

    @BindView(R.id.txtBetName)
    TextView txtBetName;

    @BindView(R.id.betsLL)
    LinearLayout betsLL;

    public MatchDetailBetRow(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void updateWithBetType(BetType betTypeItem) {

        txtBetName.setText(betTypeItem.Name);

        // Holders are reused, so without this clear, rows from the previously bound bet type would
        // stay above the new ones.
        betsLL.removeAllViews();

        // The index advances by 3, one inflated row per group of three bets; for example, 7 bets
        // give rows starting at 0, 3 and 6, and the last row fills only its first cell. An empty
        // Bets list adds no rows.
        for (Integer ii = 0; ii < betTypeItem.Bets.size(); ii = ii + 3) {
            // Inflated with attachToRoot false so betsLL supplies the layout params, and the row
            // is added only after all three cells are filled.
            View viewBet = MainActivity.inflater.inflate(R.layout.row_bets3, betsLL, false);
            LinearLayout bet1LL = viewBet.findViewById(R.id.bet1LL);
            TextView txtBetOption1 = viewBet.findViewById(R.id.txtBetOption1);
            TextView txtBetRate1 = viewBet.findViewById(R.id.txtBetRate1);

            LinearLayout bet2LL = viewBet.findViewById(R.id.bet2LL);
            TextView txtBetOption2 = viewBet.findViewById(R.id.txtBetOption2);
            TextView txtBetRate2 = viewBet.findViewById(R.id.txtBetRate2);

            LinearLayout bet3LL = viewBet.findViewById(R.id.bet3LL);
            TextView txtBetOption3 = viewBet.findViewById(R.id.txtBetOption3);
            TextView txtBetRate3 = viewBet.findViewById(R.id.txtBetRate3);

            // bet 1 - 0
            BetType.Bet bet1 = betTypeItem.Bets.get(ii);
            txtBetOption1.setText(bet1.Name);
            txtBetRate1.setText(bet1.Rate != null ? String.valueOf(bet1.Rate) : "");
            if (bet1.IsSuccess)
                bet1LL.setBackgroundResource(R.drawable.rectangle_green2);
            else
                bet1LL.setBackgroundResource(R.drawable.rectangle_verylightgray);

            // bet 1 - 1
            if (betTypeItem.Bets.size() > (ii + 1)) {
                bet2LL.setVisibility(View.VISIBLE);

                BetType.Bet bet2 = betTypeItem.Bets.get(ii + 1);
                txtBetOption2.setText(bet2.Name);
                txtBetRate2.setText(bet2.Rate != null ? String.valueOf(bet2.Rate) : "");
                if (bet2.IsSuccess)
                    bet2LL.setBackgroundResource(R.drawable.rectangle_green2);
                else
                    bet2LL.setBackgroundResource(R.drawable.rectangle_verylightgray);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells of
                // a short last row stay where they sit in full rows.
                bet2LL.setVisibility(View.INVISIBLE);
            }

            // bet 1 - 2
            if (betTypeItem.Bets.size() > (ii + 2)) {
                bet3LL.setVisibility(View.VISIBLE);

                BetType.Bet bet3 = betTypeItem.Bets.get(ii + 2);
                txtBetOption3.setText(bet3.Name);
                txtBetRate3.setText(bet3.Rate != null ? String.valueOf(bet3.Rate) : "");
                if (bet3.IsSuccess)
                    bet3LL.setBackgroundResource(R.drawable.rectangle_green2);
                else
                    bet3LL.setBackgroundResource(R.drawable.rectangle_verylightgray);
            } else {
                bet3LL.setVisibility(View.INVISIBLE);
            }

            // The first cell is always filled because ii is below size inside the loop, so only
            // cells 2 and 3 need a bounds check.
            betsLL.addView(viewBet);
        }
    }
}
