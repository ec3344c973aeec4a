/*
 * Each method builds a parameter map and sends it to its own path through
 * NewRetrofitManager.getData, using the shared scheduler transform. It then parses the response's
 * body field with fastjson and hands the result to the view. The presenter keeps no state but the
 * view, so calls are independent and may overlap. On an error the message is shown as a toast and
 * the view gets no callback, so a screen waiting for an answer hears nothing.
 */
package com.bellavan.pinpianyi.view.login.v2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.login.v2.bean.AuthenUserEnforceBean;
import com.bellavan.pinpianyi.view.login.v2.bean.ValidateShopNamePicBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * Registration checks of a new shop: which shop types are open at its place, whether the place and
 * type need the shop certification, and whether the shop name fits the door photo.
 */
public class NewRegisterPresenter {
    private final NewRegisterView mView;

    public NewRegisterPresenter(NewRegisterView view) {
        this.mView = view;
    }

    /**
     * Asks which shop types are open at the given coordinates; the body is read as a JSON array of
     * StoresType.
     */
    public void authenticateUserShopType(double latitude, double longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/authenticate/shopType", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        List<StoresType> list = JSONObject.parseArray(result.getString("body"), StoresType.class);
                        mView.authenticateUserShopTypeBack(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors only toast; authenticateUserShopTypeBack is not called.
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }

    /**
     * goNext is not sent to the server. It is handed back with the answer, so the view knows
     * whether to continue to the next step after this check.
     */
    public void authenticateUserEnforce(double latitude, double longitude, String shopType, boolean goNext) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("shopType", shopType);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/authenticate/enforce", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The body is read as an object carrying the two flags of
                        // AuthenUserEnforceBean.
                        AuthenUserEnforceBean bean = JSONObject.parseObject(result.getString("body"), AuthenUserEnforceBean.class);
                        mView.authenticateUserEnforceBack(bean, goNext);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }

    /**
     * Sends the uploaded door photo URL and the typed shop name for the server to compare.
     */
    public void validateShopName(String doorPicUrl, String shopName) {
        Map<String, Object> map = new HashMap<>();
        map.put("doorPicUrl", doorPicUrl);
        map.put("shopName", shopName);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/authenticate/validateShopName", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        ValidateShopNamePicBean bean = JSONObject.parseObject(result.getString("body"), ValidateShopNamePicBean.class);
                        // A missing or null body gives no bean and then no callback, so the view
                        // is told only when there is a result to act on.
                        if (bean != null) {
                            mView.validateShopNameBack(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }
}
