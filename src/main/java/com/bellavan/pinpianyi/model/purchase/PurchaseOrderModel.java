/*
 * Wraps the shopping-cart network calls the purchase screen makes, turning each server reply into
 * a bean and handing it to the IPurOrderPresenter supplied at construction. Each public method
 * builds a request through the NewRetrofitManager singleton and applies
 * TransformUtils.flowableSchedulers(). It then subscribes a one-shot subscriber whose success
 * branch reads the reply's "body" field, parses it with fastjson and calls one presenter callback.
 * Failures go to respondError, respondOrderInfoError or errorForUser. Most requests use
 * NewBaseSubscriber, whose getSubscription hook stores the subscription in the shared
 * mSubscription field that the method then returns; getPurchaseCarV2Data and reqLikeDataList
 * instead use a raw Subscriber and decode the status code themselves.
 */
package com.bellavan.pinpianyi.model.purchase;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.SSOManager;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Holds no cart data itself; its only state is the presenter reference and the last captured
 * subscription, so overlapping requests all share one subscription slot.
 */
public class PurchaseOrderModel {

    /**
     * Receives every result and error; it is never null-checked, so a null presenter makes the
     * first callback throw inside the subscriber.
     */
    private IPurOrderPresenter iPurOrderPresenter;
    /**
     * Shared by all requests: each NewBaseSubscriber-based call overwrites it from
     * getSubscription, so after overlapping calls it refers to whichever subscription was captured
     * last.
     */
    private Subscription mSubscription;

    /**
     * Only stores the presenter; no request is sent until one of the public methods is called.
     */
    public PurchaseOrderModel(IPurOrderPresenter iPurOrderPresenter) {
        this.iPurOrderPresenter = iPurOrderPresenter;
    }

    /**
     * 向服务端发起采购车列表请求
     */
    public Subscription reqPurchaseCarList(){
        // GETs the v2 cart path with no parameters and parses the body as CarJsonBean; a null
        // bean, as from an empty or missing body, reaches no presenter callback, so the screen
        // gets neither data nor an error in that case.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarJsonBean carBean = JSONObject.parseObject(body, CarJsonBean.class);
                        if(carBean != null){
                            // The over-limit text is toasted before the presenter is told, and
                            // only when StringUtil.isEmpty finds it non-empty.
                            if (!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                            }
                            iPurOrderPresenter.respondPurchaseCarList(carBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        // Captures the subscription so the return below can hand it to the caller;
                        // every NewBaseSubscriber request in this class repeats this pattern.
                        mSubscription = s;
                    }
                });
        // Returns the field as it stands when subscribe() comes back, which is this request's
        // subscription only if getSubscription has already run by then.
        return mSubscription;
    }



    /**
     * Fetches the same v2 cart as reqPurchaseCarList but parses it into CarV2Bean and reads the
     * raw JSON string itself, so it can route each non-2000 status code to SSO handling, the
     * region screen or an error message.
     */
    public Subscription getPurchaseCarV2Data() {

        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests a single item, so only the first string the Flowable emits
                        // reaches onNext; nothing asks for more.
                        s.request(1);
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            // The reply is parsed twice: once as a generic JSONObject whose "body"
                            // is read later, and again, re-serialised, as RespondBean to get
                            // statusCode and msg.
                            JSONObject res = JSON.parseObject(result);
                            if (res != null) {
                                RespondBean respondBean = JSONObject.parseObject(res.toJSONString(), RespondBean.class);
                                if (respondBean != null) {
                                    // 2000 is the only success code; any exception thrown in this
                                    // try block, including one from a malformed body, lands in the
                                    // catch and reports the empty-data message.
                                    if (respondBean.statusCode == 2000) {
                                        String body = res.getString("body");
                                        CarV2Bean carBean = JSONObject.parseObject(body, CarV2Bean.class);
                                        if (carBean != null&&!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                                            ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                                        }
                                        // A null CarV2Bean is replaced by an empty one so the
                                        // presenter is always called on success, unlike
                                        // reqPurchaseCarList.
                                        if (carBean != null) {
                                            iPurOrderPresenter.respondPurchaseCarListV2(carBean);
                                        } else {
                                            iPurOrderPresenter.respondPurchaseCarListV2(new CarV2Bean());
                                        }
                                    } else {
                                        String msg = respondBean.msg;
                                        // Trace of the three steps below: 4001 calls ssoJudge,
                                        // then respondError, then toasts; 4002 calls ssoJudge and
                                        // respondError without a toast; 700103 only opens the
                                        // region screen, skipping both later steps; 700106 opens
                                        // the region screen and calls respondError with no toast;
                                        // an unlisted code such as 5000 reaches respondError in
                                        // the default branch and again in the check below, then
                                        // toasts.
                                        switch (respondBean.statusCode) {
                                            case 4001:
                                            case 4002:
                                            case 700104:
                                                SSOManager.getInstance().ssoJudge(msg);
                                                break;
                                            case 700001:
                                            case 700002:
                                            case 700103:
                                            case 700106:
                                            case 700102:
                                                // Passes the raw body string rather than a parsed
                                                // bean, leaving its reading to the presenter.
                                                iPurOrderPresenter.openRegin(res.getString("body"));
                                                break;
                                            default:
                                                iPurOrderPresenter.respondError(msg);
                                                break;
                                        }
                                        if (700103 != respondBean.statusCode) {
                                            iPurOrderPresenter.respondError(msg);
                                        }
                                        if (4002 != respondBean.statusCode && 700001 != respondBean.statusCode && 700103 != respondBean.statusCode&& 700106 != respondBean.statusCode) {
                                            // Shown with Toast.makeText and the application
                                            // context, not ToastUtils as elsewhere in this class.
                                            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // Reached when the reply JSON maps to no RespondBean; the
                                    // fixed network message is reported.
                                    iPurOrderPresenter.respondError("网络异常，请稍后再试");
                                }
                            } else {
                                iPurOrderPresenter.respondError("数据为空");
                            }
                        } catch (Exception e) {
                            iPurOrderPresenter.respondError("数据为空");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport or stream errors report the fixed network message; no status
                        // code is available on this path.
                        iPurOrderPresenter.respondError("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // This subscriber never writes mSubscription, so the value returned is whatever an earlier
        // NewBaseSubscriber request stored, or null if none has run.
        return mSubscription;
    }

    /**
     * Deletes cart items through delGoods on the v2 cart path with caller-built params; the
     * success body is the refreshed cart as CarV2Bean, and a null bean is swapped for an empty one
     * so respondPurchaseAddOrDel always receives a non-null value.
     */
    public Subscription delGoods(Map<String,Object>params) {
        NewRetrofitManager.getInstance().delGoods("/ppy-mall/user/cart/v2",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarV2Bean carBean = JSONObject.parseObject(body, CarV2Bean.class);
                        if(carBean!=null&&!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)){
                            ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                        }
                        if (carBean != null) {
                            iPurOrderPresenter.respondPurchaseAddOrDel(carBean);
                        } else {
                            iPurOrderPresenter.respondPurchaseAddOrDel(new CarV2Bean());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    public Subscription addGoods(Map<String,Object>params) {
        // Adds goods through the v2 cart path and reports the refreshed cart through the same
        // callback as delGoods, but here a null CarV2Bean is passed on as null, so
        // respondPurchaseAddOrDel must accept it.
        NewRetrofitManager.getInstance().addGoods("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarV2Bean carBean = JSONObject.parseObject(body, CarV2Bean.class);
                        if(carBean!=null&&!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)){
                            ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                        }
                        iPurOrderPresenter.respondPurchaseAddOrDel(carBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    public Subscription changeItemSelInfo(Map<String, Object> params) {
        // Sends params through putParamReq to the v2 cart path to change item selection; the reply
        // is handled as in addGoods, including passing on a possibly null bean.
        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/user/cart/v2",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarV2Bean carBean = JSONObject.parseObject(body, CarV2Bean.class);
                        if(carBean!=null&&!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)){
                            ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                        }
                        iPurOrderPresenter.respondPurchaseAddOrDel(carBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 向服务端发起红包数据请求
     */
    public Subscription reqRedPacketList() {
        // Reuses the parameterless v2 cart GET and CarJsonBean parsing of reqPurchaseCarList,
        // differing only in reporting to respondRedPakcetList; a null bean again reaches no
        // callback.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarJsonBean carBean = JSONObject.parseObject(body, CarJsonBean.class);
                        if(carBean != null){
                            if (!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                            }
                            iPurOrderPresenter.respondRedPakcetList(carBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 商品数量+1
     */
    public Subscription requestPlusGoods(int fromWhichPage, String goodsId,Map params) {
        // Posts params through postSignAfter; fromWhichPage and goodsId are not sent but are
        // captured by the subscriber and echoed back in respondGoodsPlusSuccess alongside the
        // refreshed CarJsonBean.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarJsonBean purDeletBean = JSONObject.parseObject(body, CarJsonBean.class);
                        if(purDeletBean != null){
                            if (!StringUtil.isEmpty(purDeletBean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(purDeletBean.beyondSpecifiedSkuLimitText);
                            }
                            iPurOrderPresenter.respondGoodsPlusSuccess(fromWhichPage, purDeletBean,goodsId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 商品数量-1或删除
     */
    public Subscription requestMinusOrDelGoods(int fromWhichPage, String status, String goodsId, Map params) {
        // Uses deleteCarGoods for both decrement and removal; the request is identical either way,
        // and only the callback chosen on success depends on status.
        NewRetrofitManager.getInstance().deleteCarGoods("/ppy-mall/user/cart/v2", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarJsonBean purDeletBean = JSONObject.parseObject(body, CarJsonBean.class);
                        if(purDeletBean != null){
                            if (!StringUtil.isEmpty(purDeletBean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(purDeletBean.beyondSpecifiedSkuLimitText);
                            }
                            // Only the exact string "minus" selects respondGoodsMinusSuccess; any
                            // other value, including a different case, selects
                            // respondGoodsDelSuccess, and a null status throws here once a
                            // non-null bean arrives.
                            if(status.equals("minus")){
                                iPurOrderPresenter.respondGoodsMinusSuccess(fromWhichPage, purDeletBean,goodsId);
                            }else {
                                iPurOrderPresenter.respondGoodsDelSuccess(fromWhichPage, purDeletBean,goodsId);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 拉取猜你喜欢列表数据
     */
    public Subscription reqLikeDataList(int pageNum, int pageSize) {
        // GETs one page of recommended goods for pageNum and pageSize and, like
        // getPurchaseCarV2Data, decodes the status code itself from the raw string.
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/search/goods/guess", pageNum, pageSize)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(1);
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = JSON.parseObject(result);
                            if (res != null) {
                                RespondBean respondBean = JSONObject.parseObject(res.toJSONString(), RespondBean.class);
                                if (respondBean != null) {
                                    if (respondBean.statusCode == 2000) {
                                        String body = res.getString("body");
                                        // The body is parsed before the emptiness check; an empty
                                        // body then returns without calling the presenter at all.
                                        JSONObject bodyObj = JSON.parseObject(body);
                                        if (TextUtils.isEmpty(body)) {
                                            return;
                                        }
                                        // If pageData is absent, getJSONArray yields null and the
                                        // resulting NullPointerException is caught below, which
                                        // reports the empty-data message instead of a list.
                                        List<NewGoodsList> likeGoodsList = JSONObject.parseArray
                                                (bodyObj.getJSONArray("pageData").toJSONString(), NewGoodsList.class);
                                        iPurOrderPresenter.respondLikeData(likeGoodsList);
                                    } else {
                                        String msg = respondBean.msg;
                                        // Unlike getPurchaseCarV2Data, 700106 is not routed to the
                                        // region screen here but falls to default, and 700103 is
                                        // not exempted from the error call that follows.
                                        switch (respondBean.statusCode) {
                                            case 4001:
                                            case 4002:
                                            case 700104:
                                                SSOManager.getInstance().ssoJudge(msg);
                                                break;
                                            case 700001:
                                            case 700002:
                                            case 700102:
                                            case 700103:
                                                iPurOrderPresenter.openRegin(res.getString("body"));
                                                break;
                                            default:
                                                iPurOrderPresenter.respondError(msg);
                                                break;
                                        }
                                        // Runs for every non-2000 code, so the default case
                                        // reports the message twice; the toast is suppressed only
                                        // for 4002 and 700001.
                                        iPurOrderPresenter.respondError(msg);
                                        if (4002 != respondBean.statusCode && 700001 != respondBean.statusCode) {
                                            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else {
                                    iPurOrderPresenter.respondError("网络异常，请稍后再试");
                                }
                            } else {
                                iPurOrderPresenter.respondError("数据为空");
                            }
                        } catch (Exception e) {
                            iPurOrderPresenter.respondError("数据为空");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Stream errors here report the empty-data message, not the network
                        // message used by getPurchaseCarV2Data.
                        iPurOrderPresenter.respondError("数据为空");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // As in getPurchaseCarV2Data, this subscriber never sets mSubscription, so the returned
        // value comes from an earlier request.
        return mSubscription;
    }

    /**
     * 加入购物车+1
     */
    public Subscription requestAddGoods(Map param) {
        // Same postSignAfter call as requestPlusGoods, but the body is parsed as CarV2Bean and
        // reported to respondAddGoodsToCarSuccess with no page or goods id; a null bean reaches no
        // callback.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarV2Bean purDeletBean = JSONObject.parseObject(body, CarV2Bean.class);
                        if(purDeletBean != null){
                            if (!StringUtil.isEmpty(purDeletBean.beyondSpecifiedSkuLimitText)) {
                                ToastUtils.showShortToast(purDeletBean.beyondSpecifiedSkuLimitText);
                            }
                            iPurOrderPresenter.respondAddGoodsToCarSuccess(purDeletBean);
                        }
                    }
                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


    /**
     * 拉取点击具体数据信息，同商品列表中点击详情查询数据一样
     */
    public Subscription requestGoodsDetail(NewGoodsList item) {
        // Requests detail for the tapped item's goodsId, turned into a string by concatenation;
        // item must be non-null because goodsId is read before the request is built.
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/search/goods/detail", item.goodsId + "")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {

                        String body = res.getString("body");
                        NewGoodsList purDeletBean = JSONObject.parseObject(body, NewGoodsList.class);
                        if (purDeletBean != null) {
                            // eventId, position and pageNum are copied from the tapped item onto
                            // the fetched detail, so the presenter gets server data together with
                            // the item's list context; a null parsed bean drops the reply without
                            // any callback.
                            purDeletBean.eventId = item.eventId;
                            purDeletBean.position=item.position;
                            purDeletBean.pageNum=item.pageNum;
                            iPurOrderPresenter.respondGoodsInfo(purDeletBean);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 请求点击采购车确定按钮后创建的订单结算信息
     */
    public Subscription requestGoodsOrderInfo() {
        // Fetches settlement info; both outcomes go to the order-info callbacks rather than
        // respondError, and a null SureOrder reaches neither.
        NewRetrofitManager.getInstance().getOrderInfo("/ppy-mall/user/cart/settlement")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        SureOrder sureOrderBean = JSONObject.parseObject(body, SureOrder.class);
                        if (sureOrderBean != null) {
                            iPurOrderPresenter.respondOrderInfo(sureOrderBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondOrderInfoError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


    /**
     * 检测购物车中的商品是否参加了新活动
     */
    public Subscription checkCartRefresh(Map params) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/cart/checkCartRefresh", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        // body is read as a JSONObject so its fields can be checked; when it is
                        // absent, both errorMsg and errorCode below are null.
                        JSONObject body = res.getJSONObject("body");

                        String errorMsg = body == null ? null : body.getString("errorMsg");
                        String errorCode = body == null ? null : body.getString("errorCode");

                        // Worked cases: errorCode "700107" calls errorForUser with errorMsg; any
                        // other code, or no body, calls checkCartRefreshBack with
                        // userCartRefreshMsg when that key exists (its value may still be null)
                        // and with an empty string otherwise, so a callback always fires on
                        // success.
                        if (!"700107".equals(errorCode)) {
                            if (body != null && body.containsKey("userCartRefreshMsg")) {
                                //如果有推出新品活动信息的话，就提示
                                iPurOrderPresenter.checkCartRefreshBack(body.getString("userCartRefreshMsg"));
                            } else {
                                iPurOrderPresenter.checkCartRefreshBack("");
                            }
                        } else {
                            iPurOrderPresenter.errorForUser(errorMsg);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request failures go through respondOrderInfoError, the same callback
                        // requestGoodsOrderInfo uses.
                        iPurOrderPresenter.respondOrderInfoError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


    public Subscription requestDelGroup(String groupId){
        // Sends deleteCarGroup to the sold-out groups path; the parsed CarJsonBean is passed to
        // respondDelGroup even when null, and failures use respondOrderInfoError.
        NewRetrofitManager.getInstance().deleteCarGroup("/ppy-mall/user/cart/groups/sellOut")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        CarJsonBean jsonBean = JSONObject.parseObject(body, CarJsonBean.class);
                        iPurOrderPresenter.respondDelGroup(jsonBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondOrderInfoError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;

    }



    /**
     * 请求指定价格引导数据
     */

    public Subscription getSpecifiedPriceGuide(){
        // GETs the specified-price guide and parses the body as a JSON array of CartUserBean; the
        // list is handed to onSpecifiedPriceGuide without a null check.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/specifiedPriceGuide")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        String body = res.getString("body");
                        List<CartUserBean> cartUserBeans = JSONObject.parseArray(body, CartUserBean.class);
                        iPurOrderPresenter.onSpecifiedPriceGuide(cartUserBeans);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    public void batchDelete(Map<String, Object> params) {
        // Deletes several cart items in one request through delData and reports the refreshed
        // CarV2Bean through respondPurchaseAddOrDel like single deletes; the method returns
        // nothing, yet getSubscription still overwrites the shared mSubscription.
        NewRetrofitManager.getInstance().delData("/ppy-mall/user/cart/batch/delete", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String body = result.getString("body");
                        CarV2Bean carBean = JSONObject.parseObject(body, CarV2Bean.class);
                        if (carBean != null && !StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                            ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                        }
                        iPurOrderPresenter.respondPurchaseAddOrDel(carBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iPurOrderPresenter.respondError(msg);

                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
    }
}
