/*
 * View callback that receives a phone string for the driver.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IPacketInfoView extends IBaseView {
    void getDriverSecretNoBack(String phone);
}
