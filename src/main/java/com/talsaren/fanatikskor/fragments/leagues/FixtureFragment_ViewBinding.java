/*
 * Binds FixtureFragment's four views from its inflated layout by id into the fragment's fields;
 * unbind clears them and drops the reference to the fragment.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class FixtureFragment_ViewBinding implements Unbinder {
  private FixtureFragment target;

  @UiThread
  public FixtureFragment_ViewBinding(FixtureFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.fixtureRV = Utils.findRequiredViewAsType(source, R.id.fixtureRV, "field 'fixtureRV'", RecyclerView.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixtureFragment target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixtureRV = null;
    target.alertTV = null;
    target.appBarLayout = null;
    target.searchET = null;
  }
}
