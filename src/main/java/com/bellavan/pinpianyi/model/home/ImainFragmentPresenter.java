package com.bellavan.pinpianyi.model.home;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.AppHomeAttribute;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.home.MainRespondsData;
import com.bellavan.pinpianyi.bean.home.OrderUnpayBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;

import java.util.List;

/**
 * Callbacks for the main home fragment. Each data request has a matching success method, and most
 * have a separate error method.
 */
public interface ImainFragmentPresenter extends IBasePresenter {
    /**
     * 请求主页商品数据
     *
     * @param list
     */
    void respondMainData(List<MainRespondsData> list);

    /**
     * 大家都在买
     *
     * @param list
     */
    void respondEveryoneBuySuccess(List<NewGoodsList> list);

    /**
     * 请求主页背景和按钮数据
     *
     * @param jsonStr
     */
    void respondHomeBgAndButtonSuccess(AppHomeAttribute jsonStr);

    /**
     * 请求主页推荐数据
     *
     * @param list
     */
    void respondRecommedData(List<NewGoodsList> list);

    /**
     * 请求主页背景和按钮数据 异常
     *
     * @param msg
     */
    void respondHomeBgAndButtonError(String msg);

    /**
     * 大家都在买 异常
     *
     * @param msg
     */
    void respondEveryoneBuyError(String msg);

    /**
     * 新人专享商品
     *
     * @param list
     */
    void onNewUserGoodsSuccess(List<NewGoodsList> list, String title, String reduce, String couponName);

    /**
     * 新人专享商品 异常
     *
     * @param msg
     */
    void onNewUserGoodsError(String msg);

    /**
     * 新人专享领取红包
     *
     * @param newUserRedPacket
     */
    void resNewUserRadPacket(NewUserRedPacket newUserRedPacket);

    /**
     * 请求主页推荐数据 异常
     *
     * @param msg
     */
    void respondRecommedError(String msg);

    /**
     * 获取拼团切换
     *
     * @param datasBean
     */
    void homeCollageBeanBack(HomeCollageBean datasBean);

    /**
     * 红包领取结果
     *
     * @param isSuccess
     */
    void resRadPacketReceiveSuccess(boolean isSuccess);

    /**
     * 未支付状态
     *
     * @param beanArrayList
     */
    void respondNotPayOrder(List<OrderUnpayBean> beanArrayList);

    /**
     * 请求可用优惠券总数
     *
     * @param count
     */
    void couponCountResult(String count);
}
