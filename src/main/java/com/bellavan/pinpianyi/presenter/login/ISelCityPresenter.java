package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.City;

import java.util.List;

/**
 * 选择城市
 */
public interface ISelCityPresenter extends IBasePresenter {

    /**
     * 获取热门城市列表
     *
     * @param beanList
     */
    void getHotCityDataOk(List<City> beanList);

}
