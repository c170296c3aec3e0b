/*
 * Connects MatchDetailFragment to its layout. The constructor looks up the header, team logo and
 * name, status, score, tournament, referee, pager and tab views into the fragment's fields. It
 * then wires four clickable views to handlers: the favorite button, the two team containers and
 * the back button. unbind nulls every field the constructor set and detaches each listener, and it
 * may run only once per binding.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchDetailFragment_ViewBinding implements Unbinder {

    private MatchDetailFragment target;

    /**
     * These views are kept so unbind can remove the click listeners from the same views.
     */
    private View btnFavoriteView;
    private View team1LLView;
    private View team2LLView;
    private View btnBackView;

    @UiThread
    public MatchDetailFragment_ViewBinding(MatchDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the layout lacks the id or the view is
        // not of the requested type.
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);

        target.ivTeam1Logo = Utils.findRequiredViewAsType(source, R.id.ivTeam1Logo, "field 'ivTeam1Logo'", ImageView.class);
        target.ivTeam2Logo = Utils.findRequiredViewAsType(source, R.id.ivTeam2Logo, "field 'ivTeam2Logo'", ImageView.class);

        target.txtTeam1Name = Utils.findRequiredViewAsType(source, R.id.txtTeam1Name, "field 'txtTeam1Name'", TextView.class);
        target.txtTeam2Name = Utils.findRequiredViewAsType(source, R.id.txtTeam2Name, "field 'txtTeam2Name'", TextView.class);

        target.txtStatusOrMinute = Utils.findRequiredViewAsType(source, R.id.txtStatusOrMinute, "field 'txtStatusOrMinute'", TextView.class);
        target.txtCurrentScore = Utils.findRequiredViewAsType(source, R.id.txtCurrentScore, "field 'txtCurrentScore'", TextView.class);
        target.txtFirstHalfScore = Utils.findRequiredViewAsType(source, R.id.txtFirstHalfScore, "field 'txtFirstHalfScore'", TextView.class);

        target.txtTournamentSeason = Utils.findRequiredViewAsType(source, R.id.txtTournamentSeason, "field 'txtTournamentSeason'", TextView.class);
        target.txtReferee = Utils.findRequiredViewAsType(source, R.id.txtReferee, "field 'txtReferee'", TextView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        // The favorite button is looked up once, stored in the field and also given a click
        // listener.
        btnFavoriteView = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onFavoriteClicked'");
        target.btnFavorite = Utils.castView(btnFavoriteView, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);

        // Debouncing drops a click that lands before clicks are re-enabled after an earlier one on
        // the main thread.
        btnFavoriteView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onFavoriteClicked();
            }
        });

        // The team containers and the back button have no fields; only their views are kept, for
        // unbind.
        team1LLView = Utils.findRequiredView(source, R.id.team1LL, "method 'onTeam1Clicked'");

        team1LLView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onTeam1Clicked();
            }
        });

        team2LLView = Utils.findRequiredView(source, R.id.team2LL, "method 'onTeam2Clicked'");

        team2LLView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onTeam2Clicked();
            }
        });

        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");

        btnBackView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                // Calls the fragment's own onBackPressed, not the activity's.
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchDetailFragment target = this.target;

        // A second call throws, because the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks this binding as spent before the fields are reset.
        this.target = null;

        target.txtHeader = null;

        target.ivTeam1Logo = null;
        target.ivTeam2Logo = null;

        target.txtTeam1Name = null;
        target.txtTeam2Name = null;

        target.txtStatusOrMinute = null;
        target.txtCurrentScore = null;
        target.txtFirstHalfScore = null;

        target.txtTournamentSeason = null;
        target.txtReferee = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.btnFavorite = null;

        // Each listener is removed before the reference to its view is dropped.
        btnFavoriteView.setOnClickListener(null);
        btnFavoriteView = null;
        team1LLView.setOnClickListener(null);
        team1LLView = null;
        team2LLView.setOnClickListener(null);
        team2LLView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
