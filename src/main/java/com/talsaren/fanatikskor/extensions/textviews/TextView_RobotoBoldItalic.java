/*
 * A text view that applies the RobotoBoldItalic typeface from AppFonts in each of its three
 * constructors, so code-built and XML-inflated instances look the same.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoBoldItalic extends android.support.v7.widget.AppCompatTextView {
    public TextView_RobotoBoldItalic(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoBoldItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it replaces any typeface from attrs or styles; layout editor previews
     * skip it and keep the default font.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoBoldItalic);
        }
    }
}
