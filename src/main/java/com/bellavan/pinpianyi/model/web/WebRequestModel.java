/*
 * Requests a page URL from a caller-given endpoint through LoginService.mainResquest and reports
 * the outcome to IWebRequestPre.
 */
package com.bellavan.pinpianyi.model.web;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.service.login.LoginService;
import com.bellavan.pinpianyi.tools.SSOManager;

import java.util.Map;

import okhttp3.Call;

public class WebRequestModel {
    private IWebRequestPre iWebRequestPre;

    public WebRequestModel(IWebRequestPre iWebRequestPre) {
        this.iWebRequestPre = iWebRequestPre;
    }

    public void reqH5Url(String url, Map mParam, String headerKey, String token){
        LoginService.getInstance().mainResquest(url,mParam,headerKey, token, new JSONObjectListener() {
            @Override
            public void onResponse(JSONObject response) {
                HeadRespond headRespond = JSONObject.parseObject(
                        response.getString("head"), HeadRespond.class);
                // A head code of "0" means success, and the raw body string is passed on as the
                // URL.
                if(headRespond.code.equals("0")){
                    String body = response.getString("body");
                    iWebRequestPre.respondUrl(body);
                }else {
                    String text = headRespond.text;
                    // The head command goes to SSOManager before the failure text reaches the
                    // presenter, so that handling runs before respondDataFail.
                    SSOManager.getInstance().ssoJudge(headRespond.command);
                    iWebRequestPre.respondDataFail(text);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failures ignore the exception and report the localized no_net_work
                // string, read from the application context.
                iWebRequestPre.respondError(MyApplication.getContext().getString(R.string.no_net_work));
            }
        });
    }
}
