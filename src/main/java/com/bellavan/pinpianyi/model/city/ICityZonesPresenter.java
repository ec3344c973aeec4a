/*
 * Callbacks CityZonesModel makes on the main thread: the zone list, which may be null, or the
 * failure message.
 */
package com.bellavan.pinpianyi.model.city;

import com.bellavan.pinpianyi.bean.city.CityZones;

import java.util.ArrayList;

/**
 * Answers of CityZonesModel.
 */
public interface ICityZonesPresenter {
    void respondCityZonesSuccess(ArrayList<CityZones> data);

    void respondCityZonesFail(String msg);
}
