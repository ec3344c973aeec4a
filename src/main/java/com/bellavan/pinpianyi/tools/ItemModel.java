package com.bellavan.pinpianyi.tools;

import android.view.View;
import android.widget.ImageView;

/**
 * An item of the selectable grid (GridViewAdapter): its name, whether it is selected, and hooks
 * on its item view and its icon.
 */
public interface ItemModel {
    /**
     * The text the grid shows for this item.
     */
    String getItemName();

    boolean isSelect();

    void setItemView(View view);

    void setIcon(ImageView view);
}
