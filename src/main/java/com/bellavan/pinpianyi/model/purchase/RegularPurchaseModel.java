/*
 * Loads the often-bought and everyone-buys goods pages, fetches one goods detail, adds goods to
 * the cart and reads the cart, reporting every parsed result or error message to the
 * RegularPurchasePresenter given at construction. Each public method builds its request through
 * NewRetrofitManager, applies the flowableSchedulers transformer and subscribes with a callback
 * object, so results arrive later through the presenter, not through the return value. All five
 * methods share one mSubscription field, which the NewBaseSubscriber callbacks overwrite and each
 * method returns as it stands when subscribe returns. Only the cart read uses a plain Subscriber
 * and checks status codes itself.
 */
package com.bellavan.pinpianyi.model.purchase;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.purchase.RegularPurchasePresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.SSOManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RegularPurchaseModel {
    /**
     * Target of every success and error callback from the five requests in this class.
     */
    private RegularPurchasePresenter mVoucherCenterPresenter;
    /**
     * Shared by all requests, so it holds whichever Subscription a callback handed over last, not
     * one tied to a particular call.
     */
    private Subscription mSubscription;

    public RegularPurchaseModel(RegularPurchasePresenter mVoucherCenterPresenter) {
        this.mVoucherCenterPresenter = mVoucherCenterPresenter;
    }

    /**
     * 常购列表
     *
     * @param pageNum  开始
     * @param pageSize 每页多少条
     * @return
     */
    public Subscription getRegularPurchaseData(int pageNum, int pageSize) {
        // pageNum and pageSize are the only two entries, and getData receives the map unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/oftenBuy", map).compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The body field is read as text and parsed a second time; its pageData
                        // array is then turned back into text and mapped onto NewGoodsList items.
                        JSONObject body = JSONObject.parseObject(jsonObject.getString("body"));
                        List<NewGoodsList> listBean = JSONObject.parseArray(body.getJSONArray("pageData").toJSONString(), NewGoodsList.class);
                        // Only a non-null list reaches the presenter; a null list reports nothing,
                        // neither data nor error.
                        if (listBean != null) {
                            mVoucherCenterPresenter.onRegularCenterData(listBean);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        // The status code is dropped, so the presenter only ever sees the message
                        // text.
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        // Overwrites the class-wide field, so a later request from any method
                        // replaces the Subscription stored here.
                        mSubscription = s;
                    }
                });
        // Returns the shared field as it stands once subscribe returns, which depends on whether
        // getSubscription has run by then.
        return mSubscription;
    }

    /**
     * 大家都在买列表
     *
     * @param pageNum  开始
     * @param pageSize 每页多少条
     * @return
     */
    public Subscription getAllBuyData(int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Same flow as the often-bought page, but against the everyoneBuy path, with the list
        // delivered through onAllBuyData.
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/everyoneBuy", map).compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject body = JSONObject.parseObject(jsonObject.getString("body"));
                        List<NewGoodsList> listBean = JSONObject.parseArray(body.getJSONArray("pageData").toJSONString(), NewGoodsList.class);
                        if (listBean != null) {
                            mVoucherCenterPresenter.onAllBuyData(listBean);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });

        return mSubscription;
    }

    /**
     * 请求商品信息
     *
     * @param item 需要查询的商品信息
     * @return
     */
    public Subscription requestGoodsDetail(NewGoodsList item) {
        // Only goodsId is sent, turned into text by concatenation with an empty string; the rest
        // of item is kept for the callback.
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", item.goodsId + "").compose(TransformUtils
                .<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        NewGoodsList newGoodsList = JSONObject.parseObject(jsonObject.getString("body"),
                                NewGoodsList.class);
                        if (newGoodsList != null) {
                            // 将原样数据塞回去
                            newGoodsList.eventId = item.eventId;
                            newGoodsList.position = item.position;
                            newGoodsList.pageNum = item.pageNum;
                            mVoucherCenterPresenter.respondGoodsInfo(newGoodsList);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


    /**
     * 加入购物车
     *
     * @param map
     * @return
     */
    public Subscription requestAddGoods(Map map) {
        // The caller builds the map, and postSignAfter receives it unchanged.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", map).compose(TransformUtils
                .<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        CarJsonBean jsonBean = JSONObject.parseObject(jsonObject.getString("body"), CarJsonBean.class);
                        if (jsonBean != null) {
                            // The limit text is shown as a short toast when present, but the bean
                            // is passed on either way, so the presenter gets the cart result even
                            // when that text is set.
                            if (!StringUtil.isEmpty(jsonBean.beyondSpecifiedSkuLimitText)){
                                ToastUtils.showShortToast(jsonBean.beyondSpecifiedSkuLimitText);
                            }
                            mVoucherCenterPresenter.respondAddGoodsToCarSuccess(jsonBean);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 获取购物车数据
     *
     * @return
     */
    public Subscription getPurchaseCarV2Data() {
        // The response arrives as raw String here, so parsing, status checks and error routing are
        // all done in onNext instead of by NewBaseSubscriber.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2").compose
                (TransformUtils.<String>flowableSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests a single item, so at most one response reaches onNext.
                        s.request(1);
                    }

                    @Override
                    public void onNext(String str) {
                        JSONObject jsonObject;
                        try {
                            // Parsing and mapping sit inside the try, so any exception ends in the
                            // empty-data message to the presenter plus a printed stack trace.
                            jsonObject = JSON.parseObject(str);
                            if (jsonObject != null) {
                                // The parsed object is serialized again and mapped onto
                                // RespondBean only to read statusCode and msg.
                                RespondBean bean = JSONObject.parseObject(jsonObject.toJSONString(), RespondBean
                                        .class);
                                if (bean != null) {
                                    if (bean.statusCode == 2000) {
                                        // On the 2000 branch an open-region event with an empty
                                        // text and 1 is posted before the cart body is parsed.
                                        EventBusManager.sendOpenRegion("", 1);
                                        CarV2Bean carV2Bean = JSONObject.parseObject(jsonObject.getString("body"), CarV2Bean
                                                .class);
                                        // The limit toast needs both a non-null cart and non-empty
                                        // text.
                                        if (carV2Bean != null &&
                                                !StringUtil.isEmpty(carV2Bean.beyondSpecifiedSkuLimitText)) {
                                            ToastUtils.showShortToast(carV2Bean.beyondSpecifiedSkuLimitText);
                                        }
                                        // A null cart is replaced by a fresh CarV2Bean, so on this
                                        // branch the presenter always receives an object, never
                                        // null.
                                        if (carV2Bean != null) {
                                            mVoucherCenterPresenter.respondPurchaseCarListV2(carV2Bean);
                                        }else{//返回为空，用一个空的初始化掉
                                            mVoucherCenterPresenter.respondPurchaseCarListV2(new CarV2Bean());
                                        }

                                    } else {
                                        String msg = bean.msg;
                                        // Cases fall through in groups: 700001, 700102 and 700103
                                        // post the open-region event with the body text; 4001,
                                        // 4002 and 700104 pass msg to SSOManager.ssoJudge; any
                                        // other code calls respondError.
                                        switch (bean
                                                .statusCode) {
                                            case 700001:

                                            case 700102:

                                            case 700103:
                                                EventBusManager.sendOpenRegion(jsonObject.getString("body"), 1);
                                                break;
                                            case 4001:

                                            case 4002:

                                            case 700104:
                                                SSOManager.getInstance().ssoJudge(msg);
                                                break;
                                            default:
                                                mVoucherCenterPresenter.respondError(msg);
                                                break;
                                        }
                                        // Runs after the switch for every non-2000 code, so a code
                                        // that hit the default case reaches respondError twice
                                        // with the same message.
                                        mVoucherCenterPresenter.respondError(msg);
                                        // Toasts msg for every non-2000 code except 4002 and
                                        // 700001; for example 700102 posts the region event,
                                        // reports the error and toasts, while 4002 goes to
                                        // ssoJudge, reports the error and shows no toast.
                                        if (4002 != bean.statusCode && 700001 != bean.statusCode) {
                                            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // A response that maps to no RespondBean is reported with the
                                    // network-error text.
                                    mVoucherCenterPresenter.respondError("网络异常，请稍后再试");
                                }
                            } else {
                                // Text that parses to null is reported with the empty-data
                                // message.
                                mVoucherCenterPresenter.respondError("数据为空");
                            }
                        } catch (Exception e) {
                            mVoucherCenterPresenter.respondError("数据为空");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure signalled upstream gets the network-error text; onComplete
                        // below has nothing to do because onNext already handled the single
                        // response.
                        mVoucherCenterPresenter.respondError("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // This Subscriber never writes mSubscription, so the value returned is whatever an earlier
        // request in this class stored, or null if none has.
        return mSubscription;
    }
}
