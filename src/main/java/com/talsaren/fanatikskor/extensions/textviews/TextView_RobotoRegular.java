/*
 * A text view that applies the RobotoRegular typeface from AppFonts in each of its three
 * constructors, so the font applies whether the view is built in code or inflated from XML.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoRegular  extends android.support.v7.widget.AppCompatTextView{


    public TextView_RobotoRegular(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it overrides any typeface from attrs or styles; the isInEditMode check
     * keeps the default font in layout editor previews.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoRegular);
        }
    }
}
