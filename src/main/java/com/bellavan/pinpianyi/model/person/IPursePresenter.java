/*
 * Callback that PurseModel uses to deliver one page of wallet trade records.
 */
package com.bellavan.pinpianyi.model.person;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.person.PurseTrade;

public interface IPursePresenter extends IBasePresenter {
    void respondPurseSuccess( PurseTrade purseTrade);
}
