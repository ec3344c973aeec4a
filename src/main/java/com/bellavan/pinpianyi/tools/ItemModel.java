package com.bellavan.pinpianyi.tools;

import android.view.View;

/**
 * An item of the selectable grid (GridViewAdapter): its name, whether it is selected, and a hook
 * on its item view.
 */
public interface ItemModel {
    String getItemName();

    boolean isSelect();

    void setItemView(View view);
}
