/*
 * Connects AllTeamsFragment's RecyclerView and search field to the layout by id, and sends
 * debounced back-button clicks to onBackPressed. unbind nulls the fragment's two view fields and
 * detaches the button listener kept in view2131230787.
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

public class AllTeamsFragment_ViewBinding implements Unbinder {
  private AllTeamsFragment target;

  private View view2131230787;

  @UiThread
  public AllTeamsFragment_ViewBinding(final AllTeamsFragment target, View source) {
    this.target = target;

    View view;
    target.allTeamsRV = Utils.findRequiredViewAsType(source, R.id.allTeamsRV, "field 'allTeamsRV'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Clearing target first makes any second call throw instead of repeating the teardown on nulled
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllTeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTeamsRV = null;
    target.searchET = null;

    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}
