/*
 * Connects LiveScoresFragment to its layout: the constructor looks up the pager and tab views into
 * the fragment's fields and routes clicks on the search field to onSearchPressed, and unbind
 * undoes both.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class LiveScoresFragment_ViewBinding implements Unbinder {

    private LiveScoresFragment target;

    private View searchETView;

    @UiThread
    public LiveScoresFragment_ViewBinding(LiveScoresFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view is of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        searchETView = Utils.findRequiredView(source, R.id.searchET, "method 'onSearchPressed'");

        // The debouncing listener drops a click that arrives too soon after another.
        searchETView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onSearchPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveScoresFragment target = this.target;

        // A second unbind call throws, since the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        searchETView.setOnClickListener(null);
        searchETView = null;
    }
}
