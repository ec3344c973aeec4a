/*
 * Issues the home screen's network requests and hands the parsed results to a presenter. Each
 * request method builds a call through NewRetrofitManager with a fixed server path and applies
 * TransformUtils.flowableSchedulers(). It then subscribes an anonymous NewBaseSubscriber:
 * onSuccess unpacks the response's body field with fastjson and calls the matching presenter
 * success method, and onError forwards the message. All requests but getCouponCount record their
 * subscription in one shared field, which the Subscription-returning methods then return.
 * getCouponCount reports to a presenter passed in as an argument rather than to the one the model
 * holds.
 */
package com.bellavan.pinpianyi.model.home;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.AppHomeAttribute;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.home.MainFragPresenter;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class MainFragModel {
    /**
     * Shared by every request except getCouponCount; each subscriber's getSubscription overwrites
     * it, so it holds only the subscription most recently reported, not one per request.
     */
    private Subscription mSubscription;
    /**
     * Receives every success and error callback except those of getCouponCount, and is set once in
     * the constructor.
     */
    private ImainFragmentPresenter iPursePresenter;

    public MainFragModel(ImainFragmentPresenter iPursePresenter) {
        this.iPursePresenter = iPursePresenter;
    }

    /**
     * Loads the everyone-buy goods list with the fixed arguments 1 and 5. It returns whatever
     * mSubscription holds once subscribe returns. That is this request's subscription only if its
     * getSubscription callback has already run; otherwise it is an earlier request's subscription
     * or null.
     */
    public Subscription requestEveryoneBuyData() {
        NewRetrofitManager.getInstance().getEveroneBuyData("/ppy-mall/search/goods/everyoneBuy", 1, 5)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The body is read as text and parsed again into an object, and the code
                        // expects it to hold a pageData array with the goods themselves.
                        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(json.getString("body"));
                        String jsonO = jsonObject.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList> goodsLists = JSONObject.parseArray(jsonO, NewGoodsList.class);
                        // An empty pageData array still gives a non-null, empty list, so the
                        // presenter is called with zero goods; only a null parse result skips the
                        // callback.
                        if (goodsLists != null) {
                            iPursePresenter.respondEveryoneBuySuccess(goodsLists);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Only the message is forwarded; no onError in this class uses the code
                        // argument.
                        iPursePresenter.respondEveryoneBuyError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    public Subscription reqRecommendData(int pageNum, int pagerSize) {
        // pageNum and pagerSize are passed straight through to getGoodsListData on the recommend
        // path; otherwise the flow matches requestEveryoneBuyData.
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/search/goods/recommend", pageNum, pagerSize)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(json.getString("body"));
                        String jsonO = jsonObject.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList> goodsLists = JSONObject.parseArray(jsonO, NewGoodsList.class);
                        if (goodsLists != null) {
                            // Results go to respondRecommedData and failures to
                            // respondRecommedError, so the recommend list is reported apart from
                            // the everyone-buy list even though both parse NewGoodsList.
                            iPursePresenter.respondRecommedData(goodsLists);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        iPursePresenter.respondRecommedError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    public Subscription requestHomeBgAndButton() {
        NewRetrofitManager.getInstance().getHomeBgAndButtonData("/ppy-mall/app/home/attribute")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The body is mapped straight onto AppHomeAttribute with no intermediate
                        // JSONObject, and the presenter is called only when that mapping returns
                        // an object.
                        AppHomeAttribute appHomeAttribute = JSONObject.parseObject(json.getString("body"), AppHomeAttribute.class);
                        if (appHomeAttribute != null) {
                            iPursePresenter.respondHomeBgAndButtonSuccess(appHomeAttribute);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        iPursePresenter.respondHomeBgAndButtonError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 请求新用户专享数据
     */
    public Subscription requestNewUserGoods() {
        // getNullParam takes only the path, so this request carries no arguments.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/specifiedPrice/novicePart")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Parsed once and kept, because besides the noviceGoodsList array, three
                        // more fields are read from this same object below.
                        com.alibaba.fastjson.JSONObject jsono = JSONObject.parseObject(json.getString("body"));
                        List<NewGoodsList> goodsLists = JSONObject.parseArray(jsono.getJSONArray("noviceGoodsList").toJSONString(), NewGoodsList.class);
                        if (goodsLists != null) {
                            // orderd, receivedBag and specifiedPriceId are passed as strings via
                            // getString, so a field absent from the body reaches the presenter as
                            // null.
                            iPursePresenter.onNewUserGoodsSuccess(goodsLists, jsono.getString("orderd"), jsono.getString("receivedBag"), jsono.getString("specifiedPriceId"));
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        iPursePresenter.onNewUserGoodsError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 首页拼团记录
     */
    public Subscription homeSpellGroupRecord() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/groupOrders/homeSpellGroupRecord")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        com.alibaba.fastjson.JSONObject jsono = JSONObject.parseObject(json.getString("body"));
                        // The body is parsed to a JSONObject, turned back into text and mapped
                        // onto HomeCollageBean; unlike the goods requests, the result is forwarded
                        // without a null check.
                        HomeCollageBean homeCollageBean = JSONObject.parseObject(jsono.toString(),HomeCollageBean.class);
                        iPursePresenter.homeCollageBeanBack(homeCollageBean);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Failures are reported through onNewUserGoodsError, the same callback
                        // requestNewUserGoods uses.
                        iPursePresenter.onNewUserGoodsError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * 请求新人红包数据
     */
    public Subscription reqNewUserRedPacket() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/marketing/gift/novice")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        NewUserRedPacket newUserRedPacket = JSONObject.parseObject(json.getString("body"), NewUserRedPacket.class);
                        // The mapped red packet goes to the presenter even when it is null, and
                        // errors use the general respondError callback.
                        iPursePresenter.resNewUserRadPacket(newUserRedPacket);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        iPursePresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }


    /**
     * 领取新人红包数据
     */
    public Subscription reqReceiveRedPacket(String redpacketId) {
        // Uses the same path as reqNewUserRedPacket, but goes through putGetNewRedPacket and
        // passes the packet id.
        NewRetrofitManager.getInstance().putGetNewRedPacket("/ppy-mall/marketing/gift/novice", redpacketId)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {


                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Fetches the count of coupons and replies to the presenter given as the argument. Its
     * getSubscription keeps nothing, so mSubscription is left as it was and nothing is returned.
     */
    public void getCouponCount(MainFragPresenter presenter) {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/coupon/canReceiveCount")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                // Logs the whole response, then hands the body to couponCountResult as a string,
                // leaving its parsing to the presenter.
                LogUtils.d(json.toJSONString());
                presenter.couponCountResult(json.getString("body"));
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void getSubscription(Subscription subscription) {

            }
        });
    }
}
