/*
 * Callbacks for checking the app version and downloading the update package; respondDownProgress
 * receives the downloaded and total byte counts.
 */
package com.bellavan.pinpianyi.model.updateapp;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;

public interface IUpAppPresenter extends IBasePresenter {
    void respondVersionInfoSuccess(AppVersionInfo appVersionInfo);

    void respondDownError();

    void respondDownCompleted(String appFilePath);

    void respondDownProgress(int soFar, int total);
}
