package com.bellavan.baseutillib.widget.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Confirm dialog like DialogAlertView whose negative button colour can be changed.
 */
public class CommonDialog extends BaseAlertDialog<CommonDialog> {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * @param colorRes colour resource of the negative button's text
     */
    public CommonDialog setNegativeTextColor(int colorRes) {
        // Must come after builder, because btnNeg is created there.
        btnNeg.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }
}
