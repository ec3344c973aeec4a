/*
 * Dispatches tap actions and builds the URLs for in-app web pages. iconIntent branches on
 * actionType: H5 links open MemberCenterActivity or WebLoadActivity with referrerEventId added,
 * app links go through ActivityRouter with actionUrl as the router code, and newMiNi opens a
 * WeChat mini program when WeChat is installed. intentActivitiesH5 builds an activity URL by
 * running addH5Env and then addOtherParams. That order matters: addH5Env guarantees a "?", so the
 * leading "&" added by addOtherParams joins an existing query.
 */
package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.bellavan.pinpianyi.view.member.MemberCenterActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.alromex.burying.utils.PageEventUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppH5IntentUtil {

    public static final String SMALL_ROUTINE_ID = "YOUR_MINI_PROGRAM_ID";
    public static final String SMALL_ROUTINE_PATH = "pages/goods/list/list";

    public static void iconIntent(Context context, String referrerEventId, String
            actionType, String actionUrl, String title, String actionParam, String actionParam2, String path) {
        // The returned token is discarded. A null or empty actionType then ends the call with no
        // navigation.
        TokenUtils.getToken();
        if (TextUtils.isEmpty(actionType)) {
            return;
        }
        switch (actionType) {
            //H5跳转
            case "h5":
            case "H5":
            case "href":
                final Intent intent = new Intent();
                // actionUrl must be non-null in these cases. A URL containing the H5 base plus
                // /userCenter opens the native member center without forwarding the URL or title;
                // eventId is added on both branches.
                if (actionUrl.contains(HttpConsManager.getInstance().getH5HeadUrl() + "/userCenter")) {
                    intent.setClass(context, MemberCenterActivity.class);
                } else {
                    intent.setClass(context, WebLoadActivity.class);
                    intent.putExtra("url", appendReferrerEventId(actionUrl, referrerEventId));
                    intent.putExtra("title", title);
                }
                intent.putExtra("eventId", referrerEventId);
                context.startActivity(intent);
                UMengClickEvent.onClickEvent("ball_security");
                break;
            case "app":

                // context must be an Activity here, or the cast throws ClassCastException.
                // actionUrl supplies the router's action code, and referrerEventId becomes its
                // intentSource.
                ActivityRouter.intentActivity((Activity) context, referrerEventId, actionUrl, actionParam, actionParam2);

                break;
            case "newMiNi":
                // Checks that the WeChat package is installed before handing actionParam and path
                // to the mini-program launcher; otherwise it shows a toast.
                if (AppUtil.appIsAvilible(context, "com.tencent.mm")) {
                    WeiXinPay.getInstance((Activity) context).intentToSmallRoutine(actionParam, path);
                } else {
                    ToastUtils.showShortToast("该功能只有安装了微信才能使用");
                }
                break;
            default:
                break;

        }
    }

    /**
     * 跳转h5时组装referrerEventId
     */
    private static String appendReferrerEventId(String url, String referrerEventId) {
        String reqUrl = url;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(referrerEventId)) {
            // Example: x/page with id e1 becomes x/page?referrerEventId=e1, and x/page?a=1 becomes
            // x/page?a=1&referrerEventId=e1. A URL that already holds referrerEventId= is returned
            // unchanged, as is one where the url or the id is empty.
            if (!url.contains("referrerEventId=")) {
                reqUrl += url.contains("?") ? "&" : "?";
                reqUrl += "referrerEventId=" + referrerEventId;
            }
        }

        return reqUrl;
    }

    public static String addOtherParams(String actionParam) {
        // 地址中含有 ssr 时拼接用户与设备参数
        Pattern p = Pattern.compile("(.*)ssr.(.*)");
        Matcher m = p.matcher(actionParam);
        if (m.matches()) {
            int userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId");
            String systemModel = AppUtil.getSystemModel();
            String deviceId = DeviceUtils.getUniquePsuedoID(MyApplication.getContext());
            actionParam = actionParam +
                    "&UserId=" + userId +
                    "&DeviceOS=Android" +
                    "&DeviceType=" + systemModel +
                    "&DeviceOSVersion=" + AppUtil.getSystemVersion() +
                    "&Version=" + AppUtil.getVersionName(MyApplication.getContext()) +
                    "&DeviceNo=" + deviceId +
                    "&SerialNumber=" + PageEventUtils.system_serial_number;
        }
        return actionParam;
    }

    public static String addH5Env(String url) {
        // Only an exact match with one of the listed gateway URLs adds an env tag; any other head
        // URL adds none.
        String env = HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext());
        if (!url.contains("?")) {
            // Makes sure a query exists. For the test gateway, x/page becomes
            // x/page?&env=test&eventDataType=1&sessionId=<token>; a URL that already has a query
            // gets the same "&" parameters.
            url += "?";
        }
        switch (env) {
            case "https://gateway.dev3.mall.example":
                url += "&env=" + "dev3";
                break;
            case "https://gateway.dev.mall.example":
                url += "&env=" + "dev";
                break;
            case "https://gateway.dev2.mall.example":
                url += "&env=" + "dev2";
                break;
            case "https://gateway.test2.mall.example":
                url += "&env=" + "test2";
                break;
            case "https://gateway.beta.mall.example":
                url += "&env=" + "beta";
                break;
            case "https://gateway.cloud.mall.example":
                url += "&env=" + "cloud";
                break;
            case "https://gateway.test.mall.example":
                url += "&env=" + "test";
                break;
            case "https://gateway.alpha.mall.example":
                url += "&env=" + "alpha";
                break;
            default:
                break;
        }
        url += "&eventDataType=1";
        // Skipped whenever "sessionId" appears anywhere in the URL, including inside another
        // parameter's name or value.
        if (!url.contains("sessionId")) {
            url += "&sessionId=" + TokenUtils.getToken();
        }
        return url;
    }

    /**
     * 跳转H5活动
     */
    public static void intentActivitiesH5(Context activity, String userType, String suffixUrl) {
        Intent intent = new Intent(activity, WebLoadActivity.class);
        // The new-user URL for userType is joined directly to suffixUrl, with no separator added.
        String url = HttpConsManager.getInstance().getNewUserUrl(userType) + suffixUrl;
        url = addH5Env(url);
        url = addOtherParams(url);
        intent.putExtra("url", url);
        intent.putExtra("hasTitle", false);
        if ("1".equals(userType)) {
            // Only userType "1" sets a status bar color, and the value passed is a color resource
            // id, not a color value.
            intent.putExtra("statusBarColor", R.color.cl_E02020);
        }
        activity.startActivity(intent);
    }
}
