/*
 * Callbacks for the signature image upload result and for completed contract signing.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;

public interface SignNameView extends IBaseView{
    void upPhotoSuccess(String data);
    void fillContractSignOk();
}
