/*
 * Screen callback that receives a list of LogisticsBean entries once the logistics information has
 * loaded.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.LogisticsBean;

import java.util.List;

public interface ILogisticsView extends IBaseView {
    void getLogisticsInfoOk(List<LogisticsBean> infoList);
}
