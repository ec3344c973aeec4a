package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;

import java.util.List;

/**
 * Callbacks from AllOrderPresenter; the list passed is the presenter's own accumulated list, not a
 * copy.
 */
public interface IAllOrderView extends IBaseView {

    /**
     * 所有订单数据返回成功
     * @param list
     */
    void setAllOrderSuccess(List<NewOrderListBean> list);

    /**
     * 待付款数据返回成功
     * @param list
     */
    void setWaitPaySuccess(List<NewOrderListBean> list);

    /**
     * 待配送数据返回成功
     * @param list
     */
    void setWaitDeliverSuccess(List<NewOrderListBean> list);

    /**
     * 待收货数据返回成功
     * @param list
     */
    void setWaitTakeUpSuccess(List<NewOrderListBean> list);

    /**
     * 已完成订单返回成功
     * @param list
     */
    void setFinishSuccess(List<NewOrderListBean> list);

    /**
     * 已关闭数据返回
     *
     * @param list
     */
    void setCloseSuccess(List<NewOrderListBean> list);

    /**
     * 延迟支付列表
     * @param list
     */
    void setDelayPayOrdersSuccess(List<NewOrderListBean> list);

    /**
     * 确认收货success
     * @param msg
     */
    void takeOverSuccess(String msg);

    /**
     * 取消订单请求成功返回
     *  @param msg
     * @param orderNo
     */
    void cancelOrderSuccess(String msg,int orderNo);

    /**
     * 再次购买成功
     * @param eventId
     */
    void againBuySuccess(String eventId);

    /**
     * 显示弹窗
     * @param msg
     * @param type
     */
    void showBuyAgainDialog(String msg, String type);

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

}
