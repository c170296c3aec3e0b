/*
 * Lists every tournament of the current sport in a sticky-header RecyclerView and works in one of
 * two modes, chosen by isCameFromPrioritySettings. prepareView starts the request in
 * getAllLeagues, whose success callback prepends an empty group and builds the adapter. In
 * selection mode, taps toggle tournaments in the adapter's selectedTournaments, and the add button
 * stores them as preferred, pops back and notifies listener. Otherwise, groups holding preferred
 * tournaments are swapped toward the top and a tap opens the league detail. The search field
 * filters whichever adapter is set, and onDestroy notifies backStackChangedListener.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.AllLeaguesAdapter;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.interfaces.PrefferedLeagueAddListener;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;

import java.util.Collections;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class AllLeaguesFragment extends BaseFragment {


    /**
     * Optional; when set, it is called directly from onDestroy.
     */
    public FragmentManager.OnBackStackChangedListener backStackChangedListener;
    /**
     * Notified by onAddToPreferredButtonClicked once the selection is saved and the back stack
     * popped.
     */
    public PrefferedLeagueAddListener listener;
    /**
     * Must be set before the view is created, because prepareView and the request callback read it
     * to pick the mode.
     */
    public boolean isCameFromPrioritySettings = false;
    @BindView(R.id.allLeaguesRV)
    RecyclerView allLeaguesRV;
    @BindView(R.id.addToPreferredButton)
    FrameLayout addToPreferredButton;
    @BindView(R.id.searchET)
    EditText searchET;

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }


    @Override
    public boolean shouldRepeatAnimation() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backStackChangedListener != null)
            backStackChangedListener.onBackStackChanged();
    }

    @OnClick(R.id.addToPreferredButton)
    public void onAddToPreferredButtonClicked() {
        AnalyticsHelper.sendGAEvent("lig ekle", "click", "lig ekle-sectiklerimi ekle");
        // The adapter exists only after the tournaments request has succeeded. Before that,
        // getAdapter() returns null, nothing was selected and the preferred list stays as it is.
        AllLeaguesAdapter adapter = (AllLeaguesAdapter) allLeaguesRV.getAdapter();
        if (adapter != null)
            AppSettings.getSettings().addPreferredTournament(adapter.selectedTournaments);
        // Popping first and notifying after means the listener runs once the preferred list has
        // been saved.
        MainActivity.activity.getSupportFragmentManager().popBackStack();
        listener.onLeagueAdded();

    }

    private void getAllLeagues() {
        // Dismissed only at the end of onSuccess.
        ProgressDialogHelper.showCircularProgressDialog();
        ServiceConnector.canliSkorAPI.getAllTournaments(AppSettings.getSettings().currentSport.getValue())
                .enqueue(new SuccessCallback<TournamentsResponseV2>() {
                    @Override
                    public void onSuccess(TournamentsResponseV2 response) {


                        // A blank group at index 0. The reordering loop below starts at 1, so this
                        // group stays first and index 1 is the first real group.
                        response.tournamentListResults.add(0,new TournamentsResponseV2.TournamentListResult());
                        // Selection mode: the adapter also gets the current preferred tournaments,
                        // and taps edit selectedTournaments instead of navigating.
                        if(isCameFromPrioritySettings){
                            allLeaguesRV.setAdapter(new AllLeaguesAdapter(response, AppSettings.getSettings().getPreferredTournamentsV2(), new OnItemClickListener<TournamentV2>() {
                                @Override
                                public void onItemClicked(TournamentV2 tournament) {
                                    AllLeaguesAdapter adapter = (AllLeaguesAdapter) allLeaguesRV.getAdapter();

                                    // Toggles by tournament id, ignoring case: an id that is
                                    // already selected is removed, and any other id is appended.
                                    // Example: with selection [A, B], tapping B gives [A], and
                                    // tapping C gives [A, B, C].
                                    if(adapter.selectedTournaments.size() >0){
                                        boolean isAddedBefore = false;
                                        for (int i = 0 ; i < adapter.selectedTournaments.size() ; i++){
                                            if(adapter.selectedTournaments.get(i)!=null && adapter.selectedTournaments.get(i).tournamentID !=null &&  adapter.selectedTournaments.get(i).tournamentID.equalsIgnoreCase(tournament.tournamentID)) {
                                                adapter.selectedTournaments.remove(adapter.selectedTournaments.get(i));
                                                isAddedBefore = true;
                                            }
                                        }
                                        if(!isAddedBefore){
                                            adapter.selectedTournaments.add(tournament);
                                        }
                                    }else{
                                        adapter.selectedTournaments.add(tournament);
                                    }
                                    // Rebinds all rows after the selection changed.
                                    adapter.notifyDataSetChanged();
                                }
                            }));
                        }else{
                            /**
                             * Daha önce favorilere alınmış olan ligler başlarda gelmek zorunda!
                             */


                            for( int i = 0 ; i < AppSettings.getSettings().getPreferredTournamentsV2().size() ; i++){
                             // For each preferred tournament, every group from index 1 on is
                             // scanned, and a group containing that id is swapped into index 1.
                             // Example: a preferred id found in the group at index 4 swaps indexes
                             // 4 and 1, which moves the former index-1 group to 4.
                             for(int j = 1; j < response.tournamentListResults.size() ; j++){
                                 try {
                                     if(response.tournamentListResults.get(j).tournamentV2s !=null && response.tournamentListResults.get(j).tournamentV2s.size()>0){
                                         for(int k = 0; k < response.tournamentListResults.get(j).tournamentV2s.size() ; k++){
                                             if(AppSettings.getSettings().getPreferredTournamentsV2().get(i).tournamentID.equals(response.tournamentListResults.get(j).tournamentV2s.get(k).tournamentID)){
                                                // Reference comparison; skips the swap when the
                                                // matching group already sits at index 1.
                                                if(response.tournamentListResults.get(j) != response.tournamentListResults.get(1)){
                                                    Collections.swap(response.tournamentListResults,j,1);
                                                }
                                             }
                                         }

                                     }else if(response.tournamentListResults.get(j).tournamentV2s !=null){
                                         // For an empty group, get(0) throws
                                         // IndexOutOfBoundsException, which is caught below. That
                                         // group is then skipped, and so is a group with no list.
                                         if(AppSettings.getSettings().getPreferredTournamentsV2().get(i).tournamentID.equals(response.tournamentListResults.get(j).tournamentV2s.get(0).tournamentID)){
                                             if(response.tournamentListResults.get(j) != response.tournamentListResults.get(1)){
                                                 Collections.swap(response.tournamentListResults,j,1);
                                             }
                                         }
                                     }
                                 }catch (IndexOutOfBoundsException e){

                                 Log.e("indexoutof",e.toString());
                                 }
                             }
                            }
                            // Browse mode: a tap opens that tournament's league detail through
                            // MainActivity.
                            allLeaguesRV.setAdapter(new AllLeaguesAdapter(response, new OnItemClickListener<TournamentV2>() {
                                    @Override
                                    public void onItemClicked(TournamentV2 tournament) {
                                        MainActivity.activity.switchToLeagueDetail(tournament, null);
                                    }
                                }
                            ));
                        }
                        ProgressDialogHelper.dismiss();
                    }
                });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_all_leagues;
    }

    @Override
    public void prepareView(View rootView) {
        super.prepareView(rootView);
        // The add button appears only in selection mode.
        if (isCameFromPrioritySettings)
            addToPreferredButton.setVisibility(View.VISIBLE);

        // getAllLeagues only starts the request; the adapter is attached later, in its callback.
        getAllLeagues();
        allLeaguesRV.setLayoutManager(new StickyHeaderLayoutManager());
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the adapter exists is not filtered.
                if (allLeaguesRV.getAdapter() != null) {
                    ((AllLeaguesAdapter) allLeaguesRV.getAdapter()).getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Screen path built from the lower-cased sport name.
        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase()
                + "/ligler/tum ligleri goruntule");

    }

    @Override
    public void onAnimationCompleted() {

    }
}
