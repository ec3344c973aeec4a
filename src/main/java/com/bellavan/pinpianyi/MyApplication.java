package com.bellavan.pinpianyi;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.alromex.burying.BuryingApp;
import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.WaterBean;
import com.bellavan.pinpianyi.config.PageCollect;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingAlarmService;
import com.bellavan.pinpianyi.xinge.XinGePushManager;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: BaseApplication's set-up (and its static context / getContext()), plus the app-wide state screens share (watermark,
 * coupon amount, server time offset) and one thread pool for background work.
 */
public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate, so it stays null until the application object is created.
     */
    private static MyApplication instance;

    /** 水印信息（WaterPresenter取得，退出登录时清空） */
    public static WaterBean mWaterBean;
    /** 可领优惠券金额（首页取得，我的页显示） */
    public static String couponAmount;
    /** 本地时间 - 服务器时间（毫秒） */
    public static long localDefSerTime;

    private PoolThread executor;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 全局线程池
     */
    public PoolThread getExecutor() {
        // Built on first call with six fixed threads and then kept for the life of the process.
        if (executor == null) {
            executor = PoolThread.ThreadBuilder.createFixed(6).build();
        }
        return executor;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so anything that base set-up reaches through getInstance()
        // already sees this object.
        instance = this;
        super.onCreate();
        // SimpleDraweeView (cart goods rows, liked goods) needs Fresco started before it inflates
        Fresco.initialize(this);

        // 埋点：页面编号表 + 初始化（数据库、生命周期、定时上传），上传地址跟随当前网关
        BuryingApp.INSTANCE.setPageCollect(PageCollect.getPageCollect());
        BuryingApp.INSTANCE.init(this);
        HttpConsManager.getInstance().setBuryBaseUrl();

        // onCreate runs once in every process of the app; the set-up above runs in each of them,
        // this block only in the main one.
        if (XinGePushManager.isMainProcess(this)) {
            // 推送：只在主进程注册
            XinGePushManager.registerPush(this);
            // 埋点定时上传服务（服务一创建就进入前台）
            ContextCompat.startForegroundService(this, new Intent(this, BuryingAlarmService.class));
        }
    }
}
