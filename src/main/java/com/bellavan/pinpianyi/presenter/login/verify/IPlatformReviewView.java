/*
 * Callbacks the store registration screen implements so PlatformReviewPresenter can hand it store
 * types, the user's store profile, an uploaded photo string and registration success.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

import java.util.List;

public interface IPlatformReviewView extends IBaseView {
    void getStoresTypeBack(List<StoresType> storesTypes);

    void requestSuccess();

    void upPhotoSuccess(String photo);

    void getUserInfoBack(PersonStoresInfo personStoresInfo);
}
