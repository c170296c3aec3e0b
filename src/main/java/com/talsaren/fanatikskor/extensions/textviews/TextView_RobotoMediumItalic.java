/*
 * A text view that sets the RobotoMediumItalic typeface from AppFonts in each of its three
 * constructors, so both code-built and XML-inflated instances get it.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoMediumItalic extends android.support.v7.widget.AppCompatTextView {
    public TextView_RobotoMediumItalic(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoMediumItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoMediumItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it wins over any typeface from attrs or styles; AppFonts is read once
     * per construction and must be ready before the view exists.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoMediumItalic);
        }
    }
}
