/*
 * A text view that applies the RobotoMedium typeface from AppFonts in each of its three
 * constructors, so the font applies whether the view comes from code or XML.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoMedium extends android.support.v7.widget.AppCompatTextView {
    public TextView_RobotoMedium(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it overrides any typeface from attrs or styles; layout editor previews
     * skip the call and render with the default font.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoMedium);
        }
    }
}
