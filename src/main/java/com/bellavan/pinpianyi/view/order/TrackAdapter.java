/*
 * Binds package tracking entries into timeline rows. The connecting lines above and below the dot
 * are shown or hidden by row position, and the first row's text is drawn larger and bold. The show
 * flag, current and rank are fixed at construction. They add a delivery-progress message to the
 * first row only.
 */
package com.bellavan.pinpianyi.view.order;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.LogisticsBean;

/**
 * 物流跟踪
 */

public class TrackAdapter extends BaseQuickAdapter<LogisticsBean.PackageTracksBean, BaseViewHolder> {
    /**
     * When true, the first row may show the delivery progress message.
     */
    private boolean show;
    /**
     * Stop number the driver is currently delivering to; only inserted into the progress text.
     */
    private int current;
    /**
     * The user's own stop number; only inserted into the progress text.
     */
    private int rank;
    public TrackAdapter(boolean show,int current,int rank) {
        super(R.layout.item_package_tracks);
        this.show = show;
        this.current = current;
        this.rank = rank;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.PackageTracksBean item) {
        View v_top_line = helper.getView(R.id.v_top_line);
        View v_bottom_line = helper.getView(R.id.v_bottom_line);
        ImageView iv_circle = helper.getView(R.id.iv_circle);
        TextView tv_track_des = helper.getView(R.id.tv_track_des);
        TextView tv_time = helper.getView(R.id.tv_time);
        // With 3 rows, row 0 hides its top line, row 2 hides its bottom line and row 1 keeps both;
        // a single row hides both.
        if (getItemCount() == 1){
            v_top_line.setVisibility(View.INVISIBLE);
            v_bottom_line.setVisibility(View.INVISIBLE);
        }else if (helper.getAdapterPosition() == 0){
            v_top_line.setVisibility(View.INVISIBLE);
            v_bottom_line.setVisibility(View.VISIBLE);
        }else if (helper.getAdapterPosition() == getItemCount() - 1){
            v_top_line.setVisibility(View.VISIBLE);
            v_bottom_line.setVisibility(View.INVISIBLE);
        }else {
            v_top_line.setVisibility(View.VISIBLE);
            v_bottom_line.setVisibility(View.VISIBLE);
        }
        tv_track_des.setText(item.trackTypeName);
        tv_time.setText(item.trackTime);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        TextView tv_send_progress = helper.getView(R.id.tv_send_progress);
        // Both branches set size and typeface because rows are recycled, and a reused first row
        // would otherwise stay bold.
        if (helper.getLayoutPosition() == 0){
            //第一条放大加粗
            tv_track_des.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_track_des.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv_track_des.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv_track_des.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // All three conditions must hold. With rank 5 and current 3, the text names stop 5 as the
        // user's and stop 3 as the driver's.
        if (show && item.trackTypeName.equals("开始送货") && helper.getLayoutPosition() == 0){
            tv_send_progress.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            tv_send_progress.setText("您在第"+rank+"个送货点，司机正在配送第"+current+"个送货点");
        }else {
            // Hidden explicitly so a recycled row that once showed the message does not keep it.
            tv_send_progress.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        }
    }
}
