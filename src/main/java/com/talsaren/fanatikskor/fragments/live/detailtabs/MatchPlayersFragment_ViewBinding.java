/*
 * Connects MatchPlayersFragment's fields to the views under a given root by id and routes taps on
 * the two team buttons to onTeamHomePressed and onTeamAwayPressed. The constructor does all the
 * binding; unbind undoes it once, clearing every field and both button listeners, and a second
 * unbind throws IllegalStateException. The two button views are kept here as well, so their
 * listeners can be removed later.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class MatchPlayersFragment_ViewBinding implements Unbinder {
  private MatchPlayersFragment target;

  /**
   * Held only so unbind can detach the click listeners set on these views.
   */
  private View btnTeamHomeView;
  private View btnTeamAwayView;

  @UiThread
  public MatchPlayersFragment_ViewBinding(final MatchPlayersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the text names the field and
    // handler for that error.
    view = Utils.findRequiredView(source, R.id.btnTeamHome, "field 'btnTeamHome' and method 'onTeamHomePressed'");
    target.btnTeamHome = Utils.castView(view, R.id.btnTeamHome, "field 'btnTeamHome'", TextView.class);
    btnTeamHomeView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamHomePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTeamAway, "field 'btnTeamAway' and method 'onTeamAwayPressed'");
    target.btnTeamAway = Utils.castView(view, R.id.btnTeamAway, "field 'btnTeamAway'", TextView.class);
    btnTeamAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamAwayPressed();
      }
    });
    // Views without handlers are found and cast to their field's type in a single call.
    target.txtReserves = Utils.findRequiredViewAsType(source, R.id.txtReserves, "field 'txtReserves'", TextView.class);
    target.reservesLL = Utils.findRequiredViewAsType(source, R.id.reservesLL, "field 'reservesLL'", LinearLayout.class);
    target.txtUnavailable = Utils.findRequiredViewAsType(source, R.id.txtUnavailable, "field 'txtUnavailable'", TextView.class);
    target.unavailableLL = Utils.findRequiredViewAsType(source, R.id.unavailableLL, "field 'unavailableLL'", LinearLayout.class);
    target.playersContainerFL = Utils.findRequiredViewAsType(source, R.id.playersContainerFL, "field 'playersContainerFL'", FrameLayout.class);
    target.coordinateContainer = Utils.findRequiredViewAsType(source, R.id.coordinateContainer, "field 'coordinateContainer'", FrameLayout.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
    target.managerTV = Utils.findRequiredViewAsType(source, R.id.managerTV, "field 'managerTV'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.footerAdView = Utils.findRequiredViewAsType(source, R.id.footerAdView, "field 'footerAdView'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPlayersFragment target = this.target;
    // The target is cleared here, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTeamHome = null;
    target.btnTeamAway = null;
    target.txtReserves = null;
    target.reservesLL = null;
    target.txtUnavailable = null;
    target.unavailableLL = null;
    target.playersContainerFL = null;
    target.coordinateContainer = null;
    target.alertTV = null;
    target.managerTV = null;
    target.sv = null;
    target.adContainer = null;
    target.footerAdView = null;

    // Listeners are removed so the detached button views no longer call into the fragment.
    btnTeamHomeView.setOnClickListener(null);
    btnTeamHomeView = null;
    btnTeamAwayView.setOnClickListener(null);
    btnTeamAwayView = null;
  }
}
