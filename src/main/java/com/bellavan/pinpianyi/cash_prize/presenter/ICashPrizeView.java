/*
 * Callbacks that CashPrizePresenter invokes with the statistics counts and with each loaded page
 * of exchange records.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeListBean;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeStatisBean;

import java.util.List;

public interface ICashPrizeView extends IBaseView {
    void statisticsOk(CashPrizeStatisBean bean);
    void exchangeRecordOk(List<CashPrizeListBean> list);
}
