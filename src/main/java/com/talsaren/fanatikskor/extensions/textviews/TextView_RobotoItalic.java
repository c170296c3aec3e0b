/*
 * A text view that sets the RobotoItalic typeface from AppFonts in each of its three constructors,
 * so it applies whether the view comes from code or from an XML layout.
 */
package com.talsaren.fanatikskor.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class TextView_RobotoItalic extends android.support.v7.widget.AppCompatTextView {


    public TextView_RobotoItalic(Context context) {
        super(context);
        applyCustomFont();
    }

    public TextView_RobotoItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextView_RobotoItalic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs after super, so it wins over attrs and styles; AppFonts is read once per construction,
     * so it must be ready before inflation.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoItalic);
        }
    }
}
