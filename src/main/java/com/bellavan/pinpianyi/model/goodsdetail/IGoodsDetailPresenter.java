package com.bellavan.pinpianyi.model.goodsdetail;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;

import java.util.List;

/**
 * 商品详情回调接口
 */
public interface IGoodsDetailPresenter extends IBasePresenter {
    /**
     * 商品详情数据返回
     *
     * @param goodsList
     */
    void respondGoodsDetailSuccess(NewGoodsList goodsList);

    /**
     * 请求商品详情失败返回
     *
     * @param msg
     */
    void respondGoodsDetailFail(String msg);

    /**
     * 商品详情优惠套餐
     *
     * @param preferentialBeans
     */
    void preferentialSuccess(PreferentialBean preferentialBeans);

    /**
     * 商品详情类似商品
     *
     * @param goodsList
     */
    void goodsSimilarSuccess(List<NewGoodsList> goodsList);

    /**
     * 添加到购物车成功
     *
     * @param carBean
     */
    void respondAddGoodsToCarSuccess(CarV2Bean carBean);

    /**
     * 添加到购物车失败
     *
     * @param msg
     */
    void respondAddGoodsError(String msg);

    /**
     * 商品数据返回
     *
     * @param goodsList
     */
    void respondGoodsData(NewGoodsList goodsList);

    /**
     * 获取优惠券成功
     *
     * @param message
     */
    void getCouponOk(String message);

    /**
     * 获取优惠券失败
     *
     * @param msg
     */
    void getCouponError(String msg);

    /**
     * 追损单默认条款
     *
     * @param ruleList
     */
    void queryRuleDetailOk(List<SecurityRuleDetail> ruleList);
}
