/*
 * Common ViewModel base; onCleared adds nothing beyond the superclass.
 */
package com.bellavan.pinpianyi.view.redeem;

import androidx.lifecycle.ViewModel;

/**
 * @Description: 模型类，用来暂存和获取界面数据
 */
public class BaseViewModel extends ViewModel {

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
