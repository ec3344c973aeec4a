package com.bellavan.pinpianyi.tools;

/**
 * Click on a data item of a list: the item and its position.
 */
public interface OnClickListener<T> {
    /**
     * Called with the clicked item and its position in the list.
     */
    void onClick(T bean, int position);
}
