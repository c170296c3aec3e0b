/*
 * Formats an EditText with the phone mask "0 (___) _______". afterTextChanged pulls the digits out
 * of whatever text the field holds, writes the first ten into the mask's underscores and moves the
 * caret to the next empty slot. The focus listener installed by the EditText constructor shows the
 * mask as a hint and places the caret the same way.
 */
package com.talsaren.fanatikskor.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

public class PhoneTextWatcher implements TextWatcher {

    /**
     * Guards against re-entry: setText inside afterTextChanged fires afterTextChanged again, and
     * the nested call must do nothing.
     */
    private Boolean isEditing = false;

    private EditText mobileET;

    public PhoneTextWatcher() {

    }

    public PhoneTextWatcher(EditText et) {
        mobileET = et;

        mobileET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    mobileET.setHint("0 (___) _______");

                    final Integer firstEmptyIndex = mobileET.getText().toString().indexOf("_");
                    Crashlytics.log(Log.ASSERT, "Set Selection", "HERE" + firstEmptyIndex);

                    mobileET.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(firstEmptyIndex >= 0) {
                                // Index 8 is the first slot after ") "; once the area code is
                                // full, the caret goes to 6, just before the ')'.
                                if(firstEmptyIndex == 8) {
                                    mobileET.setSelection(6);
                                } else {
                                    mobileET.setSelection(firstEmptyIndex);
                                }
                            }
                        }
                    }, 50);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = "0 (___) _______";

        if(!isEditing) {
            isEditing = true;

            String initial = s.toString();
            // Drops the mask's own leading 0 so it is not counted as a digit. For example, typing
            // 5 into the empty mask gives "0 (5___) _______", which reduces to the digits "5" and
            // is rebuilt as "0 (5__) _______" with the caret at 4.
            if(initial.startsWith("0")) {
                initial = s.toString().substring(1, s.toString().length());
            }

            String numbers = initial.replace(" ", "").replace("(", "").replace(")", "").replace("_", "");
            if (numbers.length() == 3 && mobileET.getSelectionStart() > 7) {
                numbers = numbers.substring(0, 3);
            }

            for (Integer i = 0; i < numbers.length(); i++) {
                // The mask has ten slots, so any digits beyond the tenth are dropped.
                if(i < 10) {
                    phone = phone.replaceFirst("_", Character.toString(numbers.charAt(i)));
                } else {
                    break;
                }
            }

            mobileET.setText(phone);

            Integer firstEmptyIndex = phone.indexOf("_");
            if(firstEmptyIndex < 0) {
                mobileET.setSelection(mobileET.getText().length());
            } else {
                if(firstEmptyIndex == 8) {
                    mobileET.setSelection(6);
                } else {
                    mobileET.setSelection(firstEmptyIndex);
                }
            }

            isEditing = false;
        }
    }
}
