/*
 * Connects SignUpFragment's view fields to the inflated layout and sends sign-up button clicks to
 * onSignUpButtonClicked, then releases both in unbind. The constructor looks up each view by id
 * through findRequiredViewAsType, which fails, naming the field, when a view is missing or has
 * another type. The button view is kept in view2131231091 so that unbind can detach its listener.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View view2131231091;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.surnameET = Utils.findRequiredViewAsType(source, R.id.surnameET, "field 'surnameET'", EditText.class);
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.rePasswordET = Utils.findRequiredViewAsType(source, R.id.rePasswordET, "field 'rePasswordET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.registerAggreementTitle = Utils.findRequiredViewAsType(source, R.id.registerAggreementTitle, "field 'registerAggreementTitle'", TextView.class);
    target.registerSwitch = Utils.findRequiredViewAsType(source, R.id.registerSwitch, "field 'registerSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onSignUpButtonClicked'");
    view2131231091 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClicked();
      }
    });
  }

  /**
   * Can run only once, because clearing target makes a second call throw. Nulling the fields
   * releases the fragment's references to its views, and removing the click listener releases the
   * listener's reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.surnameET = null;
    target.userNameET = null;
    target.emailET = null;
    target.passwordET = null;
    target.rePasswordET = null;
    target.phoneET = null;
    target.registerAggreementTitle = null;
    target.registerSwitch = null;

    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
