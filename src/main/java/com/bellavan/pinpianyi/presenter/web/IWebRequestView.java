/*
 * Receives the H5 address and goods details; dialog and message calls come from IBaseView.
 */
package com.bellavan.pinpianyi.presenter.web;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

public interface IWebRequestView extends IBaseView {
    void setH5Url(String url);
    void setGoodsInfo(NewGoodsList bean);
}
