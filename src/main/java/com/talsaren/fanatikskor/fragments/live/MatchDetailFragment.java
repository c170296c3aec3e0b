/*
 * Shows one match: a header with team names, logos, scores, tournament and referee, plus a tab
 * pager whose tabs depend on the sport and on flags in the loaded match. onStart registers on
 * EventBus, sends analytics, fetches the detail through getMatchDetails and, for a started but
 * unfinished match, schedules runnable, which fetches again every 20 seconds until onStop or
 * onDestroyView removes it. The first successful fetch replaces matchV2, sends tag metrics, fills
 * the header, builds the pager and sets the favorite icon; later refreshes only update the header
 * views. ViewPagerAdapter turns each tab title back into a child fragment and sends a tracking
 * event as each page is created. The matchV2 field is shared by the network callbacks, click
 * handlers and adapter, so each reads whichever match arrived last.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchIddaaFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchLeagueTableFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchLiveFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchPlayersFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchStatisticsFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryBasketballFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryHandballFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummarySoccerFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryVolleyballFragment;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.MatchDetailResponse;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.TextUtils;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchDetailFragment extends BaseFragment {

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.ivTeam1Logo)
	ImageView ivTeam1Logo;
	@BindView(R.id.ivTeam2Logo)
	ImageView ivTeam2Logo;
	@BindView(R.id.txtTeam1Name)
	TextView txtTeam1Name;
	@BindView(R.id.txtTeam2Name)
	TextView txtTeam2Name;
	@BindView(R.id.txtStatusOrMinute)
	TextView txtStatusOrMinute;
	@BindView(R.id.btnFavorite)
	ImageView btnFavorite;
	@BindView(R.id.txtCurrentScore)
	TextView txtCurrentScore;
	@BindView(R.id.txtFirstHalfScore)
	TextView txtFirstHalfScore;
	@BindView(R.id.txtTournamentSeason)
	TextView txtTournamentSeason;
	@BindView(R.id.txtReferee)
	TextView txtReferee;
	@BindView(R.id.txtHeader)
	TextView txtHeader;

	/**
	 * Starts as the match handed to getInstance and is replaced wholesale by every successful
	 * detail response; every view, click handler and tab page reads it from here.
	 */
	private MatchV2 matchV2;

	/**
	 * Null when built by the first getInstance overload; requests then fall back to the current
	 * sport from AppSettings, and the first successful fetch fills it in before setupViewPager
	 * switches on it.
	 */
	private SportType matchSport;
	/**
	 * Recreated in each onStart, filled by tag, and reused by the adapter's getItem, which only
	 * overwrites the third category before sending them again.
	 */
	CustomDimension dimensions;
	Map<String, Object> metrics;
	/**
	 * Title of the tab page the adapter created last; tag lowercases it into the third category,
	 * so it starts as an empty string rather than null.
	 */
	String title="";
	/**
	 * Set only by the two-argument overload; setFavStatus then shows the selected icon without
	 * checking favorites, and no back-stack listener is kept.
	 */
	private boolean cameFromDeeplink = false;

	/**
	 * The sport stays null here and is resolved from the app settings at fetch time; the listener
	 * is called from onDestroy.
	 */
	public static MatchDetailFragment getInstance(MatchV2 matchV2, FragmentManager.OnBackStackChangedListener listener) {
		MatchDetailFragment fragment = new MatchDetailFragment();
		fragment.matchV2 = matchV2;
		fragment.listener = listener;
		return fragment;
	}

	public static MatchDetailFragment getInstance(MatchV2 matchV2, SportType matchSport, FragmentManager.OnBackStackChangedListener listener) {
		MatchDetailFragment fragment = new MatchDetailFragment();
		fragment.matchV2 = matchV2;
		fragment.listener = listener;
		fragment.matchSport = matchSport;

		return fragment;
	}
	/**
	 * No listener is stored, so onDestroy notifies nobody.
	 */
	public static MatchDetailFragment getInstance(MatchV2 matchV2,  SportType matchSport) {
		MatchDetailFragment fragment = new MatchDetailFragment();
		fragment.matchV2 = matchV2;
		fragment.cameFromDeeplink = true;
		fragment.matchSport = matchSport;
		return fragment;
	}

	@Override
	public int getFragmentLayout() {
		return R.layout.fragment_match_detail;
	}

	@Override
	public boolean shouldRepeatAnimation() {
		return true;
	}

	@Override
	public void onAnimationCompleted() {

	}

	@Override
	public void onStart() {
		super.onStart();
		// Fresh analytics containers on each start, created before getMatchDetails so that tag can
		// fill them once the reply arrives.
		dimensions = new CustomDimension();
		metrics = new HashMap<>();
		if (matchV2 != null) {
				EventBus.getDefault().register(this);
				AnalyticsHelper.trackMAtchDetailV2(matchV2);
				getMatchDetails();
				// The refresh decision reads the flags of the match passed in, because the fetch
				// above has only been enqueued and has not replaced matchV2 yet.
				prepareAutoRefreshIfTodayMatch();
			Crashlytics.log(Log.ASSERT,"maç detay id ------",matchV2.i);


		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if(listener!=null)
			listener.onBackStackChanged();
	}

	/**
	 * Created anew on each start by prepareAutoRefreshIfTodayMatch and null until then, hence the
	 * null checks before removeCallbacks.
	 */
	Handler handler;

	private void prepareAutoRefreshIfTodayMatch() {
		handler = new Handler();
		// Both flags are Boolean objects and may be null; only a match known to be started and
		// known to be unfinished refreshes. For example isStarted true with isFinished null
		// schedules nothing.
		if (matchV2.isStarted != null && matchV2.isStarted
				&& matchV2.isFinished != null && !matchV2.isFinished) {
			final int DELAY = 20 * 1000;
			handler.postDelayed(runnable, DELAY);
		}
	}

	/**
	 * Each run enqueues one request and immediately reschedules itself, whether or not the reply
	 * succeeds, so the loop ends only through removeCallbacks. The id sent is matchV2.i with no
	 * fallback to matchV2.mi.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			//API CALL
			ServiceConnector.canliSkorAPI.getMatchDetailV2((matchSport == null ? AppSettings.getSettings().currentSport.getValue() : matchSport.getValue()),
					matchV2.i).enqueue(new SuccessCallback<MatchDetailResponse>() {
				@Override
				public void onSuccess(MatchDetailResponse response) {
					// A reply without the match keeps the one on screen.
					if (response != null && response.match != null) {
						matchV2 = response.match;
						// False keeps the existing pager and adapter, so a refresh never rebuilds
						// tabs or calls setFavStatus; only header, tournament, referee, names,
						// logos and scores change.
						populateWithDetails(false);
						populateWithoutDetails();
					}
				}
			});
			// Scheduled right after enqueueing, before the reply arrives, so a slow reply can
			// overlap the next request.
			handler.postDelayed(runnable, 20 * 1000);
		}
	};

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart and cancels the pending refresh; a request
		// already enqueued can still deliver and update the views.
		EventBus.getDefault().unregister(this);
		if (handler != null)
			handler.removeCallbacks(runnable);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (handler != null)
			handler.removeCallbacks(runnable);
	}

	/**
	 * Any Fragment posted on the default EventBus while this one is started makes the pager reload
	 * its pages; the posted fragment itself is not used.
	 */
	@Subscribe
	public void onNewIntent(Fragment fragment) {
		viewPager.getAdapter().notifyDataSetChanged();
		return;
	}

	@OnClick(R.id.ivTeam1Logo)
	public void onTeam1Clicked() {
		// A missing team id (for one, before the detail has loaded) opens nothing. A present one
		// must parse as an int, or this throws.
		if (matchV2 != null && matchV2.homeTeamId != null) {
			TeamV2 team = new TeamV2();
			team.teamId = Integer.parseInt(matchV2.homeTeamId);
			team.teamName = matchV2.homeTeamName;
			MainActivity.activity.switchToTeamDetailWithSportType(team,matchSport, null);
		}
	}

	/**
	 * Same rules as onTeam1Clicked, for the away team.
	 */
	@OnClick(R.id.ivTeam2Logo)
	public void onTeam2Clicked() {
		if (matchV2 != null && matchV2.awayTeamId != null) {
			TeamV2 team = new TeamV2();
			team.teamId = Integer.parseInt(matchV2.awayTeamId);
			team.teamName = matchV2.awayTeamName;
			MainActivity.activity.switchToTeamDetailWithSportType(team,matchSport, null);
		}
	}

	@OnClick(R.id.btnFavorite)
	public void onFavoriteClicked() {
		if (matchV2 != null) {
			// Favorites not loaded yet: they are fetched first and the click is replayed from the
			// callback with the same matchV2.
			if (FavoriteHelper.allTeams == null) {
				AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
					@Override
					public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> result) {
						onFavoriteClicked();
					}
				}, 1);
			} else {
				boolean isFavoriteMatch = FavoriteHelper.isFavoriteMatch(matchV2);
				// A team counts as followed only when both its id and name are present and
				// FavoriteHelper finds it; a missing field means not followed.
				boolean isFavoriteAwayTeamViaMatch = matchV2.awayTeamId != null
						&& matchV2.awayTeamName != null
						&& FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.awayTeamName, matchV2.awayTeamId));
				boolean isFavoriteHomeTeamViaMatch = matchV2.homeTeamId != null
						&& matchV2.homeTeamName != null
						&& FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.homeTeamName, matchV2.homeTeamId));


				// Following either team makes the match followed implicitly, so a dialog explains
				// this instead of toggling; when both teams are followed the away team's name is
				// shown.
				if (isFavoriteAwayTeamViaMatch || isFavoriteHomeTeamViaMatch) {
					Utils.showMaterialDialog("Bilgi", (isFavoriteAwayTeamViaMatch ? matchV2.awayTeamName : matchV2.homeTeamName) + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");
				} else {
					// Toggles the match: added when not followed, removed otherwise; the icon and
					// analytics change only in onCompleted, after User reports the change done.
					if (!isFavoriteMatch) {
						User.addFavoriteMatch(matchV2, new User.FavoriteCallBack() {
							@Override
							public void onCompleted() {
								setFavStatus();
								AnalyticsHelper.trackMatchSubscribed(matchV2);
							}
						});
					} else {
						User.removeFavoriteMatch(matchV2, new User.FavoriteCallBack() {
							@Override
							public void onCompleted() {
								setFavStatus();
								AnalyticsHelper.trackMatchUnsubscribed(matchV2);
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Picks the favorite button state from the current matchV2 and FavoriteHelper: deeplink opens
	 * show the selected icon, finished matches hide the button, others show the selected icon when
	 * the match or either team is followed and the plain header icon otherwise. Called after the
	 * first fetch and after each toggle.
	 */
	private void setFavStatus() {
		if (cameFromDeeplink) {
			btnFavorite.setImageResource(R.drawable.fav_selected);
		} else {
			if (matchV2.isFinished != null && matchV2.isFinished)
				btnFavorite.setVisibility(View.GONE);
			else {
				boolean isFavoriteMatch = FavoriteHelper.isFavoriteMatch(matchV2);

				boolean isFavoriteAwayTeamViaMatch = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.awayTeamName, matchV2.awayTeamId));
				boolean isFavoriteHomeTeamViaMatch = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.homeTeamName, matchV2.homeTeamId));

				if (isFavoriteAwayTeamViaMatch || isFavoriteHomeTeamViaMatch)
					btnFavorite.setImageResource(isFavoriteMatch ? R.drawable.fav_selected : R.drawable.fav_selected);
				else
					btnFavorite.setImageResource(isFavoriteMatch ? R.drawable.fav_selected : R.drawable.header_icon_favorite);
			}
		}
	}

	/**
	 * Pops the top entry of the activity's back stack; getMatchDetails also calls it to leave when
	 * the server has no detail.
	 */
	@OnClick(R.id.arrowContainer)
	public void onBackPressed() {
		MainActivity.activity.getSupportFragmentManager().popBackStack();
	}

//#region POPULATE

	private void populateWithoutDetails() {
		//Header

		if(matchV2!=null) {
			// Header reads "<c> Kodlu Maç" when c is present, for example c = 123 gives "123 Kodlu
			// Maç", and "Geri" otherwise; populateWithDetails sets the same text.
			if (matchV2.c != null) {
				txtHeader.setText(matchV2.c + " Kodlu Maç");
			} else {
				txtHeader.setText("Geri");
			}

			//Takım İsimleri
			txtTeam1Name.setText(matchV2.homeTeamName != null ? matchV2.homeTeamName : "");
			txtTeam2Name.setText(matchV2.awayTeamName != null ? matchV2.awayTeamName : "");

			//Durum veya Dakika
			txtStatusOrMinute.setText(matchV2.m);


			// Each logo path is built from the sport value, matchSport or else the current sport
			// from AppSettings, and the team id, with the size segments fixed in the path.
			Utils.loadImage("https://www.scores.example/Logos/teams/" + (matchSport != null ? matchSport.getValue() : AppSettings.getSettings().currentSport.getValue()) + "/120/120/4/" + matchV2.homeTeamId + ".png", ivTeam1Logo);
			Utils.loadImage("https://www.scores.example/Logos/teams/" + (matchSport != null ? matchSport.getValue() : AppSettings.getSettings().currentSport.getValue()) + "/120/120/4/" + matchV2.awayTeamId + ".png", ivTeam2Logo);


			// The score line appears only when both scores are present; home 2 and away 1 give "2
			// : 1", otherwise the view is hidden.
			if (matchV2.homeTeamScore3 != null && matchV2.awayTeamScore3 != null) {
				txtCurrentScore.setVisibility(View.VISIBLE);
				txtCurrentScore.setText(matchV2.homeTeamScore3 + " : " + matchV2.awayTeamScore3);
			} else {
				txtCurrentScore.setVisibility(View.GONE);
			}

			// First-half score comes from firstHalfHome and firshHalfAway, else from hth and hta,
			// else the view is hidden; home 1 and away 0 give "İY 1-0".
			if (matchV2.firstHalfHome != null && matchV2.firshHalfAway != null) {
				txtFirstHalfScore.setVisibility(View.VISIBLE);
				txtFirstHalfScore.setText("İY " + matchV2.firstHalfHome + "-" + matchV2.firshHalfAway);
			} else {
				if (matchV2.hth != null && matchV2.hta != null) {
					txtFirstHalfScore.setVisibility(View.VISIBLE);
					txtFirstHalfScore.setText("İY " + matchV2.hth + "-" + matchV2.hta);
				} else {
					txtFirstHalfScore.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Shows a progress dialog and requests the detail with matchV2.i, or matchV2.mi when i is
	 * null, using the same sport fallback as the refresh runnable.
	 */
	private void getMatchDetails() {
		if (matchV2 != null) {
			ProgressDialogHelper.showCircularProgressDialog();

				ServiceConnector.canliSkorAPI.getMatchDetailV2((matchSport == null ? AppSettings.getSettings().currentSport.getValue() : matchSport.getValue()),
						matchV2.i != null ? matchV2.i : matchV2.mi).enqueue(new SuccessCallback<MatchDetailResponse>() {
					@Override
					public void onSuccess(MatchDetailResponse response) {
						if (response != null) {
							// The dialog is dismissed only inside this non-null branch.
							ProgressDialogHelper.dismiss();
							if (response.match != null) {
								matchV2 = response.match;
								// Tagging runs before the views are filled; the third category
								// then holds the current title, which is still empty on a first
								// open.
								tag(response);
								// Filled before populateWithDetails(true), because setupViewPager
								// switches on matchSport.
								if (matchSport == null) {
									matchSport = AppSettings.getSettings().currentSport;
								}
								// Order matters: the pager is built from the new match's flags,
								// then the header, then the favorite icon, which needs the loaded
								// team ids and names.
								populateWithDetails(true);
								populateWithoutDetails();
								setFavStatus();
							} else {
								// No match in the reply: the user gets a dialog and the fragment
								// is popped off the back stack.
								Utils.showMaterialDialog("Maç Detayı Bulunamadı", "İstenilen maça ait detay bilgileri bulunamadı.");
								onBackPressed();
							}
						}
					}
				});


		}
	}

	/**
	 * Fills the tournament and referee lines from matchV2; setupPager is true only from the first
	 * fetch, so refreshes leave the tabs as they are.
	 */
	private void populateWithDetails(boolean setupPager) {
		//Header
		if (matchV2.c != null) {
			txtHeader.setText(matchV2.c + " Kodlu Maç");
		} else {
			txtHeader.setText("Geri");
		}


		//Turnuva Sezon
		if (matchV2.tournamentName != null && matchV2.seasonTournamentName != null && matchV2.round != null) {
			txtTournamentSeason.setVisibility(View.VISIBLE);
			txtTournamentSeason.setText(matchV2.tournamentName + ", " + matchV2.seasonTournamentName + ", " + matchV2.round);
		} else {
			txtTournamentSeason.setVisibility(View.GONE);
		}

		//Hakem
		if (matchV2.ref != null) {
			txtReferee.setVisibility(View.VISIBLE);
			txtReferee.setText("Hakem: " + matchV2.ref);
		} else {
			txtReferee.setVisibility(View.GONE);
		}

		// isAdded skips the pager when the reply arrives after the fragment has been detached,
		// since getChildFragmentManager needs an attached fragment.
		if (isAdded() && setupPager)
			setupViewPager(viewPager);
	}
//#endregion

	@Override
	public void prepareView(View view) {
		super.prepareView(view);
	}

	/**
	 * Tabs appear in the order added, and the adapter maps each title text back to a fragment, so
	 * any title added here must match a check in getItem.
	 */
	private void setupViewPager(ViewPager viewPager) {
		List<String> tabNames = new ArrayList<>();
		switch (matchSport) {
			case CS_SOCCER:
				if (matchV2.isStarted != null && matchV2.isStarted)
					tabNames.add("MAÇ DETAYI");
				if (matchV2.hasLiveCommentary != null && matchV2.hasLiveCommentary)
					tabNames.add("CANLI ANLATIM");

				// These four flags are read as primitive booleans, unlike the null-checked Boolean
				// flags around them.
				if (matchV2.hasLineups || matchV2.hasMissing)
					tabNames.add("KADROLAR");

				// With a second code c2, two odds tabs are added, each carrying its code after
				// "#", which getItem cuts back out; c 101 and c2 102 give "İDDAA ORANLARI #101"
				// and "İDDAA ORANLARI #102".
				if (matchV2.c != null) {
					if (matchV2.c2 != null) {
						tabNames.add("İDDAA ORANLARI #" + matchV2.c);
						tabNames.add("İDDAA ORANLARI #" + matchV2.c2);
					} else
						tabNames.add("İDDAA ORANLARI");
				}

				if (matchV2.hst || matchV2.hmb)
					tabNames.add("İSTATİSTİKLER");
				if (matchV2.hasLeagueTable != null && matchV2.hasLeagueTable)
					tabNames.add("PUAN DURUMU");
				break;
			case CS_BASKETBALL:
				if (matchV2.isStarted != null && matchV2.isStarted)
					tabNames.add("MAÇ DETAYI");

				if (matchV2.c != null) {
					if (matchV2.c2 != null) {
						tabNames.add("İDDAA ORANLARI #" + matchV2.c);
						tabNames.add("İDDAA ORANLARI #" + matchV2.c2);
					} else
						tabNames.add("İDDAA ORANLARI");
				}
				break;
			case CS_VOLLEYBALL:
				tabNames.add("MAÇ DETAYI");
				// Volleyball needs hasBettingInfo as well as c for its odds tab; handball below
				// needs only c.
				if (matchV2.hasBettingInfo && matchV2.c != null) {
					tabNames.add("İDDAA ORANLARI");
				}
				break;
			case CS_HANDBALL:
				tabNames.add("MAÇ DETAYI");
				if (matchV2.c != null) {
					tabNames.add("İDDAA ORANLARI");
				}
				break;
		}

		// Each call makes a new adapter over the child fragment manager, so the pages belong to
		// this fragment, and selection is reset to the first tab.
		ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), tabNames);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void prepareHeaderType() {
	}

	/**
	 * Fills the analytics dimensions from the response and the current sport, sends them, then
	 * sends an app-open tag and a screen path. The tag name is each lowercased team name passed
	 * through TextUtils.popTurkishCharacters and joined as "<home>-<away>-mac-detay".
	 */
	public void tag(MatchDetailResponse response) {
		dimensions.setfCat1(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
		// A match without a tournament name sends it as "".
		String league = response.match.tournamentName != null ? response.match.tournamentName.toLowerCase() : "";
		dimensions.setfCat2(league);
		dimensions.setfCat3(title.toLowerCase());
		dimensions.setfTitle("");
		dimensions.setfTag("");
		dimensions.setfFromUrl("");
		dimensions.setfPageType("detail");
		dimensions.setfBrand("");
		dimensions.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
		dimensions.setfTeam("");
		// Score is home and away joined by a colon, for example 3 and 1 give "3:1".
		dimensions.setfScore(response.match.homeTeamScore3+":"+response.match.awayTeamScore3);
		dimensions.setfMatch(response.match.homeTeamName.toLowerCase()+"-"+response.match.awayTeamName.toLowerCase());
		dimensions.setfLeague(league);
		dimensions.setfSeason(response.match.seasonTournamentName);
		dimensions.setfSportType(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
		// The bet code is sent only when hasBettingInfo is true, otherwise an empty string.
		dimensions.setfBetCode(response.match.hasBettingInfo?response.match.c:"");
		metrics = TagManagerHelper.mapMetrics(dimensions);
		TagManagerHelper.sendMetrics(metrics);
		TagManagerHelper.appOpenTag(getContext(), TextUtils.popTurkishCharacters(response.match.homeTeamName.toLowerCase())+"-"+TextUtils.popTurkishCharacters(response.match.awayTeamName.toLowerCase())+"-mac-detay");

		TagManagerHelper.trackScreen("/"+ (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
				"/maclar/mac detay/goruntule"));
	}

	/**
	 * Set by the two overloads that take a listener and called once, from onDestroy.
	 */
	FragmentManager.OnBackStackChangedListener listener;

	/**
	 * Serves one page per entry of tabNames, choosing the fragment by the title text rather than
	 * by position.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private List<String> tabNames = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager, List<String> tabNames) {
			super(manager);
			// Stamps the resolved sport onto matchV2, the object handed to each child page.
			matchV2.matchSport = matchSport;
			this.tabNames = tabNames;
		}

		@Override
		public Fragment getItem(int position) {
			// Runs when the pager creates a page, not on every visit to it, so title and the
			// tracking below follow page creation; neighbouring pages built ahead of time are
			// tracked too.
			title=getPageTitle(position).toString();

			// The summary page is chosen per sport; a sport outside these four cases yields no
			// fragment.
			if (title.equalsIgnoreCase("MAÇ DETAYI")) {
				dimensions.setfCat3(title.toLowerCase());
				metrics = TagManagerHelper.mapMetrics(dimensions);
				TagManagerHelper.sendMetrics(metrics);
				TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
				TagManagerHelper.trackScreen("/"+ (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
						"/maclar/mac detay/mac detayini goruntule"));
				switch (matchSport) {

					case CS_SOCCER:
						return MatchSummarySoccerFragment.getInstance(matchV2);
					case CS_BASKETBALL:
						return MatchSummaryBasketballFragment.getInstance(matchV2);
					case CS_VOLLEYBALL:
						return MatchSummaryVolleyballFragment.getInstance(matchV2);
					case CS_HANDBALL:
						return MatchSummaryHandballFragment.getInstance(matchV2);
				}
				return null;

			} else if(title.equalsIgnoreCase("CANLI ANLATIM")) {
				dimensions.setfCat3(title.toLowerCase());
				metrics = TagManagerHelper.mapMetrics(dimensions);
				TagManagerHelper.sendMetrics(metrics);
				TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
				TagManagerHelper.trackScreen("/"+  (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
						"/maclar/mac detay/canli anlatimi goruntule"));
				return MatchLiveFragment.getInstance(matchV2);

			} else if (title.contains("İDDAA ORANLARI")) {
				dimensions.setfCat3(title.toLowerCase());
				metrics = TagManagerHelper.mapMetrics(dimensions);
				TagManagerHelper.sendMetrics(metrics);
				TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
				TagManagerHelper.trackScreen("/"+  (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
						"/maclar/mac detay/iddaa oranlarini goruntule"));
				if (title.contains("İDDAA ORANLARI #"))
					return MatchIddaaFragment.getInstance(matchV2, title.replace("İDDAA ORANLARI #", ""));
				else
					return MatchIddaaFragment.getInstance(matchV2, matchV2.c);

			} else if (title.equalsIgnoreCase("KADROLAR")) {
				dimensions.setfCat3(title.toLowerCase());
				metrics = TagManagerHelper.mapMetrics(dimensions);
				TagManagerHelper.sendMetrics(metrics);
				TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
				TagManagerHelper.trackScreen("/"+  (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
						"/maclar/mac detay/kadrolari goruntule"));
				return MatchPlayersFragment.getInstance(matchV2);


			} else if (title.equalsIgnoreCase("İSTATİSTİKLER")) {
				dimensions.setfCat3(title.toLowerCase());
				metrics = TagManagerHelper.mapMetrics(dimensions);
				TagManagerHelper.sendMetrics(metrics);
				TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
				TagManagerHelper.trackScreen("/"+  (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
						"/maclar/mac detay/istatistikleri goruntule"));
				// The statistics page takes the older Match model, built here with only ID and
				// HasStatistics copied from matchV2.
				Match match = new Match();
				match.ID = matchV2.i;
				match.HasStatistics = matchV2.hst;
				return MatchStatisticsFragment.getInstance(match);
			} else
				if(title.equalsIgnoreCase("PUAN DURUMU")) {
					dimensions.setfCat3(title.toLowerCase());
					metrics = TagManagerHelper.mapMetrics(dimensions);
					TagManagerHelper.sendMetrics(metrics);
					TagManagerHelper.appOpenTag(getContext(),"mac-detay-goruntule-"+title);
					TagManagerHelper.trackScreen("/"+  (AppSettings.getSettings().currentSport.getSportName().toLowerCase() +
							"/maclar/mac detay/puan durumunu goruntule"));
					return MatchLeagueTableFragment.getInstance(matchV2);
			}
			// A title matching none of the checks gives no fragment.
			return null;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no saved page state, so pages are built again
			// when the view is recreated.
			return null;
		}

		@Override
		public int getCount() {
			// An empty tab list, possible for soccer or basketball with no flags set, leaves the
			// pager without pages.
			return tabNames.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return tabNames.get(position);
		}
	}
}
