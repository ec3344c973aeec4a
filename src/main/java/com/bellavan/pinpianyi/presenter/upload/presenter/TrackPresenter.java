/*
 * Fetches a tracking configuration from the server and hands it to TrackView; when appTrackUpload
 * is later called with that configuration, it uploads a device heartbeat, a batch of recorded
 * network requests, or both. The config's beatStatus and networkStatus flags choose which uploads
 * run, and a null config runs neither. The heartbeat reads app, device and screen state from the
 * given activity and the application context. The network upload sends the records held by
 * NetManager and then clears them. Each request goes through the shared Retrofit manager with the
 * flowableSchedulers transform.
 */
package com.bellavan.pinpianyi.presenter.upload.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.juysta.lib_upload.bean.NetBean;
import com.juysta.lib_upload.manager.NetManager;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.upload.bean.AppTrackConfig;
import com.bellavan.pinpianyi.tools.AppStatus;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class TrackPresenter {

    /**
     * Receives the parsed configuration; it is set once in the constructor.
     */
    TrackView mView;

    public TrackPresenter(TrackView mView) {
        this.mView = mView;
    }

    /**
     * 查询系统配置
     */
    @SuppressLint("CheckResult")
    public void appTrackConfig() {
        // On error the callback is empty, so the view gets a configuration only when the request
        // succeeds.
        NewRetrofitManager.getInstance().getNullParam(HttpConsManager.getInstance().getTrackConfig())
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The configuration sits under the body key as a JSON string, which
                        // fastjson maps onto the public AppTrackConfig fields.
                        AppTrackConfig appTrackConfig = JSON.parseObject(object.getString("body"), AppTrackConfig.class);
                        mView.appTrackConfig(appTrackConfig);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }


    /**
     * 上传心跳和app信息
     */
    public void appTrackUpload(MainActivity activity, AppTrackConfig config) {
        // The two flags are checked separately, so with both true the heartbeat and the network
        // upload are each sent.
        if (config != null && config.beatStatus)
            uploadBeat(activity);
        if (config != null && config.networkStatus)
            uploadNetworkData();
    }

    /**
     * 上传心跳
     *
     * @param activity
     */
    @SuppressLint("CheckResult")
    private void uploadBeat(MainActivity activity) {
        // Returns early when the activity is gone, since background state, screen size and the
        // stored uid are all read from it.
        if (activity == null || activity.isDestroyed())
            return;
        // The heartbeat is a flat map of field name to value, posted as request params; app is
        // fixed to 1.
        Map<String, Object> map = new HashMap<>();
        map.put("app", 1);
        // app_status is 0 while the app is in the background and 1 in the foreground.
        map.put("app_status", AppStatus.isBackground(activity) ? 0 : 1);
        map.put("app_version", AppUtil.getVersionName(MyApplication.getContext()));
        String netWorkClass = AppStatus.getNetWorkClass(MyApplication.getContext());
        map.put("cellular", AppStatus.isCellular(MyApplication.getContext()));
        map.put("cpu_usage", AppStatus.getCpuUsed());
        map.put("device_id", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()));
        map.put("device_model", AppUtil.getSystemModel() + "," + AppUtil.getDeviceBrand());
        map.put("disk_usage", AppStatus.getAvailableInternalMemorySize());
        // ip and ip_address are always sent empty, and latitude and logitude always 0.
        map.put("ip", "");
        map.put("ip_address", "");
        map.put("latitude", 0);
        map.put("logitude", 0);
        map.put("mem_usage", AppStatus.getAvailMemory());
        map.put("network", netWorkClass);
        map.put("os_type", "Android");
        map.put("os_version", AppUtil.getSystemVersion());
        // One timestamp serves both the record and the upload fields, so they carry the same
        // instant; the stamps are sent as decimal strings of the millisecond value.
        long time = new Date().getTime();
        map.put("record_stamp", time + "");
        //时间格式为：yyyy-MM-dd HH:mm:ss
        map.put("record_time", TimeUtil.format(time, "yyyy-MM-dd HH:mm:ss"));
        map.put("scale", AppStatus.getDisplayMetrics());
        map.put("screen", AppStatus.getScreenSize(activity));
        // Unlike the network upload, no -1 fallback is applied when userUid is missing.
        map.put("uid", PreferencesUtils.getString(activity, "userUid"));

        map.put("upload_stamp", time + "");
        //上传格式为：yyyy-MM-dd HH:mm:ss
        map.put("upload_time", TimeUtil.format(time, "yyyy-MM-dd HH:mm:ss"));
        // All three callbacks are empty, so a failed heartbeat is neither retried nor reported.
        NewRetrofitManager.getInstance().postParamsData(HttpConsManager.getInstance().getTrackUploadUrl(), map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription subscription) {
            }

            @Override
            public void onSuccess(JSONObject object) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 上传网络状况数据
     */
    @SuppressLint("CheckResult")
    private void uploadNetworkData() {
        // Nothing is sent when NetManager returns null or an empty list, and the stored records
        // are then left as they are.
        List<NetBean> data = NetManager.getData();
        if (data != null && data.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            // The top-level fields identify the batch and the device; each stored record becomes
            // one entry in dataList.
            map.put("reqUUID", NetManager.getUUID());
            //版本号
            map.put("version", AppUtil.getVersionName(MyApplication.getContext()));
            map.put("deviceId", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()));
            String uid = PreferencesUtils.getString(MyApplication.getContext(), "userUid");
            // A missing uid is sent as -1, both at the top level and in each entry's id.
            if (TextUtils.isEmpty(uid))
                uid = "-1";
            map.put("uid", uid);
            List<Object> list = new ArrayList<>();
            for (NetBean netBean : data) {
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put("app", 1);
                itemMap.put("os_type", "Android");
                //业务耗时
                itemMap.put("biz_duration", 0);
                //网络环境
                itemMap.put("cellular", AppStatus.isCellular(MyApplication.getContext()));
                itemMap.put("connect_duration", 0);
                itemMap.put("dns_duration", 0);
                //http请求结束时间戳
                itemMap.put("end_stamp", netBean.endTime);
                //时间格式为：yyyy-MM-dd HH:mm:ss
                itemMap.put("end_time", TimeUtil.format(netBean.endTime, "yyyy-MM-dd HH:mm:ss"));
                //响应数据
                itemMap.put("extend", netBean.backData);
                itemMap.put("id", TextUtils.isEmpty(uid) ? "-1" : uid);
                //请求参数
                itemMap.put("params", netBean.queryParams);
                //请求接口
                itemMap.put("path", netBean.url);
                //接收字节数，响应体的长度
                itemMap.put("recv_byte", TextUtils.isEmpty(netBean.backData) ? "0" : netBean.backData.length());
                //http请求是否成功
                itemMap.put("rep_success", netBean.responseCode == 200);
                //请求总耗时，请求结束时间-请求开始时间
                itemMap.put("req_duration", (netBean.endTime - netBean.startTime) + "");
                //请求id
                itemMap.put("req_id", netBean.id);
                //http请求开始时间戳
                itemMap.put("start_stamp", netBean.startTime);
                //时间格式为：yyyy-MM-dd HH:mm:ss
                itemMap.put("start_time", TimeUtil.format(netBean.startTime, "yyyy-MM-dd HH:mm:ss"));
                //请求方式
                itemMap.put("type", netBean.method);
                // The upload time is read again for each record, so entries in one batch can
                // differ slightly.
                itemMap.put("upload_stamp", new Date().getTime());
                itemMap.put("upload_time", TimeUtil.format(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
                itemMap.put("use_cache", false);
                list.add(itemMap);

            }
            map.put("dataList", list);
            // Both callbacks clear the stored records, so the batch is dropped whether or not the
            // post succeeds.
            NewRetrofitManager.getInstance().postParamsData(HttpConsManager.getInstance().getNetWorkUrl(), map)
                    .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                @Override
                public void onSuccess(JSONObject object) {
                    NetManager.delete();
                }

                @Override
                public void onError(int code, String message) {
                    NetManager.delete();
                }

                @Override
                public void getSubscription(Subscription subscription) {
                }
            });
            // Also clears the records right after subscribing, without waiting for the
            // asynchronous post to finish.
            NetManager.delete();
        }
    }
}
