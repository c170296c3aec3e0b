/*
 * Shows match lists in a swipeable pager with one tab per day: eleven days from a week back to
 * three days ahead, or a single current page when the app's order setting is the live one. onStart
 * registers with EventBus, restores the last opened page index from Hawk and builds the pager;
 * onStop unregisters. A MatchListEvent either opens a date picker, whose choice is handed to
 * MainActivity, or rebuilds the pager. The selected index lives in currentViewPagerPosition and
 * under the LIVE_LAST_OPENED_PAGE key, so it survives both rebuilds and restarts.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.events.MatchListEvent;
import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.MatchDay;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.TextUtils;
import com.talsaren.fanatikskor.utilities.Utils;
import com.orhanobut.hawk.Hawk;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveScoresFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * -1 means no page has been chosen yet; setupViewPager then opens index 7, which is today.
     */
    int currentViewPagerPosition = -1;

    /**
     * When true, prepareHeaderType also posts the soccer sport type to the header.
     */
    public boolean cameFromDeeplink;
    Date date;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_live_scores;
    }

    @Override
    public void prepareHeaderType(){
        // Sticky posts stay on the bus, so a header that registers later still receives them.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_LIVESCORE));
        if (cameFromDeeplink) {
            EventBus.getDefault().postSticky(new HeaderTypeEvent(SportType.CS_SOCCER));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onNewEvent only runs while the fragment is
        // started.
        EventBus.getDefault().register(this);
        currentViewPagerPosition = Hawk.get("LIVE_LAST_OPENED_PAGE", -1);
        setupViewPager(viewPager);

    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onNewEvent(MatchListEvent event){
        if (event.isFilteredByDateFromHeader) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date; its range runs from the fixed start in
            // startCalendar to two months after today.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.MONTH, 2);
            Calendar startCalendar = Calendar.getInstance();
            // Calendar months count from zero, so the 1 here is the second month.
            startCalendar.set(2013, 1, 1);
            dpd.setMaxDate(endCalendar);
            dpd.setMinDate(startCalendar);

            dpd.show(MainActivity.activity.getFragmentManager(), "Datepickerdialog");
        } else {

            // In live order the pager has a single page, so the current index is only kept when
            // the previous order had the day pages.
            if(!event.previousOrderType.equals(OrderType.OT_BY_LIVE)){
                currentViewPagerPosition = viewPager.getCurrentItem();
            }
            setupViewPager(viewPager);

        }
    }

    private void setupViewPager(ViewPager viewPager) {
        List<Calendar> dates = new ArrayList<>();
        List<MatchDay> matchDays = new ArrayList<>();

        // Day order: offsets -7..3 give eleven days, so offset 0 (today) lands at index 7; index 0
        // is seven days ago and index 10 is three days ahead.
        if(!AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LIVE)){

            for (int i = -7; i <= 3; i++) {
                Calendar date = Calendar.getInstance();
                date.add(Calendar.DAY_OF_MONTH, i);
                dates.add(date);
            }
        }
        else{
            dates.add(Calendar.getInstance());
        }

        Calendar today = Calendar.getInstance();

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        for (Calendar date : dates) {
            MatchDay matchDay = new MatchDay();
            matchDay.date = date.getTime();

            // Days are compared by their display strings, so the time of day doesn't matter;
            // yesterday, today and tomorrow get fixed labels, and any other day shows its
            // formatted date.
            String currentDate = Utils.convertoToDisplayFormat(date.getTime());
            if (currentDate.equals(Utils.convertoToDisplayFormat(yesterday.getTime()))) {
                matchDay.formattedDate = "Dün";
            } else if (currentDate.equals(Utils.convertoToDisplayFormat(today.getTime()))) {
                // Today's page is labelled differently in live order than in day order.
                if(!AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LIVE))
                    matchDay.formattedDate = "Bugün";
                else
                    matchDay.formattedDate = "Canlı Maçlar";
            } else if (currentDate.equals(Utils.convertoToDisplayFormat(tomorrow.getTime()))) {
                matchDay.formattedDate = "Yarın";
            } else {
                matchDay.formattedDate = currentDate;
            }

            matchDays.add(matchDay);
        }

        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), matchDays));
        // Saves each selection so that onStart and later rebuilds reopen the same day. The
        // listener of an earlier build is dropped first (setupWithViewPager below adds the tabs'
        // own listener again).
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentViewPagerPosition = position;

                Hawk.put("LIVE_LAST_OPENED_PAGE", position);
            }
        });

        // Restoring only applies to day order; the single live page stays at index 0. Because the
        // listener is already attached, a page change made here is also saved to Hawk.
        if(!AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LIVE)) {
            if(currentViewPagerPosition == -1)
                viewPager.setCurrentItem(7);
            else
                viewPager.setCurrentItem(currentViewPagerPosition);
        }

        // Runs after the adapter is set, so the tabs take their titles from the new adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.searchET)
    public void onSearchPressed(){
        MainActivity.activity.switchToLiveSearch();
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // getInstance starts at now, so the picked day keeps the current time of day.
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.set(year, monthOfYear, dayOfMonth);

        MainActivity.activity.switchToMatchListSortedByDate(calendarDate.getTime());
    }

    /**
     * Builds one MatchListFragment per MatchDay and labels each tab with that day's formattedDate.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<MatchDay> matchDays = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<MatchDay> matchDays) {
            super(fm);
            this.matchDays = matchDays;
        }

        @Override
        public Fragment getItem(int position) {
            // These tracking calls fire whenever the pager asks for a page fragment, which can
            // include neighbouring pages it builds ahead, not only the page the user opens.
            AnalyticsHelper.sendGAEvent("canli skorlar", "click", TextUtils.popTurkishCharacters(matchDays.get(position).formattedDate.toLowerCase()));
            TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/maclar/"
                    + TextUtils.popTurkishCharacters(matchDays.get(position).formattedDate.toLowerCase() + "/mac listesini goruntule"));

            return MatchListFragment.getInstance(matchDays.get(position).date);
        }

        @Override
        public int getCount() {
            return matchDays.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return matchDays.get(position).formattedDate;
        }

        @Override
        public Parcelable saveState() {
            // Returning null stores no adapter state, so page fragments are created again rather
            // than restored.
            return null;
        }
    }
}
