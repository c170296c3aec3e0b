/*
 * A text view that sets the RobotoLightItalic typeface from AppFonts in each of its three
 * constructors, so instances built in code or inflated from XML share the same font.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoLightItalic extends android.support.v7.widget.AppCompatTextView {
    public TextView_RobotoLightItalic(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoLightItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoLightItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it replaces any typeface from attrs or styles; AppFonts is read only
     * here, at construction, so it must be set up beforehand.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoLightItalic);
        }
    }
}
