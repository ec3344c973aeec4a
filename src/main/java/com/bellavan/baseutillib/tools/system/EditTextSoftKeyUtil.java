/*
 * Shows or hides the soft keyboard for a given input field.
 */
package com.bellavan.baseutillib.tools.system;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens / closes the soft keyboard for an input field.
 */
public class EditTextSoftKeyUtil {

    public static void openSoftKey(EditText editText) {
        // The field must be focusable and focused before the keyboard is requested, since
        // showSoftInput serves the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a hint the system may decline, so the keyboard may not appear.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKey(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
