/*
 * Sends the mall API's red packet requests and hands the parsed results to the single
 * IRedPacketPresenter given at construction. Each public method builds a request through
 * NewRetrofitManager, applies TransformUtils.flowableSchedulers, and subscribes a
 * NewBaseSubscriber. That subscriber's onSuccess reads the response's "body" field with fastjson
 * and calls the matching presenter callback. Every failure goes to respondError with the message
 * only, and the error code is dropped. All requests share mSubscription, and each method returns
 * whatever that field holds once subscribe returns.
 */
package com.bellavan.pinpianyi.model.redpacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class RedPacketModel {


    /**
     * Receives every success and error callback, each of which calls it directly, so the
     * constructor argument must be non-null.
     */
    private IRedPacketPresenter iRedPacketPresenter;
    /**
     * Holds the latest subscription handed over by any request's subscriber; because the field is
     * shared, a newer request replaces what an earlier call stored.
     */
    private Subscription mSubscription;

    public RedPacketModel(IRedPacketPresenter iRedPacketPresenter) {
        this.iRedPacketPresenter = iRedPacketPresenter;
    }

    /**
     * Loads one page of red packets, passing pageNo, pageSize and type unchanged to the
     * redPacketList endpoint.
     */
    public Subscription requestRedPacketList(int pageNo,int pageSize,int type) {
        NewRetrofitManager.getInstance().getNewRedPacketData(pageNo,pageSize,type,
                "/ppy-mall/user/redpacket/redPacketList").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                // The body is a JSON string holding a paged object, so it is parsed again and its
                // pageData array is converted to RedPacket objects.
                JSONObject param = JSON.parseObject(t.getString("body"));
                List<RedPacket> data = JSONObject.parseArray(param.getJSONArray("pageData").toJSONString(), RedPacket.class);
                // When parsing yields null, the presenter hears nothing, neither success nor
                // error.
                if(data!=null){
                    iRedPacketPresenter.respondRedPacketListSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPacketPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }

    /**
     * 结算时得限时抢购红包数据
     */
    public Subscription reqRedPacketListNew(long sgProductId, boolean isPromotion) {
        // Here the body is the array itself, and results reach the same
        // respondRedPacketListSuccess as requestRedPacketList, so the presenter cannot tell the
        // two apart.
        NewRetrofitManager.getInstance().getRedPacketListData( "/ppy-mall/user/cart/settlement/redpacket",
                sgProductId,  isPromotion).compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                List<RedPacket> data = JSONObject.parseArray(t.getJSONArray("body").toJSONString(), RedPacket.class);
                if(data!=null){
                    iRedPacketPresenter.respondRedPacketListSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPacketPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }




    /**
     * 请求查询结算购物车信息
     *
     * @param type 调用该接口的类型,3:返回可使用的红包列表,其他:返回不可使用的红包列表
     */
    public Subscription reqPurchaseCarList(int type) {
        // Fetches the whole settlement cart but forwards only one of its two packet lists, picked
        // by type.
        NewRetrofitManager.getInstance().getNullParam(
                "/ppy-mall/user/cart/settlement").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                CarJsonBean carJsonBean = JSONObject.parseObject(t.getString("body"), CarJsonBean.class);
                if (carJsonBean != null) {
                    // Only 3 selects usable packets: type 3 sends availableRedPacketList to
                    // respondCarOrSureRedList, while 0 or any other value sends
                    // notAvailableRedPacketList to respondNoUseCarOrSureRedList, null lists
                    // included.
                    if (type == 3) {
                        //可使用的红包列表
                        iRedPacketPresenter.respondCarOrSureRedList(carJsonBean.availableRedPacketList);
                    } else {
                        iRedPacketPresenter.respondNoUseCarOrSureRedList(carJsonBean.notAvailableRedPacketList);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPacketPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }


    public Subscription requestRedPacketExchange(Map<String, Object> params) {
        // Posts params through postSignAfter and reports the returned packet via
        // respondRedPExchangeSuccess; a null parse result is dropped silently.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/redpacket/exchange ",
                params).compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                RedPacket data = JSONObject.parseObject(t.getString("body"), RedPacket.class);
                if(data!=null){
                    iRedPacketPresenter.respondRedPExchangeSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPacketPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }
}
