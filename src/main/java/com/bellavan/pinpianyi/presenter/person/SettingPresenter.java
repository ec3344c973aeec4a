/*
 * Backs a settings screen. It checks whether the user has more than one chain shop, loads and
 * toggles a list of switches, and uploads a profile photo. Every request goes through
 * NewRetrofitManager on TransformUtils schedulers and returns a JSON object whose "body" holds the
 * payload. On success changeHwSwitch chains into getHwSwitchList, so the dialog it shows is hidden
 * by the reload's callbacks rather than by its own success handler. Only the view reference is
 * held.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.bean.home.ChildShopBean;
import com.bellavan.pinpianyi.bean.home.SettingSwitchBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SettingPresenter {

    ISettingView mView;

    public SettingPresenter(ISettingView view) {
        this.mView = view;
    }

    public void chainList() {
        Map<String, Object> integerMap = new HashMap<>();
        // Only the first page of 10 is requested, which is enough because the result is reduced to
        // whether there are more than one.
        integerMap.put("pageNum", 1);
        integerMap.put("pageSize", 10);
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/user/chainList", integerMap)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        List<ChildShopBean> shopBeans = JSONObject.parseArray(o.getJSONObject("body").getJSONArray("pageData").toJSONString(), ChildShopBean.class);
                        // The shop list is read from body.pageData. For example, two shops report
                        // 1, while one shop, none or a null parse report 0.
                        if (shopBeans != null && shopBeans.size() > 1) {
                            mView.childShopInfo(1);
                        } else {
                            mView.childShopInfo(0);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void getHwSwitchList() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/user/hwSwitchList")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        // The "body" string is parsed as a SettingSwitchBean array and passed on
                        // as a list.
                        List<SettingSwitchBean> settingSwitchBeans = JSONObject.parseArray(o.getString("body"), SettingSwitchBean.class);
                        mView.getHwSwitchListBack(settingSwitchBeans);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 更换开关状态，成功后重新拉取开关列表
     *
     * @param switchState 开关状态
     * @param switchFlag  开关名称
     */
    public void changeHwSwitch(String switchState, String switchFlag) {
        Map hashMap = new HashMap<>();
        // firstName is always "hwSwitchList", and the switchFlag argument is sent under the key
        // "switchName".
        hashMap.put("firstName", "hwSwitchList");
        hashMap.put("switchState", switchState);
        hashMap.put("switchName", switchFlag);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .putParamReq("/ppy-mall/user/changeHwSwitch", hashMap)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        // On success the full switch list is fetched again, and that fetch's
                        // callbacks hide the dialog.
                        getHwSwitchList();
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.error(error);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void upladPic(Bitmap bitmap) {
        // A null bitmap returns before any encoding or request.
        if (bitmap == null) {
            return;
        }
        // The image is sent as a Base64 string in the request body through postSignBefore.
        String base64str = BitmapUtils.bitmapToBase64(bitmap);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("fileBase64Data", base64str);
        NewRetrofitManager.getInstance()
                .postSignBefore("/ppy-mall/user/photo", objectMap)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        // The returned "body" string is reported as main_image_url in a page
                        // exposure event with id 31004.
                        String body = o.getString("body");
                        HashMap map = new HashMap<>();

                        map.put("main_image_url", body);
                        PageEventUtils.viewExposure(31004, 0, map);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    // Upload failures are not passed to the view.
                    @Override
                    public void onError(int code, String error) {

                    }
                });

    }
}
