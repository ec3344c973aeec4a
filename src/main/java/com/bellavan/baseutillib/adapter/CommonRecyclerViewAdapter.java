/*
 * Serves an untyped list to a RecyclerView. The item count follows mListData. onBindViewHolder
 * stores the position on the holder and passes it the item. A tap on a holder's row goes to that
 * holder's onItemClicked. Subclasses create the holder and override bindData and onItemClicked,
 * which do nothing by default.
 */
package com.bellavan.baseutillib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list; subclasses make their holder (createNormalViewHolder), the
 * holder shows one item (bindData) and hears a tap on its row (onItemClicked).
 */
public abstract class CommonRecyclerViewAdapter extends RecyclerView.Adapter<CommonRecyclerViewAdapter.CommonViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List mListData = new ArrayList();

    public CommonRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setListData(List listData) {
        // A null list is replaced by an empty one. Any other list is kept by reference, not
        // copied, and changes appear only after a notify call.
        mListData = listData == null ? new ArrayList() : listData;
    }

    public List getListData() {
        return mListData;
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Set before bindData so an override can already read the position. It holds the position
        // from the last bind, not from any later moves.
        holder.mRealPosition = position;
        // Past the end of the list, the holder gets null instead of an exception.
        holder.bindData(position < getListDataSize() ? mListData.get(position) : null);
    }

    private int getListDataSize() {
        return mListData == null ? 0 : mListData.size();
    }

    protected abstract CommonViewHolder createNormalViewHolder(ViewGroup parent, int viewType);

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {

        /** index of the shown item in the list */
        protected int mRealPosition;

        public CommonViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v);
                }
            });
        }

        public void bindData(Object data) {
        }

        public void onItemClicked(View item) {
        }
    }
}
