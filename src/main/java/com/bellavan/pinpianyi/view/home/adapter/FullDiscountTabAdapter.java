/*
 * Shows the full-discount activities as a row of tabs, only one of which is selected at a time.
 * setData replaces the list and resets the selection to the first tab. A tap on an unselected tab
 * moves the selection through setSelectedPosition, which rebinds only the old and new tabs, and
 * then tells the OnTabClickListener which activity was picked. Each bind sets the tab text and its
 * selected look from selectedPosition.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.view.home.widget.FullDiscountTabView;

import java.util.ArrayList;
import java.util.List;

public class FullDiscountTabAdapter extends RecyclerView.Adapter<FullDiscountTabAdapter.ViewHolder> {

    private final Context mContext;
    private List<FullDiscountActivityVO> dataList = new ArrayList<>();
    private OnTabClickListener listener;
    private int selectedPosition = 0;

    public interface OnTabClickListener {
        void onTabClick(int position, FullDiscountActivityVO activity);
    }

    public FullDiscountTabAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<FullDiscountActivityVO> data) {
        this.dataList = data == null ? new ArrayList<>() : data;
        // Resets to 0 even when the new list is empty, in which case no tab row exists to draw it.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Only the two affected rows are rebound. If position equals the old one, that row is simply
     * notified twice.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_full_discount_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FullDiscountActivityVO activity = dataList.get(position);
        holder.tvTabName.setTabText(activity.activityName);
        holder.tvTabName.setSelectedState(position == selectedPosition);

        holder.itemView.setOnClickListener(v -> {
            // The adapter position is read at tap time, because the bind-time position can be out
            // of date after changes. NO_POSITION is returned while the holder is being removed or
            // laid out.
            int currentPosition = holder.getAdapterPosition();
            // Tapping the tab that is already selected does nothing, so the listener fires only
            // when the selection actually changes.
            if (currentPosition == RecyclerView.NO_POSITION || currentPosition == selectedPosition) {
                return;
            }
            setSelectedPosition(currentPosition);
            if (listener != null) {
                listener.onTabClick(currentPosition, dataList.get(currentPosition));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FullDiscountTabView tvTabName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTabName = itemView.findViewById(R.id.tv_tab_name);
        }
    }
}
