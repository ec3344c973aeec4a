/*
 * Connects the location view to a LocationModel that is built with this presenter as its callback.
 * Failure messages become toasts and errors go to the view's error display, while
 * respondLocationInfo leaves the view untouched.
 */
package com.bellavan.pinpianyi.presenter.storesreview;

import com.bellavan.pinpianyi.model.stroesreview.ILocationModel;
import com.bellavan.pinpianyi.model.stroesreview.LocationModel;

public class LocationPresenter implements ILocationModel {
    private ILocationView view;
    private LocationModel locationModel;

    public LocationPresenter(ILocationView view) {
        this.view = view;
        locationModel = new LocationModel(this);
    }

    @Override
    public void respondLocationInfo(String msg) {

    }

    @Override
    public void respondDataFail(String failResultInfo) {
        view.toast(failResultInfo);

    }

    @Override
    public void respondError(String msg) {
        view.error(msg);

    }
}
