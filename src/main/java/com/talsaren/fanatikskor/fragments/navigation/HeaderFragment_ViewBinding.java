/*
 * Connects HeaderFragment's view fields to the views found in the source layout and sends clicks
 * on six of them to the fragment's handler methods. The constructor does all the lookups and
 * listener setup in one pass. unbind() reverses it: it clears the fragment's fields, then removes
 * the listeners through its own saved view references. unbind() is meant to be called once, after
 * construction.
 */
package com.talsaren.fanatikskor.fragments.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class HeaderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which then treats a null value as meaning the bindings were already
     * cleared.
     */
    private HeaderFragment target;

    /**
     * The clickable views are kept here so unbind() can still remove their listeners after the
     * fragment's fields have been set to null.
     */
    private View view2131230791;

    private View view2131230789;

    private View view2131230794;

    private View view2131231142;

    private View view2131230751;

    private View view2131230788;

    @UiThread
    public HeaderFragment_ViewBinding(final HeaderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is missing
        // from source, so a layout without these views cannot be bound.
        target.anchorView = Utils.findRequiredView(source, R.id.anchorView, "field 'anchorView'");
        target.anchorView2 = Utils.findRequiredView(source, R.id.anchorView2, "field 'anchorView2'");
        target.txtSportName = Utils.findRequiredViewAsType(source, R.id.txtSportName, "field 'txtSportName'", TextView.class);
        // The view is looked up once and then cast for the typed field. The same object is stored
        // both in the fragment and in view2131230789.
        view = Utils.findRequiredView(source, R.id.btnChangeOrder, "field 'btnChangeOrder' and method 'onChangeOrderPressed'");
        target.btnChangeOrder = Utils.castView(view, R.id.btnChangeOrder, "field 'btnChangeOrder'", ImageView.class);
        view2131230789 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onChangeOrderPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeOrderPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFavorites, "field 'btnFavorites' and method 'onBtnFavoritesClicked'");
        target.btnFavorites = Utils.castView(view, R.id.btnFavorites, "field 'btnFavorites'", ImageView.class);
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnFavoritesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChangeSport, "field 'btnChangeSport' and method 'onChangeSportPressed'");
        target.btnChangeSport = Utils.castView(view, R.id.btnChangeSport, "field 'btnChangeSport'", LinearLayout.class);
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeSportPressed();
            }
        });
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleWithBackLL, "field 'titleWithBackLL' and method 'onBackButtonClicked'");
        target.titleWithBackLL = Utils.castView(view, R.id.titleWithBackLL, "field 'titleWithBackLL'", LinearLayout.class);
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        target.backTitleTV = Utils.findRequiredViewAsType(source, R.id.backTitleTV, "field 'backTitleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addleagueButton, "field 'addleagueButton' and method 'onAddLeagueButtonClicked'");
        target.addleagueButton = Utils.castView(view, R.id.addleagueButton, "field 'addleagueButton'", TextView.class);
        view2131230751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddLeagueButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChangeDate, "field 'btnChangeDate' and method 'onbtnChangeDateClicked'");
        target.btnChangeDate = Utils.castView(view, R.id.btnChangeDate, "field 'btnChangeDate'", FrameLayout.class);
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onbtnChangeDateClicked();
            }
        });
        // Bound as a field only, with no click handler and no saved view reference.
        target.titleWithBackDummy = Utils.findRequiredViewAsType(source, R.id.titleWithBackDummy, "field 'titleWithBackDummy'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException, because target is null after the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        HeaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared, so the fragment no longer holds references to the views.
        target.anchorView = null;
        target.anchorView2 = null;
        target.txtSportName = null;
        target.btnChangeOrder = null;
        target.btnFavorites = null;
        target.btnChangeSport = null;
        target.titleTV = null;
        target.titleWithBackLL = null;
        target.backTitleTV = null;
        target.addleagueButton = null;
        target.btnChangeDate = null;
        target.titleWithBackDummy = null;

        // Removing each listener also releases its anonymous class, which holds a reference to the
        // fragment.
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
        view2131230751.setOnClickListener(null);
        view2131230751 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
    }
}
