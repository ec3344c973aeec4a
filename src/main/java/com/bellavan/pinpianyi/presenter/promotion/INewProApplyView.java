/*
 * View contract for a promotion application screen: submitting store info and finishing photo
 * upload.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import com.bellavan.pinpianyi.base.IBaseView;

public interface INewProApplyView extends IBaseView {
    //提交门店信息
    void commitStoresInfo();

    // 照片上传完成
    void upPhotoLoad();
}
