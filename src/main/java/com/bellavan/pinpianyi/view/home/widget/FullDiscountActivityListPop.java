/*
 * Shows full-discount activities as a bottom popup four fifths of the screen tall, highlighting
 * the row whose activityId equals the selected id. The inner adapter renders each activity with a
 * tag, its texts, an optional time period, and either a horizontal goods strip or an all-goods
 * image. A tap anywhere on a row, or on one of its goods, reports that row's index and activity to
 * the outer listener, after which the popup closes itself. While the popup shows, the host
 * Activity window is dimmed, and the dismiss listener restores full opacity however the popup
 * closes.
 */
package com.bellavan.pinpianyi.view.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.view.home.adapter.FullDiscountGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 满额活动列表弹窗。
 */
public class FullDiscountActivityListPop {

    /**
     * targetIndex is the row position in the popup's own copy of the list.
     */
    public interface OnActivityClickListener {
        void onActivityClick(int targetIndex, FullDiscountActivityVO activity);
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final ActivityAdapter adapter;
    /**
     * Optional. When it is null, a row tap only closes the popup.
     */
    private OnActivityClickListener listener;

    public FullDiscountActivityListPop(Context context,
                                       List<FullDiscountActivityVO> activityList,
                                       long selectedActivityId) {
        this.context = context;
        // Inflated without a parent, so the PopupWindow's explicit width and height decide the
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_full_discount_activity_list, null);
        RecyclerView rv = view.findViewById(R.id.rv_activity);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActivityAdapter(context, activityList, selectedActivityId);
        rv.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The outer listener runs before dismiss, so it sees the activity while the popup and the
        // dimming are still in place.
        adapter.setOnActivityClickListener((targetIndex, activity) -> {
            if (listener != null) {
                listener.onActivityClick(targetIndex, activity);
            }
            dismiss();
        });
        // Multiplying before dividing keeps precision. A 1999 px screen gives 1999*4/5 = 1599,
        // whereas 1999/5*4 would give 1596.
        int height = ScreenUtils.getHeight(context) * 4 / 5;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Focusable, outside-touchable and with a background set, the popup closes on the back key
        // or on a tap outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every way of closing ends here, including the close icon, an outside tap, the back key
        // and a row tap, so the window is always restored to full opacity.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    public void setOnActivityClickListener(OnActivityClickListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        // Skipping when already showing avoids dimming twice or reopening an open popup.
        if (parent == null || popupWindow.isShowing()) {
            return;
        }
        setBackgroundAlpha(0.45f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Dimming needs an Activity window. With any other context, the popup shows without
        // dimming.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private static class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
        private final Context context;
        /**
         * The caller's list is copied once and never changed afterwards, so a null list gives an
         * empty popup and positions stay stable.
         */
        private final List<FullDiscountActivityVO> data = new ArrayList<>();
        private final long selectedActivityId;
        private OnActivityClickListener listener;

        ActivityAdapter(Context context, List<FullDiscountActivityVO> activityList, long selectedActivityId) {
            this.context = context;
            this.selectedActivityId = selectedActivityId;
            if (activityList != null) {
                data.addAll(activityList);
            }
        }

        void setOnActivityClickListener(OnActivityClickListener listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_full_discount_activity_pop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FullDiscountActivityVO activity = data.get(position);
            // Only the row whose activityId equals selectedActivityId gets the selected background
            // and check. A selected id that matches nothing highlights no row.
            boolean selected = activity.activityId == selectedActivityId;
            holder.llRoot.setBackgroundResource(selected ? R.drawable.shape_full_discount_pop_item_selected_bg : R.drawable.shape_full_discount_pop_item_bg);
            holder.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the action text's space, so selected and unselected
            // rows line up.
            holder.tvAction.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            holder.tvAction.setText("立即前往 >");
            holder.tvTag.setText(getTagText(activity));
            holder.tvTitle.setText(TextUtils.isEmpty(activity.activityName) ? "" : activity.activityName);
            holder.tvActivityTitle.setText(TextUtils.isEmpty(activity.activityTitle) ? "" : activity.activityTitle);
            holder.tvDesc.setText(TextUtils.isEmpty(activity.activityDesc) ? "" : activity.activityDesc);
            // The time line shows only for activities that are not all-goods and have a period.
            // For example, "10:00-12:00" shows as "限时 10:00-12:00".
            if (activity.isAll || TextUtils.isEmpty(activity.timePeriod)) {
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText("限时 " + activity.timePeriod);
            }
            holder.rvGoods.setVisibility(activity.isAll ? View.GONE : View.VISIBLE);
            holder.ivAllGoods.setVisibility(activity.isAll ? View.VISIBLE : View.GONE);
            // All-goods activities pass null, so a recycled holder does not keep the previous
            // row's goods.
            holder.goodsAdapter.setData(activity.isAll ? null : activity.goodsList);
            // Listeners are rebound on every bind and capture this position. Since the data never
            // changes, the captured position stays correct.
            holder.goodsAdapter.setOnGoodsClickListener((goodsPosition, goodsList) -> notifyActivityClick(position, activity));
            View.OnClickListener itemClick = v -> notifyActivityClick(position, activity);
            holder.itemView.setOnClickListener(itemClick);
            holder.llRoot.setOnClickListener(itemClick);
            holder.ivAllGoods.setOnClickListener(itemClick);
        }

        /**
         * Every tap path, whether a goods item, the root, the item view or the all-goods image,
         * funnels into this single report.
         */
        private void notifyActivityClick(int position, FullDiscountActivityVO activity) {
            if (listener != null) {
                listener.onActivityClick(position, activity);
            }
        }

        /**
         * Clearing the listeners on recycle drops the closures over the old row's activity.
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
            holder.goodsAdapter.setOnGoodsClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.llRoot.setOnClickListener(null);
            holder.ivAllGoods.setOnClickListener(null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * "满返" is checked first, so a name containing both words, such as "满减满返", is tagged "满返".
         * Names with neither word, and empty names, get "满赠".
         */
        private String getTagText(FullDiscountActivityVO activity) {
            String name = activity == null ? "" : activity.activityName;
            if (!TextUtils.isEmpty(name)) {
                if (name.contains("满返")) {
                    return "满返";
                }
                if (name.contains("满减")) {
                    return "满减";
                }
            }
            return "满赠";
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llRoot;
            TextView tvTag;
            TextView tvTitle;
            TextView tvAction;
            TextView tvActivityTitle;
            TextView tvDesc;
            TextView tvTime;
            TextView ivSelected;
            ImageView ivAllGoods;
            RecyclerView rvGoods;
            FullDiscountGoodsAdapter goodsAdapter;

            ViewHolder(View itemView) {
                super(itemView);
                llRoot = itemView.findViewById(R.id.ll_root);
                tvTag = itemView.findViewById(R.id.tv_tag);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvAction = itemView.findViewById(R.id.tv_action);
                tvActivityTitle = itemView.findViewById(R.id.tv_activity_title);
                tvDesc = itemView.findViewById(R.id.tv_desc);
                tvTime = itemView.findViewById(R.id.tv_time);
                ivSelected = itemView.findViewById(R.id.iv_selected);
                ivAllGoods = itemView.findViewById(R.id.iv_all_goods);
                rvGoods = itemView.findViewById(R.id.rv_goods);
                // Each holder builds its goods strip once, with its own horizontal layout manager
                // and a large-style adapter, and reuses it on every bind.
                rvGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new FullDiscountGoodsAdapter(itemView.getContext());
                goodsAdapter.setLargeStyle(true);
                rvGoods.setAdapter(goodsAdapter);
            }
        }
    }
}
