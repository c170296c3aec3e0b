/*
 * Binds TeamInfoFragment's six view fields to views found by id in the given source view, and
 * clears them again on unbind. The constructor is marked for the UI thread and has to finish
 * before fragment code touches those fields. Unbind works once, because the target it checks is
 * cleared on the first call.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TeamInfoFragment_ViewBinding implements Unbinder {

  private TeamInfoFragment target;

  @UiThread
  public TeamInfoFragment_ViewBinding(TeamInfoFragment target, View source) {
    this.target = target;
    // Each lookup needs a view under that id with the cast type; the quoted field name describes a
    // failed lookup.
    target.lastMatchesContainerLL=(LinearLayout)Utils.findRequiredViewAsType(source, R.id.lastMatchesContainerLL, "field 'lastMatchesContainerLL'", LinearLayout.class);
    target.nextMatchesContainerLL=(LinearLayout)Utils.findRequiredViewAsType(source, R.id.nextMatchesContainerLL, "field 'nextMatchesContainerLL'", LinearLayout.class);
    target.publisherAdView=(PublisherAdView)Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);
    target.alertTV=(TextView)Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
    target.sv=(ScrollView)Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.publisherAdViewBottom=(PublisherAdView)Utils.findRequiredViewAsType(source, R.id.publisherAdViewBottom, "field 'publisherAdViewBottom'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound view tree.
    target.lastMatchesContainerLL = null;
    target.nextMatchesContainerLL = null;
    target.publisherAdView = null;
    target.alertTV = null;
    target.sv = null;
    target.publisherAdViewBottom = null;
  }
}
