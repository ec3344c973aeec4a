package com.bellavan.pinpianyi.view.redeem.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the picture strip: type 0 holds a picture URL, type 1 the list of pictures not shown.
 */
public class PicMultiEntity implements MultiItemEntity {
    /**
     * Only 0 or 1. getItemType returns it, so the multi-type adapter picks the cell layout by it.
     */
    private int type;
    private Object object;

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Must match the type: a picture URL for type 0, the list of pictures not shown for type 1.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
