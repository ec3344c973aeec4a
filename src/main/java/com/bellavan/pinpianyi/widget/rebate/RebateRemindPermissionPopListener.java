/*
 * RebateTierAdapter creates this when the reminder icon is tapped while notifications are off, and
 * sets it on the HideMsgInfoPop. It captures the category at that moment, so the reminder is
 * requested for the rebateId of the row that opened the popup. Declining does nothing, leaving the
 * reminder unset.
 */
package com.bellavan.pinpianyi.widget.rebate;

import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

/**
 * Notification-permission popup callback: agreeing opens the system notification settings and then
 * asks the listener to set a reminder for this rebate.
 */
class RebateRemindPermissionPopListener implements HideMsgInfoPop.OnPopClickListener {
    final RebateTierAdapter tierAdapter;
    final CategoryDetailBean categoryDetailBean;

    RebateRemindPermissionPopListener(RebateTierAdapter tierAdapter, CategoryDetailBean categoryDetailBean) {
        this.tierAdapter = tierAdapter;
        this.categoryDetailBean = categoryDetailBean;
    }

    @Override
    public void onAgree() {
        // Settings open first, and the reminder request follows at once, whether or not the user
        // turns notifications on there.
        NotificationUtils.startNotificationSetting(this.tierAdapter.getContext());
        // The listener is optional; without one, only the settings screen opens.
        if (this.tierAdapter.rebateTakeView.mOnTakeViewListener != null) {
            this.tierAdapter.rebateTakeView.mOnTakeViewListener.remindCommon(this.categoryDetailBean.rebateId);
        }
    }

    @Override
    public void onDisagree() {
    }
}
