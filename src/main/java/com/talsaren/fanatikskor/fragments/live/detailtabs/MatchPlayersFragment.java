/*
 * Shows a football match's line-ups in a tab: the home and away team names first, then, once a
 * line-up request returns, the selected team's starters placed on a pitch, its substitutes and its
 * unavailable players. prepareView loads two ad views, styles the team buttons and starts the
 * request. The success callback splits the response by team id into a MatchLineups, spreads
 * neighbouring starters apart and selects the home team. After that the two team buttons redraw
 * all three sections from the stored matchLineups, so nothing is drawn for either team until the
 * request has succeeded.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchLineups;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.MissingPlayer;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.V2Player;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.MatchLineUpsResponse;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppFonts;
import com.talsaren.fanatikskor.utilities.TextUtils;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class MatchPlayersFragment extends BaseFragment {

    @BindView(R.id.btnTeamHome)
    TextView btnTeamHome;
    @BindView(R.id.btnTeamAway)
    TextView btnTeamAway;
    @BindView(R.id.txtReserves)
    TextView txtReserves;
    @BindView(R.id.reservesLL)
    LinearLayout reservesLL;
    @BindView(R.id.txtUnavailable)
    TextView txtUnavailable;
    @BindView(R.id.unavailableLL)
    LinearLayout unavailableLL;
    @BindView(R.id.playersContainerFL)
    FrameLayout playersContainerFL;
    @BindView(R.id.coordinateContainer)
    FrameLayout coordinateContainer;
    @BindView(R.id.alertTV)
    TextView alertTV;
    @BindView(R.id.managerTV)
    TextView managerTV;

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.adContainer)
    LinearLayout adContainer;
    @BindView(R.id.footerAdView)
    PublisherAdView footerAdView;
    /**
     * Set only by getInstance; an instance made any other way has a null match, and prepareView
     * then neither fills the buttons nor requests line-ups.
     */
    private MatchV2 match;
    /**
     * Null until the line-up request succeeds; the team buttons check it before redrawing, so a
     * tap before then only restyles the buttons.
     */
    private MatchLineups matchLineups;
    /**
     * Manager names from the response; the manager line is written only when both of these are
     * non-null.
     */
    private String homeTeamManager;
    private String awayTeamManager;

    public static MatchPlayersFragment getInstance(MatchV2 match) {
        MatchPlayersFragment fragment = new MatchPlayersFragment();
        fragment.match = match;
        return fragment;
    }


    @Override
    public void prepareView(View view) {


        // A second ad view is built in code and added to adContainer, centred in a 320 by 100 dp
        // box so it can hold any of the three sizes set below; footerAdView comes from the layout
        // and loads its own request.
        PublisherAdView mAdView = new PublisherAdView(MainActivity.activity);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(Utils.setDpToPx(320), Utils.setDpToPx(100));
        adParams.gravity = Gravity.CENTER;
        mAdView.setLayoutParams(adParams);
        adContainer.addView(mAdView);

        AdSize _320x50 = new AdSize(320, 50);
        AdSize _320x100 = new AdSize(320, 100);

        mAdView.setAdSizes(AdSize.BANNER, _320x50, _320x100);
        mAdView.setAdUnitId("/9927946/canliskor_android/ligdetay/320x50");

        mAdView.loadAd(new PublisherAdRequest.Builder().build());

        // Create ad request.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        footerAdView.loadAd(adRequest);


        // The buttons get their names and the home-selected style at once, and the request then
        // fills the sections when it returns.
        if (match != null) {
            populateWithoutDetails();
            getMatchPlayers();
        }
    }

    private void getMatchPlayers() {

        // The line-up request is sent for soccer with the match's i value; only onSuccess is
        // handled here, and a null response or result leaves matchLineups null and the sections
        // empty.
        ServiceConnector.canliSkorAPI.getMatchLineupsV2(SportType.CS_SOCCER.getValue(), match.i)
                .enqueue(new SuccessCallback<MatchLineUpsResponse>() {
                    @Override
                    public void onSuccess(MatchLineUpsResponse response) {
                        if (response != null && response.result != null) {
                            homeTeamManager = response.result.mtman.homeTeamManager;
                            awayTeamManager = response.result.mtman.awayTeamManager;

                            ArrayList<Player> startingPlayersHome = new ArrayList<>();
                            ArrayList<Player> startingPlayersAway = new ArrayList<>();
                            ArrayList<Player> substitutePlayersHome = new ArrayList<>();
                            ArrayList<Player> substitutePlayersAway = new ArrayList<>();
                            ArrayList<MissingPlayer> missingPlayersHome = new ArrayList<>();
                            ArrayList<MissingPlayer> missingPlayersAway = new ArrayList<>();

                            // Starters go to the home list when their teamID equals homeTeamId and
                            // to the away list otherwise, so a player whose team matches neither
                            // id is counted as away.
                            for (V2Player li : response.result.li) {
                                if (li.teamID.equals(match.homeTeamId)) {
                                    startingPlayersHome.add(new Player(li));
                                } else {
                                    startingPlayersAway.add(new Player(li));
                                }
                            }
                            // Substitutes are split on awayTeamId instead, so here a player
                            // matching neither id lands on the home side.
                            for (V2Player be : response.result.be) {
                                if (be.teamID.equals(match.awayTeamId)) {
                                    substitutePlayersAway.add(new Player(be));
                                } else {
                                    substitutePlayersHome.add(new Player(be));
                                }
                            }
                            // Unavailable players are split like the starters, on homeTeamId, and
                            // each is wrapped in a MissingPlayer.
                            for (V2Player tm : response.result.tm) {
                                if (tm.teamID.equals(match.homeTeamId)) {
                                    missingPlayersHome.add(new MissingPlayer(tm));
                                } else {
                                    missingPlayersAway.add(new MissingPlayer(tm));
                                }
                            }


                            // Neighbours are spread once per load, as the shift changes X in place.
                            fixOverlappingCoordinates(startingPlayersHome);
                            fixOverlappingCoordinates(startingPlayersAway);

                            // All six lists are stored together so either team button can redraw
                            // its sections later without another request.
                            matchLineups = new MatchLineups();
                            matchLineups.HomeTeamLineups = startingPlayersHome;
                            matchLineups.AwayTeamLineups = startingPlayersAway;
                            matchLineups.HomeTeamSubstitutes = substitutePlayersHome;
                            matchLineups.AwayTeamSubstitutes = substitutePlayersAway;
                            matchLineups.HomeTeamMissings = missingPlayersHome;
                            matchLineups.AwayTeamMissings = missingPlayersAway;

                            populateWithDetails();
                        }

                    }
                });


    }

    /**
     * Highlights the home button and dims the away one, then, once line-ups exist, redraws the
     * pitch, substitutes and unavailable list for the home side; it also logs an analytics event
     * with the team name lower-cased and passed through popTurkishCharacters.
     */
    @OnClick(R.id.btnTeamHome)
    public void onTeamHomePressed() {
        if (match != null && match.homeTeamName != null) {
            AnalyticsHelper.sendGAEvent("mac detayi", "kadro", TextUtils.popTurkishCharacters(match.homeTeamName.toLowerCase()));
        }

        // Scrolls the page to its top before the sections are redrawn for the chosen team.
        sv.fullScroll(View.FOCUS_UP);

        btnTeamHome.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
        btnTeamHome.setTypeface(AppFonts.RobotoBold);
        btnTeamHome.setTextColor(Color.WHITE);
        btnTeamAway.setBackground(null);
        btnTeamAway.setTypeface(AppFonts.RobotoRegular);
        btnTeamAway.setTextColor(MainActivity.activity.getResources().getColor(R.color.colorPrimary));

        if (matchLineups != null) {
            populatePlaying(true);
            populateReserves(true);
            populateMissing(true);
        }
    }

    /**
     * Mirror of onTeamHomePressed for the away side, with the two button styles swapped.
     */
    @OnClick(R.id.btnTeamAway)
    public void onTeamAwayPressed() {
        if (match != null && match.awayTeamName != null) {
            AnalyticsHelper.sendGAEvent("mac detayi", "kadro", TextUtils.popTurkishCharacters(match.awayTeamName.toLowerCase()));
        }

        sv.fullScroll(View.FOCUS_UP);

        btnTeamHome.setBackground(null);
        btnTeamHome.setTypeface(AppFonts.RobotoRegular);
        btnTeamHome.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnTeamAway.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
        btnTeamAway.setTypeface(AppFonts.RobotoBold);
        btnTeamAway.setTextColor(Color.WHITE);

        if (matchLineups != null) {
            populatePlaying(false);
            populateReserves(false);
            populateMissing(false);
        }
    }

    /**
     * Fills both buttons with the team names, using an empty string for a missing name, and gives
     * them the same home-selected style that onTeamHomePressed applies.
     */
    private void populateWithoutDetails() {
        if (match != null) {
            btnTeamHome.setText(match.homeTeamName != null ? match.homeTeamName : "");
            btnTeamHome.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
            btnTeamHome.setTypeface(AppFonts.RobotoBold);
            btnTeamHome.setTextColor(Color.WHITE);
            btnTeamAway.setText(match.awayTeamName != null ? match.awayTeamName : "");
            btnTeamAway.setBackground(null);
            btnTeamAway.setTypeface(AppFonts.RobotoRegular);
            btnTeamAway.setTextColor(MainActivity.activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Called from the request callback; going through onTeamHomePressed means the first draw also
     * sends the home analytics event and scrolls to the top, just as a tap would.
     */
    private void populateWithDetails() {
        onTeamHomePressed();
    }


    @SuppressLint("SetTextI18n")
    private void populatePlaying(Boolean home) {
        // Cards of the team shown before are cleared first, so they are gone even in the empty
        // case below.
        playersContainerFL.removeAllViews();

        ArrayList<Player> players;
        if (home) {
            players = matchLineups.HomeTeamLineups;
        } else {
            players = matchLineups.AwayTeamLineups;
        }

        // With no starters the pitch is hidden and the alert text shown instead; the manager line
        // is left as it was.
        if (players == null || players.size() == 0) {
            coordinateContainer.setVisibility(View.GONE);
            alertTV.setVisibility(View.VISIBLE);
            return;
        }

        // Written only when both manager names are non-null; otherwise managerTV keeps its earlier
        // text.
        if (homeTeamManager != null && awayTeamManager != null)
            managerTV.setText("Teknik Direktör : " + (home ? homeTeamManager : awayTeamManager));

        coordinateContainer.setVisibility(View.VISIBLE);
        alertTV.setVisibility(View.GONE);
        // The tag records the visibility just set, VISIBLE, so the layout listener can tell
        // whether the container is still in that state when a layout pass arrives.
        coordinateContainer.setTag(coordinateContainer.getVisibility());

        // Players are placed once the container has been laid out with the recorded visibility
        coordinateContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sizes are read inside a layout callback because the container's width and height
                // are known only after layout. While the visibility differs from the tag the
                // listener stays registered and waits for a later pass; once it matches, the
                // listener removes itself so the cards are placed once for this call.
                int currentVisibility = coordinateContainer.getVisibility();
                if (((Integer) coordinateContainer.getTag()) == currentVisibility) {
                    coordinateContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Card offset in dp, converted by Utils.setDpToPx and applied to both margins
                    // below.
                    Integer playerDiameter = 40;

                    Integer containerWidth = playersContainerFL.getWidth();
                    // Example: a 520 px wide container gives a 20 px side margin, 480 px of
                    // playable width and a 60 px column; a 540 px high one gives a 30 px margin,
                    // 480 px of height and a 43 px row, since integer division drops the
                    // remainder.
                    Integer containerHorizontalMargin = containerWidth / 26;
                    Integer playerContainerWidth = containerWidth - 2 * containerHorizontalMargin;

                    Integer containerHeight = playersContainerFL.getHeight();
                    Integer containerVerticalMargin = containerHeight / 18;
                    Integer playerContainerHeight = containerHeight - 2 * containerVerticalMargin;

                    // The field is a grid of 8 columns and 11 rows
                    Integer gridWidthUnit = playerContainerWidth / 8;
                    Integer gridHeightUnit = playerContainerHeight / 11;

                    // Logs the measured container size to Crashlytics as a breadcrumb.
                    Crashlytics.log(Log.ASSERT, "Size:", containerWidth + " x " + containerHeight);

                    for (Integer i = 0; i < players.size(); i++) {
                        Player player = players.get(i);
                        // Players without formation info or either coordinate are not drawn on
                        // the pitch.
                        if (player.formationPositionInfo != null && player.formationPositionInfo.X != null && player.formationPositionInfo.Y != null) {
                            View cardView = MainActivity.inflater.inflate(R.layout.card_player_on_field,
                                    playersContainerFL, false);

                            TextView txtPlayerName = cardView.findViewById(R.id.txtPlayerName);
                            TextView txtPlayerNumber = cardView.findViewById(R.id.txtPlayerNumber);
                            // Spaces become line breaks so each word of the name sits on its own
                            // line in the card.
                            txtPlayerName.setText(player.Name.replace(" ", "\n"));
                            txtPlayerNumber.setText(String.valueOf(player.Number));

                            Crashlytics.log(Log.ASSERT, "Size:", cardView.getWidth() + " x " + cardView.getHeight());

                            // The left margin is X columns in from the side margin minus the
                            // offset, so with the sizes above X = 3 gives 20 + 180 minus the
                            // offset. The top margin counts from the bottom, containerHeight minus
                            // Y rows, so a larger Y places the card higher; Y = 2 gives 540 - (30
                            // + 86 - setDpToPx(-40)).
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                            params.setMargins(
                                    containerHorizontalMargin + gridWidthUnit * player.formationPositionInfo.X - Utils.setDpToPx(playerDiameter),
                                    containerHeight - (containerVerticalMargin + gridHeightUnit * player.formationPositionInfo.Y - Utils.setDpToPx(-playerDiameter)), 0, 0);

                            // Tapping a card logs the player's lower-cased name to analytics and
                            // opens the player dialog.
                            cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalyticsHelper.sendGAEvent("mac detayi", "kadro", TextUtils.popTurkishCharacters(player.Name.toLowerCase()));

                                    MainActivity.activity.showPlayerDialog(player);
                                }
                            });
                            playersContainerFL.addView(cardView);
                        }
                    }

                }
            }
        });

    }

    /**
     * Pushes apart starters that stand in adjacent columns of one row, outward from centre column
     * 4: on the left a player one column left of another moves one further left, on the right a
     * player one column right of another moves one further right, and column 4 never moves.
     * Example: in one row X = 2 and X = 3 become 1 and 3, while X = 5 and X = 6 become 5 and 7.
     * Players missing formation info or a coordinate are skipped.
     */
    private void fixOverlappingCoordinates(ArrayList<Player> players) {

        // X is changed in place on the shared Player objects, so this runs once per load and the
        // shifted X values are the ones every redraw of this line-up uses.
        for (Player player : players) {
            for (Player otherPlayer : players) {
                if (otherPlayer != null && player != null && otherPlayer.formationPositionInfo != null && player.formationPositionInfo != null && player.formationPositionInfo.Y != null && player.formationPositionInfo.X != null && otherPlayer.formationPositionInfo.Y != null && otherPlayer.formationPositionInfo.X != null) {
                    // Comparing a player with itself never matches, since X cannot equal X - 1 or
                    // X + 1; a shift made earlier in the loop is seen by later comparisons.
                    if (player.formationPositionInfo.Y.equals(otherPlayer.formationPositionInfo.Y)
                            && player.formationPositionInfo.X.equals(otherPlayer.formationPositionInfo.X - 1)
                            && player.formationPositionInfo.X < 4) {
                        player.formationPositionInfo.X--;
                    }
                    if (player.formationPositionInfo.Y.equals(otherPlayer.formationPositionInfo.Y)
                            && player.formationPositionInfo.X.equals(otherPlayer.formationPositionInfo.X + 1)
                            && player.formationPositionInfo.X > 4) {
                        player.formationPositionInfo.X++;
                    }
                }

            }

        }
    }

    /**
     * Rebuilds the substitutes list for one team; with none, the list and its heading are hidden
     * and the earlier rows stay in reservesLL, unseen.
     */
    private void populateReserves(Boolean home) {
        ArrayList<Player> players;
        if (home) {
            players = matchLineups.HomeTeamSubstitutes;
        } else {
            players = matchLineups.AwayTeamSubstitutes;
        }

        if (players == null || players.size() == 0) {
            reservesLL.setVisibility(View.GONE);
            txtReserves.setVisibility(View.GONE);

            return;
        }

        reservesLL.setVisibility(View.VISIBLE);
        txtReserves.setVisibility(View.VISIBLE);

        reservesLL.removeAllViews();

        // Each row shows name and number and, when tapped, logs the name to analytics and opens
        // the player dialog.
        for (final Player player : players) {
            View rowView = MainActivity.inflater.inflate(R.layout.row_md_player, reservesLL, false);
            TextView txtPlayerName = rowView.findViewById(R.id.txtPlayerName);
            TextView txtPlayerNumber = rowView.findViewById(R.id.txtPlayerNumber);
            txtPlayerName.setText(player.Name);
            txtPlayerNumber.setText(String.valueOf(player.Number));

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendGAEvent("mac detayi", "kadro", TextUtils.popTurkishCharacters(player.Name.toLowerCase()));
                    MainActivity.activity.showPlayerDialog(player);
                }
            });
            reservesLL.addView(rowView);
        }


    }

    /**
     * Rebuilds the unavailable list for one team; the list is emptied first, so a team with nobody
     * missing leaves no rows behind, and then the heading and list are hidden.
     */
    private void populateMissing(Boolean home) {
        ArrayList<MissingPlayer> players;
        if (home) {
            players = matchLineups.HomeTeamMissings;
        } else {
            players = matchLineups.AwayTeamMissings;
        }

        unavailableLL.removeAllViews();

        if (players == null || players.size() == 0) {
            txtUnavailable.setVisibility(View.GONE);
            unavailableLL.setVisibility(View.GONE);
            return;
        }

        txtUnavailable.setVisibility(View.VISIBLE);
        unavailableLL.setVisibility(View.VISIBLE);


        // Rows reuse the substitute row layout with the number hidden and the description shown.
        for (final MissingPlayer missingPlayer : players) {

            View rowView = MainActivity.inflater.inflate(R.layout.row_md_player, unavailableLL, false);
            TextView txtPlayerName = rowView.findViewById(R.id.txtPlayerName);
            TextView txtPlayerNumber = rowView.findViewById(R.id.txtPlayerNumber);
            TextView txtPlayerDescription = rowView.findViewById(R.id.descriptionTV);
            txtPlayerDescription.setVisibility(View.VISIBLE);
            txtPlayerName.setText(missingPlayer.player.Name);
            txtPlayerNumber.setVisibility(View.GONE);

            txtPlayerDescription.setText(missingPlayer.Description);


            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendGAEvent("mac detayi", "kadro", TextUtils.popTurkishCharacters(missingPlayer.player.Name.toLowerCase()));
                    MainActivity.activity.showPlayerDialog(missingPlayer.player);
                }
            });
            unavailableLL.addView(rowView);
        }

        // The 300 by 250 ad is appended after the rows, so it appears only when the team has
        // unavailable players.
        Utils.add300_250_advert(unavailableLL, AdvertEnum.MatchDetail300x250.getValue());

    }


    /**
     * Left empty: this tab starts its work in prepareView instead.
     */
    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_players;
    }


}
