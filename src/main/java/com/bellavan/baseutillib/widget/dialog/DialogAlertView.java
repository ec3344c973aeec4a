package com.bellavan.baseutillib.widget.dialog;

import android.content.Context;

/**
 * Confirm dialog with a title, a message and a positive and/or negative button.
 */
public class DialogAlertView extends BaseAlertDialog<DialogAlertView> {

    public DialogAlertView(Context context) {
        // Adds nothing; the self type only keeps chained setters returning DialogAlertView.
        super(context);
    }
}
