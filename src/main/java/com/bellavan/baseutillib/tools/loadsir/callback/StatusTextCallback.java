package com.bellavan.baseutillib.tools.loadsir.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A state page that is a centred line of text on a white background.
 */
abstract class StatusTextCallback extends Callback {

    protected abstract String getText();

    /**
     * Called for each new page, so getText is read again every time.
     */
    @Override
    protected View onCreateView(Context context) {
        TextView tv = new TextView(context);
        tv.setText(getText());
        tv.setGravity(Gravity.CENTER);
        // The int overload takes sp, so this is 15 sp.
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#666666"));
        // Opaque white, so the content beneath does not show through.
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }
}
