package com.bellavan.baseutillib.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SmoothCheckBox that a tap does not toggle: its state is set only by code (e.g. from the list
 * row's data).
 */
public class SmoothCheckBoxNotClick extends SmoothCheckBox {

    public SmoothCheckBoxNotClick(Context context) {
        super(context);
    }

    public SmoothCheckBoxNotClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBoxNotClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean toggleOnClick() {
        // Read by the parent constructor, so no click listener is installed and taps leave the
        // state unchanged.
        return false;
    }
}
