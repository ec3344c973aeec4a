/*
 * View callback that receives an order's out-of-stock details, alongside IBaseView's dialog and
 * message methods.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.baseutillib.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;

public interface OOSView extends IBaseView {
    void respondOrderList(OOSInfoBean OOSInfoBean);
}
