package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyAwareBean;

/**
 * Callbacks for ApplyShopDisplayAwarePresenter; each is called after the dialog is hidden.
 */
public interface ApplyShopDisplayAwareView extends IBaseView {
    //上传照片返回
    void upPhotoSuccess(String url);

    void rewardApplyInfoBack(ApplyAwareBean awareBean);

    void rewardApplyBack();

}
