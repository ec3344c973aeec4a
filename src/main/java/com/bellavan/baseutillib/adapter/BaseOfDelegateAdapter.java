/*
 * Serves a list as one vlayout block. The item count follows mListData and every position shares
 * one view type. onBindViewHolder hands each holder the whole list, then its item and position.
 * Subclasses create the holder. Changes made through setListData or appendListData show only after
 * a notify call on the adapter.
 */
package com.bellavan.baseutillib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a vlayout page showing a list (setListData) with one view type; subclasses make
 * the holder (createNormalViewHolder), which shows each item in bindData.
 */
public abstract class BaseOfDelegateAdapter extends DelegateAdapter.Adapter<BaseOfViewHolder> {

    protected Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mViewType;
    protected List mListData = new ArrayList();

    public BaseOfDelegateAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mViewType = viewType;
    }

    public void setListData(List listData) {
        // A null list is replaced by an empty one. Any other list is kept by reference, not
        // copied, so the caller's later edits to it change what the adapter serves, and
        // appendListData adds to that same list.
        mListData = listData == null ? new ArrayList() : listData;
    }

    public void appendListData(List listData) {
        if (listData != null) {
            mListData.addAll(listData);
        }
    }

    public List getListData() {
        return mListData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @NonNull
    @Override
    public BaseOfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOfViewHolder holder, int position) {
        holder.setListData(mListData);
        int size = mListData == null ? 0 : mListData.size();
        // A position past the end binds null instead of throwing, so bindData must accept a null
        // item.
        holder.bindData(position < size ? mListData.get(position) : null, position);
    }

    protected abstract BaseOfViewHolder createNormalViewHolder(ViewGroup parent, int viewType);
}
