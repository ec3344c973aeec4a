/*
 * Receives the hot city list shown on the city selection screen.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.City;

import java.util.List;

public interface ISelCityView extends IBaseView {


    /**
     * 获取热门城市
     *
     * @param hotCity 热门城市
     */
    void getHotCityData(List<City> hotCity);


}
