package com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout;

import android.content.Context;

/**
 * The app's pull-down header (dark text, for light pages).
 */
public class PinPianYiView extends TextRefreshHeader {

    public PinPianYiView(Context context) {
        // Darker grey text than BellaVanView, same red wheel.
        super(context, 0xFF666666, 0xFFFB4E44);
    }
}
