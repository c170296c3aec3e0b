/*
 * Shows a team's detail screen: a header with logo, name, manager and stadium, a favorite toggle,
 * and a tabbed pager of child fragments. Whether it starts from a TeamV2 or a bare team id,
 * onStart fetches team info and then standings. Only after both requests succeed does it fill the
 * header and build the pager, so teamV2, activeSeason and teamSport are set before any tab is
 * created. The sport falls back to the app's current sport when none is passed. Tag-manager
 * dimensions are built in onStart and reused each time a tab is created, to report which tab was
 * opened.
 */
package com.talsaren.fanatikskor.fragments.teams;

import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamFixtureFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamInfoFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamLineupFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamStandingFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamStatsFragment;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LeagueTableV2Response;
import com.talsaren.fanatikskor.service.response.TeamV2Response;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static getInstance factories set fields directly, not through a Bundle, so those values
 * exist only on the instance each factory returns.
 */
public class TeamDetailFragment extends BaseFragment {

    @BindView(R.id.txtTeamName)
    TextView txtTeamName;
    @BindView(R.id.ivTeamLogo)
    ImageView ivTeamLogo;
    @BindView(R.id.txtTrainer)
    TextView txtTrainer;
    @BindView(R.id.txtStadium)
    TextView txtStadium;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.summaryLL)
    LinearLayout summaryLL;
    /**
     * Never assigned here, so addGtm puts an empty string into fCat3.
     */
    String title = "";
    @BindView(R.id.btnFavorite)
    ImageView btnFavorite;

    /**
     * First entry of the standings response, passed to the fixture, standing and stats tabs; stays
     * null when no standings come back.
     */
    LeagueTableV2 activeSeason;
    /**
     * Empty by default; a non-empty value marks the id-only entry and takes precedence over
     * teamV2.teamId in both requests.
     */
    String teamId = "";
    String teamName = "";
    CustomDimension dimensions;
    Map<String, Object> metrics;
    /**
     * Null unless a factory passes a sport; getSeasons fills it from the app settings before the
     * pager needs it.
     */
    private SportType teamSport;
    TeamV2 teamV2;
    Team team;

    /**
     * Passes no sport, so teamSport is filled from the current sport once the standings request
     * runs.
     */
    public static TeamDetailFragment getInstance(TeamV2 team, FragmentManager.OnBackStackChangedListener callback) {
        TeamDetailFragment f = new TeamDetailFragment();
        f.teamV2 = team;
        f.callback = callback;
        return f;
    }

    public static TeamDetailFragment getInstance(TeamV2 team, SportType sportType, FragmentManager.OnBackStackChangedListener callback) {
        TeamDetailFragment f = new TeamDetailFragment();
        f.teamV2 = team;
        f.callback = callback;
        f.teamSport = sportType;
        return f;
    }

    private boolean cameFromDeeplink = false;

    /**
     * Sets no callback, so onDestroy notifies no one, and setFavStatus always shows the selected
     * favorite icon.
     */
    public static TeamDetailFragment getInstance(TeamV2 team, SportType sportType, boolean cameFromDeeplink) {
        TeamDetailFragment f = new TeamDetailFragment();
        f.teamV2 = team;
        f.cameFromDeeplink = cameFromDeeplink;
        f.teamSport = sportType;
        return f;
    }

    /**
     * teamV2 stays null until team info arrives, so until then setFavStatus works from teamId and
     * teamName, and teamId must parse as an int.
     */
    public static TeamDetailFragment getInstance(String teamId, String teamName, SportType sportType, FragmentManager.OnBackStackChangedListener callback) {
        TeamDetailFragment f = new TeamDetailFragment();
        f.teamId = teamId;
        f.teamSport = sportType;
        f.callback = callback;
        f.teamName = teamName;
        return f;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_team_detail;
    }

    /**
     * Called once from onDestroy when set.
     */
    FragmentManager.OnBackStackChangedListener callback;

    @Override
    public void onStart() {
        super.onStart();
        // Recreated on every start, before addGtm fills them and before any tab's getItem updates
        // them.
        dimensions = new CustomDimension();
        metrics = new HashMap<>();
        if (teamV2 != null) {
            addGtm(teamV2);
            getTeamDetails();
            Crashlytics.log(android.util.Log.ASSERT, "takım detay id ------", teamV2.teamId.toString());
        }
        // Id-only entry; when teamV2 is also set, getTeamDetails is called from both branches.
        if (teamId != null && !teamId.isEmpty()) {
            getTeamDetails();
        }
    }

    @Override
    public void onDestroy() {
        // Lets the opener react to this fragment going away as it would to a back-stack change.
        if (callback != null) {
            callback.onBackStackChanged();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        // Relies on the static MainActivity.activity being set to reach its fragment manager.
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }

    private void getTeamDetails() {
        // Stays visible through both requests; only getSeasons' success handler dismisses it.
        ProgressDialogHelper.showCircularProgressDialog();
        // A non-empty teamId wins, otherwise teamV2's id is used, so teamV2 must be non-null
        // whenever teamId is empty.
        ServiceConnector.canliSkorAPI
                .getTeamInfo((teamSport != null ? teamSport : AppSettings.getSettings().currentSport).getValue(),
                        !teamId.isEmpty() ? teamId : teamV2.teamId.toString())
                .enqueue(new SuccessCallback<TeamV2Response>() {
                    @Override
                    public void onSuccess(TeamV2Response response) {
                        // Replaces the passed-in team with the server copy, then chains the
                        // standings request so both results are ready before the view is filled.
                        teamV2 = response.teamV2;
                        getSeasons();
                    }
                });
    }

    private void getSeasons() {
        // Fixing the sport here means setupViewPager's teamSport.equals and the adapter
        // constructor see a non-null value.
        if (teamSport == null) teamSport = AppSettings.getSettings().currentSport;
        ProgressDialogHelper.showCircularProgressDialog();
        ServiceConnector.canliSkorAPI
                .getLeagueStandings((teamSport == null ? AppSettings.getSettings().currentSport : teamSport).getValue(), !teamId.isEmpty() ? teamId : teamV2.teamId.toString())
                .enqueue(new SuccessCallback<LeagueTableV2Response>() {
                    @Override
                    public void onSuccess(LeagueTableV2Response response) {
                        ProgressDialogHelper.dismiss();

                        // On a null or empty list, activeSeason keeps its earlier value (null at
                        // first) and the view is still populated.
                        if (response != null && response.leagueTableArrayList != null && response.leagueTableArrayList.size() > 0)
                            activeSeason = response.leagueTableArrayList.get(0);
                        populateWithDetails();
                    }
                });
    }

    private void populateWithDetails() {
        // The logo URL is built from the sport's value and the team id, falling back to the
        // current sport when teamSport is null.
        Utils.loadImage("https://www.canliskor.com.tr/Logos/teams/" + (teamSport != null ? teamSport.getValue() : AppSettings.getSettings().currentSport.getValue()) + "/120/120/4/" + teamV2.teamId + ".png", ivTeamLogo);
        txtTeamName.setText(teamV2.teamName);
        txtHeader.setText(teamV2.teamName);
        // Adds a bold label prefix through Html; a null manager or stadium leaves the layout's
        // text unchanged.
        if (teamV2.managerName != null) txtTrainer.setText(Html.fromHtml("<b>Teknik Direktör: </b>" + teamV2.managerName));
        if (teamV2.stadium != null) txtStadium.setText(Html.fromHtml("<b>Stadyum: </b>" + teamV2.stadium));
        // The response can arrive after the fragment is detached, and getChildFragmentManager
        // needs an attached fragment.
        if(isAdded()) {
            setupViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        List<String> tabs = new ArrayList<>();
        tabs.add("GENEL BİLGİLER");
        tabs.add("FİKSTÜR");
        tabs.add("PUAN DURUMU");
        // Soccer gets five tabs and every other sport three; the titles here must match the
        // strings getItem compares.
        if(teamSport.equals(SportType.CS_SOCCER)) {
            tabs.add("İSTATİSTİKLER");
            tabs.add("KADRO");
        }

        // Each call builds a new adapter, so previous pages are replaced rather than reused.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), tabs));
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Maps tab titles to child fragments, and reports each tab's creation to the tag manager as it
     * is built.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> tabNames = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<String> tabNames) {
            super(fm);
            this.tabNames = tabNames;
            // Stamps the resolved sport onto teamV2 before any tab fragment receives it.
            teamV2.teamSport = teamSport;
        }

        @Override
        public Fragment getItem(final int position) {
            // Chooses the fragment by comparing the title string, ignoring case; position itself
            // is not used.
            String pageTitle = this.getPageTitle(position).toString();

            if (pageTitle.equalsIgnoreCase("GENEL BİLGİLER")) {
                // Each branch follows the same steps: set fCat3 to the lowercased title, remap and
                // send metrics, then send app-open and screen tags. fCat3 stays at the last tab
                // built.
                dimensions.setfCat3(pageTitle.toLowerCase());
                metrics = TagManagerHelper.mapMetrics(dimensions);
                TagManagerHelper.sendMetrics(metrics);
                TagManagerHelper.appOpenTag(getContext(), "takim-detay-goruntule-" + pageTitle.toLowerCase());
                TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takimlar/takim detay/genel bilgileri goruntule");
                return TeamInfoFragment.getInstance(teamV2);
            }
            else if (pageTitle.equalsIgnoreCase("FİKSTÜR")) {
                dimensions.setfCat3(pageTitle.toLowerCase());
                metrics = TagManagerHelper.mapMetrics(dimensions);
                TagManagerHelper.sendMetrics(metrics);
                TagManagerHelper.appOpenTag(getContext(), "takim-detay-goruntule-" + pageTitle.toLowerCase());
                TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takimlar/takim detay/fiksturu goruntule");
                // summaryHeight is converted from pixels to dp; it is still 0 if the header has
                // not been laid out yet.
                return TeamFixtureFragment.getInstance(teamV2, activeSeason, (int) Utils.dpFromPx(MainActivity.activity, summaryHeight));
            }
            else if (pageTitle.equalsIgnoreCase("PUAN DURUMU")) {
                dimensions.setfCat3(pageTitle.toLowerCase());
                metrics = TagManagerHelper.mapMetrics(dimensions);
                TagManagerHelper.sendMetrics(metrics);
                TagManagerHelper.appOpenTag(getContext(), "takim-detay-goruntule-" + pageTitle.toLowerCase());
                TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takimlar/takim detay/puan durumunu goruntule");
                return TeamStandingFragment.getInstance(teamV2, activeSeason);
            }
            else if (pageTitle.equalsIgnoreCase("İSTATİSTİKLER")) {
                dimensions.setfCat3(pageTitle.toLowerCase());
                metrics = TagManagerHelper.mapMetrics(dimensions);
                TagManagerHelper.sendMetrics(metrics);
                TagManagerHelper.appOpenTag(getContext(), "takim-detay-goruntule-" + pageTitle.toLowerCase());
                TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takimlar/takim detay/istatistikleri goruntule");
                return TeamStatsFragment.getInstance(teamV2, activeSeason);
            }
            else if (pageTitle.equalsIgnoreCase("KADRO")) {
                dimensions.setfCat3(pageTitle.toLowerCase());
                metrics = TagManagerHelper.mapMetrics(dimensions);
                TagManagerHelper.sendMetrics(metrics);
                TagManagerHelper.appOpenTag(getContext(), "takim-detay-goruntule-" + pageTitle.toLowerCase());
                TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takimlar/takim detay/kadrolari goruntule");
                return TeamLineupFragment.getInstance(teamV2);
            }
            // Reached only for a title not listed above.
            return null;
        }

        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        /**
         * No pager state is saved, so after recreation the pages are built again through getItem
         * instead of being restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
        // Header height is only known after layout, so it is read in a global layout callback.
        ViewTreeObserver vto = summaryLL.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener on its first call means the height is read once, from
                    // the first layout pass.
                    summaryLL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    summaryHeight = summaryLL.getHeight();
                }
            });
        }

        // Runs before any data loads, using whatever the factory supplied.
        setFavStatus();
    }

    @OnClick(R.id.btnFavorite)
    public void onFavoriteClicked() {

        // On the id-only entry, clicks do nothing until team info arrives and sets teamV2.
        if(teamV2 != null) {
            FavoriteV2 fav = new FavoriteV2();
            fav.Id = teamV2.teamId.toString();
            fav.Name = teamV2.teamName;
            // Toggles membership: adds the team if it is not a favorite, otherwise removes it, and
            // refreshes the icon once the User call completes.
            if (!FavoriteHelper.isFavoriteTeamV2(teamV2)) {
                User.addFavoriteTeam(teamV2, new User.FavoriteCallBack() {
                    @Override
                    public void onCompleted() {
                        setFavStatus();
                    }
                });
            } else {
                User.removeFavoriteTeam(teamV2, new User.FavoriteCallBack() {
                    @Override
                    public void onCompleted() {
                        setFavStatus();
                    }
                });
            }
        }
    }

    /**
     * Header height in pixels, 0 until the first layout pass.
     */
    int summaryHeight = 0;

    private void setFavStatus() {
        if(teamV2 != null) {
            // A deeplink entry always shows the selected icon, whatever the stored favorites say.
            if(cameFromDeeplink) {
                btnFavorite.setImageResource(R.drawable.fav_selected);
            } else {
                boolean isFavTeam = FavoriteHelper.isFavoriteTeamV2(teamV2);
                btnFavorite.setImageResource(isFavTeam ?
                        R.drawable.fav_selected : R.drawable.header_icon_favorite);
            }
        }else if(teamId != null && teamName != null && !teamId.isEmpty()) {
            if(cameFromDeeplink) {
                btnFavorite.setImageResource(R.drawable.fav_selected);
            } else {
                TeamV2 t = new TeamV2();
                // Integer.parseInt throws NumberFormatException if teamId is not numeric text.
                t.teamId = Integer.parseInt(teamId);
                t.teamName = teamName;
                boolean isFavTeam = FavoriteHelper.isFavoriteTeamV2(t);
                btnFavorite.setImageResource(isFavTeam ?
                        R.drawable.fav_selected : R.drawable.header_icon_favorite);
            }
        }
    }

    /**
     * Fills the dimension set for the detail screen, mostly with empty strings, with login as "1"
     * or "0" and the current sport's lowercased name.
     */
    private void addGtm(TeamV2 teamV2) {
        dimensions.setfCat1(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        dimensions.setfCat2("takim detayi");
        dimensions.setfCat3(title.toLowerCase());
        dimensions.setfTitle("");
        dimensions.setfTag("");
        dimensions.setfFromUrl("");
        dimensions.setfPageType("detail");
        dimensions.setfBrand("");
        dimensions.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        dimensions.setfTeam("");
        dimensions.setfScore("");
        dimensions.setfMatch("");
        dimensions.setfSeason("");
        dimensions.setfSportType(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        dimensions.setfBetCode("");

        metrics = TagManagerHelper.mapMetrics(dimensions);
        TagManagerHelper.sendMetrics(metrics);
        // Metrics are sent even without a name; only the app-open and screen tags are skipped.
        if (teamV2.teamName == null) return;
        TagManagerHelper.appOpenTag(getContext(),teamV2.teamName.toLowerCase() + "/takim-detay");
        TagManagerHelper.trackScreen("/"+AppSettings.getSettings().currentSport.getSportName().toLowerCase()+"/takim/takim detay ekranini goruntule");
    }
}
