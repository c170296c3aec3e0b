/*
 * Draws the bottom navigation bar of four tabs and switches the main screen when a tab is tapped.
 * Each tap handler marks its tab through highlightItem, asks the shared MainActivity.activity to
 * show the matching screen, and then requests an interstitial ad. highlightItem first calls
 * resetSelection to make all four tabs passive, then styles only the chosen tab and records it.
 * The views exist only after bindViews runs in onCreateView, so highlightItem must not run before
 * then. Other code reads the marked tab through the static getCurrentHighlightedItem.
 */
package com.talsaren.fanatikskor.fragments.navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.utilities.AppFonts;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class FooterFragment extends Fragment {

	/**
	 * Last value passed to highlightItem. It is null until onCreateView runs, and
	 * getCurrentHighlightedItem reads it through the activity's footerFragment field.
	 */
	private HighlightedItem currentHighlightedItem;

	/**
	 * HIGHLIGHT_NONE has no case in highlightItem, so passing it leaves every tab in the passive
	 * style.
	 */
	public enum HighlightedItem {HIGHLIGHT_LIVE_SCORES, HIGHLIGHT_LEAGUES, HIGHLIGHT_TEAMS, HIGHLIGHT_SETTINGS, HIGHLIGHT_NONE}

	public FooterFragment() {
		// Required empty public constructor
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_footer, container, false);
		
		bindViews(view);
		// Live scores is marked each time the view is built, whatever tab was marked before the
		// view was recreated.
		highlightItem(HighlightedItem.HIGHLIGHT_LIVE_SCORES);
		
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Every tab handler follows the same order: restyle the footer, switch the activity's screen,
	 * then request an ad. Pressing the tab that is already marked repeats all three steps.
	 */
	@OnClick(R.id.liveScoresFL)
	public void onLiveScoresPressed() {
		highlightItem(HighlightedItem.HIGHLIGHT_LIVE_SCORES);
		MainActivity.activity.switchToLiveScores();
		loadAndShow();
	}

	@OnClick(R.id.leaguesFL)
	public void onLeaguesPressed() {
		highlightItem(HighlightedItem.HIGHLIGHT_LEAGUES);
		MainActivity.activity.switchToLeagues();
		loadAndShow();
	}

	@OnClick(R.id.teamsFL)
	public void onTeamsPressed() {
		highlightItem(HighlightedItem.HIGHLIGHT_TEAMS);
		MainActivity.activity.switchToTeams();
		loadAndShow();
	}

	@OnClick(R.id.settingsFL)
	public void onSettingsPressed() {
		highlightItem(HighlightedItem.HIGHLIGHT_SETTINGS);
		MainActivity.activity.switchToSettings();
		loadAndShow();
	}

	/**
	 * The reset comes first so that exactly one tab ends up active. For example, going from
	 * Leagues to Teams turns Leagues passive and grey before Teams gets the active icon, the
	 * primary colour and the bold font.
	 */
	public void highlightItem(HighlightedItem highlightedItem) {
		resetSelection();
		currentHighlightedItem = highlightedItem;

		switch (highlightedItem) {
			case HIGHLIGHT_LIVE_SCORES:
				ivLiveScore.setImageResource(R.drawable.footer_icon_livescore_active);
				txtLiveScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
				txtLiveScore.setTypeface(AppFonts.RobotoBold);
				break;
			case HIGHLIGHT_LEAGUES:
				ivLeagues.setImageResource(R.drawable.footer_icon_leagues_active);
				txtLeagues.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
				txtLeagues.setTypeface(AppFonts.RobotoBold);
				break;
			case HIGHLIGHT_TEAMS:
				ivTeams.setImageResource(R.drawable.footer_icon_teams_active);
				txtTeams.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
				txtTeams.setTypeface(AppFonts.RobotoBold);
				break;
			case HIGHLIGHT_SETTINGS:
				ivSettings.setImageResource(R.drawable.footer_icon_settings_active);
				txtSettings.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
				txtSettings.setTypeface(AppFonts.RobotoBold);
				break;
		}
	}

	/**
	 * Gives all four tabs the passive icon, dark grey text and regular font.
	 */
	void resetSelection() {
		ivLiveScore.setImageResource(R.drawable.footer_icon_livescore_passive);
		ivLeagues.setImageResource(R.drawable.footer_icon_leagues_passive);
		ivTeams.setImageResource(R.drawable.footer_icon_teams_passive);
		ivSettings.setImageResource(R.drawable.footer_icon_settings_passive);

		txtLiveScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.darkGray));
		txtLeagues.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.darkGray));
		txtTeams.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.darkGray));
		txtSettings.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.darkGray));

		txtLiveScore.setTypeface(AppFonts.RobotoRegular);
		txtLeagues.setTypeface(AppFonts.RobotoRegular);
		txtTeams.setTypeface(AppFonts.RobotoRegular);
		txtSettings.setTypeface(AppFonts.RobotoRegular);
	}

	/**
	 * Any exception while following MainActivity.activity.footerFragment gives HIGHLIGHT_NONE. A
	 * footer whose view was never created gives null instead.
	 */
	public static HighlightedItem getCurrentHighlightedItem() {
		try {
			return MainActivity.activity.footerFragment.currentHighlightedItem;
		} catch (Exception ignored) {
			return HighlightedItem.HIGHLIGHT_NONE;
		}
	}

	void bindViews(View view) {
		// Fills the @BindView fields and attaches the @OnClick handlers on the inflated footer
		// layout.
		ButterKnife.bind(this, view);
	}

	@BindView(R.id.footerMenuFL)
	public LinearLayout footerMenuFL;

	@BindView(R.id.ivLiveScore) ImageView ivLiveScore;
	@BindView(R.id.txtLiveScore) TextView txtLiveScore;

	@BindView(R.id.ivLeagues) ImageView ivLeagues;
	@BindView(R.id.txtLeagues) TextView txtLeagues;

	@BindView(R.id.ivTeams) ImageView ivTeams;
	@BindView(R.id.txtTeams) TextView txtTeams;

	@BindView(R.id.ivSettings) ImageView ivSettings;
	@BindView(R.id.txtSettings) TextView txtSettings;



	/**
	 * Runs after every tab press, including repeated presses on the same tab. The ad is shown once
	 * it has loaded.
	 */
	private void loadAndShow() {
		// The show call sits in onAdLoaded, so the ad appears only once this request has loaded.
		MainActivity.activity.mPublisherInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				MainActivity.activity.mPublisherInterstitialAd.show();
			}
		});
		MainActivity.activity.mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}
}
