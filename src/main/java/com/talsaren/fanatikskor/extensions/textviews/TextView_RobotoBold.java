/*
 * A text view that puts the RobotoBold typeface from AppFonts on itself in each of its three
 * constructors, so it applies whether the view is built in code or inflated from XML.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoBold extends android.support.v7.widget.AppCompatTextView {

    public TextView_RobotoBold(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it overrides any typeface from attrs or styles; AppFonts is read only
     * here, so it must be set up before the view is created.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoBold);
        }
    }
}
