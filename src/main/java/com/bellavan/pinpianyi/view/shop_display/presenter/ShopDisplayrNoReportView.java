/*
 * Callbacks for ShopDisplayrNoReportPresenter; the error, toast and dialog methods come from
 * IBaseView.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBaseInfoBean;

public interface ShopDisplayrNoReportView extends IBaseView {

    void displayInfoBack(ShopDisplayBaseInfoBean baseInfoBean);
    /**
     * Receives false both when the body is false and when it is missing.
     */
    void participantBack(boolean aBoolean);
}
