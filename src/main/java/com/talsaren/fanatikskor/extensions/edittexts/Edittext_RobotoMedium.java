/*
 * An editable text field that puts the RobotoMedium typeface from AppFonts on itself in each of
 * its three constructors, so it applies whether the field is built in code or inflated from XML.
 */
package com.talsaren.fanatikskor.extensions.edittexts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

public class Edittext_RobotoMedium extends AppCompatEditText {
    public Edittext_RobotoMedium(Context context) {
        super(context);
        applyCustomFont();
    }

    public Edittext_RobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public Edittext_RobotoMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Called after super in every constructor, so it replaces any typeface set by attrs or styles;
     * the isInEditMode check leaves layout editor previews with the default font.
     */
    private void applyCustomFont() {

        if (!isInEditMode()) {
            this.setTypeface(AppFonts.RobotoMedium);
        }
    }
}
