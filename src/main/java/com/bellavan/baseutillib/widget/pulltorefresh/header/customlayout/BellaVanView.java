package com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout;

import android.content.Context;

/**
 * Pull-down header of the TwinklingRefreshLayout pages.
 */
public class BellaVanView extends TextRefreshHeader {

    public BellaVanView(Context context) {
        // Grey text with a red wheel.
        super(context, 0xFF999999, 0xFFFB4E44);
    }
}
