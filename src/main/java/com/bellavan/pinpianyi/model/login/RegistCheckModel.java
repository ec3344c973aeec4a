/*
 * Runs two requests for an IRegistCheckPresenter: a check-state request and a request that loads
 * the user's store info. requestCheckState goes through LoginService's listener API and reads an
 * envelope with a "head" and a "body". A head code of "0" means success, and the body's "status"
 * string is forwarded. Any other head code passes head.command to SSOManager and then reports
 * head.text. reqStoresInfo uses the same Retrofit call and PersonStoresInfo parsing as the other
 * models.
 */
package com.bellavan.pinpianyi.model.login;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.service.login.LoginService;
import com.bellavan.pinpianyi.tools.SSOManager;
import com.zhy.http.okhttp.utils.L;

import java.util.Map;

import okhttp3.Call;

import org.reactivestreams.Subscription;

public class RegistCheckModel {
    private IRegistCheckPresenter iRegistCheckPresenter;
    private Subscription mSubscription;

    public RegistCheckModel(IRegistCheckPresenter iRegistCheckPresenter) {
        this.iRegistCheckPresenter = iRegistCheckPresenter;
    }

    /**
     * Posts params to api/user/skipPage. errMsg1 and errMsg2 are not read in this method.
     */
    public void requestCheckState(Map params, final String errMsg1, final String errMsg2) {
        LoginService.getInstance().loginReqest("api/user/skipPage", params, new JSONObjectListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Logs the full raw response before any parsing.
                L.e(response.toJSONString());
                HeadRespond headRespond = JSONObject.parseObject(response.getString("head"), HeadRespond.class);
                // The code is compared as the string "0", not as a number.
                if (headRespond.code.equals("0")) {
                    JSONObject body = response.getJSONObject("body");
                    // A success envelope without a body makes no callback.
                    if (body != null) {
                        String status = body.getString("status");
                        iRegistCheckPresenter.responcheckSuccess(status);
                    }
                } else {
                    String text = headRespond.text;
                    // head.command is handed to SSOManager before the failure text reaches the
                    // presenter.
                    SSOManager.getInstance().ssoJudge(headRespond.command);
                    iRegistCheckPresenter.respondDataFail(text);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Any transport exception becomes the localized no-network string from resources.
                // The exception itself is not reported.
                iRegistCheckPresenter.respondError(MyApplication.getContext().getString(R.string.no_net_work));
            }
        });
    }

    /**
     * 获取门店信息
     */
    public Subscription reqStoresInfo(String relqServer) {
        // The string argument is not used in the request. A body that does not parse gives no
        // callback, and errors go to respondError.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String messageStr = jsonObject.getString("body");
                        PersonStoresInfo mPersonStoresInfo = com.alibaba.fastjson.JSONObject.parseObject(messageStr, PersonStoresInfo.class);
                        if (mPersonStoresInfo != null) {
                            iRegistCheckPresenter.respondStoreInfo(mPersonStoresInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iRegistCheckPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;

    }
}
