/*
 * Renders one row per coupon task: the task description plus a status label and colour chosen by
 * task code. For codes "1" and "2" the label and colour follow the row's finished flag. For code
 * "3" they follow whether notifications are enabled, and that result is written back into the
 * item's finished flag, which the activity's click handler then reads. Rows with any other code
 * show only the description.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.tools.NotificationUtils;

public class VoucherTaskAdapter extends BaseQuickAdapter<CouponBean.CouponTaskListBean, BaseViewHolder> {
    public VoucherTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponBean.CouponTaskListBean item) {
        helper.setText(R.id.tv_task_name,item.getTaskDesc());
     switch (item.getTaskCode()){
         case "1":

             setTextColor(item.isFinished(),helper);
            if (!item.isFinished()) {
                helper.setText(R.id.tv_task_status,"去完善");
            } else {
                helper.setText(R.id.tv_task_status,"已完善");
            }

             break;
         case "2":

             setTextColor(item.isFinished(),helper);
             if (!item.isFinished()) {
                 helper.setText(R.id.tv_task_status,"去绑定");
             } else {
                 helper.setText(R.id.tv_task_status,"已绑定");
             }
             break;
         case "3":
             // The notification check runs at bind time, so the row matches the current setting
             // even when the server flag says otherwise; setFinished(true) then makes a tap on
             // that row do nothing.
             setTextColor(NotificationUtils.isNotifyEnabled(getContext()),helper);
             if (!NotificationUtils.isNotifyEnabled(getContext())) {
                 helper.setText(R.id.tv_task_status,"去开启");
                 item.setFinished(false);
             } else {
                 helper.setText(R.id.tv_task_status,"已开启");
                 item.setFinished(true);
             }
             break;
     }
    }

    /**
     * Unfinished rows get one status colour and finished rows another.
     */
    private void setTextColor(boolean isFinished, BaseViewHolder helper) {
        if (!isFinished) {
            helper.setTextColor(R.id.tv_task_status, Color.parseColor("#FF7D7E80"));
        } else {
            helper.setTextColor(R.id.tv_task_status, Color.parseColor("#FF23B10E"));
        }
    }


}
