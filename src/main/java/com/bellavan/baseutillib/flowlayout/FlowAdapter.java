/*
 * Holds a list of items and makes one view per position; AutoFlowLayout asks for every view when
 * the adapter is set.
 */
package com.bellavan.baseutillib.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Data of an AutoFlowLayout: one view per item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public int getCount() {
        // A null list counts as having no items.
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract View getView(int position);
}
