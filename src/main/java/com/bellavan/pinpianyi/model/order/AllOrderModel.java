/*
 * Loads one page of orders from the orders endpoint and reports the parsed list to an
 * IAllOrderPresenter. Each of the six request methods builds the same query map and parses the
 * reply the same way. They differ only in which respond...Success callback receives the list, so
 * the presenter learns which method issued a request from the callback alone. Errors from any of
 * them go to the shared respondError. All methods store their subscription in the one
 * mSubscription field and return it.
 */
package com.bellavan.pinpianyi.model.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

//全部订单逻辑处理
public class AllOrderModel {

    /**
     * Receives every list and error; it is not null-checked, so it must be non-null before any
     * reply arrives.
     */
    private IAllOrderPresenter iAllOrderPresenter;
    /**
     * Shared by all six methods; a later request overwrites the subscription stored by an earlier
     * one.
     */
    private Subscription mSubscription;

    public AllOrderModel(IAllOrderPresenter iAllOrderPresenter) {
        this.iAllOrderPresenter = iAllOrderPresenter;
    }

    //全部订单接口/orders
    public Subscription requestAllOrderData(String status, int pageNum, int pageSize, String queryString) {
        // Builds the query: pageNum and pageSize are put as given with no range check, and status
        // is put as orderStatus even when null. For status s, page 2, size 20 and query "abc" the
        // map is {pageNum=2, pageSize=20, orderStatus=s, orderNoOrGoodsName=abc}.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        // TextUtils.isEmpty treats both null and "" as empty, so a blank search leaves the
        // orderNoOrGoodsName key out instead of putting an empty filter.
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The body field is itself JSON text holding an object; only its pageData
                        // array is read from it.
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            // The array is turned back into a string and reparsed so fastjson can
                            // bind each element to NewOrderListBean.
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            // If this parse yields null, no callback is made, whereas a missing
                            // pageData is reported as a null list below; the presenter must accept
                            // null as a page with no data array.
                            if (list != null) {
                                iAllOrderPresenter.respondAllOrderSuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondAllOrderSuccess(null);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only msg reaches the presenter; the numeric code is dropped, so the
                        // presenter cannot tell kinds of failure apart from this call.
                        iAllOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        // Returns the shared field as it stands after subscribe returns, which is this request's
        // subscription only if getSubscription has already run.
        return mSubscription;
    }

    /**
     * Same query and parsing as requestAllOrderData, but the list goes to respondWaitPaySuccess.
     * The status filter still comes from the caller, so this method does not choose a status
     * itself.
     */
    public Subscription requestWaitPayData(String status, int pageNum, int pageSize, String queryString) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (list != null) {
                                iAllOrderPresenter.respondWaitPaySuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondWaitPaySuccess(null);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAllOrderPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Identical to requestWaitPayData except that results, including the null for a missing
     * pageData, go to respondWaitDeliverSuccess.
     */
    public Subscription requestWaitDeliverData(String status, int pageNum, int pageSize, String queryString) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (list != null) {
                                iAllOrderPresenter.respondWaitDeliverSuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondWaitDeliverSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAllOrderPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Results go to respondWaitTakeUpSuccess; an empty queryString again omits the search key, and
     * the caller supplies the status parameter.
     */
    public Subscription requestWaitTakeUpData(String status, int pageNum, int pageSize, String queryString) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (list != null) {
                                iAllOrderPresenter.respondWaitTakeUpSuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondWaitTakeUpSuccess(null);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAllOrderPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Results go to respondFinishSuccess; like its siblings it applies no status of its own, so
     * passing any other status still reports to this callback.
     */
    public Subscription requestFinishData(String status, int pageNum, int pageSize, String queryString) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (list != null) {
                                iAllOrderPresenter.respondFinishSuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondFinishSuccess(null);
                        }

                    }
                    @Override
                    public void onError(int code, String msg) {
                        iAllOrderPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Results go to respondCloseSuccess; a parse that yields a null list triggers no callback here
     * either, so a caller waiting on this callback may never see one for that reply.
     */
    public Subscription requestCloseData(String status, int pageNum, int pageSize, String queryString) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderStatus", status);
        if (!TextUtils.isEmpty(queryString)) {
            map.put("orderNoOrGoodsName", queryString);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray jsonArray = JSON.parseObject(data.getString("body")).getJSONArray("pageData");
                        if (null != jsonArray) {
                            List<NewOrderListBean> list = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (list != null) {
                                iAllOrderPresenter.respondCloseSuccess(list);
                            }
                        } else {
                            iAllOrderPresenter.respondCloseSuccess(null);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iAllOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

}
