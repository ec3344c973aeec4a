/*
 * Callbacks through which RegisterProPresenter hands the parsed region list and the manual-address
 * flag to the screen.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;

import java.util.List;

public interface RegisterProView extends IBaseView{
    void countryRegionBack(List<CityInfo> list);

    void hwCreateUserSupportInputAddressBack(boolean canInput);
}
