/*
 * Loads the hot-selling goods list through LoginService's callback request, which carries the
 * session id and signature. The response head decides the path. Code "0" parses body.goodsList
 * into NewGoodsList items for respondData. Any other code first passes the head's command to
 * SSOManager.ssoJudge and then hands the head text to respondDataFail. A transport error is logged
 * and reported through respondError as the app's no_net_work string.
 */
package com.bellavan.pinpianyi.model.promote;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.promote.ISellingContact;
import com.bellavan.pinpianyi.service.login.LoginService;
import com.bellavan.pinpianyi.tools.SSOManager;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SellingModel {
    private ISellingContact.ISellingPresenter iSellingPresenter;

    public SellingModel(ISellingContact.ISellingPresenter iSellingPresenter) {
        this.iSellingPresenter = iSellingPresenter;
    }

    public void requestSellingData(Map map, final String sessionid, final String signature){
        // With no session id, no request is sent and the presenter gets no callback at all.
        if(sessionid==null){
            return;
        }
        LoginService.getInstance().mainResquest("api/marketing/hotGoods", map, sessionid, signature,
                new JSONObjectListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                HeadRespond heavRespond = JSONObject.parseObject(jsonObject.getString("head"), HeadRespond.class);
                // Only the exact string "0" counts as success; every other head code takes the
                // failure branch.
                if (heavRespond.code.equals("0")) {
                    JSONObject jsbody=JSONObject.parseObject(jsonObject.getString("body"));
                    String goodsList=jsbody.getJSONArray("goodsList").toJSONString();
                    List<NewGoodsList> goodsBean=JSONObject.parseArray(goodsList,NewGoodsList.class);
                    if (goodsBean!=null){
                        iSellingPresenter.respondData(goodsBean);
                    }
                } else {
                    String msg = heavRespond.text;
                    String cmd = heavRespond.command;
                    // The head command goes to SSOManager before the failure is reported, so that
                    // check runs ahead of respondDataFail.
                    SSOManager.getInstance().ssoJudge(cmd);
                    iSellingPresenter.respondDataFail(msg);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i("bugxx",e.toString());
                iSellingPresenter.respondError(MyApplication.getContext().getString(R.string.no_net_work));
            }
        });
    }
}
