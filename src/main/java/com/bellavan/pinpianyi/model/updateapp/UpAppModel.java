/*
 * Checks the latest app version, downloads the update package and logs the user out, reporting
 * results to an IUpAppPresenter. The version check and the logout go through NewRetrofitManager on
 * TransformUtils schedulers, and both write the shared mSubscription field. The download runs
 * through Easy with a FileDownloader task listener and cannot be cancelled from here. A finished
 * download's file path is both reported to the presenter and stored in preferences.
 */
package com.bellavan.pinpianyi.model.updateapp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.widget.upanddownLoad.request.Easy;
import com.bellavan.baseutillib.widget.upanddownLoad.request.EasyDownloadListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class UpAppModel {
    private IUpAppPresenter iUpAppPresenter;
    /**
     * Written by both requestVersionInfo and quitLogin, so it holds whichever subscription was
     * delivered last.
     */
    private Subscription mSubscription;

    public UpAppModel(IUpAppPresenter iUpAppPresenter) {
        this.iUpAppPresenter = iUpAppPresenter;
    }

    /**
     * Sends param through putParamReq to the app endpoint. A null body skips the callback, and
     * errors pass their message to respondError.
     */
    public Subscription requestVersionInfo(Map<String, String> param) {
        NewRetrofitManager.getInstance().
                putParamReq("/ppy-mall/app", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject s) {
                        String body = s.getString("body");
                        if (body != null) {
                            AppVersionInfo appVersionInfo = JSONObject.parseObject(body, AppVersionInfo.class);
                            iUpAppPresenter.respondVersionInfoSuccess(appVersionInfo);
                        }
                    }

                    @Override
                    public void onError(int e, String msg) {
                        iUpAppPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }




                });
        // The returned handle belongs to this request only if getSubscription fired during
        // subscribe; otherwise it is the previous value.
        return mSubscription;
    }

    /**
     * 下载安装包，保存为 pinpianyi_app_{versionName}.apk
     */
    public void requestDownLoadApp(Context context, String url, String versionName) {
        // Builds the target path from the app's system directory. For versionName "2.3.1" the file
        // is <dir>/pinpianyi_app_2.3.1.apk, so downloading the same version again targets the same
        // file.
        String appFilePath = AppUtil.getAppSystemPath(context) + "/pinpianyi_app_" + versionName + ".apk";
        Easy.load(context, url)
                .asDownload(appFilePath)
                .execute(new EasyDownloadListener() {
                    @Override
                    public void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        // The presenter hears of the finished file first; then the path is stored
                        // under downloadFinishApkUrl using the application context, not the
                        // caller's context.
                        iUpAppPresenter.respondDownCompleted(appFilePath);
                        PreferencesUtils.putString(MyApplication.getContext(), "downloadFinishApkUrl", appFilePath);

                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // Besides completion, only error and progress reach the presenter; pause,
                        // pending, warn and block-complete events are ignored.
                        iUpAppPresenter.respondDownError();
                    }

                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        iUpAppPresenter.respondDownProgress(soFarBytes, totalBytes);
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {


                    }
                });

    }

    /**
     * 退出登录
     */
    public Subscription quitLogin() {
        // Issues a GET on the account endpoint through getGETTokenNull. The body is read, but
        // neither it nor any error reaches the presenter.
        NewRetrofitManager.getInstance().
                getGETTokenNull("/ppy-mall/user/account")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject s) {
                        String body = s.getString("body");
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }

                    @Override
                    public void onError(int e, String msg) {
                    }
                });
        return mSubscription;
    }
}
