/*
 * Callback contract that ComboDetailModel reports into: a loaded combo plus add-to-cart success
 * and failure. The general respondError it also calls is inherited through IBasePresenter.
 */
package com.bellavan.pinpianyi.model.goodsdetail;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;

public interface IComboDetailPresenter extends IBasePresenter {
    /**
     * 套餐详情成功返回
     *
     * @param combo
     */
    void respondComboDetailSuccess(ComboShopBean combo);

    /**
     * 加入配送单成功返回
     *
     * @param carV2Bean
     */
    void respondAddGoodsToCarSuccess(CarV2Bean carV2Bean);

    /**
     * 加入配送单失败返回
     *
     * @param msg
     */
    void respondAddGoodsError(String msg);
}
