/*
 * A background service that uploads stored tracking events on a repeating Handler timer and also
 * when SubjectManager broadcasts "update". onCreate records user, session and device fields once
 * and converts the configured interval from seconds to milliseconds. onStartCommand arms the
 * timer, whose runnable calls upBuryingData and then reposts itself. getDBDataToReq reads every
 * stored BuryingCollectBean, wraps them with those fields into one JSON payload, remembers the
 * rows in upBeanList and sends the payload through BuryingUpModel. On success the model calls
 * respondUpBurySuccess, which deletes exactly those rows on the app executor; failure callbacks do
 * nothing, so the rows stay for a later upload.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.burying.BuryUpDataBean;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.burying.BuryingLimitInfo;
import com.bellavan.pinpianyi.bean.burying.BuryingPointUpBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BuryingAlarmService extends Service implements IBuringPresenter, IObserverListener {

    /**
     * The initial value is replaced in onCreate by BuryingConfig.buryingLimitUpTime × 1000, e.g.
     * 20 s becomes 20000 ms. That value is used for every timer post and as the fallback time span
     * in getDBDataToReq.
     */
    private long UPDATA_ONE_MINIUTE = 20;
    /**
     * Built while the service is constructed, which happens on the main thread, so the timer
     * runnable runs on the main looper.
     */
    private Handler handler = new Handler();

    private BuryingUpModel model;
    private int userId;
    private String sessionId;
    private String deviceType;
    private String deviceNo;
    private String deviceOS;
    private String deviceOSVersion;
    private String appVersion;
    /**
     * Holds the rows included in the last payload sent. respondUpBurySuccess deletes this list, so
     * it must be assigned before the request goes out.
     */
    private ArrayList<BuryingCollectBean> upBeanList;
    public static final String UPDATE_MSG = "update";

    public BuryingAlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground();
        model = new BuryingUpModel(this);
        BuryingConfig.serviceIsStop = false;
        // Registering makes SubjectManager replay its last message to every listener straight
        // away, so if that message was "update" an upload is triggered during onCreate.
        SubjectManager.getInstance().registrationObserver(this);
        userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId");
        sessionId = TokenUtils.getToken();
        deviceType = AppUtil.getSystemModel();
        deviceNo = DeviceUtils.getUniquePsuedoID(MyApplication.getContext());
        deviceOS = "Android";
        deviceOSVersion = AppUtil.getSystemVersion();
        appVersion = AppUtil.getVersionName(MyApplication.getContext());
        UPDATA_ONE_MINIUTE = BuryingConfig.buryingLimitUpTime;
        // Converts seconds to milliseconds. This runs before any timer post because onCreate
        // always precedes onStartCommand.
        UPDATA_ONE_MINIUTE = UPDATA_ONE_MINIUTE * 1000;
    }

    private static final String CHANNEL_ID_STRING = "com.bellavan.pinpianyi";
    private void startForeground() {
        // Only Android 8 and later get a channel and a foreground notification here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =  (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING,
                    "pinpianyi", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }
        // Runs on every version: it takes the service out of the foreground and removes any
        // notification just shown.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command re-arms the timer, so the first timed run comes one full interval
        // after the latest start.
        startTime();
        startForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    public void startTime() {
        if (handler != null && runnable != null) {
            // Removing the callback first keeps repeated starts from stacking several
            // self-reposting runnables on the handler.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, UPDATA_ONE_MINIUTE);//按上报间隔执行runnable
        }
    }

    /**
     * 按指定延时执行上报
     */
    public void startTime(long time) {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            // Only the first run uses the caller's delay; later runs use the regular interval
            // because the runnable reposts itself with UPDATA_ONE_MINIUTE.
            handler.postDelayed(runnable, time);
        }
    }

    public void cancelTime() {
        Log.e("serviecetest", "停止执行这个服务" + System.currentTimeMillis());
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Each run triggers an upload and then posts itself again, so it repeats until cancelTime or
     * onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            upBuryingData();
            handler.postDelayed(this, UPDATA_ONE_MINIUTE);
        }
    };

    @Override
    public void update(String msg) {
        // Only the exact text "update" triggers an upload; a null or any other message is ignored.
        if (UPDATE_MSG.equals(msg)) {
            upBuryingData();
        }
    }

    public void upBuryingData() {
        PoolThread executor = MyApplication.getInstance().getExecutor();
        executor.setName("将曝光数据进行上传");
        executor.setDeliver(new AndroidDeliver());
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 调用上传接口
     */
    public void getDBDataToReq() {
        //从数据库中获取数据
        ArrayList<BuryingCollectBean> beanArrayList = LiteDBManager.getInstance().getQueryAll(BuryingCollectBean.class);
        // A null query result sends nothing. An empty table produces an empty event set, which the
        // size check below also keeps from being sent.
        if (null != beanArrayList){
            BuryingPointUpBean pointBean = new BuryingPointUpBean();
            pointBean.userId = userId;
            pointBean.sessionId = sessionId;
            pointBean.deviceType = deviceType;
            pointBean.deviceNo = deviceNo;
            pointBean.deviceOS = deviceOS;
            pointBean.deviceOSVersion = deviceOSVersion;
            pointBean.appVersion = appVersion;
            Set<BuryUpDataBean> buryUpDataBeans = new HashSet<>();
            for (BuryingCollectBean collectBean : beanArrayList) {
                BuryUpDataBean upData = new BuryUpDataBean();
                upData.eventId = collectBean.id;
                upData.eventType = collectBean.eventType;
                upData.eventVersion = collectBean.eventVersion;
                upData.eventObject = collectBean.eventObject;
                upData.location = collectBean.location;
                // Fallback start for a stored event whose startTime is 0: one interval before now.
                long currentTime = System.currentTimeMillis() - UPDATA_ONE_MINIUTE;
                long startTime = (collectBean.startTime == 0 ? currentTime : collectBean.startTime);
                String[] eventIds = collectBean.id.split("-");
                // The start time sent is the number before the first "-" in the event id, e.g. id
                // "1000-3" gives 1000. A non-numeric prefix makes Long.valueOf throw
                // NumberFormatException, which aborts the whole upload.
                upData.startTime = Long.valueOf(eventIds.length > 0 ? eventIds[0] : String.valueOf(startTime));
                // A missing end time (0) becomes the stored start plus one interval, e.g.
                // startTime 5000 with a 20000 ms interval gives 25000.
                upData.endTime = collectBean.endTime == 0 ? collectBean.startTime + UPDATA_ONE_MINIUTE : collectBean.endTime;
                upData.extend = collectBean.extend;
                upData.referrerEventId = collectBean.referrerEventId;
                upData.abTest = collectBean.abTest;
                buryUpDataBeans.add(upData);
            }
            pointBean.events = buryUpDataBeans;
            if (buryUpDataBeans.size() != 0){
                //上传数据
                String upJsonData = JSON.toJSONString(pointBean);
                // Must be assigned before the request so respondUpBurySuccess finds this batch; a
                // later call overwrites it.
                upBeanList = beanArrayList;
                reqUpBuryingData(upJsonData);
            }
        }
    }

    public void reqUpBuryingData(String upData) {
        if (model != null) {
            model.reqUpBuryingInfo(upData);
        }
    }


    /**
     * Deletes the stored events the upload sent; events stored after the upload read the table stay
     * for the next upload.
     */
    @Override
    public void respondUpBurySuccess() {
        // Copied into a local variable so the delete task keeps this batch even if another upload
        // replaces the field before the task runs.
        final ArrayList<BuryingCollectBean> upBeanList = this.upBeanList;
        PoolThread executor = MyApplication.getInstance().getExecutor();
        executor.setName("清除数据库数据");
        executor.setDeliver(new AndroidDeliver());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //上传成功后清除数据库中已上传的埋点数据
                LiteDBManager.getInstance().deleteBuryData(upBeanList);
            }
        });
    }


    @Override
    public void respondUpBuryDataFail() {
        //不进行处理
    }

    @Override
    public void respondStoreInfo(PersonStoresInfo storeInfo) {
        //不进行处理
    }

    @Override
    public void respondLimitInfo(BuryingLimitInfo limitInfo) {
        //不进行处理
    }

    @Override
    public void respondError(String errMsg) {
        //不进行处理
    }

    @Override
    public void respondDataFail(String errMsg) {
        //不进行处理
    }

    @Override
    public void onDestroy() {
        cancelTime();
        BuryingConfig.serviceIsStop = true;
        // Removes this service from the static observer list, so later broadcasts do not reach a
        // destroyed service.
        SubjectManager.getInstance().unregistrationObserver(this);
        if (handler != null) {
            // Passing null clears every pending runnable and message on this handler, including a
            // timer repost already queued.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
