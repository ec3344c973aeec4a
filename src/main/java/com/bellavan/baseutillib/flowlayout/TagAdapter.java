/*
 * Holds the items of a tag list and the set of positions to show as selected, and makes one view
 * per item. A listener set from within this package is told of changes. setSelectedList replaces
 * the selected set and then calls notifyDataChanged, which calls that listener if one is set. The
 * package-level getPreCheckedList returns the set itself.
 */
package com.bellavan.baseutillib.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: one view per item (getView), and the positions chosen at the start
 * (setSelectedList).
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * A set, so a position given twice is stored once. Positions are not checked against getCount.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array, so writes to the array show
        // through.
        mTagDatas = Arrays.asList(datas);
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        // setSelectedList(2, 0, 2) stores {0, 2}.
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces rather than adds: earlier choices are cleared, and null leaves the set empty.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        // Notifies even when the set has not changed.
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // The live set is returned, so a caller's changes alter this adapter's state.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag at {@code position} starts out selected (besides setSelectedList).
     */
    public boolean setSelected(int position, T t) {
        // Returns false by default; a subclass can override it to preselect items by position.
        return false;
    }
}
