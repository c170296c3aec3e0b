/*
 * Attaches SignInFragment's two text fields and three click handlers to the inflated view. The
 * constructor looks up each required view, casts the fields to EditText, and keeps each clickable
 * view so unbind can remove its listener. unbind then clears the fields and all three listeners
 * and drops the references. Any missing id or mistyped view makes construction throw with a
 * message naming the field or method.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class SignInFragment_ViewBinding implements Unbinder {
    private SignInFragment target;

    private View view2131230863;

    private View view2131231079;

    private View view2131231090;

    @UiThread
    public SignInFragment_ViewBinding(final SignInFragment target, View source) {
        this.target = target;

        View view;
        // The text fields are bound before the buttons, so they are set by the time any click
        // listener exists.
        target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendActivationEmail, "method 'sendActivationEmailClicked'");
        view2131231079 = view;
        // Each button gets its own debouncing listener, which filters rapid repeat taps before
        // calling the matching fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendActivationEmailClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "method 'onForgotPasswordClicked'");
        view2131230863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signInButton, "method 'onSignInClicked'");
        view2131231090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment target = this.target;
        // Nulling target up front makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameET = null;
        target.passwordET = null;

        view2131231079.setOnClickListener(null);
        view2131231079 = null;
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131231090.setOnClickListener(null);
        view2131231090 = null;
    }
}
