/*
 * Row of a league standings table. populate fills position, team name, played, average and points,
 * then picks the row background. It also chooses a movement arrow from the previous position and
 * paints a colored circle behind the position for table zones. Colors are resolved through
 * MainActivity.activity, so that static must be set before rows are bound.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class LeagueHolder extends SectioningAdapter.ItemViewHolder {
	TextView positionTV, teamNameTV, playedTV, avarageTV, pointsTV;
	ImageView positionIV;
	LinearLayout containerLL;

	public LeagueHolder(View itemView) {
		super(itemView);

		positionTV = itemView.findViewById(R.id.positionTV);
		teamNameTV = itemView.findViewById(R.id.teamNameTV);
		playedTV = itemView.findViewById(R.id.playedTV);
		avarageTV = itemView.findViewById(R.id.avarageTV);
		pointsTV = itemView.findViewById(R.id.pointsTV);
		positionIV = itemView.findViewById(R.id.positionIV);
		containerLL = itemView.findViewById(R.id.containerLL);
	}

	public void populate(LeagueTableV2 item, ArrayList<PromotionColor> colors, boolean highlighted, MatchV2 match) {
		positionTV.setText(item.pso.toString());
		teamNameTV.setText(item.teamName);
		playedTV.setText(item.playedMatch.toString());
		avarageTV.setText(item.avg.toString());
		pointsTV.setText(item.pto.toString());
		// The default background follows the highlighted flag: light gray when it is set, white
		// otherwise.
		containerLL.setBackgroundColor(highlighted ? ContextCompat.getColor(MainActivity.activity, R.color.veryLightGray) : ContextCompat.getColor(MainActivity.activity, R.color.white));

		// When a match is given, it replaces the highlighted choice. The row turns gray only if
		// this team plays in that match; the ids are compared as strings, ignoring case.
		if ((match != null)) {
			containerLL.setBackgroundColor((match.homeTeamId.equalsIgnoreCase(item.teamId.toString()) || match.awayTeamId.equalsIgnoreCase(item.teamId.toString())) ? ContextCompat.getColor(MainActivity.activity, R.color.veryLightGray) : ContextCompat.getColor(MainActivity.activity, R.color.white));
		}

		/*Arrow image set*/
		if (item.lpso != null) {
			positionIV.setVisibility(View.VISIBLE);
			// Lower numbers are higher in the table. Moving from 5th (lpso) to 3rd (pso) gives
			// position < lastPosition, which shows the up arrow.
			int position = item.pso;
			int lastPosition = item.lpso;
			if (position == lastPosition)
				positionIV.setImageResource(R.drawable.samepositionicon);
			else if (position < lastPosition)
				positionIV.setImageResource(R.drawable.uparrow);
			else if (position > lastPosition)
				positionIV.setImageResource(R.drawable.downarrow);
		}
		else {
			positionIV.setVisibility(View.GONE);
		}

		// Cleared first so that a recycled row never keeps the circle from a team bound earlier.
		positionTV.setBackgroundResource(0);
		/*Promotion Colors*/
		if (item.desc != null) {
			// desc names the team's zone and is looked up in colors; a null result leaves the
			// position with no background.
			PromotionColor promotionColor = Utils.getNeededPromotionColor(item.desc, colors);
			if (promotionColor != null) {
				// The cast depends on circle_uncolored being a shape drawable; its fill is then
				// set to the promotion color on a mutated copy, so other users of the resource keep
				// their own.
				positionTV.setBackgroundResource(R.drawable.circle_uncolored);
				((GradientDrawable) positionTV.getBackground().mutate()).setColor(promotionColor.color);
			} else
				positionTV.setBackgroundResource(0);
		} else
			positionTV.setBackgroundResource(0);
	}

}
