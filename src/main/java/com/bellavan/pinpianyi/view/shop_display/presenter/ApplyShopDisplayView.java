/*
 * Success callbacks for ApplyShopDisplayPresenter; the showDialog, hideDialog and toast methods
 * come from IBaseView.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayApplyInfoBean;

public interface ApplyShopDisplayView extends IBaseView {
    //上传照片返回
    void upPhotoSuccess(String url);

    void displayApplyInfoBack(ShopDisplayApplyInfoBean infoBean);

    /**
     * Takes no arguments because the submit response body is never read.
     */
    void displayApplyBack();

}
