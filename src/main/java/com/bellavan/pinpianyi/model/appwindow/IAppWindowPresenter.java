/*
 * Callbacks through which AppWindowModel returns window data, request errors, the record-post
 * outcome and the red-packet claim result.
 */
package com.bellavan.pinpianyi.model.appwindow;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;

public interface IAppWindowPresenter extends IBasePresenter{
    void respondAppWindowData(AppWindow appWindow);
    void respondAppWindowError(String errMsg);
    void respondAppWindowRecord(boolean isPostSuccess);
    void resRadPacketReceiveSuccess(boolean receiveSuccess);
}
