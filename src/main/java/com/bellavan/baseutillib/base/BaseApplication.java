/*
 * Application subclass that, in onCreate, stores itself and its application context in static
 * fields. It then sets up the shared OkHttp client, the toast helper, EasyLog debug mode, Easy,
 * the crash handler and activity-stack tracking. Other code reaches it through getInstance and
 * getContext, and both return null until onCreate has run. A NetWorkObservable is created lazily
 * by constructNetWorkObservable or isNetworkActive, and observer registration and removal go
 * through it.
 */
package com.bellavan.baseutillib.base;

import android.content.Context;
import androidx.multidex.MultiDexApplication;

import com.bellavan.baseutillib.https.HttpConfig;
import com.bellavan.baseutillib.network.NetWorkObservable;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.system.CrashHandler;
import com.bellavan.baseutillib.tools.toast.ToastContextUtils;
import com.bellavan.baseutillib.widget.upanddownLoad.request.Easy;
import com.bellavan.baseutillib.widget.upanddownLoad.tools.EasyLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

    public static Context context;
    private static BaseApplication sInstance;
    private NetWorkObservable mNetWorkObservable;
    /**
     * ab试验开关 (key -> switch value), filled from /ppy-mall/abTest/switchMap; null until loaded.
     */
    public static Map<String, ?> abTest;

    public static Context getContext() {
        return context;
    }

    /**
     * Constant true, so onCreate always puts EasyLog into debug mode.
     */
    public static boolean isDebugModel() {
        return true;
    }

    /**
     * Whether the ab test switch under key is on; false while abTest is not loaded or has no such key.
     */
    public static boolean isOpenAbTestByKey(String key) {
        if (abTest == null) {
            return false;
        }
        Object value = abTest.get(key);
        // Compares the value's string form: Boolean true or "TRUE" counts as on, Integer 1 becomes
        // "1" and counts as on, and "0" or "yes" count as off.
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    /**
     * Both timeouts are read as milliseconds, and initClient makes this the client that
     * OkHttpUtils requests run on.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Creates the observable at most once; until it exists, registerNetWorkObserver and
     * unregisterNetWorkObserver ignore the observer passed to them.
     */
    public void constructNetWorkObservable(){
        if(mNetWorkObservable == null)
            mNetWorkObservable = new NetWorkObservable(context);
    }

    public boolean isNetworkActive() {
        if(mNetWorkObservable == null)
            mNetWorkObservable = new NetWorkObservable(context);
        return mNetWorkObservable.isNetworkActive();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Statics are set first so that any getInstance or getContext caller after this point sees
        // non-null values.
        sInstance = this;
        context = this.getApplicationContext();
        // AppManager keeps the stack of open activities from their lifecycle callbacks.
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        initOkHttp();
        ToastContextUtils.init(this);
        EasyLog.setDebugMode(isDebugModel());
        Easy.init(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    public void registerNetWorkObserver(NetWorkObservable.NetWorkObserver observer){
        if(mNetWorkObservable != null)
            mNetWorkObservable.registerObserver(observer);
    }


    public void unregisterNetWorkObserver(NetWorkObservable.NetWorkObserver observer){
        if (mNetWorkObservable != null)
            mNetWorkObservable.unregisterObserver(observer);
    }
}
