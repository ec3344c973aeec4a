/*
 * Callback through which ApplyRecordPresenter delivers one page of records, or an empty list when
 * the server sends none.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyRecordBean;

import java.util.List;

public interface ApplyRecordView extends IBaseView {
    void queryPageCarefreeCompensateBack(List<ApplyRecordBean> pageData);
}
