/*
 * Drives an order-confirmation screen. It asks SureOrderModel for order details, caches the
 * returned SureOrder, its freight and its default red packets, and pushes them to the view. The
 * model reports back through the ISureOrderModel callbacks, and each of them hides the loading
 * dialog first. The payment mode and red packet chosen through getRedPacketData drive
 * calculateCash, which shows amounts formatted by PriceUtil, and decide which default packet
 * commitOrder sends. Gift choice, remark config and swap-goods lookups go straight to
 * NewRetrofitManager and report to the view. Until respondOrderInfo has run, calculateCash shows
 * zeros and commitOrder omits deliverRuleCode.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.ThresholdList;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.ISureOrderModel;
import com.bellavan.pinpianyi.model.purchase.SureOrderModel;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.purchase.bean.SmoothlyBuyGoods;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reactivestreams.Subscription;

public class SureOrderPresenter implements ISureOrderModel {
    private ISureOrderView view;
    private SureOrder sureOrder;
    private SureOrderModel sureOrderModel;
    /**
     * Copied from the order info response; stays 0 until respondOrderInfo runs.
     */
    private long freight = 0;
    /**
     * When false, commitOrder puts no userRedPacketId key at all and calculateCash shows the total
     * without any discount.
     */
    private boolean isUseRedPacket = true;
    /**
     * Packet picked explicitly through getRedPacketData; when non-null it takes priority over both
     * defaults below.
     */
    private RedPacket redPacket;
    /**
     * Default packet for cash on delivery, taken from the order info.
     */
    private RedPacket waitRedPacket;
    /**
     * Default packet for online payment, taken from the order info.
     */
    private RedPacket lineRedPacket;
    /**
     * Selects which default packet applies when no packet was picked; starts as online payment.
     */
    private boolean isLinePay = true;

    public SureOrderPresenter(Context context, ISureOrderView view) {
        this.view = view;
        sureOrderModel = new SureOrderModel(this);
    }

    public void setUseRedPacket(boolean useRedPacket) {
        isUseRedPacket = useRedPacket;
    }

    public boolean isUseRedPacket() {
        return isUseRedPacket;
    }

    public void getOrderInfoData() {
        view.showDialog();
        sureOrderModel.requestGoodsOrderInfo();
    }

    public SureOrder getSureOrder() {
        return sureOrder;
    }

    /**
     * Builds the create-order map and hands it to the model, whose reply arrives in
     * respondPayOrder or an error callback. The redPacket argument shadows the field, so the
     * argument decides the packet. When it is null, the default packet for the current isLinePay
     * mode is sent.
     */
    public void commitOrder(boolean isNewPayPrice, boolean isOnePayPrice, long thresholdPromotionTotalAmount, RedPacket redPacket, int invoiceValue, String orderRemarkTo, SmoothlyBuyGoods smoothlyBuyGoods) {
        view.showDialog();
        Map<String, Object> param = new HashMap<>();
        // Monthly shop orders always go as cash on delivery. Otherwise isNewPayPrice decides.
        if (isOnePayPrice) {
            param.put("cashOnDelivery", true);
        } else {
            param.put("cashOnDelivery", isNewPayPrice);
        }
        param.put("isMonthlyShop", isOnePayPrice);
        param.put("orderAmount", thresholdPromotionTotalAmount);
        if (invoiceValue != 0) {
            param.put("needPaperFlag", invoiceValue);
        }
        // Only the first delivery rule's code is sent.
        if (sureOrder != null && sureOrder.deliverRuleList != null) {
            param.put("deliverRuleCode", sureOrder.deliverRuleList.get(0).deliverRuleCode);
        }
        if (isUseRedPacket) {
            if (redPacket != null) {
                if (!TextUtils.isEmpty(redPacket.userRedPacketId)) {
                    param.put("userRedPacketId", redPacket.userRedPacketId);
                } else {
                    // The key is still put, with a null value, so the map always holds
                    // userRedPacketId while packets are in use.
                    param.put("userRedPacketId", null);
                }
            } else {
                if (isLinePay) {
                    if (lineRedPacket != null) {
                        param.put("userRedPacketId", lineRedPacket.userRedPacketId);
                    } else {
                        param.put("userRedPacketId", null);
                    }
                } else {
                    if (waitRedPacket != null) {
                        param.put("userRedPacketId", waitRedPacket.userRedPacketId);
                    } else {
                        param.put("userRedPacketId", null);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(orderRemarkTo)) {
            param.put("orderRemark", orderRemarkTo);
        }
        // Only goods flagged isSel are sent. If none are selected, an empty list is still sent
        // under buyInPassOrderGoods.
        if (smoothlyBuyGoods != null && smoothlyBuyGoods.goodsList != null) {
            List<Map> goodsLists = new ArrayList<>();
            for (NewGoodsList newGoodsList : smoothlyBuyGoods.goodsList) {
                if (newGoodsList.isSel) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsId", newGoodsList.goodsId);
                    map.put("promotionsId", newGoodsList.promotionsId);
                    goodsLists.add(map);
                }
            }
            param.put("buyInPassOrderGoods", goodsLists);
        }
        sureOrderModel.requestCreateOrder(param);
    }

    @Override
    public void respondOrderInfo(SureOrder sureOrder) {
        view.hideDialog();
        this.sureOrder = sureOrder;
        freight = sureOrder.freightAmount;
        if (sureOrder.onlinePaymentDefRedPacket != null) {
            lineRedPacket = sureOrder.onlinePaymentDefRedPacket;
        }
        if (sureOrder.cashOnDeliveryDefRedPacket != null) {
            waitRedPacket = sureOrder.cashOnDeliveryDefRedPacket;
        }
        view.setIsOpenWaitingPay(sureOrder.cashOnDelivery);
        view.setIsMonthPlay(sureOrder.monthlyShopInfo);
        view.showOrderData(sureOrder);
    }

    @Override
    public void respondOrderInfoError(String message) {
        view.hideDialog();
        view.error(message);
        view.setOrderInfoError();
    }

    /**
     * 计算价格
     *
     * @param redPacketAmount 红包抵扣金额
     */
    public void calculateCash(long redPacketAmount) {
        long preferentialAmount = 0;
        long goodsAmount = 0;
        if (sureOrder != null) {
            preferentialAmount = sureOrder.preferentialAmount;
        }
        if (sureOrder != null) {
            goodsAmount = sureOrder.paymentAmount;
        }
        // For example, goods 1000 with packet 300 gives payable 700 and discount 300. Goods 1000
        // with packet 1500 goes negative, so payable shows 0 and the discount shown is capped at
        // 1000. A zero amount, or packets turned off, takes the plain branch.
        if (isUseRedPacket && redPacketAmount > 0) {
            long useRedTotalCash = goodsAmount - redPacketAmount;
            if (useRedTotalCash < 0) {
                view.setBottomOrderUseRedPacketCash(PriceUtil.changeF2Y(goodsAmount), PriceUtil.changeF2Y(preferentialAmount), PriceUtil.changeF2Y((long) 0), PriceUtil.changeF2Y(goodsAmount));
            } else {
                view.setBottomOrderUseRedPacketCash(PriceUtil.changeF2Y(goodsAmount), PriceUtil.changeF2Y(preferentialAmount), PriceUtil.changeF2Y(useRedTotalCash), PriceUtil.changeF2Y(redPacketAmount));
            }
        } else {
            view.setBottomOrderCash(PriceUtil.changeF2Y(goodsAmount), PriceUtil.changeF2Y(preferentialAmount));
        }
    }


    @Override
    public void respondDataFail(String message) {
        view.hideDialog();
        view.toast(message);
    }

    @Override
    public void respondError(String message) {
        view.hideDialog();
        view.error(message);
    }

    @Override
    public void respondPayOrder(PayOrder payOrder) {
        view.hideDialog();
        view.setCommitOrderSuccess(payOrder);
    }

    public long getFreight() {
        return freight;
    }

    /**
     * Records the mode and the picked packet, then updates the packet display and the totals. When
     * the pick is null, the default for the mode is shown and priced instead. If there is no
     * default either, the view gets null and the totals are recomputed with 0. The mode stored
     * here also decides which default commitOrder sends.
     */
    public void getRedPacketData(boolean isLinePay, RedPacket redPacket) {
        this.isLinePay = isLinePay;
        this.redPacket = redPacket;
        if (redPacket != null) {
            view.setRedPacketSuccess(redPacket);
            calculateCash(redPacket.useRedPacketAmount);
        } else {
            if (isLinePay) {
                if (lineRedPacket != null) {
                    calculateCash(lineRedPacket.useRedPacketAmount);
                    view.setRedPacketSuccess(lineRedPacket);
                } else {
                    view.setRedPacketSuccess(null);
                    calculateCash(0);
                }
            } else {
                if (waitRedPacket != null) {
                    calculateCash(waitRedPacket.useRedPacketAmount);
                    view.setRedPacketSuccess(waitRedPacket);
                } else {
                    view.setRedPacketSuccess(null);
                    calculateCash(0);
                }
            }
        }
    }

    public RedPacket getLineRedPacket() {
        return lineRedPacket;
    }

    public RedPacket getWaitRedPacket() {
        return waitRedPacket;
    }

    /**
     * The argument is cast to a map and sent as a PUT.
     */
    public void chooseGift(Object param) {
        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/user/cart/v2/chooseGift", (Map<String, Object>) param)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        view.chooseGiftBack();
                        // An empty value is posted on this channel after both success and failure,
                        // so whatever listens there can close its dialog either way.
                        LiveDataBus.get().with("sure_order_sel_fg_close_dialog").postValue("");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.toast(msg);
                        LiveDataBus.get().with("sure_order_sel_fg_close_dialog").postValue("");
                    }

                    // The subscription is not kept, so this request is never cancelled from here.
                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void getCityOrderRemarkConfig() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/orders/cityOrderRemarkConfig")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        // The response body is read as a boolean telling the view whether to show
                        // the order remark.
                        boolean remarkShow = res.getBoolean("body");
                        view.getCityOrderRemarkConfigBack(remarkShow);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    /**
     * Gathers every gift goods id from the threshold promotions and the preferential gift list
     * into a set, so duplicate ids go only once. It then posts them with the settlement basket
     * list to fetch swap-goods suggestions.
     */
    public void getChangeGoodsInfo(SureOrder sureOrder) {
        Set<String> currentGoodIds = new HashSet<>();
        if (sureOrder.thresholdList != null) {
            for (ThresholdList thresholdList : sureOrder.thresholdList) {
                for (TopicGiftGoods giftGoods : thresholdList.topicGiftGoods) {
                    currentGoodIds.add(giftGoods.giftGoodsId);
                }
            }
        }
        if (sureOrder.preferentialGiftList != null) {
            for (NewGoodsList newGoodsList : sureOrder.preferentialGiftList) {
                currentGoodIds.add(newGoodsList.goodsId);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userSettlementBasketRequestList", sureOrder.settlementBasketList);
        params.put("moneyGiftGoodsIdList", currentGoodIds);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/buyInPass/goods/changeGoods", params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject res) {
                        // The body is parsed into SmoothlyBuyGoods for the view. When that object
                        // is passed back to commitOrder, its selected goods become
                        // buyInPassOrderGoods.
                        SmoothlyBuyGoods smoothlyBuyGoods = JSONObject.parseObject(res.getString("body"), SmoothlyBuyGoods.class);
                        view.getSmoothlyBuyBack(smoothlyBuyGoods);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
