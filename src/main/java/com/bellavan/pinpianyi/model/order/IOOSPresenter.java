/*
 * Presenter contract that requests OOS details by order number and receives them as an
 * OOSInfoBean.
 */
package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;

public interface IOOSPresenter extends IBasePresenter {
    void respondOOSInfo(OOSInfoBean oosInfoBean);

    void requestOOSInfo(String orderNo);
}
