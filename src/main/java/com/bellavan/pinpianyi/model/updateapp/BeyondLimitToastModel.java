/*
 * Fetches the exceed-limit toast messages and passes them to the presenter as BeyondLimit items.
 * The request goes through LoginService.mainResquest, and the response head code is checked: only
 * a code of "0" reaches the presenter, while other codes and transport errors end without a
 * callback.
 */
package com.bellavan.pinpianyi.model.updateapp;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.bean.updateapp.BeyondLimit;
import com.bellavan.pinpianyi.presenter.updateapp.BeyondLimitContact;
import com.bellavan.pinpianyi.service.login.LoginService;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BeyondLimitToastModel {
    /**
     * Public and non-final, so other code can read or replace the presenter that receives
     * respondData.
     */
    public BeyondLimitContact.IBeyondPresenter presenter;

    public BeyondLimitToastModel(BeyondLimitContact.IBeyondPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestRebateData(Map mParam, String loadingShowMessage, String receiptOrderPrice) {
        // A null loadingShowMessage stops the method before any request is made, so no callback
        // follows.
        if (loadingShowMessage == null) {
            return;
        }
        // loadingShowMessage and receiptOrderPrice fill the two argument slots that
        // WebRequestModel.reqH5Url uses for headerKey and token.
        LoginService.getInstance().mainResquest(
                "api/marketing/exceedLimitToasts", mParam, loadingShowMessage, receiptOrderPrice,
                new JSONObjectListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HeadRespond headRespond = JSONObject.parseObject(
                                response.getString("head"), HeadRespond.class);
                        if (headRespond.code.equals("0")) {

                            String bodyStr = response.getString("body");
                            // Reads the toastList array from the body object, serializes it again
                            // and parses it into BeyondLimit beans.
                            String pageDataStr = JSONObject.parseObject(bodyStr).getJSONArray("toastList").toJSONString();
                            List<BeyondLimit> listTemp = JSONObject.parseArray(pageDataStr, BeyondLimit.class);
                            if (listTemp != null) {
                                presenter.respondData(listTemp);
                            }
                        } else {
                            String text = headRespond.text;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
}
