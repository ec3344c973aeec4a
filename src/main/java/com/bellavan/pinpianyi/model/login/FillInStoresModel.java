/*
 * Sends the store-information form's requests to the server and hands each result to an
 * IFillInStoresPresenter. The requests cover creating and updating the user, uploading a photo,
 * loading shop types, street codes and the current user's store info, and a point-based query.
 * Each method builds a request through NewRetrofitManager, applies
 * TransformUtils.flowableSchedulers, and subscribes a NewBaseSubscriber. The subscriber's
 * onSuccess reads the response's "body" field, parses it with fastjson where needed, and calls one
 * presenter method. Every onError passes only the message to respondError and drops the code. All
 * requests write to the one shared mSubscription field.
 */
package com.bellavan.pinpianyi.model.login;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class FillInStoresModel {

    /**
     * Receives every success and error callback. It is set once in the constructor and never
     * replaced.
     */
    private IFillInStoresPresenter iFillInStoresPresenter;
    /**
     * Shared by all requests. Each getSubscription callback overwrites it, so it holds whichever
     * subscription was delivered last.
     */
    private Subscription mSubscription;

    public FillInStoresModel(IFillInStoresPresenter iFillInStoresPresenter) {
        this.iFillInStoresPresenter = iFillInStoresPresenter;
    }

    /**
     * 请求基本信息填写
     */
    public Subscription requestFillIn(Map params) {
        // POSTs the form map. The body is parsed into PersonStoresInfo and forwarded as parsed,
        // without the null check that requestStoreInfo applies.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject userInfo) {
                        String infoStr = userInfo.getString("body");
                        PersonStoresInfo mPersonStoresInfo = com.alibaba.fastjson.JSONObject.parseObject(infoStr, PersonStoresInfo.class);
                        iFillInStoresPresenter.requestSuccess(mPersonStoresInfo);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        // Returns whatever the shared field holds once subscribe returns. Only getSubscription
        // assigns it, so the value depends on whether that callback has already run.
        return mSubscription;
    }

    /**
     * 上传图片
     */
    public Subscription upLoadPhotoServer(Map param) {
        // The body string is forwarded as is; the presenter's parameter name calls it a path.
        // Failures reach respondError rather than upPhotoFail.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        iFillInStoresPresenter.upPhotoSuccess(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 获取门店类型
     */
    public Subscription reqStoresTypeServer(String url) {
        // GETs the shop-type list with no parameters. The body is a JSON array, parsed into
        // StoresType items.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/getShopTypeList")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String messages = jsonObject.getString("body");
                        List<StoresType> mTypeList;
                        mTypeList = JSONArray.parseArray(messages, StoresType.class);
                        // If the body cannot be turned into a list, the presenter gets no callback
                        // at all, neither success nor error.
                        if (mTypeList != null) {
                            iFillInStoresPresenter.restoreType(mTypeList);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 提交更新用户
     */
    public Subscription requestModifyInfo(Map params) {
        // Uses PUT on the same path that requestFillIn POSTs to. The response body is ignored, and
        // success is signalled with no data.
        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/user", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        iFillInStoresPresenter.modifyInfoSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 获取各城市城市code
     */

    public Subscription getCityCode(String urlName) {
        // GETs the street list without parameters.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/app/streets")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String body = jsonObject.getString("body");
                        // A missing body means no callback is made. Otherwise the parsed list is
                        // cast to ArrayList to match the presenter's parameter type.
                        if (body != null) {
                            List<CityCodeBean> mStresList;
                            mStresList = JSONArray.parseArray(body, CityCodeBean.class);

                            iFillInStoresPresenter.respondCityCode((ArrayList<CityCodeBean>) mStresList);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 获取用户信息
     */
    public Subscription requestStoreInfo(String urlName) {
        // Uses the same GET on /ppy-mall/user as LoginModel.reqStoresInfo and
        // RegistCheckModel.reqStoresInfo, but reports through respondStoreInfo here.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject userInfo) {
                        String messages = userInfo.getString("body");
                        PersonStoresInfo mPersonStoresInfo = com.alibaba.fastjson.JSONObject.parseObject(messages, PersonStoresInfo.class);
                        // A body that does not parse leaves the presenter without a callback.
                        if (mPersonStoresInfo != null) {
                            iFillInStoresPresenter.respondStoreInfo(mPersonStoresInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Sends the map as request parameters and passes the body on as a raw string. It returns
     * nothing, yet still overwrites the shared subscription field.
     */
    public void queryTraByPoint(Map<String, Object> m) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/queryTraByPoint", m)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String data = jsonObject.getString("body");
                        iFillInStoresPresenter.queryTraByPointOk(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iFillInStoresPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
    }
}
