/*
 * Callbacks the update presenter uses to report a version check result, download progress,
 * completion or failure, a request to open the system download manager, and new-user examine info.
 */
package com.bellavan.pinpianyi.presenter.updateapp;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;

public interface IUpdateAppView extends IBaseView {

    void findNewVersion(AppVersionInfo bean);

    void noFindNewVersion();

    void toOpenSystemManager();

    void setDownProgress(int totalFileSize, int currentLength);

    void setDownError();

    void setDownCompleted(String path);

    void getExamineInfoViewOk(ExamineInfoBean bean);
}
