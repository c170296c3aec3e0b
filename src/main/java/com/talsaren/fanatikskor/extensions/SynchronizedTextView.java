/*
 * Text view that shows today's day of the month, 1 to 31, in Roboto Bold. Each constructor sets
 * the text and the font unless running in the layout editor. onAttachedToWindow sets the text
 * again, so a view re-attached on a later day shows the current date.
 */
package com.talsaren.fanatikskor.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talsaren.fanatikskor.utilities.AppFonts;

import java.util.Calendar;

public class SynchronizedTextView extends AppCompatTextView {

    private BroadcastReceiver cartChangeReceiver;

    public SynchronizedTextView(Context context) {
        super(context);

        if(!isInEditMode()) {
            synchronize();

            applyCustomFont();
        }
    }

    public SynchronizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()) {
            synchronize();

            applyCustomFont();
        }
    }

    public SynchronizedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(!isInEditMode()) {
            synchronize();

            applyCustomFont();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the day on every attach; the value is not updated while the view stays
        // attached, so it can go stale across midnight.
        synchronize();
    }

    private void synchronize() {
        // Calendar.getInstance uses the device's default time zone.
        setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cartChangeReceiver);
    }

    private void applyCustomFont()
    {
        if(!isInEditMode()) {
            setTypeface(AppFonts.RobotoBold);
        }
    }
}
