/*
 * Declares the callbacks the presenter uses to deliver each request's parsed result, one per
 * request; showing and hiding the dialog and reporting errors come from IBaseView.
 */
package com.bellavan.pinpianyi.view.seckill.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillGoodsBean;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillTImeBean;
import com.bellavan.pinpianyi.view.seckill.bean.SeckCategoryBean;
import com.bellavan.pinpianyi.view.seckill.bean.UserBuyGoodsInfo;

import java.util.List;

public interface SecKillView extends IBaseView {
    void secKillPeriodListBack(List<SecKillTImeBean> list);

    void getCategoryGroupListBack(List<SeckCategoryBean> list);

    void getGoodsInfoBack(SecKillGoodsBean bean);

    /**
     * Receives the body's boolean from remindCommon, which can be null.
     */
    void remindCommonBack(Boolean aBoolean);

    void userBuyGoodsInfoOk(UserBuyGoodsInfo userBuyGoodsInfo);
}
