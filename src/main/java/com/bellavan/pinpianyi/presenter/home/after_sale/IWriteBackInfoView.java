/*
 * View that receives the string returned for an uploaded photo.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IWriteBackInfoView extends IBaseView {

    void upPhotoSuccessViewOk(String photoUrl);
}
