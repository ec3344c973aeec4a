package com.bellavan.pinpianyi.widget.rebate;

import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

/**
 * Notification-permission popup callback: agreeing opens the system notification settings and then
 * asks the listener to set a reminder for this rebate.
 */
class RebateTakeViewClosure1x1 implements HideMsgInfoPop.OnPopClickListener {
    final RebateTakeViewClosure closure;
    final CategoryDetailBean categoryDetailBean;

    RebateTakeViewClosure1x1(RebateTakeViewClosure closure, CategoryDetailBean categoryDetailBean) {
        this.closure = closure;
        this.categoryDetailBean = categoryDetailBean;
    }

    @Override
    public void onAgree() {
        NotificationUtils.startNotificationSetting(this.closure.getContext());
        // The listener is optional; without one, only the settings screen opens.
        if (this.closure.rebateTakeView.mOnTakeViewListener != null) {
            this.closure.rebateTakeView.mOnTakeViewListener.remindCommon(this.categoryDetailBean.rebateId);
        }
    }

    @Override
    public void onDisagree() {
    }
}
