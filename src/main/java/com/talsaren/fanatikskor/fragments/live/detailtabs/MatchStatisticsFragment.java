/*
 * Lists a match's statistics in a vertical RecyclerView. prepareView sets the layout manager, and
 * the request for soccer statistics waits until onAnimationCompleted. On success one extra MatchV2
 * built with true is appended to the result list, and the adapter is created with the match and
 * the whole response.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchStatisticAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.MatchStatisticResponse;

public class MatchStatisticsFragment extends BaseFragment {

  @BindView(R.id.statisticsRV)
  RecyclerView statisticsRV;
  /**
   * Set only by getInstance; when it is null, onAnimationCompleted sends no request.
   */
  Match match;

  public static MatchStatisticsFragment getInstance(Match match) {
    MatchStatisticsFragment fragment = new MatchStatisticsFragment();
    fragment.match = match;
    return fragment;
  }

  /**
   * Each call sends a new request and, on success, replaces the adapter.
   */
  @Override
  public void onAnimationCompleted() {
    if (this.match != null) {
      getMatchStatistics();
    }
  }

  private void getMatchStatistics() {

    ServiceConnector.canliSkorAPI
        .getMatchStatistics(SportType.CS_SOCCER.getValue(), this.match.ID)
        .enqueue(new SuccessCallback<MatchStatisticResponse>() {
          @Override
          public void onSuccess(MatchStatisticResponse statisticResponse) {

            // The extra entry goes last, after every entry from the response.
            MatchV2 footerV2 = new MatchV2(true);

            statisticResponse.result.matchV2s.add(footerV2);

            MatchStatisticAdapter statisticAdapter = new MatchStatisticAdapter(match, statisticResponse);
            statisticsRV.setAdapter(statisticAdapter);
          }
        });
  }

  @Override
  public void prepareView(View view) {
    super.prepareView(view);

    final LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.activity);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    statisticsRV.setLayoutManager(layoutManager);
  }

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_match_statistics;
  }
}
