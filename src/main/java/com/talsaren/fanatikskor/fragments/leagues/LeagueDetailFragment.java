/*
 * Shows one tournament's detail screen: a header with its name and season, a favorite toggle, a
 * season picker popup and a tabbed pager of standings, fixture and, for soccer, statistics. The
 * opener sets tournament and, if it has them, seasons, leagueSport, shouldGoToFixture,
 * cameFromDeeplink and listener before the view is created. onViewCreated then fills the header
 * and either requests seasons or builds the pager from the seasons it was given. Loading or
 * picking a season writes its id into tournament.seasonId before the pager is rebuilt, so each tab
 * fragment is created from a tournament that carries that season.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.CustomDroppyAnimation;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.SeasonV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.SeasonV2Response;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.shehabic.droppy.DroppyMenuCustomItem;
import com.shehabic.droppy.DroppyMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class LeagueDetailFragment extends BaseFragment {

    /**
     * When null, onViewCreated stops after screen tracking, and the favorite click and
     * setFavStatus do nothing; its seasonId is overwritten whenever seasons load or one is picked.
     */
    public TournamentV2 tournament;

    /**
     * Null until the opener supplies it or getSeasons loads it; while null, onViewCreated requests
     * seasons and the change-season button does nothing.
     */
    ArrayList<SeasonV2> seasons;

    /**
     * When true the pager opens on index 1, the fixture tab, instead of index 0.
     */
    public boolean shouldGoToFixture;

    @BindView(R.id.btnFavorite)
    ImageView btnFavorite;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Anchor the season popup is shown against.
     */
    @BindView(R.id.anchorView)
    View anchorView;

    @BindView(R.id.txtHeader)
    TextView txtHeader;

    @BindView(R.id.txtSeason)
    TextView txtSeason;

    /**
     * When null, the app's current sport is used for the seasons request and the statistics-tab
     * check.
     */
    public SportType leagueSport;

    /**
     * When true, the header is filled only after seasons arrive, and the favorite icon is always
     * drawn as selected without checking the favorites.
     */
    public boolean cameFromDeeplink = false;

    /**
     * Called from onDestroy rather than registered with a FragmentManager, so it runs when this
     * fragment is destroyed.
     */
    public FragmentManager.OnBackStackChangedListener listener;

    /**
     * Kept in a field so the row click handlers can dismiss the popup; it is replaced each time
     * the popup opens.
     */
    DroppyMenuPopup droppyMenu;

    /**
     * Set only by picking a row in the popup; populateWithoutDetails prefers it over the active
     * season.
     */
    SeasonV2 selectedSeason;

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listener != null)
            listener.onBackStackChanged();
    }

    /**
     * Season label comes from the picked season if there is one, else from the active-or-first
     * entry of seasons; with neither, the label is left as it is, and an empty list shows an empty
     * label.
     */
    private void populateWithoutDetails() {
        txtHeader.setText(tournament.tournamentName);
        if (selectedSeason != null) {
            txtSeason.setText(selectedSeason.seasonName);
        } else {
            if (seasons != null) {
                SeasonV2 season = getActiveSeason(seasons);
                txtSeason.setText(season != null ? season.seasonName : "");
            }
        }
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btnChangeSeason)
    public void onChangeSeasonClicked() {
        // Without loaded seasons the button does nothing.
        if (seasons != null) {
            DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(MainActivity.activity, anchorView);

            View seasonMenu = MainActivity.inflater.inflate(R.layout.menu_season, null, false);
            LinearLayout seasonContainer = seasonMenu.findViewById(R.id.seasonContainer);

            // Lists at most the first four seasons in list order: with 6 seasons the loop stops at
            // i = 4, with 3 it stops at 3.
            for (int i = 0; seasons.size() <= 4 ? i < seasons.size() : i < 4; i++) {
                final SeasonV2 season = seasons.get(i);
                View sRow = MainActivity.inflater.inflate(R.layout.row_season, null, false);
                // This local shadows the txtSeason field, so the click handler below sets this
                // row's own label; the header label is updated through populateWithoutDetails.
                final TextView txtSeason = sRow.findViewById(R.id.txtSeason);
                txtSeason.setText(season.seasonName);

                sRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedSeason = season;
                        droppyMenu.dismiss(false);
                        // seasonId must change before prepareViewPager, because the new tab
                        // fragments are built from tournament and so load the picked season.
                        tournament.seasonId = selectedSeason.seasonId.toString();
                        txtSeason.setText(selectedSeason.seasonName);
                        populateWithoutDetails();
                        // A new adapter replaces all pages rather than updating the existing ones.
                        prepareViewPager();
                    }
                });

                seasonContainer.addView(sRow);
            }

            // The whole season list goes into the popup as a single custom item.
            builder.addMenuItem(new DroppyMenuCustomItem(seasonMenu));

            builder.setPopupAnimation(new CustomDroppyAnimation());
            droppyMenu = builder.build();

            droppyMenu.show();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "lig/lig detay ekranini goruntule");

        if (tournament != null) {
            Crashlytics.log(android.util.Log.ASSERT, "lig detay id ------", tournament.tournamentID);

            AnalyticsHelper.trackLeagueDetail(tournament);

            // Deep-link opens fill the header in getSeasons once seasons have loaded.
            if (!cameFromDeeplink)
                populateWithoutDetails();

            // Seasons supplied by the opener skip the request and build the pager at once.
            if (seasons == null)
                getSeasons();
            else
                prepareViewPager();
        }
    }

    /**
     * Requests seasons for leagueSport, or for the app's current sport when it is unset. On
     * success the active season (else the first) becomes the shown and loaded season; with no
     * season the label and seasonId are not set here.
     */
    private void getSeasons() {
        // Dismissed at the start of onSuccess.
        ProgressDialogHelper.showCircularProgressDialog();

        ServiceConnector.canliSkorAPI.getSeasonsV2((leagueSport != null ? leagueSport : AppSettings.getSettings().currentSport).getValue(), tournament.tournamentID)
                .enqueue(new SuccessCallback<SeasonV2Response>() {
            @Override
            public void onSuccess(SeasonV2Response response) {
                ProgressDialogHelper.dismiss();
                // An unset leagueSport becomes the sport the seasons were requested for.
                if (leagueSport == null)
                    leagueSport = AppSettings.getSettings().currentSport;
                // The response list replaces seasons; getActiveSeason below needs it to be
                // non-null.
                seasons = response.seasonV2ArrayList;
                SeasonV2 season = getActiveSeason(seasons);
                if (season != null) {
                    txtSeason.setText(season.seasonName);
                    tournament.seasonId = season.seasonId.toString();
                }
                prepareViewPager();

                // selectedSeason is still null here, so the header shows the active-or-first
                // season just chosen.
                if (cameFromDeeplink) {
                    populateWithoutDetails();
                }
            }
        });
    }

    /**
     * Returns the first season with isActive set, in list order, else the first season, else null
     * for an empty list; for [A inactive, B active, C active] it returns B. The list must not be
     * null.
     */
    private SeasonV2 getActiveSeason(ArrayList<SeasonV2> seasons) {
        for (SeasonV2 season : seasons) {
            if (season.isActive)
                return season;
        }

        return seasons.size() > 0 ? seasons.get(0) : null;
    }

    /**
     * Tab titles double as the keys getItem matches, so a title changed here must be changed there
     * too; soccer gets three tabs and other sports two.
     */
    private void prepareViewPager() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("PUAN DURUMU");

        tabNames.add("FİKSTÜR");

        // Seasons passed in by the caller leave leagueSport unset: the current sport then applies.
        if ((leagueSport != null ? leagueSport : AppSettings.getSettings().currentSport).equals(SportType.CS_SOCCER)) {
            tabNames.add("İSTATİSTİKLER");
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), tabNames);
        viewPager.setAdapter(adapter);

        // Index 1 is the fixture tab because it is always the second title added.
        viewPager.setCurrentItem(shouldGoToFixture ? 1 : 0);

        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        // Refreshes the favorite icon each time BaseFragment prepares the view.
        setFavStatus();
    }

    @OnClick(R.id.btnFavorite)
    public void onFavoriteClicked() {
        if (tournament != null) {
            final FavoriteV2 favorite = new FavoriteV2();
            favorite.Id = tournament.tournamentID;
            favorite.Name = tournament.tournamentName;

            // Adds the league if it is not yet a favorite and removes it otherwise; the icon is
            // redrawn only in the completion callbacks.
            if (!FavoriteHelper.isFavoriteLeague(tournament)) {
                User.addFavoriteLeagueV2(tournament, new User.FavoriteCallBack() {
                    @Override
                    public void onCompleted() {
                        setFavStatus();
                    }
                });
            } else {
                User.removeFavoriteLeagueV2(tournament, new User.FavoriteCallBack() {
                    @Override
                    public void onCompleted() {
                        setFavStatus();
                    }
                });
            }
        }
    }

    /**
     * Deep-link opens always show the selected icon; otherwise the icon follows
     * FavoriteHelper.isFavoriteLeague.
     */
    private void setFavStatus() {
        if (tournament != null) {
            if (cameFromDeeplink) {
                btnFavorite.setImageResource(R.drawable.fav_selected);
                return;
            }

            FavoriteV2 favorite = new FavoriteV2();
            favorite.Id = tournament.tournamentID;
            favorite.Name = tournament.tournamentName;

            boolean isFav = FavoriteHelper.isFavoriteLeague(tournament);
            btnFavorite.setImageResource(!isFav ? R.drawable.header_icon_favorite : R.drawable.fav_selected);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_league_detail;
    }

    /**
     * Maps each tab to a fragment by its title; FragmentStatePagerAdapter creates pages as the
     * pager needs them.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> tabNames = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm, List<String> tabItems) {
            super(fm);
            this.tabNames = tabItems;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are chosen by title, case-insensitively, not by position, so dropping the
            // statistics tab does not shift the other two.
            String tabName = getPageTitle(position).toString();

            if (tabName.equalsIgnoreCase("PUAN DURUMU")) {
                // Each time a page fragment is created, it is tracked as a screen view.
                TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/ligler/lig detay/puan durumunu goruntule");
                return ScoreTableFragment.getInstance(tournament);
            } else if (tabName.equalsIgnoreCase("FİKSTÜR")) {
                TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/ligler/lig detay/fiksturu goruntule");
                return FixtureFragment.getInstance(tournament);
            } else if (tabName.equalsIgnoreCase("İSTATİSTİKLER")) {
                TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/ligler/lig detay/istatistikleri goruntule");
                return TournamentStatisticFragment.getInstance(tournament);
            }

            // Reached only for a title that matches none of the three.
            return null;
        }

        @Override
        public int getCount() {
            return tabNames.size();
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }
    }
}
