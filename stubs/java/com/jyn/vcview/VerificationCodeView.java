// Stand-in for the verification-code input (com.jyn.vcview.VerificationCodeView), which no registry here serves.
// Only what the app calls: a LinearLayout of one-digit EditTexts (getChildAt(0) is the first box),
// setOnCodeFinishListener (onTextChange on every change, onComplete once every box holds a digit), setEmpty()
// and onFocusChange(View, boolean). Typing moves to the next box; text pasted into a box fills the boxes after it.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout implements View.OnFocusChangeListener {

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /** Number of digit boxes: the app's SMS codes have four digits (LoginPresenter and RegisterPresenter check for 4). */
    private static final int CODE_LENGTH = 4;

    private OnCodeFinishListener onCodeFinishListener;
    private boolean filling;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setTextSize(20);
            box.setSingleLine(true);
            box.setOnFocusChangeListener(this);
            LayoutParams lp = new LayoutParams(0, (int) (48 * density), 1f);
            lp.leftMargin = lp.rightMargin = (int) (4 * density);
            addView(box, lp);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!filling) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            });
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }

    /** Clears every box and puts the focus back on the first one. */
    public void setEmpty() {
        filling = true;
        for (int i = CODE_LENGTH - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        filling = false;
        getChildAt(0).requestFocus();
    }

    /** A box that gains the focus hands it on to the first empty box (or the last box when all are full). */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText box = (EditText) getChildAt(i);
            if (box.getText().length() == 0) {
                if (box != v || !box.isFocused()) {
                    box.requestFocus();
                }
                return;
            }
        }
        EditText last = (EditText) getChildAt(CODE_LENGTH - 1);
        if (!last.isFocused()) {
            last.requestFocus();
        }
    }

    private void onBoxChanged(int index, String text) {
        if (text.length() > 1) {
            // pasted or typed over a full box: one character per box from here on
            filling = true;
            for (int i = 0; i < text.length() && index + i < CODE_LENGTH; i++) {
                EditText box = (EditText) getChildAt(index + i);
                box.setText(text.substring(i, i + 1));
            }
            filling = false;
        }
        String content = getContent();
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onTextChange(this, content);
        }
        if (text.length() > 0) {
            int next = Math.min(CODE_LENGTH - 1, index + text.length());
            getChildAt(next).requestFocus();
        }
        if (content.length() == CODE_LENGTH && onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(this, content);
        }
    }

    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(((EditText) getChildAt(i)).getText());
        }
        return sb.toString();
    }
}
