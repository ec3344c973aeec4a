/*
 * Presenter-side callback contract that takes a province id for location information.
 */
package com.bellavan.pinpianyi.model.stroesreview;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface ILocationModel extends IBasePresenter {
    void respondLocationInfo(String provinceId);

}
