/*
 * Callbacks through which PickUpRecodePresenter returns the parsed receive record list and the
 * parsed page of draw records.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.sign.bean.DrawPageRecordBean;
import com.bellavan.pinpianyi.view.sign.bean.PickUpExtBean;

import java.util.List;

public interface PickUpRecodeView extends IBaseView{
    void drawReceiveRecordBack(List<PickUpExtBean> data);
    void drawPageRecordBack(List<DrawPageRecordBean> data);
}
