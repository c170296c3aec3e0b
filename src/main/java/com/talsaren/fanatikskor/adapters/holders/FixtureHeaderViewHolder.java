/*
 * Sticky section header for fixture lists. It writes a round label into weekTV and a day.month
 * date plus a Turkish weekday name into dateTV. populate reads a TournamentV2 and can prefix the
 * tournament name. populateForGroupedFixture takes the round straight from a GroupedFixture. Both
 * take the date from the second match when there are two or more, otherwise from the first.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.GroupedFixture;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.Calendar;

import org.zakariya.stickyheaders.SectioningAdapter;

public class FixtureHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

	private TextView dateTV;
	private TextView weekTV;

	public FixtureHeaderViewHolder(View itemView) {
		super(itemView);
		dateTV = itemView.findViewById(R.id.dateTV);
		weekTV = itemView.findViewById(R.id.weekTV);
	}

	public void populate(TournamentV2 fixture, boolean showTournamentName) {
		String week;
		// With the tournament name shown, the label is "name - round" taken from the second match
		// when there is more than one, otherwise from the first; a null name leaves the round
		// alone. It falls back to a single space when round is null.
		if(showTournamentName){
			if(fixture != null && fixture.tournamentName != null && fixture.matches.size() > 1) {
				week = fixture.matches.get(1).round != null ? fixture.tournamentName + " - " + fixture.matches.get(1).round : " ";
			}else{
				week = fixture.matches.get(0).round != null ? (fixture.tournamentName != null ? fixture.tournamentName + " - " : "") + fixture.matches.get(0).round : " ";
			}
		}else{
			// Without the tournament name, the first match's round is used as it is, with no
			// single-space fallback.
			week = fixture.matches.get(0).round;
		}
		weekTV.setText(week);

		/*Fixtureten gelen ikinci (yoksa ilk) match'in tarihini alıyoruz*/
		Calendar cal = Calendar.getInstance();
		// When matches is null the calendar keeps the current time, so the header shows today's
		// date.
		if(fixture.matches != null) {
			if (fixture.matches.size() > 1) {
				cal.setTime(fixture.matches.get(1).sd);
			}else{
				// A null first match also falls back to now, because cal.getTime() returns the
				// calendar's own, unchanged value.
				cal.setTime(fixture.matches.get(0) != null ? fixture.matches.get(0).sd : cal.getTime());
			}
		}

		// Calendar.MONTH counts from 0, so March (2) is shown as 3.
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		// Both parts go through convertoToDisplayFormat and are joined with a dot; for example, 5
		// March passes day 5 and month 3.
		String date = Utils.convertoToDisplayFormat(dayOfMonth) + "." + Utils.convertoToDisplayFormat(month);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. All seven values are matched
		// below, so dayText never stays empty.
		int day = cal.get(Calendar.DAY_OF_WEEK);
		String dayText = "";
		if (Calendar.MONDAY == day) {
			dayText = " - Pazartesi";
		} else if (Calendar.TUESDAY == day) {
			dayText = " - Salı";
		} else if (Calendar.WEDNESDAY == day) {
			dayText = " - Çarşamba";
		} else if (Calendar.THURSDAY == day) {
			dayText = " - Perşembe";
		} else if (Calendar.FRIDAY == day) {
			dayText = " - Cuma";
		} else if (Calendar.SATURDAY == day) {
			dayText = " - Cumartesi";
		} else if (Calendar.SUNDAY == day) {
			dayText = " - Pazar";
		}
		dateTV.setText(date + dayText);
	}

	/**
	 * Unlike populate, the label here is the GroupedFixture's own round, with a single space when
	 * it is null. The tournament name is not added even when showTournamentName is true.
	 */
	public void populateForGroupedFixture(GroupedFixture fixture, boolean showTournamentName) {
		String week;
		if(showTournamentName){
			if(fixture != null) {
				week = fixture.round != null ? fixture.round : " ";
			}else{
				week = fixture.matches.get(0).round;
			}
		}else{
			week = fixture.matches.get(0).round;
		}
		weekTV.setText(week);

		/*Fixtureten gelen ikinci (yoksa ilk) match'in tarihini alıyoruz*/
		Calendar cal = Calendar.getInstance();
		// A null matches list, or a null first match, leaves the calendar at the current time.
		if(fixture.matches != null && fixture.matches.size() > 1) {
			cal.setTime(fixture.matches.get(1).sd);
		}else if((fixture.matches != null && fixture
				.matches.get(0) != null)){
			cal.setTime(fixture.matches.get(0).sd);
		}

		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		// Same zero-based month shift as in populate.
		int month = cal.get(Calendar.MONTH) + 1;
		String date = Utils.convertoToDisplayFormat(dayOfMonth) + "." + Utils.convertoToDisplayFormat(month);

		int day = cal.get(Calendar.DAY_OF_WEEK);
		String dayText = "";
		if (Calendar.MONDAY == day) {
			dayText = " - Pazartesi";
		} else if (Calendar.TUESDAY == day) {
			dayText = " - Salı";
		} else if (Calendar.WEDNESDAY == day) {
			dayText = " - Çarşamba";
		} else if (Calendar.THURSDAY == day) {
			dayText = " - Perşembe";
		} else if (Calendar.FRIDAY == day) {
			dayText = " - Cuma";
		} else if (Calendar.SATURDAY == day) {
			dayText = " - Cumartesi";
		} else if (Calendar.SUNDAY == day) {
			dayText = " - Pazar";
		}
		dateTV.setText(date + dayText);
	}
}
