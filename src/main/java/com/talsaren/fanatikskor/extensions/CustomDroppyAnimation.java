package com.talsaren.fanatikskor.extensions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.shehabic.droppy.DroppyMenuPopup;
import com.shehabic.droppy.animations.DroppyAnimation;
import com.shehabic.droppy.views.DroppyMenuPopupView;

/**
 * Drops the menu open from its top left corner and folds it back there.
 */
public class CustomDroppyAnimation implements DroppyAnimation {

    /**
     * Horizontal pivot of the scale, as a fraction of the menu's width.
     */
    protected float pivotX() {
        return 0f;
    }

    @Override
    public void animateShow(DroppyMenuPopupView popupView, View anchor) {
        popupView.startAnimation(scale(0f, 1f));
    }

    @Override
    public void animateHide(final DroppyMenuPopup popup, DroppyMenuPopupView popupView, View anchor, final boolean itemSelected) {
        Animation animation = scale(1f, 0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popup closes only when told that the hide is done.
                popup.hideAnimationCompleted(itemSelected);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        popupView.startAnimation(animation);
    }

    private Animation scale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, pivotX(), Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }
}
