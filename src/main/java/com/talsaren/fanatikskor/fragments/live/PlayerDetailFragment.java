/*
 * Shows one player's profile. A factory stores only the player ID, and once the entry animation
 * finishes the fragment asks the score API for the player's details while a progress dialog is up.
 * On success, the response's player is kept and its fields are written into the bound image and
 * text views; most fields are skipped when null. Its statistics list gets a header row in front
 * and then feeds a sticky-header list. Screen tracking runs on every start, and the close button
 * pops the main activity's back stack.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.PlayerDetailAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.PlayerStatisticV2;
import com.talsaren.fanatikskor.model.V2Player;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.PlayerDetailResponse;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class PlayerDetailFragment extends BaseFragment {
    /**
     * Set only by the factories; when it is null, no request is made after the animation.
     */
    private String playerID;
    /**
     * Holds the player from the last successful response; it is null until then.
     */
    private V2Player player;
    @BindView(R.id.ivPlayerPhoto)
    ImageView ivPlayerPhoto;
    @BindView(R.id.ivTeamLogo)
    ImageView ivTeamLogo;
    @BindView(R.id.ivCountry)
    ImageView ivCountry;
    @BindView(R.id.txtPlayerName)
    TextView txtPlayerName;
    @BindView(R.id.txtTeamName)
    TextView txtTeamName;
    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtPosition)
    TextView txtPosition;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.rvDetails)
    RecyclerView rvDetails;

    /**
     * Keeps only the player's ID; all the details shown are loaded later through the API.
     */
    public static PlayerDetailFragment getInstance(Player player) {
        PlayerDetailFragment fragment = new PlayerDetailFragment();
        fragment.playerID = player.ID;
        return fragment;
    }

    public static PlayerDetailFragment getInstance(String playerID) {
        PlayerDetailFragment fragment = new PlayerDetailFragment();
        fragment.playerID = playerID;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen path starts with the current sport's name in lower case between slashes, so
        // it follows the sport chosen in the app settings.
        TagManagerHelper.appOpenTag(getContext(), "oyuncu-detay");
        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/oyuncu detayi goruntule");
    }

    @Override
    public void onAnimationCompleted() {
        // The request waits for the entry animation; with no ID it is never sent and the views
        // keep their layout defaults.
        if (playerID != null)
            getPlayerDetails();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_player_detail;
    }

    @Override
    public void prepareHeaderType() {
    }

    @Override
    public void prepareView(View rootView) {
        // Only the layout manager is set here; the adapter is attached once the statistics arrive.
        rvDetails.setLayoutManager(new StickyHeaderLayoutManager());
    }


    private void getPlayerDetails() {
        Crashlytics.log(Log.ASSERT, "player id : ", this.playerID);
        ProgressDialogHelper.showCircularProgressDialog();
        // The sport code is always soccer here, unlike the tracking path in onStart, which uses
        // the current sport setting.
        ServiceConnector.canliSkorAPI.getPlayerDetailV2(SportType.CS_SOCCER.getValue(), playerID).enqueue(new SuccessCallback<PlayerDetailResponse>() {
            @Override
            public void onSuccess(PlayerDetailResponse model) {
                ProgressDialogHelper.dismiss();
                // A null player leaves every view as it was; the dialog has already been dismissed
                // by this point.
                player = model.player;
                if (player != null)
                    populateWithDetails();
            }
        });
    }

    /**
     * The team name is set without a null check; the other fields are applied only when present,
     * and a missing age shows a dash instead.
     */
    private void populateWithDetails() {
        txtTeamName.setText(player.teamName);
        if (player.playerName != null)
            txtPlayerName.setText(player.playerName);
        // The team logo and country flag addresses are built from the IDs, while the player photo
        // uses the address in iu as given.
        if (player.teamID != null)
            Utils.loadImage("https://www.scores.example/Logos/teams/" + SportType.CS_SOCCER.getValue() + "/120/120/4/" + player.teamID + ".png", ivTeamLogo);
        if (player.iu != null)
            Utils.loadImage(player.iu, ivPlayerPhoto);
        if (player.countryID != null)
            Utils.loadImage("https://www.scores.example/Logos/countries/30/20/3/" + player.countryID + ".jpg", ivCountry);
        if (player.nation != null)
            txtCountry.setText(player.nation);
        // The age text is the value with a suffix appended, so a value of 27 shows as "27
        // Yaşında".
        if (player.a != null)
            txtAge.setText(player.a + " Yaşında");
        else txtAge.setText("-");
        if (player.fpd != null)
            txtPosition.setText(player.fpd);
        if (player.playerStatistics != null) {
            // header row for the statistics list
            player.playerStatistics.add(0, new PlayerStatisticV2(true));
            // The header row sits at index 0 of the player's own list, shifting every statistic
            // down by one, and that same list is handed to the adapter.
            rvDetails.setAdapter(new PlayerDetailAdapter(player.playerStatistics));
        }
    }

    @OnClick(R.id.btnClose)
    public void onBackPressed() {
        // Closing pops the top entry off the main activity's fragment back stack.
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }
}
