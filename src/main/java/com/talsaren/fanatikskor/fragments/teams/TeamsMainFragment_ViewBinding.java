/*
 * Connects TeamsMainFragment to its inflated layout. The constructor finds the RecyclerView and
 * EditText by id and assigns them to the fragment's fields. It also routes clicks on the show-all
 * button to onShowAllTeamsPressed through a debouncing listener. unbind reverses all of this and
 * may run only once.
 */
package com.talsaren.fanatikskor.fragments.teams;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class TeamsMainFragment_ViewBinding implements Unbinder {
  private TeamsMainFragment target;

  /**
   * Keeps the button so that unbind can remove its click listener.
   */
  private View view2131230800;

  @UiThread
  public TeamsMainFragment_ViewBinding(final TeamsMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.teamsMainRV = Utils.findRequiredViewAsType(source, R.id.teamsMainRV, "field 'teamsMainRV'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnShowAllTeams, "method 'onShowAllTeamsPressed'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllTeamsPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsMainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamsMainRV = null;
    target.searchET = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
