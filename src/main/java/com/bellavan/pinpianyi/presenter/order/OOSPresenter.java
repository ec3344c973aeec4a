/*
 * Loads the out-of-stock details for one order. requestOOSInfo signs an orderNo parameter with the
 * stored key and asks OOSModel for the data on the calling thread. The model answers through the
 * respond methods, which hide the loading dialog and pass the result or the error to OOSView.
 */
package com.bellavan.pinpianyi.presenter.order;

import android.content.Context;

import com.bellavan.baseutillib.tools.common.MergeStrUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;
import com.bellavan.pinpianyi.model.order.IOOSPresenter;
import com.bellavan.pinpianyi.model.order.OOSModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OOSPresenter implements IOOSPresenter {
    private OOSModel model;
    private OOSView view;
    private String sessionId=null;
    private String key=null;
    private Map<String,String> param;
    private List list;
    /**
     * Only the first request shows the loading dialog, so later reloads run without it; the flag
     * is cleared even when the session check fails.
     */
    boolean isFirst=true;

    public OOSPresenter(Context mContext,OOSView view) {
        this.view=view;
        this.model=new OOSModel(this);
        sessionId=PreferencesUtils.getString(mContext, "sessionId");
        key=PreferencesUtils.getString(mContext, "key");
    }

    @Override
    public void requestOOSInfo(String orderNo) {
        if (isFirst){
            view.showDialog();
        }
        isFirst=false;
        if (sessionId!=null && key!=null){

        param = new HashMap<>();
        param.put("orderNo",orderNo);
        String sign=MergeStrUtil.mergeParam(key,param);
        model.requestOOSData(param,sessionId,sign);
        }else {
            view.toast("登录失效，请重新登录");
            view.hideDialog();
        }
    }

    @Override
    public void respondDataFail(String errorInfo) {
        view.toast(errorInfo);
        view.hideDialog();
    }

    @Override
    public void respondError(String errorInfo) {
        view.error(errorInfo);
        view.hideDialog();
    }

    @Override
    public void respondOOSInfo(OOSInfoBean OOSInfoBean) {
        view.hideDialog();
        view.respondOrderList(OOSInfoBean);
    }
}
