/*
 * Asks the server whether a switch is on and passes the boolean to an IOpenWaitingModel callback.
 * The request goes through LoginService's signed callback call. A head code of "0" reads isOpen
 * from the body. Any other code passes the head command to SSOManager.ssoJudge before reporting
 * the head text through respondIsOpenFail. A transport error becomes the no_net_work string,
 * delivered via respondError.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.https.JSONObjectListener;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.HeadRespond;
import com.bellavan.pinpianyi.service.login.LoginService;
import com.bellavan.pinpianyi.tools.SSOManager;

import java.util.Map;

import okhttp3.Call;

public class OpenWaitingModel {

    private IOpenWaitingModel model;

    public OpenWaitingModel(IOpenWaitingModel model){
        this.model = model;
    }

    /**
     * Unlike SellingModel, this method does not check for a null session id, so the request is
     * sent either way.
     */
    public void requestIsOpen(Map map, final String sessionid, final String signature){
        LoginService.getInstance().mainResquest("api/order/getRedpacketSwitch", map, sessionid, signature,
                new JSONObjectListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                HeadRespond heavRespond = JSONObject.parseObject(jsonObject.getString("head"), HeadRespond.class);
                // Only the exact string "0" counts as success; any other code goes to the failure
                // branch.
                if (heavRespond.code.equals("0")) {
                    JSONObject jsbody=JSONObject.parseObject(jsonObject.getString("body"));
                    boolean isOpen=jsbody.getBoolean("isOpen");
                    model.respondIsOpen(isOpen);
                } else {
                    String msg = heavRespond.text;
                    String cmd = heavRespond.command;
                    SSOManager.getInstance().ssoJudge(cmd);
                    model.respondIsOpenFail(msg);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // The exception is not passed on; the callback only sees the fixed no-network
                // message.
                model.respondError(MyApplication.getContext().getString(R.string.no_net_work));
            }
        });
    }
}
