/*
 * Callbacks through which BuryingUpModel reports a successful upload, the fetched store info and
 * the tracking limits; BuryingAlarmService implements them.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.burying.BuryingLimitInfo;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

public interface IBuringPresenter extends IBasePresenter {
    public void respondUpBurySuccess();
    public void respondUpBuryDataFail();
    public void respondStoreInfo(PersonStoresInfo storeInfo);

    public void respondLimitInfo(BuryingLimitInfo limitInfo);
}
