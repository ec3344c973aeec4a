package com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout;

import android.content.Context;

/**
 * The app's pull-down header in white, for pages with a coloured top.
 */
public class PinPianYiViewWhite extends TextRefreshHeader {

    public PinPianYiViewWhite(Context context) {
        // Text and wheel both white, to show over a coloured top.
        super(context, 0xFFFFFFFF, 0xFFFFFFFF);
    }
}
