/*
 * Lets the user search the current sport's matches by keyword. Once the entry animation ends, a
 * synthetic tap focuses the search field. The keyboard's search action then either leaves the
 * screen or calls the match search service. A successful response with matches fills the
 * sticky-header list; otherwise the no-result panel is shown.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchSearchAdapter;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.SearchResponseV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;

import java.util.HashMap;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class LiveSearchFragment extends BaseFragment {

    @BindView(R.id.searchET)
    EditText searchET;

    @BindView(R.id.searchRV)
    RecyclerView searchRV;

    @BindView(R.id.noResultLL)
    LinearLayout noResultLL;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_live_search;
    }

    @Override
    public void prepareHeaderType() {

    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);

        // The layout manager is set here, before any adapter from a search reaches the list.
        searchRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public void onAnimationCompleted() {

        // Simulate a tap on the search field so it gains focus and opens the keyboard
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms after onAnimationCompleted; a down event followed by an up event at
                // the view's corner forms one tap.
                searchET.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                searchET.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 50);
    }

    @OnEditorAction(R.id.searchET)
    public boolean onSearchEditorAction(int actionId){
        // An empty field, or one holding only spaces, pops this screen off the back stack.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            // The keyboard is hidden on both paths.
            MainActivity.activity.hideSoftKeyboard();
            if(searchET.getText().toString().trim().isEmpty()){
                MainActivity.activity.getSupportFragmentManager().popBackStack();
            }
            else{
                // The trimmed text is used as the keyword, so leading and trailing spaces are
                // never sent.
                searchWithKeyword(searchET.getText().toString().trim());
            }

        }
        // Returning false leaves the editor action to its default handling as well.
        return false;
    }

    private void searchWithKeyword(String query){
        // The dialog stays up until onSuccess dismisses it.
        ProgressDialogHelper.showCircularProgressDialog();

        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("keyword", query);
        queryMap.put("$orderby", "Date asc");
        queryMap.put("$filter", "BettingInfo ne null");
        queryMap.put("summary", true);

        // The request carries the sport value and the keyword; the result arrives in onSuccess.
        ServiceConnector.canliSkorAPI.searchMatches(AppSettings.getSettings().currentSport.getValue(), query).enqueue(new SuccessCallback<SearchResponseV2>() {
            @Override
            public void onSuccess(SearchResponseV2 result) {
                ProgressDialogHelper.dismiss();

                // A null result, or a null or empty match list, leads to the no-result panel.
                if(result != null && result.getTournamentV2().matches != null && result.getTournamentV2().matches.size() > 0){
                    noResultLL.setVisibility(View.GONE);
                    searchRV.setVisibility(View.VISIBLE);

                    // Each search installs a new adapter, so earlier results are dropped.
                    searchRV.setAdapter(new MatchSearchAdapter(result.getTournamentV2().matches));

                }
                else{
                    noResultLL.setVisibility(View.VISIBLE);
                    searchRV.setVisibility(View.GONE);
                }
            }
        });
    }
}
