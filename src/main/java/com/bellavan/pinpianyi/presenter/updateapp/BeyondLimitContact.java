/*
 * Declares the paired view and presenter contracts for the beyond-limit screen; the presenter
 * receives a list of BeyondLimit items through respondData.
 */
package com.bellavan.pinpianyi.presenter.updateapp;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.updateapp.BeyondLimit;

import java.util.List;

public interface BeyondLimitContact {

    interface IBeyondView extends IBaseView{

    }

    interface IBeyondPresenter extends IBasePresenter {
        void respondData(List<BeyondLimit> mDate);
    }
}
