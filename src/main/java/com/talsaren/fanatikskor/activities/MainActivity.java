/*
 * Single host activity that swaps fragments into a main area, a header, a footer and a window
 * overlay used for detail screens. onCreate binds views, loads the live scores, footer and header
 * fragments, and creates an interstitial ad. It also passes any deep link from the launching
 * intent to DeepLinkHelper, and onNewIntent does the same for later intents. Every switchTo and
 * show method funnels through setNewFragment, whose flags choose replace or add, a back stack
 * entry, slide animations and the open transition. A three-step tutorial overlay is driven by
 * currentStep and two image views whose click listeners advance or close it.
 */
package com.talsaren.fanatikskor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.leagues.AllLeaguesFragment;
import com.talsaren.fanatikskor.fragments.leagues.LeagueDetailFragment;
import com.talsaren.fanatikskor.fragments.leagues.LeaguesMainFragment;
import com.talsaren.fanatikskor.fragments.leagues.TournamentStatisticFragment;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.fragments.live.LiveSearchFragment;
import com.talsaren.fanatikskor.fragments.live.MatchDetailFragment;
import com.talsaren.fanatikskor.fragments.live.MatchSortedByDateFragment;
import com.talsaren.fanatikskor.fragments.live.PlayerDetailFragment;
import com.talsaren.fanatikskor.fragments.navigation.FooterFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.fragments.other.FeedBackFragment;
import com.talsaren.fanatikskor.fragments.settings.AboutFragment;
import com.talsaren.fanatikskor.fragments.settings.AgreementFragment;
import com.talsaren.fanatikskor.fragments.settings.SettingsMainFragment;
import com.talsaren.fanatikskor.fragments.settings.priority.LeaguePriorityFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.ActivateEmailFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.ForgotPasswordFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.SignInFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.SignUpFragment;
import com.talsaren.fanatikskor.fragments.teams.AllTeamsFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamDetailFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamsMainFragment;
import com.talsaren.fanatikskor.interfaces.PrefferedLeagueAddListener;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.utilities.DeepLinkHelper;
import com.talsaren.fanatikskor.utilities.NetmeraManager;
import com.talsaren.fanatikskor.utilities.RateUsHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.netmera.Netmera;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to the most recently created instance in onCreate so other classes can reach the
     * activity and its navigation methods statically; hideSoftKeyboard also goes through it rather
     * than through this.
     */
    public static MainActivity activity;
    /**
     * Inflater of that same instance, captured in onCreate for static use elsewhere.
     */
    public static LayoutInflater inflater;
    /**
     * Created in prepareFragments and kept, together with headerFragment, so other code can reach
     * the footer and header after they are committed.
     */
    public FooterFragment footerFragment;
    private FragmentManager fragmentManager;
    public HeaderFragment headerFragment;
    public PublisherInterstitialAd mPublisherInterstitialAd;
    @BindView(R.id.tutorial1IV)
    ImageView tutorialIV;
    @BindView(R.id.tutorialothersIV)
    ImageView tutorialothersIV;
    /**
     * Tutorial step: 0 shows slide1, 1 shows slide2 and 2 shows slide3; the click listeners in
     * showTutorial advance it and reset it to 0 when the tutorial closes.
     */
    int currentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must run before prepareFragments, because that may call showTutorial, which uses
        // the two bound image views.
        ButterKnife.bind(this);
        activity = this;
        inflater = getLayoutInflater();
        prepareFragments();
        Netmera.enablePopupPresentation();
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            // Read only to log the first install date as MM/dd/yyyy; if the package name is not
            // found the stack trace is printed and startup continues.
            long firstInstallTime = info.firstInstallTime;
            Log.e("firstinstalldate", DateFormat.format("MM/dd/yyyy", new Date(firstInstallTime)).toString());


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the ad object is created and given its unit id from AdvertEnum; this class makes no
        // load or show call on it.
        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId(AdvertEnum.Interstitial320x480.getValue());


        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        String extraDeeplink = intent.getStringExtra("deepLink");
        String extraDeeplink2 = intent.getStringExtra("deeplink");
        // Chooses one deep link string. When the intent has both an action and a data URI, the URI
        // wins; otherwise a non-null deeplink extra overrides the deepLink extra. For example, a
        // VIEW intent with data and a deepLink extra uses the URI, while an intent with no data
        // and both extras uses the lowercase-keyed one.
        if (action != null && data != null) {
            Crashlytics.log(Log.ASSERT, "OPENED WITH INTENT : ", action + " " + data);
            extraDeeplink = data.toString();
        } else if (extraDeeplink2 != null) {
            extraDeeplink = extraDeeplink2;
        }
        // Empty or absent links are ignored, so a plain launcher start only shows the default
        // screens.
        if (extraDeeplink != null && extraDeeplink.length() > 0) {
            DeepLinkHelper.handleDeeplink(extraDeeplink);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent);
        // Same selection and dispatch as in onCreate, applied to an intent delivered to an already
        // running instance.
        String action = intent.getAction();
        Uri data = intent.getData();
        String extraDeeplink = intent.getStringExtra("deepLink");
        String extraDeeplink2 = intent.getStringExtra("deeplink");
        if (action != null && data != null) {
            Crashlytics.log(Log.ASSERT, "OPENED WITH INTENT : ", action + " " + data);
            extraDeeplink = data.toString();
        } else if (extraDeeplink2 != null) {
            extraDeeplink = extraDeeplink2;
        }
        if (extraDeeplink != null && extraDeeplink.length() > 0) {
            DeepLinkHelper.handleDeeplink(extraDeeplink);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    private void prepareFragments() {
        // Resets this stored page marker to -1 every time the activity is created, before the live
        // scores fragment is created.
        Hawk.put("LIVE_LAST_OPENED_PAGE", -1);
        // The first setNewFragment call also initialises fragmentManager, which the
        // executePendingTransactions call below depends on. None of these three base screens goes
        // on the back stack.
        setNewFragment(new LiveScoresFragment(), R.id.mainContainer, null, false, true, false, false);
        this.footerFragment = new FooterFragment();
        setNewFragment(this.footerFragment, R.id.footerContainer, null, false, true, false, false);
        this.headerFragment = new HeaderFragment();
        setNewFragment(this.headerFragment, R.id.headerContainer, null, false, true, false, false);
        // Runs the three committed transactions now instead of later on the main loop, so the
        // header and footer fragments are attached before the code below continues.
        this.fragmentManager.executePendingTransactions();
        // The Netmera user update is posted to the main thread's Handler and runs 500 ms later,
        // after the base fragments are in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetmeraManager.updateNetmeraUser();
            }
        }, 500L);
        // The tutorial shows only while the first-opening flag is unset, and the flag is saved
        // right after, so a later creation skips it.
        if (!Utils.getFirtstOpening(this)) {
            showTutorial();
            Utils.setFirstOpening(getApplicationContext());
        }
        // The feedback screen replaces live scores in the main container and is put on the back
        // stack, so Back returns to live scores.
        if (RateUsHelper.getInstance().shouldNavigateToRateUs()) {
            setNewFragment(new FeedBackFragment(), R.id.mainContainer, null, true, true, false, false);
        }
    }


    /**
     * Builds and commits one fragment transaction. If isReplace is true, whatever is in layoutId
     * is replaced; otherwise the fragment is added on top. isAddedtoBackStack records the
     * transaction under tag so Back undoes it, showAnimation sets slide animations, and isWindow
     * sets the standard open transition. For example, detail screens pass windowFL, a tag, then
     * true, true, false, true, so they replace the overlay and are popped by Back.
     */
    public void setNewFragment(Fragment fragment, int layoutId, String tag, boolean isAddedtoBackStack, boolean isReplace, boolean showAnimation, boolean isWindow) {
        // Fetched lazily on first use, so it is non-null after the first call.
        if (this.fragmentManager == null) {
            this.fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        if (showAnimation) {
            // The four animations cover enter, exit, pop enter and pop exit; the pop pair only
            // runs when the transaction is also on the back stack.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        if (isReplace) {
            ft.replace(layoutId, fragment);
        } else {
            ft.add(layoutId, fragment);
        }
        if (isAddedtoBackStack) {
            ft.addToBackStack(tag);
        }
        if (isWindow) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // Commits even after the activity state has been saved, which avoids an exception on late
        // navigation, though such a transaction may be lost if the activity is later recreated.
        ft.commitAllowingStateLoss();
    }

    public void hideSoftKeyboard() {
        // The fallback View keeps getWindowToken from being called on null when nothing has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void switchToLiveScores() {
        setNewFragment(new LiveScoresFragment(), R.id.mainContainer, null, false, true, false, false);
    }

    /**
     * Same as switchToLiveScores, but the new fragment is flagged as opened from a deep link
     * before it is committed.
     */
    public void switchToLiveScoresWithDeeplink() {
        LiveScoresFragment liveScoresFragment = new LiveScoresFragment();
        liveScoresFragment.cameFromDeeplink = true;
        setNewFragment(liveScoresFragment, R.id.mainContainer, null, false, true, false, false);
    }

    public void switchToLeagues() {
        setNewFragment(new LeaguesMainFragment(), R.id.mainContainer, null, false, true, false, false);
    }

    public void switchToTeams() {
        setNewFragment(new TeamsMainFragment(), R.id.mainContainer, null, false, true, false, false);
    }

    /**
     * The listener is handed to the fragment before commit. Window screens like this one replace
     * the content of windowFL and go on the back stack under their class name.
     */
    public void switchToAllTeams(FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        AllTeamsFragment allTeamsFragment = new AllTeamsFragment();
        allTeamsFragment.listener = backStackChangedListener;
        setNewFragment(allTeamsFragment, R.id.windowFL, "AllTeamsFragment", true, true, false, true);
    }

    public void switchToSettings() {
        setNewFragment(new SettingsMainFragment(), R.id.mainContainer, null, false, true, false, false);
    }


    public void switchToMatchDetailWithV2Object(MatchV2 match, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(MatchDetailFragment.getInstance(match, backStackChangedListener), R.id.windowFL, "MatchDetailFragment", true, true, false, true);
    }


    public void switchToMatchDetail(MatchV2 match, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(MatchDetailFragment.getInstance(match, backStackChangedListener), R.id.windowFL, "MatchDetailFragment", true, true, false, true);
    }


    public void switchToMatchDetailWithSportType(MatchV2 match, SportType sportType, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(MatchDetailFragment.getInstance(match, sportType, backStackChangedListener), R.id.windowFL, "MatchDetailFragment", true, true, false, true);
    }

    public void switchToMatchDetailWithDeeplink(MatchV2 match, SportType sportType) {
        setNewFragment(MatchDetailFragment.getInstance(match, sportType), R.id.windowFL, "MatchDetailFragment", true, true, false, true);
    }

    public void switchToLiveSearch() {
        setNewFragment(new LiveSearchFragment(), R.id.mainContainer, "LiveSearchFragment", true, true, false, false);
    }

    /**
     * Adds rather than replaces, so the player screen stacks over whatever already sits in
     * windowFL, and Back removes only this screen.
     */
    public void showPlayerDialog(Player player) {
        setNewFragment(PlayerDetailFragment.getInstance(player), R.id.windowFL, "PlayerDetailFragment", true, false, false, true);
    }

    public void showPlayerDialog(String playerID) {
        setNewFragment(PlayerDetailFragment.getInstance(playerID), R.id.windowFL, "PlayerDetailFragment", true, false, false, true);
    }

    public void switchToTeamDetail(TeamV2 team, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(TeamDetailFragment.getInstance(team, backStackChangedListener), R.id.windowFL, "TeamDetailFragment", true, true, false, true);
    }

    public void switchToTeamDetailWithSportType(TeamV2 team, SportType sportType, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(TeamDetailFragment.getInstance(team, sportType, backStackChangedListener), R.id.windowFL, "TeamDetailFragment", true, true, false, true);
    }

    public void switchToTeamDetailWithSportTypeStr(String teamName, String teamCode, SportType sportType, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        setNewFragment(TeamDetailFragment.getInstance(teamName, teamCode, sportType, backStackChangedListener), R.id.windowFL, "TeamDetailFragment", true, true, false, true);
    }

    public void switchToTeamDetailWithDeepLink(TeamV2 team, SportType sportType, boolean fromDeepLink) {
        setNewFragment(TeamDetailFragment.getInstance(team, sportType, fromDeepLink), R.id.windowFL, "TeamDetailFragment", true, true, false, true);
    }

    /**
     * The two overloads differ only in which listener field they fill: this one sets the
     * preferred-league listener, the other sets the back-stack listener.
     */
    public void switchToAllLeagues(boolean isCameFromProrityFragment, PrefferedLeagueAddListener listener) {
        AllLeaguesFragment allLeaguesFragment = new AllLeaguesFragment();
        allLeaguesFragment.isCameFromPrioritySettings = isCameFromProrityFragment;
        allLeaguesFragment.listener = listener;
        setNewFragment(allLeaguesFragment, R.id.windowFL, "AllLeaguesFragment", true, true, false, true);
    }

    public void switchToAllLeagues(boolean isCameFromProrityFragment, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        AllLeaguesFragment allLeaguesFragment = new AllLeaguesFragment();
        allLeaguesFragment.isCameFromPrioritySettings = isCameFromProrityFragment;
        allLeaguesFragment.backStackChangedListener = backStackChangedListener;
        setNewFragment(allLeaguesFragment, R.id.windowFL, "AllLeaguesFragment", true, true, false, true);
    }

    public void switchToLeagueDetail(TournamentV2 tournament, FragmentManager.OnBackStackChangedListener backStackChangedListener) {
        LeagueDetailFragment leagueDetailFragment = new LeagueDetailFragment();
        leagueDetailFragment.tournament = tournament;
        leagueDetailFragment.listener = backStackChangedListener;
        setNewFragment(leagueDetailFragment, R.id.windowFL, "LeagueDetailFragment", true, true, false, true);
    }

    public void switchToLeagueDetailWithDeeplink(TournamentV2 tournament, SportType sportType) {
        LeagueDetailFragment leagueDetailFragment = new LeagueDetailFragment();
        leagueDetailFragment.tournament = tournament;
        leagueDetailFragment.cameFromDeeplink = true;
        leagueDetailFragment.leagueSport = sportType;
        setNewFragment(leagueDetailFragment, R.id.windowFL, "LeagueDetailFragment", true, true, false, true);
    }

    /**
     * Opens league detail marked as coming from a deep link, with shouldGoToFixture set and no
     * sport type.
     */
    public void switchToFixture(TournamentV2 tournament) {
        LeagueDetailFragment leagueDetailFragment = new LeagueDetailFragment();
        leagueDetailFragment.tournament = tournament;
        leagueDetailFragment.cameFromDeeplink = true;
        leagueDetailFragment.shouldGoToFixture = true;
        setNewFragment(leagueDetailFragment, R.id.windowFL, "LeagueDetailFragment", true, true, false, true);
    }

    /**
     * The statistics are passed in through a field. The back-stack entry is named
     * AllLeaguesFragment, the same name switchToAllLeagues uses.
     */
    public void switchToStatisticDetail(ArrayList<ArrayList<PlayerStatsV2>> stats) {
        TournamentStatisticFragment tournamentStatisticFragment = new TournamentStatisticFragment();
        tournamentStatisticFragment.statistics = stats;
        setNewFragment(tournamentStatisticFragment, R.id.windowFL, "AllLeaguesFragment", true, true, false, true);
    }

    /**
     * Sign-in and sign-up replace the main container and go on the back stack with the open
     * transition, unlike the window screens, which use windowFL.
     */
    public void switchtoSignIn() {
        setNewFragment(new SignInFragment(), R.id.mainContainer, null, true, true, false, true);
    }

    public void switchtoSignUp() {
        setNewFragment(new SignUpFragment(), R.id.mainContainer, null, true, true, false, true);
    }


    /**
     * The settings sub-screens from here down slide in from the right and pop back with the
     * reverse slide.
     */
    public void switchtoPriority() {
        setNewFragment(new LeaguePriorityFragment(), R.id.mainContainer, null, true, true, true, false);
    }

    public void switchtoForgotPassword() {
        setNewFragment(new ForgotPasswordFragment(), R.id.mainContainer, null, true, true, true, false);
    }

    public void switchToActivateEmail() {
        setNewFragment(new ActivateEmailFragment(), R.id.mainContainer, null, true, true, true, false);
    }

    public void switchToAgreement() {
        setNewFragment(new AgreementFragment(), R.id.mainContainer, null, true, true, true, false);
    }

    public void switchtoAbout() {
        setNewFragment(new AboutFragment(), R.id.mainContainer, null, true, true, true, false);
    }

    /**
     * The date is set on the fragment before commit; the list slides in, and Back returns to the
     * previous main screen.
     */
    public void switchToMatchListSortedByDate(Date date) {
        MatchSortedByDateFragment matchSortedByDateFragment = new MatchSortedByDateFragment();
        matchSortedByDateFragment.date = date;
        setNewFragment(matchSortedByDateFragment, R.id.mainContainer, null, true, true, true, false);
    }


    /**
     * Returns the first fragment in the manager's list that is visible and is neither header nor
     * footer, or null when there is none. When an overlay and a main screen are both visible, list
     * order decides which one is returned.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !(fragment instanceof HeaderFragment) && !(fragment instanceof FooterFragment) && fragment.isVisible()) {
                    return fragment;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Renders the current step and reinstalls both click listeners on each call. Trace: at step 0,
     * slide1 shows on tutorialIV. Tapping it sets step 1, hides tutorialIV and shows slide2 on
     * tutorialothersIV. Tapping that at step 1 moves to step 2 and slide3, and tapping at step 2
     * resets to 0 and hides the overlay.
     */
    public void showTutorial() {
        switch (this.currentStep) {
            case 0:
                this.tutorialIV.setVisibility(View.VISIBLE);
                this.tutorialIV.setImageResource(R.drawable.slide1);
                break;
            case 1:
                this.tutorialothersIV.setVisibility(View.VISIBLE);
                this.tutorialothersIV.setImageResource(R.drawable.slide2);
                break;
            case 2:
                this.tutorialothersIV.setVisibility(View.VISIBLE);
                this.tutorialothersIV.setImageResource(R.drawable.slide3);
                break;
        }
        this.tutorialIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.currentStep++;
                MainActivity.this.tutorialIV.setVisibility(View.GONE);
                MainActivity.this.showTutorial();
            }
        });
        this.tutorialothersIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only step 1 advances. At any other step the tap closes the tutorial and resets
                // the step, so a later showTutorial starts from slide1.
                if (MainActivity.this.currentStep == 1) {
                    MainActivity.this.currentStep++;
                    MainActivity.this.showTutorial();
                    return;
                }
                MainActivity.this.currentStep = 0;
                MainActivity.this.tutorialothersIV.setVisibility(View.GONE);
            }
        });
    }

    private void handleDeeplink() {
    }
}
