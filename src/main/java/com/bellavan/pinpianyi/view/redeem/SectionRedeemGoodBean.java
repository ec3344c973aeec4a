package com.bellavan.pinpianyi.view.redeem;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the sectioned redeem lists: a header carrying the order number, or one goods of it.
 */
public class SectionRedeemGoodBean<T> extends JSectionEntity {
    /**
     * Set once in a constructor. isHeader() returns it to the sectioned adapter.
     */
    private final boolean isHeader;
    private String title;
    private T item;

    /**
     * Header row: item stays null, and only the title is used.
     */
    public SectionRedeemGoodBean(boolean isHeader, String title) {
        this.isHeader = isHeader;
        this.title = title;
    }

    /**
     * Goods row: title stays null, and only the item is used.
     */
    public SectionRedeemGoodBean(boolean isHeader, T item) {
        this.isHeader = isHeader;
        this.item = item;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getTitle() {
        return title;
    }

    public T getItem() {
        return item;
    }
}
