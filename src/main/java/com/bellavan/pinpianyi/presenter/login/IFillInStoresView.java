/*
 * Callbacks that FillInStoresPresenter drives on the store information screen: registration and
 * edit results, uploaded image URLs, type list and region refreshes, and the point lookup result.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

public interface IFillInStoresView extends IBaseView {

    void registerSuccess(PersonStoresInfo person);

    void upImgSuccess(String imgUrl);

    void upImgDialog();

    void adapterNotify();

    void setCityCodeSuccess();

    void modifySuccess(String msg);
    void respondInfo(PersonStoresInfo personStoresInfo);
    void queryTraByPointViewOk(String tra);
}
