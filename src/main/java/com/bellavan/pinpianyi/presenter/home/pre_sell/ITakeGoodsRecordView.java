/*
 * A single callback beyond IBaseView, which delivers a TakeOrderRecordBean to the implementing
 * view.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.TakeOrderRecordBean;

public interface ITakeGoodsRecordView extends IBaseView {

    void getOrdersRecordOk(TakeOrderRecordBean takeOrderRecordBean);

}
