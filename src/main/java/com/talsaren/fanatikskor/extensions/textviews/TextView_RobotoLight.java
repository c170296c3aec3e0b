/*
 * A text view that applies the RobotoLight typeface from AppFonts in each of its three
 * constructors, so it applies whether the view is created in code or inflated from XML.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoLight  extends android.support.v7.widget.AppCompatTextView {
    public TextView_RobotoLight(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it overrides any typeface from attrs or styles; the isInEditMode check
     * leaves editor previews with the default font.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoLight);
        }
    }
}
