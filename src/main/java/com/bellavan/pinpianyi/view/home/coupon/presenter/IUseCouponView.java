/*
 * Callbacks UseCouponPresenter uses to deliver purchase-fund totals, a page of records and
 * filtered search suggestions, on top of the base dialog and message methods.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.view.home.coupon.data.PreferentialSummaryBean;
import com.bellavan.pinpianyi.view.home.coupon.data.RecordBean;

import java.util.List;

public interface IUseCouponView extends IBaseView {

    void associativeWordsOK(List<AssociativeWordsBean> list);

    void preferentialSummaryBack(PreferentialSummaryBean bean);

    void preferentialrRecordBack(List<RecordBean> list);

}
