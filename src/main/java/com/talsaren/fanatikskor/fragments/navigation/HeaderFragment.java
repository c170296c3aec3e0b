/*
 * Runs the app's top header bar: it shows the current sport, opens popup menus for choosing a
 * sport or a match order, and shows or hides its controls for the screen being displayed. Which
 * controls are visible is driven by a sticky HeaderTypeEvent taken from EventBus, which is passed
 * to prepareForType. A sport choice is written to the shared AppSettings and then reopens the
 * screen for the footer's highlighted tab through MainActivity. An order choice is written to
 * AppSettings and announced with a MatchListEvent. Events reach this fragment only between onStart
 * and onStop, while it is registered on the bus.
 */
package com.talsaren.fanatikskor.fragments.navigation;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.AddLeagueButtonClickEvent;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.events.MatchListEvent;
import com.talsaren.fanatikskor.extensions.CustomDroppyAnimation;
import com.talsaren.fanatikskor.extensions.CustomDroppyAnimationRight;
import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.shehabic.droppy.DroppyMenuCustomItem;
import com.shehabic.droppy.DroppyMenuPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeaderFragment extends BaseFragment {

    @BindView(R.id.anchorView)
    View anchorView;

    @BindView(R.id.anchorView2)
    View anchorView2;

    /**
     * Holds the popup built most recently, either the sport menu or the order menu. Every menu
     * item's listener dismisses through this field, so it is assigned by build() before show()
     * makes any item tappable.
     */
    public DroppyMenuPopup droppyMenu;

    @BindView(R.id.txtSportName)
    TextView txtSportName;

    @BindView(R.id.btnChangeOrder)
    ImageView btnChangeOrder;

    @BindView(R.id.btnFavorites)
    ImageView btnFavorites;

    @BindView(R.id.btnChangeSport)
    LinearLayout btnChangeSport;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.titleWithBackLL)
    LinearLayout titleWithBackLL;

    @BindView(R.id.backTitleTV)
    TextView backTitleTV;

    @BindView(R.id.addleagueButton)
    TextView addleagueButton;

    @BindView(R.id.btnChangeDate)
    FrameLayout btnChangeDate;

    @BindView(R.id.titleWithBackDummy)
    LinearLayout titleWithBackDummy;

    /**
     * Reloads the sport label from the shared AppSettings, so it matches whatever sport was set
     * while the animation ran.
     */
    @Override
    public void onAnimationCompleted() {
        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());
    }

    @OnClick(R.id.titleWithBackLL)
    public void onBackButtonClicked() {
        // Pops the top entry of the activity's back stack; with an empty back stack this does
        // nothing.
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Local toggle for the favorites filter. It starts false, flips on each tap, and is copied
     * into FavoriteHelper.isFavsMatchShowing.
     */
    boolean isInFavorites = false;

    @OnClick(R.id.btnFavorites)
    public void onBtnFavoritesClicked() {
        isInFavorites = !isInFavorites;
        // The icon follows the new state: true shows fav_selected and false shows icon_star_white.
        btnFavorites.setImageResource((isInFavorites) ? R.drawable.fav_selected : R.drawable.icon_star_white);
        FavoriteHelper.isFavsMatchShowing = isInFavorites;
        // The static flag is written before the switch, so it already holds the new value when
        // switchToLiveScores runs.
        MainActivity.activity.switchToLiveScores();
    }

    @OnClick(R.id.btnChangeDate)
    public void onbtnChangeDateClicked() {
        // Sends a MatchListEvent built with true; this fragment does nothing else for a date tap.
        EventBus.getDefault().post(new MatchListEvent(true));
    }


    @OnClick(R.id.btnChangeSport)
    public void onChangeSportPressed() {
        // Each tap builds a fresh popup anchored at anchorView; nothing from a previous popup is
        // reused apart from the droppyMenu field.
        DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(MainActivity.activity, anchorView);

        // Inflated with no parent and not attached, because the popup takes this view as the
        // content of its single custom item.
        View menuSport = MainActivity.inflater.inflate(R.layout.menu_sports, null, false);

        TextView txtSoccer = menuSport.findViewById(R.id.txtSoccer);
        // Highlights the active sport: colorPrimary when it equals CS_SOCCER, black otherwise. The
        // colour is fixed when the popup is built and is not updated while it is open.
        txtSoccer.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentSport.equals(SportType.CS_SOCCER)) ? R.color.colorPrimary : R.color.black));

        txtSoccer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed at once; the sport itself changes only later, inside the
                // callback.
                droppyMenu.dismiss(false);

                AnalyticsHelper.sendGAEvent("spor tipi", "sec", "futbol");
                // The sport switch waits for getTagsForFavorite to deliver its result, which is
                // not used here; the argument 2 is passed through unchanged. If the callback never
                // arrives, the sport stays as it was.
                AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                    @Override
                    public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2s) {

                        // The order matters. The setting changes first, so the label,
                        // resetOnSportChange and the analytics call all read the new sport rather
                        // than the old one.
                        AppSettings.getSettings().changeCurrentSport(SportType.CS_SOCCER);
                        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());

                        resetOnSportChange();

                        AnalyticsHelper.categorySelected(AppSettings.getSettings().currentSport.getValue());
                    }
                }, 2);

            }
        });

        // Follows the same flow as the soccer item but uses CS_BASKETBALL. Here analytics is sent
        // before the dismiss; both still happen in the same click.
        TextView txtBasketball = menuSport.findViewById(R.id.txtBasketball);
        txtBasketball.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentSport.equals(SportType.CS_BASKETBALL)) ? R.color.colorPrimary : R.color.black));

        txtBasketball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendGAEvent("spor tipi", "sec", "basketbol");
                droppyMenu.dismiss(false);
                AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                    @Override
                    public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2s) {

                        AppSettings.getSettings().changeCurrentSport(SportType.CS_BASKETBALL);
                        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());

                        resetOnSportChange();

                        AnalyticsHelper.categorySelected(AppSettings.getSettings().currentSport.getValue());
                    }
                }, 2);

            }
        });

        // Follows the same flow again, with CS_VOLLEYBALL.
        TextView txtVolleyball = menuSport.findViewById(R.id.txtVolleyball);
        txtVolleyball.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentSport.equals(SportType.CS_VOLLEYBALL)) ? R.color.colorPrimary : R.color.black));

        txtVolleyball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendGAEvent("spor tipi", "sec", "voleybol");
                droppyMenu.dismiss(false);
                AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                    @Override
                    public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2s) {

                        AppSettings.getSettings().changeCurrentSport(SportType.CS_VOLLEYBALL);
                        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());

                        resetOnSportChange();

                        AnalyticsHelper.categorySelected(AppSettings.getSettings().currentSport.getValue());
                    }
                }, 2);


            }
        });

        // Follows the same flow again, with CS_HANDBALL.
        TextView txtHandball = menuSport.findViewById(R.id.txtHandball);
        txtHandball.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentSport.equals(SportType.CS_HANDBALL)) ? R.color.colorPrimary : R.color.black));

        txtHandball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsHelper.sendGAEvent("spor tipi", "sec", "hentbol");
                droppyMenu.dismiss(false);
                AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                    @Override
                    public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2s) {
                        AppSettings.getSettings().changeCurrentSport(SportType.CS_HANDBALL);
                        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());

                        resetOnSportChange();

                        AnalyticsHelper.categorySelected(AppSettings.getSettings().currentSport.getValue());
                    }
                }, 2);

            }
        });


        // The whole layout becomes one custom item, so each sport TextView handles its own clicks
        // through the listeners set above.
        DroppyMenuCustomItem item = new DroppyMenuCustomItem(menuSport);
        builder.addMenuItem(item);

        builder.setPopupAnimation(new CustomDroppyAnimation());
        // Replaces the reference to any earlier popup, so the item listeners above dismiss this
        // popup.
        droppyMenu = builder.build();
        droppyMenu.show();
    }

    @OnClick(R.id.addleagueButton)
    public void onAddLeagueButtonClicked() {
        // Posts an AddLeagueButtonClickEvent with no payload; its subscribers act on it.
        EventBus.getDefault().post(new AddLeagueButtonClickEvent());
    }

    /**
     * Reopens the screen that matches the footer's highlighted tab, so that screen reflects the
     * newly chosen sport. HIGHLIGHT_NONE is treated like live scores. Any other value matches no
     * case and nothing is reopened.
     */
    private void resetOnSportChange() {
        switch (FooterFragment.getCurrentHighlightedItem()) {
            case HIGHLIGHT_NONE:
            case HIGHLIGHT_LIVE_SCORES:
                MainActivity.activity.switchToLiveScores();
                break;
            case HIGHLIGHT_LEAGUES:
                MainActivity.activity.switchToLeagues();
                break;
            case HIGHLIGHT_TEAMS:
                MainActivity.activity.switchToTeams();
                break;
        }
    }

    @OnClick(R.id.btnChangeOrder)
    public void onChangeOrderPressed() {
        // Captured once, before the popup opens, so every item reports the order that was active
        // at that moment. Example: the order is OT_BY_DATE and the user picks By League;
        // AppSettings becomes OT_BY_LEAGUE, while the posted event carries OT_BY_DATE.
        final OrderType previousorderType = AppSettings.getSettings().currentOrder;

        // Anchored at anchorView2 rather than anchorView, and animated with
        // CustomDroppyAnimationRight further down.
        DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(MainActivity.activity, anchorView2);

        View menuOrder = MainActivity.inflater.inflate(R.layout.menu_order, null, false);

        TextView txtByLeague = menuOrder.findViewById(R.id.txtByLeague);
        // Marks the active order in colorPrimary and the others in black, using the same rule as
        // the sport menu.
        txtByLeague.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LEAGUE)) ? R.color.colorPrimary : R.color.black));

        txtByLeague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsHelper.sendGAEvent("sirala", "click", "lig");
                droppyMenu.dismiss(false);
                // The setting is updated before posting, so subscribers see the new order in
                // AppSettings and the previous one in the event. Choosing the option that is
                // already active still posts, with both orders equal.
                AppSettings.getSettings().changeCurrentOrder(OrderType.OT_BY_LEAGUE);
                EventBus.getDefault().post(new MatchListEvent(previousorderType));

                AnalyticsHelper.filterTypeSelected(AppSettings.getSettings().currentOrder.getValue());
            }
        });

        TextView txtByDate = menuOrder.findViewById(R.id.txtByDate);
        txtByDate.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_DATE)) ? R.color.colorPrimary : R.color.black));

        txtByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsHelper.sendGAEvent("sirala", "click", "baslama saati");

                droppyMenu.dismiss(false);
                // Same steps as By League, with OT_BY_DATE.
                AppSettings.getSettings().changeCurrentOrder(OrderType.OT_BY_DATE);
                EventBus.getDefault().post(new MatchListEvent(previousorderType));

                AnalyticsHelper.filterTypeSelected(AppSettings.getSettings().currentOrder.getValue());
            }
        });

        TextView txtByCode = menuOrder.findViewById(R.id.txtByCode);
        txtByCode.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_CODE)) ? R.color.colorPrimary : R.color.black));

        txtByCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendGAEvent("sirala", "click", "iddaa kodu");
                droppyMenu.dismiss(false);
                // Same steps, with OT_BY_CODE.
                AppSettings.getSettings().changeCurrentOrder(OrderType.OT_BY_CODE);
                EventBus.getDefault().post(new MatchListEvent(previousorderType));

                AnalyticsHelper.filterTypeSelected(AppSettings.getSettings().currentOrder.getValue());
            }
        });

        TextView txtByLive = menuOrder.findViewById(R.id.txtByLive);
        txtByLive.setTextColor(ContextCompat.getColor(MainActivity.activity, (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LIVE)) ? R.color.colorPrimary : R.color.black));

        txtByLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendGAEvent("sirala", "click", "canli maclar");
                droppyMenu.dismiss(false);
                // Same steps, with OT_BY_LIVE.
                AppSettings.getSettings().changeCurrentOrder(OrderType.OT_BY_LIVE);
                EventBus.getDefault().post(new MatchListEvent(previousorderType));

                AnalyticsHelper.filterTypeSelected(AppSettings.getSettings().currentOrder.getValue());
            }
        });

        DroppyMenuCustomItem item = new DroppyMenuCustomItem(menuOrder);
        builder.addMenuItem(item);

        builder.setPopupAnimation(new CustomDroppyAnimationRight());
        // The popup is shown only after it has been stored in droppyMenu, so the item listeners
        // can always reach it.
        droppyMenu = builder.build();
        droppyMenu.show();
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_header;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration in onStart is paired with unregistration in onStop. A sticky
        // HeaderTypeEvent posted while the fragment is stopped is delivered as soon as it
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Subscribe
    public void onSportTypeChangeEvent(String event) {
    }

    /**
     * Because the subscription is sticky, a pending event is delivered on registration as well as
     * when posted. Because it runs on the main thread, the view calls below are made on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HeaderTypeEvent event) {
        // A non-null sportType overrides whatever headerType the event carried with
        // HEADER_TYPE_LIVESCORE, and the title fields are then ignored.
        if (event.sportType != null) {
            event.headerType = HeaderType.HEADER_TYPE_LIVESCORE;
            txtSportName.setText(event.sportType.getSportName());
        } else {
            // A null title or mainTitle leaves the text that was already shown.
            if (event.title != null)
                backTitleTV.setText(event.title);

            if (event.mainTitle != null)
                titleTV.setText(event.mainTitle);
        }

        // headerType must be non-null by this point, because switching on a null enum throws
        // NullPointerException.
        prepareForType(event.headerType);

        // Removes the sticky event after it is handled, so the next onStart does not apply the
        // same header again.
        EventBus.getDefault().removeStickyEvent(HeaderTypeEvent.class);
    }

    /**
     * Each case sets all eight controls, so the result depends only on type and not on the
     * previous layout. txtSportName is left unchanged. Hidden titles use INVISIBLE and still take
     * their space; other hidden controls use GONE.
     */
    public void prepareForType(HeaderType type) {
        switch (type) {
            // Only this type shows the order, favorites and date buttons.
            case HEADER_TYPE_LIVESCORE:
                btnChangeOrder.setVisibility(View.VISIBLE);
                btnFavorites.setVisibility(View.VISIBLE);
                btnChangeSport.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.INVISIBLE);
                titleWithBackLL.setVisibility(View.GONE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.VISIBLE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            case HEADER_TYPE_TEAMS:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.INVISIBLE);
                titleWithBackLL.setVisibility(View.GONE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            case HEADER_TYPE_LEAGUES:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.INVISIBLE);
                titleWithBackLL.setVisibility(View.GONE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            // Shows only the plain titleTV; the sport selector is hidden as well.
            case HEADER_TYPE_SETTINGS:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.GONE);
                titleTV.setVisibility(View.VISIBLE);
                titleWithBackLL.setVisibility(View.GONE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            case HEADER_TYPE_TITLEWITH_BACKBUTTON:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.GONE);
                titleTV.setVisibility(View.INVISIBLE);
                titleWithBackLL.setVisibility(View.VISIBLE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            case HEADER_TYPE_TITLEWITH_BACKBUTTON_AND_ACTION:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.GONE);
                titleTV.setVisibility(View.INVISIBLE);
                titleWithBackLL.setVisibility(View.VISIBLE);
                // This type differs from the plain back-button type only in showing
                // addleagueButton.
                addleagueButton.setVisibility(View.VISIBLE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.GONE);
                break;
            case HEADER_TYPE_LIVESCORE_WITHBACKBUTTON:
                btnChangeOrder.setVisibility(View.GONE);
                btnFavorites.setVisibility(View.GONE);
                btnChangeSport.setVisibility(View.GONE);
                // The only type that shows both titleTV and the back row; the dummy is INVISIBLE,
                // so it takes up space without being drawn.
                titleTV.setVisibility(View.VISIBLE);
                titleWithBackLL.setVisibility(View.VISIBLE);
                addleagueButton.setVisibility(View.GONE);
                btnChangeDate.setVisibility(View.GONE);

                titleWithBackDummy.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
        // Sets the first label from the shared AppSettings sport. Later changes arrive through the
        // sport menu, onAnimationCompleted or a HeaderTypeEvent.
        txtSportName.setText(AppSettings.getSettings().currentSport.getSportName());

    }

    /**
     * Each constant has its own case in prepareForType. A new constant without a case would leave
     * visibility as it was.
     */
    public enum HeaderType {
        HEADER_TYPE_LIVESCORE,
        HEADER_TYPE_LEAGUES,
        HEADER_TYPE_TEAMS,
        HEADER_TYPE_SETTINGS,
        HEADER_TYPE_TITLEWITH_BACKBUTTON,
        HEADER_TYPE_TITLEWITH_BACKBUTTON_AND_ACTION,
        HEADER_TYPE_LIVESCORE_WITHBACKBUTTON
    }
}
