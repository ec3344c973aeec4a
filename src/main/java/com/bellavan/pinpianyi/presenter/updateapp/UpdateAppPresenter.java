/*
 * Presenter that sends app and device details to the server for version and home configuration,
 * saves the update state in preferences, and then tells the view the result. getHomeConfig posts
 * to the config endpoint, parses the body, replaces the global A/B switch map, and passes the
 * bootstrap data to respondVersionInfoSuccess, which is one of the IUpAppPresenter methods. The
 * chosen version is kept in versionInfo, and getUpdateDownApp depends on it having been set first,
 * by a response or by setVersionInfo. The respond methods relay download progress, completion and
 * errors to the view. getServiceTime records the offset between the local and server clocks.
 */
package com.bellavan.pinpianyi.presenter.updateapp;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.IntentAppStore;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.home.HomeSummaryConfig;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.redpoint.RedPointModel;
import com.bellavan.pinpianyi.model.updateapp.IUpAppPresenter;
import com.bellavan.pinpianyi.model.updateapp.UpAppModel;
import com.bellavan.pinpianyi.presenter.ad.AdvertisementPresenter;
import com.bellavan.pinpianyi.presenter.ad.IAdvertisementPresenter;
import com.bellavan.baseutillib.tools.storage.FileUtil;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.alromex.burying.utils.JSONHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class UpdateAppPresenter implements IUpAppPresenter {
    private Context mContext;
    private UpAppModel model;
    private IUpdateAppView view;
    private AppVersionInfo versionInfo;
    /**
     * Sent as the string "true" or "false" under "detection" in both request maps; it is public so
     * callers can change it before a request.
     */
    public boolean isDetection = true;//是否是检测更新标志
    private IAdvertisementPresenter advertisementPresenter;
    private RedPointModel mRedPointModel;
    public UpdateAppPresenter(Context mContext, IUpdateAppView view) {
        this.mContext = mContext;
        this.view = view;
        // The model is built with this presenter as its IUpAppPresenter.
        model = new UpAppModel(this);
        mRedPointModel = new RedPointModel();
        advertisementPresenter = new AdvertisementPresenter();
    }

    /**
     * Delegates to the advertisement presenter created in the constructor.
     */
    public Object getCacheAdInfo() {
        return  advertisementPresenter.getAdInfoForLocationDataOk();
    }

    /**
     * The model sends the version request; the token is added only when it is non-null, so an
     * empty stored token is still sent.
     */
    public void getVersionInfoData() {
        String token = PreferencesUtils.getString(MyApplication.getContext(), "xingetoken");
        Map params = new HashMap<>();
        params.put("osType", "Android");
        params.put("appVersion", AppUtil.getVersionName(MyApplication.getContext()));
        params.put("deviceId", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()));
        params.put("osName", AppUtil.getSystemModel());
        // String concatenation gives "true" or "false", e.g. the default true sends "true".
        params.put("detection", "" + isDetection);
        params.put("osVersion", AppUtil.getSystemVersion());
        if (token != null) {
            params.put("token", token);
        }
        model.requestVersionInfo(params);
    }

    /**
     * Builds the same map as getVersionInfoData, but sends it straight to the config endpoint and
     * handles the reply here instead of in the model.
     */
    public void getHomeConfig() {
        String token = PreferencesUtils.getString(MyApplication.getContext(), "xingetoken");
        Map params = new HashMap<>();
        params.put("osType", "Android");
        params.put("appVersion", AppUtil.getVersionName(MyApplication.getContext()));
        params.put("deviceId", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()));
        params.put("osName", AppUtil.getSystemModel());
        params.put("detection", "" + isDetection);
        params.put("osVersion", AppUtil.getSystemVersion());
        if (token != null) {
            params.put("token", token);
        }
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/app/home/summary/config", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        view.hideDialog();
                        HomeSummaryConfig configInfo = JSONObject.parseObject(jsonObject.getString("body"), HomeSummaryConfig.class);

                        // Replaces the whole global A/B map on each successful response.
                        BaseApplication.abTest = JSONHelper.jsonToMap(configInfo.abTestSwitch);

                        // A null appBootstrapVO is reported as an error inside
                        // respondVersionInfoSuccess, before any update preference is written.
                        respondVersionInfoSuccess(configInfo.appBootstrapVO);

                        //有新人权益
                        if (configInfo.examineInfo != null) {
                            // Code 2000 is stored alone; any other code is stored with the
                            // uncertified status after a pipe, e.g. code 1001 with status 1 gives
                            // "1001|1".
                            if (configInfo.examineInfo.statusCode == 2000) {
                                PreferencesUtils.putString(MyApplication.getContext(), "userStatusCode", configInfo.examineInfo.statusCode + "");
                            } else {
                                PreferencesUtils.putString(MyApplication.getContext(), "userStatusCode", configInfo.examineInfo.statusCode + "|" + configInfo.examineInfo.unCertificationStatus);
                            }

                            // The view hears about examine info only when the response contains
                            // it.
                            view.getExamineInfoViewOk(configInfo.examineInfo);
                        }
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        // A failure only hides the dialog; the stored version state and
                        // preferences stay as they were.
                        view.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    //版本更新提示
    public void setVersionInfo(AppVersionInfo versionInfo) {
        // Lets a caller supply the version that getUpdateDownApp will act on without a server
        // response.
        this.versionInfo = versionInfo;
    }

    //去更新
    public void getUpdateDownApp(Context mContext) {
        // Needs versionInfo from a response or setVersionInfo; without it the call only hides the
        // dialog.
        if (versionInfo == null) {
            view.hideDialog();
            return;
        }
        // A store-flagged version opens the market; otherwise the APK is downloaded through the
        // system download manager, and only if that manager is enabled, else the view is asked to
        // lead the user to enable it.
        if (versionInfo.androidToAppStore) {
            IntentAppStore.goToMarket(mContext);
        } else {
            if (AppUtil.isOpenSystemDownloadManager(mContext)) {
                model.requestDownLoadApp(mContext, versionInfo.appDownloadUrl, versionInfo.appVersion);
            } else {
                view.toOpenSystemManager();
            }
        }
    }

    public void quitLogin() {
        model.quitLogin();
    }


    @Override
    public void respondVersionInfoSuccess(AppVersionInfo versionInfoBean) {
        view.hideDialog();
        // Returns before any preference or versionInfo is changed, so the previous version stays
        // in place.
        if (versionInfoBean == null) {
            view.error("手机发生错误，需重启");
            return;
        }
        versionInfo = versionInfoBean;
        // Only non-null contact values overwrite the stored ones, so earlier values survive a
        // response that lacks them.
        if (versionInfo.customerServiceTelephone != null) {
            PreferencesUtils.putString(MyApplication.getContext(), "servicePhone", versionInfo.customerServiceTelephone);
        }

        if (versionInfo.customerServiceLink != null) {
            PreferencesUtils.putString(MyApplication.getContext(), "serviceChatLink", versionInfo.customerServiceLink);
        }

        AppUtil.getVersionName(mContext);
        // A null appVersion is handled like "no update": every update flag is reset in the else
        // branch.
        if (versionInfo.appVersion != null) {
            // Only upgrade values 1 and 2 count as an update. With upgrade 1 and a stored flag of
            // -1, avoidFirstUpdateDialog becomes 1; upgrade 2 never changes it.
            if (versionInfo.upgrade == 1 || versionInfo.upgrade == 2) {
                int avoidFirstUpdateDialog = PreferencesUtils.getInt(MyApplication.getContext(), "avoidFirstUpdateDialog");
                if (versionInfo.upgrade != 2 && avoidFirstUpdateDialog == -1) {
                    PreferencesUtils.putInt(MyApplication.getContext(), "avoidFirstUpdateDialog", 1);
                }
                view.findNewVersion(versionInfo);

                String downloadFinishApkUrl = PreferencesUtils.getString(MyApplication.getContext(), "downloadFinishApkUrl");
                //尚无已下载完成的安装包时标记需要更新
                if (downloadFinishApkUrl == null || !FileUtil.fileIsExists(downloadFinishApkUrl)) {
                    PreferencesUtils.putBoolean(MyApplication.getContext(), "isNeedUpdate", true);
                }
                // Saves the target version, download URL and release notes for use after this
                // response.
                PreferencesUtils.putString(MyApplication.getContext(), "nextAppVersion", versionInfo.appVersion);
                PreferencesUtils.putString(MyApplication.getContext(), "updateApkUrl", versionInfo.appDownloadUrl);
                PreferencesUtils.putString(MyApplication.getContext(), "upgradeContent", versionInfo.upgradeContent);
            } else {
                view.noFindNewVersion();
                PreferencesUtils.putBoolean(MyApplication.getContext(), "isNeedUpdate", false);//不需要全新apk下载更新
                // Dropping the stored path means a later update response finds no finished APK and
                // marks isNeedUpdate true again.
                PreferencesUtils.clearKeyData(MyApplication.getContext(), "downloadFinishApkUrl");
                // Resets the flag to -1, which lets the next upgrade-1 response set it to 1.
                PreferencesUtils.putInt(MyApplication.getContext(), "avoidFirstUpdateDialog", -1);
            }
            // Stored for every response that has a version, whether or not it is an upgrade.
            PreferencesUtils.putBoolean(MyApplication.getContext(), "is4gCanUpload", versionInfo.androidForceDefUpgrade);
        } else {
            PreferencesUtils.putBoolean(MyApplication.getContext(), "isNeedUpdate", false);//不需要全新apk下载更新
            PreferencesUtils.clearKeyData(MyApplication.getContext(), "downloadFinishApkUrl");
            PreferencesUtils.putBoolean(MyApplication.getContext(), "is4gCanUpload", false);
            PreferencesUtils.putInt(MyApplication.getContext(), "avoidFirstUpdateDialog", -1);
            view.noFindNewVersion();
        }
    }

    @Override
    public void respondDownCompleted(String path) {
        // Completion and error both close the dialog; progress updates leave it open.
        view.setDownCompleted(path);
        view.hideDialog();
    }

    @Override
    public void respondDownError() {
        view.setDownError();
        view.hideDialog();
    }

    @Override
    public void respondDownProgress(int totalFileSize, int currentLength) {
        view.setDownProgress(totalFileSize, currentLength);
    }


    @Override
    public void respondDataFail(String msg) {
        // Data failures show as a toast, while respondError uses the view's error display.
        view.toast( msg);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    /**
     * 已登录时获取新用户权益审核信息
     */
    public void getExamineInfo(){
        // TextUtils.isEmpty covers both a null token and an empty one, so logged-out users send no
        // request.
        if(TextUtils.isEmpty(TokenUtils.getToken())){
            return;
        }
        mRedPointModel.getExamineInfo();
    }

    //拉取服务器时间戳，记录本地与服务器的时间差
    public void getServiceTime(){
        // Stores local milliseconds minus server seconds times 1000, e.g. a local time of 10,000
        // ms and a server time of 8 s give 2000, meaning the local clock is 2 s ahead. A failed
        // call leaves the earlier offset unchanged.
        NewRetrofitManager.getInstance().getNullParam(HttpConsManager.getInstance().getServiceTime())
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        long serviceSeconds = jsonObject.getLongValue("body");
                        MyApplication.localDefSerTime = new Date().getTime() - (serviceSeconds * 1000L);
                    }

                    @Override
                    public void onError(int errorType, String msg) {

                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


}
