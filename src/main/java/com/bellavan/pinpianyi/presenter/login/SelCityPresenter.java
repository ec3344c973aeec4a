/*
 * Loads the hot-city list. getHotCity shows a loading dialog and asks SelCityModel, which reports
 * back through this presenter. The presenter then hides the dialog and passes the cities or the
 * error to ISelCityView.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.bean.login.City;
import com.bellavan.pinpianyi.model.login.SelCityModel;

import java.util.List;

public class SelCityPresenter implements ISelCityPresenter{
    ISelCityView mView;
    SelCityModel mModel;

    public SelCityPresenter(ISelCityView view) {
        mView = view;
        mModel = new SelCityModel(this);
    }


    @Override
    public void respondDataFail(String data) {
        // Data failures only hide the dialog, and the message is not shown.
        mView.hideDialog();
    }

    @Override
    public void respondError(String e) {
        mView.error(e);
        mView.hideDialog();
    }

    public void getHotCity(){
        mView.showDialog();
        mModel.getHotCity();
    }

    @Override
    public void getHotCityDataOk(List<City> data) {
        mView.hideDialog();
        mView.getHotCityData(data);
    }
}
