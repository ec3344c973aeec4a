/*
 * Keeps a clear button in step with an input field: the button is hidden while the field is empty
 * and shown otherwise, both at once and after every text change, and a clear call empties the
 * field and hides the button.
 */
package com.bellavan.baseutillib.tools.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The clear button beside an input field: shown while the field has text, and clearing it on demand.
 */
public class EditTextClearUtils {

    public static void editTextInputOnListener(final View clearView, final EditText editText) {
        // Sets the starting state, since the watcher only reacts to later changes.
        clearView.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    public static void clearAccountInfo(View clearView, EditText editText) {
        // When the watcher is attached, this empty text already hides the button through
        // afterTextChanged; the next line also hides it when no watcher was added.
        editText.setText("");
        clearView.setVisibility(View.GONE);
    }
}
