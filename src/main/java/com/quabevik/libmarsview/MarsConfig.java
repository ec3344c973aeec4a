/*
 * Process-wide store of the login, device id, last location, one gyroscope sample and load
 * settings that the web activity reads and writes. init, given a non-null application, sets the
 * device id and then starts the QbSdk X5 environment followed by the file-chooser, auth and
 * app-context helpers. With a null application, init does nothing, and that includes the device
 * id. Everything else is plain getters and setters on one shared instance.
 */
package com.quabevik.libmarsview;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.quabevik.libmarsview.callback.MarsCallBack;
import com.quabevik.libmarsview.event.LoginEvent;
import com.quabevik.libmarsview.utils.AppContext;
import com.quabevik.libmarsview.utils.FileChooseUtils;
import com.quabevik.libmarsview.utils.plugin.MXAuthUtils;
import com.tencent.smtt.sdk.QbSdk;

public class MarsConfig {

    /**
     * Cached reference to the holder's instance.
     */
    private static MarsConfig instance;

    private MarsCallBack finishCallback;

    private int loadMode;

    private int loadFlags;

    private boolean debugMode;

    /**
     * These are the start values until init, setLogin or the setters replace them.
     */
    private String userId = "";
    private String sessionToken = "";
    private String deviceId = "";
    private String channelId = "";
    private String appId = "";
    private String viewName = "mars_view";
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float sensorX = 0.0f;
    private float sensorY = 0.0f;
    private float sensorZ = 0.0f;

    private MarsConfig() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once.
     */
    private static class MarsConfigHolder {
        static final MarsConfig INSTANCE = new MarsConfig();
    }

    public static void init(Application application, String deviceId) {
        if (application != null) {
            getInstance().setDeviceId(deviceId);
            Context appContext = application.getApplicationContext();
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    // Only logs whether the X5 view init succeeded; nothing here waits on it.
                    Log.d("app", " onViewInitFinished is " + b);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };

            // X5 results arrive through cb, and the helpers below are initialized right after this
            // call without waiting for those results.
            QbSdk.initX5Environment(appContext, cb);
            FileChooseUtils.init();
            MXAuthUtils.init(application);
            AppContext.init(appContext);
        }
    }

    /**
     * After the first call this returns the cached field, and both paths yield the holder's single
     * instance.
     */
    public static MarsConfig getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = MarsConfigHolder.INSTANCE;
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewName() {
        return viewName;
    }

    public MarsCallBack getFinishCallback() {
        return finishCallback;
    }

    public void setFinishCallback(MarsCallBack finishCallback) {
        this.finishCallback = finishCallback;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Keeps the login the host app posted as LoginEvent, so pages opened later and the pages'
     * login/user-info calls carry it.
     */
    public void setLogin(LoginEvent event) {
        // All four fields are overwritten together, with whatever the event holds, null included.
        userId = event.getUserId();
        sessionToken = event.getSessionToken();
        appId = event.getAppId();
        channelId = event.getChannelId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getLoadFlags() {
        return loadFlags;
    }

    public void setLoadFlags(int loadFlags) {
        this.loadFlags = loadFlags;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSensorX() {
        return sensorX;
    }

    public void setSensorX(float sensorX) {
        this.sensorX = sensorX;
    }

    public float getSensorY() {
        return sensorY;
    }

    public void setSensorY(float sensorY) {
        this.sensorY = sensorY;
    }

    public float getSensorZ() {
        return sensorZ;
    }

    public void setSensorZ(float sensorZ) {
        this.sensorZ = sensorZ;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getChannelId() {
        return channelId;
    }
}
