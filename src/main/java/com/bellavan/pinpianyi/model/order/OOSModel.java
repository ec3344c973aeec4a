/*
 * Fetches the out-of-stock information shown under an order's detail and reports the outcome to
 * the presenter given to the constructor. A single request goes through LoginService's shared
 * request path. The listener sorts the reply into a parsed bean, a server-side failure message or
 * a network error, and sends each to a different presenter method.
 */
package com.bellavan.pinpianyi.model.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;
import com.bellavan.pinpianyi.service.login.LoginService;
import com.bellavan.pinpianyi.tools.SSOManager;
import com.zhy.http.okhttp.utils.L;

import java.util.Map;

import okhttp3.Call;

/**
 * Describe:订单详情下面OOS Model
 */

public class OOSModel {

    private IOOSPresenter ioosPresenter;

    public OOSModel(IOOSPresenter ioosPresenter) {
        this.ioosPresenter = ioosPresenter;
    }

    public void requestOOSData(Map params,String postId,String url){
        LoginService.getInstance().mainResquest("api/order/orderDetail", params, postId, url, new JSONObjectListener() {
            @Override
            public void onResponse(JSONObject responseBody) {
                L.e(responseBody.toJSONString());
                HeadRespond head = JSONObject.parseObject(responseBody.getString("head"), HeadRespond.class);
                // Only a head code of "0" counts as success; every other code goes to the failure
                // branch.
                if (head.code.equals("0")) {
                    String body = responseBody.getString("body");
                    // A success reply with no body ends here without any presenter call.
                    if (body != null) {
                        OOSInfoBean bean = JSONObject.parseObject(body, OOSInfoBean.class);
                        ioosPresenter.respondOOSInfo(bean);
                    }

                } else {
                    String respondMes = head.text;
                    //统一接受ssotoken拦截
                    SSOManager.getInstance().ssoJudge(head.command);
                    // The SSO check runs on head.command before the presenter receives the failure
                    // text.
                    ioosPresenter.respondDataFail(respondMes);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The exception is not inspected; every transport failure shows the same
                // no-network string from resources.
                ioosPresenter.respondError(MyApplication.getContext().getString(R.string.no_net_work));
            }
        });
    }

}
