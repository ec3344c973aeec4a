package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.bean.order.OrderDetail;

import java.util.List;

/**
 * 获取所有状态订单数据
 */
public interface IOrderDetailView extends IBaseView {

    /**
     * 订单数据返回
     */
    void setIOrderDetail(OrderDetail orderDetail);

    /**
     * 待付款数据返回成功
     */
    void setWaitPay(OrderDetail orderDetail);

    /**
     * 待配送数据返回成功
     */
    void setWaitDeliver(OrderDetail orderDetail);

    /**
     * 待收货数据返回成功
     */
    void setWaitTakeOver(OrderDetail orderDetail);

    /**
     * 已完成订单返回成功
     */
    void setFinish(OrderDetail orderDetail);

    /**
     * 已关闭数据返回
     *
     * @param orderDetail
     */
    void setClose(OrderDetail orderDetail);

    /**
     * 配送中
     */
    void setRefunding(OrderDetail orderDetail);

    /**
     * 确认收货成功response
     *
     * @param orderStr
     */
    void respondTakeOverSuccess(String orderStr);

    /**
     * 取消订单请求成功返回
     *
     * @param orderStr
     */
    void setCancelOrderSuccess(String orderStr);

    /**
     * 再次购买请求返回
     */
    void setAddCarRes();

    /**
     * 显示弹窗
     * @param msg
     * @param type
     */
    void showBuyAgainDialog(String msg, String type);

    /**
     * 请求获取组合数据成功
     * @param list
     */
    void getComboInfok(List<ComboGoodsInfo> list);

    /**
     * 请求开启送货上门开关返回结果
     * @param result
     */
    void respondSwitchOnDelivery(String result);

    /**
     * 请求开启送货上门开关有效性返回结果
     * @param result
     */
    void respondSwitchOnDeliveryValid(String result);

    /**
     * Asks the view to request the order data again.
     */
    void setRequestOrderData();
}
