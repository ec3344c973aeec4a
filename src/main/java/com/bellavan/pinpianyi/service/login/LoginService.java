/*
 * Singleton HTTP client for login, image upload and session-authenticated requests. Each method
 * prefixes the shared base URL and posts through AbstractHttpService under this class's tag.
 * getInstance refreshes that base URL from HttpConsManager on every call, so a request uses
 * whatever URL the latest getInstance call read.
 */
package com.bellavan.pinpianyi.service.login;

import com.bellavan.baseutillib.https.AbstractHttpService;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.login.UpLoadImg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginService extends AbstractHttpService {
    //正式地址
    private static String httpHeadUrl = "https://api.mall.example/";
    private static final String tag = "LoginService";

    public static LoginService getInstance() {
        httpHeadUrl = HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext());
        return LoginService.Holder.instance;
    }

    private LoginService() {
    }

    /**
     * Holder idiom: the instance is created when Holder is first loaded, under the JVM's
     * class-initialization lock.
     */
    static class Holder {
        public final static LoginService instance = new LoginService();
    }

    public void loginReqest(String url, Map nameValuePairs, JSONObjectListener listener) {
        Map headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Language", " zh-CN,zh;q=0.8");
        // Login requests carry the app version and platform, while mainResquest carries sessionId
        // and sign instead.
        headers.put("app.version", AppUtil.getVersionName(MyApplication.getContext()));
        headers.put("app.platform", "ANDROID");
        post(httpHeadUrl + url, nameValuePairs, headers, listener, tag);
    }

    /**
     * 上传图片
     */
    public void upLoadPhoto(String path, List<UpLoadImg> fileList, JSONObjectListener listener) {
        postUpPhoto(httpHeadUrl + path, fileList, listener, tag);
    }

    public void mainResquest(String url, Map nameValuePairs, String sessionId, String sign, JSONObjectListener listener) {
        Map headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Language", "zh-CN,zh;q=0.8");
        headers.put("sessionId", sessionId);
        headers.put("sign", sign);
        post(httpHeadUrl + url, nameValuePairs, headers, listener, tag);
    }
}
