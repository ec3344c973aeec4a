/*
 * Base holder for BaseOfDelegateAdapter. The adapter passes it the shared list and then calls
 * bindData, which here only records the position. Subclasses override bindData, calling super to
 * keep mRealPosition set, and fill views through the chained setters. Each setter looks a view up
 * by id once and reuses it from mViews.
 */
package com.bellavan.baseutillib.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holder of a BaseOfDelegateAdapter item: setters by view id, the adapter's list (mListData) and
 * the position being shown (mRealPosition).
 */
public class BaseOfViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    protected List mListData;
    protected int mRealPosition;

    public BaseOfViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Package-private: only the adapter in this package hands the holder its list, just before
     * bindData.
     */
    void setListData(List listData) {
        mListData = listData;
    }

    /**
     * Shows {@code object}, the item at {@code position}.
     */
    public void bindData(Object object, int position) {
        mRealPosition = position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseOfViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visible true VISIBLE, false GONE
     */
    public BaseOfViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseOfViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseOfViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
