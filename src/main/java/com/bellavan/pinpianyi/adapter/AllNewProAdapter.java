/*
 * A plain RecyclerView adapter over the list the caller passes in: each row inflates
 * item_all_new_pro, shows statusName as given and runs the status code through statusText. The
 * list is kept by reference, not copied, so the caller changes it and notifies the adapter for
 * rows to update.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.AllNewProItem;

import java.util.List;

/**
 * Rows of the "my new promote" pages: each item's name and its apply status (10 applied, 20 applied
 * successfully, 30 failed; other codes are shown as they are).
 */
public class AllNewProAdapter extends RecyclerView.Adapter<AllNewProAdapter.ViewHolder> {
    private final Context mContext;
    private final List<AllNewProItem> mList;

    public AllNewProAdapter(Context context, List<AllNewProItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_new_pro, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllNewProItem item = mList.get(position);
        holder.tvStatusName.setText(item.statusName);
        holder.tvStatus.setText(statusText(item.status));
    }

    /**
     * Null gives an empty label rather than the text "null". Matching is on exact strings, so "10"
     * maps but " 10" or "010" falls to the default and is shown raw.
     */
    private static String statusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "10":
                return "已申请";
            case "20":
                return "申请成功";
            case "30":
                return "申请失败";
            default:
                return status;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; with zero rows RecyclerView never asks onBindViewHolder for
        // a position.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvStatusName;
        final TextView tvStatus;

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvStatusName = itemView.findViewById(R.id.tv_new_pro_status_name);
            tvStatus = itemView.findViewById(R.id.tv_new_pro_status);
        }
    }
}
