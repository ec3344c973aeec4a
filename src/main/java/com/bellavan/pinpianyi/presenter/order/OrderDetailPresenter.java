/*
 * Drives the order detail screen. It forwards requests to OrderDetailModel and OrTakeOverModel,
 * receives their results through the callback interfaces it implements, and turns each result into
 * view calls. Most request methods show the loading dialog first, and the matching respond
 * callback hides it, so each shown dialog relies on a callback arriving. A successful detail load
 * refills detailItemList, which the view reads through getDetailItemList, and then picks a
 * status-specific view method from the order status code. Combo info is fetched directly over
 * HTTP, and addGoodsToCar also records page events for the re-buy action and for each goods item.
 */
package com.bellavan.pinpianyi.presenter.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.AgainBuyBean;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.order.OrderDetailItem;
import com.bellavan.pinpianyi.bean.order.PackageListBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.order.IOrTakeOverPresenter;
import com.bellavan.pinpianyi.model.order.IOrderDetailPresenter;
import com.bellavan.pinpianyi.model.order.OrTakeOverModel;
import com.bellavan.pinpianyi.model.order.OrderDetailModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IOpenWaitingModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.alromex.burying.utils.PageEventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class OrderDetailPresenter implements IOrderDetailPresenter, IOrTakeOverPresenter
        , IOpenWaitingModel, IAddGoodsModel {
    /**
     * Held for the presenter's lifetime; every callback, including those from the models and the
     * HTTP subscriber, calls into it without a null check.
     */
    @SuppressWarnings({"unchecked", "FieldMayBeFinal"})
    private IOrderDetailView view;
    /**
     * A single list that respondOrderDetailSuccess clears and refills in place, so a reference
     * obtained from getDetailItemList keeps seeing the latest goods.
     */
    private List<OrderDetailItem> detailItemList;
    private OrderDetailModel model;
    private OrTakeOverModel takeOverModel;

    private boolean isOpenWaiting = false;
    /**
     * Status codes compared with OrderDetail.orderStatus in respondOrderDetailSuccess; a status
     * that has no case there, such as REFUNDING, falls to the default branch and gets no
     * status-specific view call.
     */
    private static final String WAITPAY = "100";//待付款
    private static final String WAITDELIVER = "240";//待发货
    private static final String WAITTAKEUP = "250";//待收货
    private static final String FINISH = "290";//已完成
    private static final String CLOSE = "295";//已关闭
    @SuppressWarnings("unused")
    private static final String REFUNDING = "280";//申请售后

    /**
     * The context argument is not stored. Both models get this presenter so they can report back
     * through its respond methods.
     */
    public OrderDetailPresenter(Context context, IOrderDetailView view) {
        this.view = view;
        this.model = new OrderDetailModel(this);
        this.detailItemList = new ArrayList<>();
        takeOverModel = new OrTakeOverModel(this);
    }

    /**
     * Returns the live list rather than a copy, so callers such as an adapter see it change on the
     * next successful detail load.
     */
    public List<OrderDetailItem> getDetailItemList() {
        return detailItemList;
    }

    /**
     * A null order number returns before the dialog is shown, but an empty one is still sent. The
     * model takes the packet number before the attestation type, the reverse of this method's
     * parameter order.
     */
    public void getOrderDetailData(String orderNo, int attestationType, String packetNo) {
        if (orderNo == null) {
            return;
        }
        view.showDialog();
        model.requestOrderDetailData(orderNo, packetNo, attestationType);
    }

    public void requestSwitchOnDelivery(String packetNo) {
        takeOverModel.requestSwitchOnDelivery(packetNo);
    }

    public void requestSwitchOnDeliveryValid(String packetNo) {
        takeOverModel.requestSwitchOnDeliveryValid(packetNo);
    }

    /**
     * The path is built from both arguments, e.g. comboId "12" and type 2 give
     * /ppy-mall/shopping/combo/12/2. On success "body" is parsed into ComboGoodsInfo items, and
     * both outcomes hide the dialog shown here.
     */
    public void getComboInfo(String comboId, int type) {
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String
                .format("/ppy-mall/shopping/combo/%s/%s", comboId, type))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        view.hideDialog();
                        List<ComboGoodsInfo> goodsReqBeanList = JSONObject.parseArray(o.getString("body"), ComboGoodsInfo.class);
                        view.getComboInfok(goodsReqBeanList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    public void orderTakeOver(String packetNo, String packetNo1) {
        view.showDialog();

    }

    /**
     * Stores the flag and asks the view to request order data. The failure callback below triggers
     * the same request, so the detail load goes ahead whether or not this check succeeds.
     */
    @Override
    public void respondIsOpen(boolean isOpen) {
        this.isOpenWaiting = isOpen;
        view.setRequestOrderData();
    }

    @Override
    public void respondIsOpenFail(String msg) {
        view.hideDialog();
        view.toast(msg);
        view.setRequestOrderData();
    }


    /**
     * Both cancel variants show the dialog and rely on respondCancelSuccess or respondCancelFail
     * to hide it.
     */
    public void closeOrderHandle(String orderNo, String msg, int attestationType) {
        view.showDialog();
        takeOverModel.cancelOrder(orderNo, msg, attestationType);
    }

    public void closeOrderHandleV1(String orderNo, String packetNo, String msg, int attestationType) {
        view.showDialog();
        takeOverModel.cancelOrderV1(orderNo, packetNo, msg, attestationType);
    }

    /**
     * detailItemList is cleared and refilled only when the response carries a goods list; if
     * goodsList is null the previous items stay. The view receives the whole detail first, then at
     * most one status method.
     */
    @Override
    public void respondOrderDetailSuccess(OrderDetail detail) {
        view.hideDialog();
        if (detail.goodsList != null) {
            if (detailItemList.size() > 0) {
                detailItemList.clear();
            }
            detailItemList.addAll(detail.goodsList);
        }

        view.setIOrderDetail(detail);
        // A switch on a String compares with equals and needs orderStatus to be non-null. For
        // example "240" leads to setWaitDeliver, while "280" matches no case and only
        // setIOrderDetail has run.
        switch (detail.orderStatus) {
            case WAITPAY://待支付
                view.setWaitPay(detail);
                break;
            case WAITDELIVER://待发货
                view.setWaitDeliver(detail);
                break;
            case WAITTAKEUP://待收货
                view.setWaitTakeOver(detail);
                break;
            case FINISH://已完成
                view.setFinish(detail);
                break;
            case CLOSE://已关闭
                view.setClose(detail);
                break;
            default:
                break;
        }

    }

    @Override
    public void respondDataFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    /**
     * Both take-over outcomes toast and hide the dialog; the failure toast appends the server
     * message to a fixed prefix.
     */
    @Override
    public void respondOrderTakeOverSuccess(String packageNo) {
        view.respondTakeOverSuccess(packageNo);
        view.toast("确认收货成功");
        view.hideDialog();
    }

    @Override
    public void respondOrderTakeOverFail(String msg) {
        view.toast("确认收货失败" + msg);
        view.hideDialog();
    }

    /**
     * Like the other responses, this one hides the loading dialog that closeOrderHandle showed.
     */
    @Override
    public void respondCancelSuccess(String packetNo, int packetNo1) {
        view.hideDialog();
        view.setCancelOrderSuccess(packetNo);
        view.toast("订单取消成功");
    }

    @Override
    public void respondCancelFail(String msg) {
        view.hideDialog();
        view.toast(msg);
    }

    /**
     * Code 3 skips the toast and shows a confirmation dialog with the message and order number
     * instead. Codes 0 and 1 toast and then refresh the add-to-cart state, any other code only
     * toasts, and a null bean only hides the dialog.
     */
    @Override
    public void respondResAddCar(AgainBuyBean againBuyBean, String orderNo) {
        view.hideDialog();
        if (againBuyBean != null) {
            if (againBuyBean.code != 3) {
                view.toast(againBuyBean.msg);
            }
            switch (againBuyBean.code) {
                case 0:
                    view.setAddCarRes();
                    break;
                case 1:
                    view.setAddCarRes();
                    break;
                case 3:
                    view.showBuyAgainDialog(againBuyBean.msg, orderNo);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void respondSwitchOnDelivery(String msg) {
        view.respondSwitchOnDelivery(msg);
    }

    @Override
    public void respondSwitchOnDeliveryValid(String msg) {
        view.respondSwitchOnDeliveryValid(msg);
    }

    /**
     * Updates the cart red-point count from goodsTypeCount and broadcasts the new cart through
     * EventBusManager; carV2Bean has to be non-null here.
     */
    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean carV2Bean) {
        view.hideDialog();
        view.toast("添加商品成功");
        RedPointManager.setRedPointNum(true, String.valueOf(carV2Bean.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(carV2Bean);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList newGoodsList) {
        view.hideDialog();
    }

    @Override
    public void v2AddGoodsOk() {

    }


    /**
     * An empty or null order number returns before any dialog, request or event. The model call
     * goes out first, then the click event, which carries order status and type only when detail
     * is given.
     */
    public void addGoodsToCar(String orderNo, boolean useableGoods, OrderDetail detail) {
        if (TextUtils.isEmpty(orderNo)) return;
        view.showDialog();
        takeOverModel.addCarRes(orderNo, "", useableGoods);

        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if (detail != null) {
            map.put("orderStatus", detail.orderStatus);
            map.put("type", detail.orderType);
        }

        PageEventUtils.clickJumpPageEvent(null, 21001, 31003, map);

        if (detail != null) {
            // report each re-bought goods item after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs on the main thread 10 ms later. packageList and each package's goodsList
                // are iterated without null checks, and every item is sent with type 1 and
                // crossOutPrice -1.
                for (PackageListBean packagesListBean : detail.packageList) {
                    for (OrderDetailItem goods : packagesListBean.goodsList) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("goodsId", goods.goodsId);
                        params.put("goodsCount", goods.countTotal);
                        params.put("type", 1);
                        params.put("crossOutPrice", -1);
                        params.put("sellPrice", goods.sellsPrice);
                        PageEventUtils.clickEvent(null, 9004, 21001, params);
                    }
                }
            }, 10);
        }
    }
}
