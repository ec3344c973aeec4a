/*
 * Brand entry that serves two item-model interfaces, taking the display name from brandName and
 * the selection state from the isSelect field.
 */
package com.bellavan.pinpianyi.bean.home;

import android.view.View;
import android.widget.ImageView;

import com.bellavan.baseutillib.widget.gridview.PageGridView;
import com.bellavan.pinpianyi.tools.ItemModel;

public class BrandList implements PageGridView.ItemModel, ItemModel {
    public Integer brandId;
    public String brandName;
    /**
     * checked is a separate String and has no effect on what isSelect() returns.
     */
    public String checked;
    public boolean isSelect;

    @Override
    public String getItemName() {
        return brandName;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Both view callbacks are empty, so they leave the given views untouched.
     */
    @Override
    public void setIcon(ImageView view) {
    }

    @Override
    public void setItemView(View view) {
    }

}
