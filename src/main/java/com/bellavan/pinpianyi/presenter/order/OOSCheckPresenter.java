/*
 * Submits an out-of-stock check for an order. The session id and signing key are read from
 * preferences once, at construction. requestCommitInfo builds a signed string map on a background
 * thread and passes it to OOSCheckModel, with item counts and delivery photos carried as JSON
 * strings. The model answers through the three respond methods, each of which closes the loading
 * dialog that the request opened.
 */
package com.bellavan.pinpianyi.presenter.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.common.MergeStrUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.ThreadUtils;
import com.bellavan.pinpianyi.bean.order.OOSCommitBean;
import com.bellavan.pinpianyi.bean.order.OOSCommitPicBean;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;
import com.bellavan.pinpianyi.model.order.IOOSCheckPresenter;
import com.bellavan.pinpianyi.model.order.OOSCheckModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OOSCheckPresenter implements IOOSCheckPresenter {
    private final Context context;
    private OOSCheckModel model;
    private OOSCheckView view;
    /**
     * If either of these is null, requestCommitInfo sends nothing and asks the user to log in
     * again.
     */
    private String sessionId=null;
    private String key=null;
    /**
     * A new map is built on the worker thread for each submission, and every submission writes to
     * this one field.
     */
    private Map<String,String> param;
    private List list;

    public OOSCheckPresenter(Context mContext,OOSCheckView view) {
        context=mContext;
        this.view=view;
        this.model=new OOSCheckModel(this);
        sessionId=PreferencesUtils.getString(mContext, "sessionId");
        key=PreferencesUtils.getString(mContext, "key");
    }
    @Override
    public void requestCommitInfo(final OOSInfoBean oosInfoBean) {
        // The dialog is shown on the calling thread before the work moves off it; each respond
        // method hides it.
        if (sessionId!=null && key!=null){
            view.showDialog();
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    param = new HashMap<>();
                    // With a null bean the map stays empty but is still signed and sent.
                    if (oosInfoBean!=null){
                        // Null fields become empty strings so that every key is present; the note
                        // comes from the bean's remark.
                        param.put("orderNo",oosInfoBean.orderNo==null?"":oosInfoBean.orderNo);
                        param.put("note",oosInfoBean.remark==null?"":oosInfoBean.remark);
                        if (oosInfoBean.itemList !=null && oosInfoBean.itemList.size()>0){
                            List<OOSCommitBean> countBeans=new ArrayList<>();
                            for (int i = 0; i<oosInfoBean.itemList.size(); i++){
                                OOSCommitBean bean=new OOSCommitBean();
                                bean.id=oosInfoBean.itemList.get(i).id;
                                // The shortfall is ordered minus arrived, e.g. num 10 and
                                // arrivedNum 7 give lackNum 3.
                                bean.lackNum=(oosInfoBean.itemList.get(i).num-oosInfoBean.itemList.get(i).arrivedNum);
                                bean.brokenPackageNum=oosInfoBean.itemList.get(i).brokenPackageNum;
                                bean.expiredNum=oosInfoBean.itemList.get(i).expiredNum;
                                bean.otherNum=oosInfoBean.itemList.get(i).otherNum;
                                countBeans.add(bean);
                            }
                            String countInfoJson= JSON.toJSONString(countBeans);
                            param.put("countInfo",countInfoJson);//json
                        }else {
                            param.put("countInfo","");
                        }
                        if (oosInfoBean.picList !=null && oosInfoBean.picList.size()>0){
                            List<OOSCommitPicBean> picBeans=new ArrayList<>();
                            for (int i = 0; i<oosInfoBean.picList.size(); i++){
                                OOSCommitPicBean bean=new OOSCommitPicBean();
                                try {
                                    // Each photo file is read and base64-encoded. A file that
                                    // fails to read is printed and left out, so the JSON can hold
                                    // fewer entries than picList.
                                    bean.url=BitmapUtils.bytesToBase64(BitmapUtils.fileToByteArray(oosInfoBean.picList.get(i)));
                                    picBeans.add(bean);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            String deliverPicsJson= JSON.toJSONString(picBeans);
                            param.put("deliverPics",deliverPicsJson);
                        }else {
                            param.put("deliverPics","");
                        }
                    }
                    // The signature is computed from the finished map, so every put must come
                    // before it.
                    String sign=MergeStrUtil.mergeParam(key,param);
                    model.requestOOSData(param,sessionId,sign);
                }
            });
        }else {
            view.toast("登录失效，请重新登录");
        }
    }

    @Override
    public void respondDataFail(String errorInfo) {
        view.hideDialog();
        view.toast(errorInfo);
    }

    @Override
    public void respondError(String errorInfo) {
        view.hideDialog();
        view.error(errorInfo);
    }

    @Override
    public void respondOOSCheckInfo(String baseRes) {
        view.hideDialog();
        view.respondCommitSuccess();
    }
}
