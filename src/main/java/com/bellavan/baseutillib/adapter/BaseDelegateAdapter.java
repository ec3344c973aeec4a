/*
 * Serves a fixed number of identical rows to a vlayout DelegateAdapter. Every position reports the
 * same view type and is inflated from the same layout into a BaseViewHolder, and the LayoutHelper
 * given at construction places the rows. Binding is left to subclasses.
 */
package com.bellavan.baseutillib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One block of a vlayout page: {@code count} items of one layout and one view type, placed by a
 * LayoutHelper. Subclasses fill the items in onBindViewHolder.
 */
public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    protected Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private int mCount;
    private final int mViewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mCount = count;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached (false), because RecyclerView
        // adds the view itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Only stores the new count; the adapter still needs a notify call, such as
     * notifyDataSetChanged, before the list redraws with it.
     */
    public void setCount(int count) {
        mCount = count;
    }
}
