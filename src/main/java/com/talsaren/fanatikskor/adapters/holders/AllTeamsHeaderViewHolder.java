/*
 * Header row of an expandable team list grouped by tournament. setGenreTitle shows the tournament
 * title and a country logo chosen by the tournament's countryId. The group library calls expand
 * and collapse, which turn the arrow view half a turn in opposite directions. ButterKnife binds
 * the views in the constructor, so they are ready before any bind call.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.utilities.Utils;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class AllTeamsHeaderViewHolder extends GroupViewHolder {

    @BindView(R.id.tournamentTV) TextView tournamentTV;
    @BindView(R.id.tournamentIcon) ImageView tournamentIcon;
    @BindView(R.id.arrow) ImageView arrow;

    public AllTeamsHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setGenreTitle(TeamsTournament genre) {
        tournamentTV.setText(genre.getTitle());
        // genre.tournament must be set; its countryId is appended to the logo address, and the
        // loaded image goes into tournamentIcon.
        Utils.loadImage("https://www.scoresite.example/Logos/countries/30/20/3/"+ genre.tournament.countryId +".jpg", tournamentIcon);
    }

    @Override
    public void expand() {
        // The animation starts from the current rotation rather than a fixed angle, so the turn is
        // relative. An expand followed by a collapse returns the arrow to where it began, for
        // example 0 to -180 and back to 0.
        ValueAnimator anim = ValueAnimator.ofFloat(arrow.getRotation(), arrow.getRotation() - 180f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (Float) valueAnimator.getAnimatedValue();
                arrow.setRotation(val);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(100);
        anim.start();
    }

    @Override
    public void collapse() {
        // Mirrors expand with +180 degrees over the same 100 ms linear animation, undoing the half
        // turn that expand applied.
        ValueAnimator anim = ValueAnimator.ofFloat(arrow.getRotation(), arrow.getRotation() + 180f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (Float) valueAnimator.getAnimatedValue();
                arrow.setRotation(val);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(100);
        anim.start();
    }
}
