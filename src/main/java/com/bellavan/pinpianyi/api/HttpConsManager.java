/*
 * The base address is worked out afresh on each call, reading SharedPreferences in three steps: a
 * stored pool URL, then the stored environment name looked up in the table, then the release
 * gateway. From it come the H5 host for page links and a slash-terminated base for the event
 * tracking service, while the gateway API getters return bare paths. Only the tracking base is
 * cached, so after a switch setBuryBaseUrl has to run again to move tracking uploads; head and H5
 * URLs follow the switch at once.
 */
package com.bellavan.pinpianyi.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alromex.burying.network.BuryingData;
import com.bellavan.pinpianyi.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the gateway (head) URL the app talks to and the page/API addresses built on it. The
 * environment chosen in SelectEnvPop (setEnvironmentSimple + setPoolUrl) is kept in its own
 * SharedPreferences file, so it survives a restart; with nothing stored the production gateway is
 * used.
 */
public class HttpConsManager {
    /** production gateway, as SelectEnvPop names it */
    public static final String RELEASE_URL = "https://gateway.mall.example";
    public static final String RELEASE_ENV = "release";

    /**
     * File and key names of the stored settings; renaming any of them loses the values saved under
     * the old name.
     */
    private static final String SP_NAME = "http_cons_manager";
    private static final String KEY_POOL_URL = "poolUrl";
    private static final String KEY_ENVIRONMENT = "environmentSimple";
    private static final String KEY_FLOW_CONTROL = "flowControl";

    /** 环境名 -> 网关（SelectEnvPop 的环境表） */
    private static final Map<String, String> ENVIRONMENTS = new HashMap<>();

    static {
        // Filled once when the class loads. Names match exactly, so an unknown stored name finds
        // nothing and getHeadUrl falls back to RELEASE_URL.
        ENVIRONMENTS.put(RELEASE_ENV, RELEASE_URL);
        ENVIRONMENTS.put("test1", "https://gateway.test.mall-dev.example");
        ENVIRONMENTS.put("alpha", "https://gateway.alpha.mall-dev.example");
        ENVIRONMENTS.put("bate", "https://gateway.beta.mall-dev.example");
        ENVIRONMENTS.put("dev2", "https://gateway.dev2.mall-dev.example");
        ENVIRONMENTS.put("dev1", "https://gateway.dev.mall-dev.example");
        ENVIRONMENTS.put("cloud", "https://gateway.cloud.mall.example");
        ENVIRONMENTS.put("dev3", "https://gateway.dev3.mall-dev.example");
        ENVIRONMENTS.put("test2", "https://gateway.test2.mall-dev.example");
        ENVIRONMENTS.put("cqdev", "https://gateway.cqdev.mall-dev.example");
    }

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still end up with one
     * instance.
     */
    private static HttpConsManager instance;
    /**
     * Null until the first setBuryBaseUrl or getBuryUrl. setPoolUrl and setEnvironmentSimple do
     * not touch it.
     */
    private String buryUrl;

    private HttpConsManager() {
    }

    public static synchronized HttpConsManager getInstance() {
        if (instance == null) {
            instance = new HttpConsManager();
        }
        return instance;
    }

    private static SharedPreferences sp(Context context) {
        // Uses the application context, so the preferences handle never holds on to an activity.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 网关地址：设置的网关，否则所选环境的网关，否则正式环境
     */
    public String getHeadUrl(Context context) {
        SharedPreferences sp = sp(context);
        // A missing or empty pool URL falls through to the environment. With no pool URL and
        // environment "alpha" the alpha gateway is returned, and with environment "foo" the
        // release gateway.
        String url = sp.getString(KEY_POOL_URL, null);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String environmentUrl = ENVIRONMENTS.get(sp.getString(KEY_ENVIRONMENT, RELEASE_ENV));
        return environmentUrl == null ? RELEASE_URL : environmentUrl;
    }

    private String headUrl() {
        return getHeadUrl(MyApplication.getContext());
    }

    /**
     * 切换网关地址
     */
    public void setPoolUrl(String url) {
        // commit writes to disk before returning, so the switch is stored even if the app restarts
        // right after it.
        sp(MyApplication.getContext()).edit().putString(KEY_POOL_URL, url).commit();
    }

    /**
     * 切换环境名（release、test1、alpha …）
     */
    public void setEnvironmentSimple(String environment) {
        sp(MyApplication.getContext()).edit().putString(KEY_ENVIRONMENT, environment).commit();
    }

    /**
     * H5 pages live beside the gateway: "gateway." in the host becomes "h5."; a gateway without
     * that prefix (a local one) serves its pages itself.
     */
    public String getH5HeadUrl() {
        return headUrl().replaceFirst("://gateway\\.", "://h5.");
    }

    /**
     * 埋点的baseUrl (Retrofit needs the trailing "/")
     */
    public String getBuryUrl() {
        // The first call computes the base and also pushes it into BuryingData.
        if (buryUrl == null) {
            setBuryBaseUrl();
        }
        return buryUrl;
    }

    /**
     * 环境切换后重新设置埋点的baseUrl（BuryRetrofitManager 和埋点上传）
     */
    public void setBuryBaseUrl() {
        String url = headUrl();
        // A base of ".../api" becomes ".../api/"; one already ending in "/" is kept as it is.
        buryUrl = url.endsWith("/") ? url : url + "/";
        // Runs on every call, so each environment switch followed by this method moves the
        // tracking service to the new base.
        BuryingData.Companion.getInstance().changeService(buryUrl);
    }

    /**
     * 流量管控开关（设置页）
     */
    public boolean getFlowControl() {
        return sp(MyApplication.getContext()).getBoolean(KEY_FLOW_CONTROL, false);
    }

    public void setFlowControl() {
        // Reads the current value (false when unset) and stores the opposite, so the first call
        // turns the switch on.
        sp(MyApplication.getContext()).edit().putBoolean(KEY_FLOW_CONTROL, !getFlowControl()).commit();
    }

    /*=============================== H5 页面 =======================================*/

    /** 服务条款和隐私政策 */
    public String getClauseUrl() {
        return getH5HeadUrl() + "/h5newuser/index.html#/clause";
    }

    /** 版本更新说明 */
    public String getUpdataAppUrl() {
        return getH5HeadUrl() + "/h5newuser/index.html#/updateApp";
    }

    /** 会员中心 (AppH5IntentUtil knows member pages by H5 head + "/userCenter") */
    public String getMemberUrlInfo() {
        return getH5HeadUrl() + "/userCenter/index.html#/member/info";
    }

    /** 会员特价 */
    public String vipSpecial() {
        return getH5HeadUrl() + "/userCenter/index.html#/member/special";
    }

    /** 会员升级 */
    public String getVipUpUrl() {
        return getH5HeadUrl() + "/userCenter/index.html#/member/upgrade";
    }

    /** 会员返利 */
    public String getVipRebate() {
        return getH5HeadUrl() + "/userCenter/index.html#/member/rebate";
    }

    /** 新人/特价活动页，调用方在后面接活动id */
    public String getNewUserUrl(String userType) {
        // userType is inserted raw as a path segment, and the trailing "/" leaves room for the
        // caller's activity id.
        return getH5HeadUrl() + "/h5newuser/index.html#/specifiedPrice/" + userType + "/";
    }

    /** 评价列表 */
    public String getEvaluate() {
        return getH5HeadUrl() + "/h5evaluate/index.html#/list";
    }

    /** 评价详情 */
    public String getEvaluateDetail() {
        return getH5HeadUrl() + "/h5evaluate/index.html#/detail";
    }

    /*=============================== 网关接口 =======================================*/

    /** H5离线包版本 */
    public String getDownH5Url() {
        // Gateway API getters return paths without a host, unlike the H5 getters, which include
        // it.
        return "/ppy-mall/app/h5/version";
    }

    /** 服务器时间（秒） */
    public String getServiceTime() {
        return "/ppy-mall/app/serviceTime";
    }

    /** 性能采集配置 */
    public String getTrackConfig() {
        return "/ppy-mall/app/track/config";
    }

    /** 性能数据上传 */
    public String getTrackUploadUrl() {
        return "/ppy-mall/app/track/upload";
    }

    /** 网络请求记录上传 */
    public String getNetWorkUrl() {
        return "/ppy-mall/app/track/network";
    }
}
