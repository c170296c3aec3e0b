/*
 * Shows the user's preferred tournaments as a reorderable list, or an add-league prompt when there
 * are none, and keeps the list stored in AppSettings in step with edits. onStart registers with
 * EventBus, picks the layout from the stored list and sends screen tracking, and onStop
 * unregisters. Dragging a row swaps entries in the adapter's list and saves the whole list, and an
 * item click from the adapter removes that tournament. Adding leagues goes through MainActivity
 * with this fragment passed as the listener, so onLeagueAdded can refresh the layout and post the
 * matching sticky header event.
 */
package com.talsaren.fanatikskor.fragments.settings.priority;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.PriorityLeagueAdapter;
import com.talsaren.fanatikskor.events.AddLeagueButtonClickEvent;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.interfaces.PrefferedLeagueAddListener;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LeaguePriorityFragment extends BaseFragment implements PrefferedLeagueAddListener {

    /**
     * Shown only when no preferred tournament is stored; prefferedLeagueContainer is shown in the
     * opposite case.
     */
    @BindView(R.id.addLeagueContaniner)
    LinearLayout addLeagueContaniner;

    @BindView(R.id.selectedLeaguesRV)
    RecyclerView selectedLeaguesRV;

    @BindView(R.id.prefferedLeagueContainer)
    LinearLayout prefferedLeagueContainer;

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // The action header is chosen only when the list holds a league, as in onLeagueAdded.
        if (AppSettings.getSettings().getPreferredTournamentsV2() == null || AppSettings.getSettings().getPreferredTournamentsV2().size() == 0)
            EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Maç Öncelik Sırası"));
        else
            EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON_AND_ACTION, "Maç Öncelik Sırası"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so the bus delivers
        // AddLeagueButtonClickEvent only while the fragment is started; EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        // prepareLayout reads AppSettings on each call, so every start makes the view match the
        // stored list.
        prepareLayout();
        TagManagerHelper.trackScreen("/mac oncelik sirasini goruntule");
        addGtm();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onAddLeagueButtonClicked(AddLeagueButtonClickEvent event) {
        onAddLeagueButtonClicked();
    }

    @OnClick(R.id.addleagueButton)
    public void onAddLeagueButtonClicked() {
        AnalyticsHelper.sendGAEvent("lig ekle", "click", "lig ekle");
        // Passes this fragment as a PrefferedLeagueAddListener, the type whose onLeagueAdded
        // refreshes this screen.
        MainActivity.activity.switchToAllLeagues(true, this);
    }

    /**
     * A null or empty stored list shows addLeagueContaniner and hides the list; one or more
     * entries do the reverse and build a fresh adapter over the stored list.
     */
    private void prepareLayout() {
        if (AppSettings.getSettings().getPreferredTournamentsV2() == null) {
            addLeagueContaniner.setVisibility(View.VISIBLE);
            prefferedLeagueContainer.setVisibility(View.GONE);
        } else {
            if (AppSettings.getSettings().getPreferredTournamentsV2() != null &&
                    AppSettings.getSettings().getPreferredTournamentsV2().size() > 0) {
                addLeagueContaniner.setVisibility(View.GONE);
                prefferedLeagueContainer.setVisibility(View.VISIBLE);
                prepareAdapter();
            } else {
                addLeagueContaniner.setVisibility(View.VISIBLE);
                prefferedLeagueContainer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        // The drag helper is attached once here, while prepareAdapter replaces the adapter on each
        // run; the callback reads whichever adapter is current.
        selectedLeaguesRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        ItemTouchHelper ith = new ItemTouchHelper(callback);
        ith.attachToRecyclerView(selectedLeaguesRV);
    }

    private void prepareAdapter() {
        // The adapter gets the list that AppSettings returns, and onMove reorders
        // adapter.tournaments, so what onMove saves is the order the user sees.
        selectedLeaguesRV.setAdapter(new PriorityLeagueAdapter(AppSettings.getSettings().getPreferredTournamentsV2(),
                new OnItemClickListener<TournamentV2>() {
                    @Override
                    public void onItemClicked(TournamentV2 item) {
                        AppSettings.getSettings().removePreferredTournament(item.tournamentID);
                        // Example: with two stored tournaments, removing one leaves one, so the
                        // adapter is rebuilt; removing the last leaves zero, so the header drops
                        // its action and the empty prompt replaces the list.
                        if (AppSettings.getSettings().getPreferredTournamentsV2().size() > 0) {
                            prepareAdapter();
                        } else {
                            prepareHeaderType();
                            prepareLayout();
                        }
                    }
                }));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_league_priority;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onLeagueAdded() {
        prepareLayout();
        // Same header rule as prepareHeaderType, posted sticky so the header still receives the
        // latest type if it subscribes after the post.
        if (AppSettings.getSettings().getPreferredTournamentsV2() == null ||
                AppSettings.getSettings().getPreferredTournamentsV2().size() == 0) {
            EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Maç Öncelik Sırası"));
        } else {
            EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON_AND_ACTION, "Maç Öncelik Sırası"));
        }
    }

    /**
     * Built when the fragment is constructed, so it already exists when prepareView attaches it.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows can be dragged in all four directions; no swipe flags are given, so swiping
            // never starts and onSwiped has nothing to handle.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            PriorityLeagueAdapter adapter = ((PriorityLeagueAdapter) recyclerView.getAdapter());
            // Example: dragging the row at position 0 onto the row at 1 turns [A, B, C] into [B,
            // A, C] and reports a move from 0 to 1.
            Collections.swap(adapter.tournaments, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // The full reordered list is saved on each move step, not only when the drag ends.
            AppSettings.getSettings().addPreferredTournament(adapter.tournaments);
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // dragged row at its new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

    };

    public void addGtm(){
        // Fills the tag-manager dimensions for this screen: section and subsection, page type
        // "detail", the login flag as "1" or "0" from User.getCurrent(), and empty strings for
        // every other field.
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1("ayarlar");
        customDimension.setfCat2("mac oncelik sirasi");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("detail");
        customDimension.setfBrand("");
        customDimension.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType("");
        customDimension.setfBetCode("");
        // The mapped metrics are sent first, then the app-open tag with this screen's path.
        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(),"ayarlar/mac-oncelik-sirasi");
    }
}
