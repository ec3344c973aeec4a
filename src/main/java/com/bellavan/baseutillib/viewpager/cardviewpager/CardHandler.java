package com.bellavan.baseutillib.viewpager.cardviewpager;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one card of a card pager.
 */
public interface CardHandler<T> {
    /**
     * Returns the view shown for the card holding this data at this position.
     */
    View onBind(Context context, T data, int position);
}
