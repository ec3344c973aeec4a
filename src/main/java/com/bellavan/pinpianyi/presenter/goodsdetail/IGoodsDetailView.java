/*
 * Screen callbacks GoodsDetailPresenter uses to deliver goods detail, cart badge count, dialog
 * data, similar goods, discount offers, coupon success and rule explanations. Dialog, toast and
 * error methods come from IBaseView.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;

import java.util.List;

public interface IGoodsDetailView extends IBaseView {
    void setGoodsDetailDataSuccess(NewGoodsList newGoodsList);

    /**
     * tagNum is a count already turned into text, e.g. "3".
     */
    void updateGoodsCarRedTag(String tagNum);

    void setShowGoodsDialog(NewGoodsList goodsInfo);

    //查看相似商品
    void goodsSimilarSuccess(List<NewGoodsList> goodsList);
    //查看优惠凑单
    void preferentialSuccess( PreferentialBean preferentialBean);
    //领取优惠券成功
    void getCouponOk();
    //查询诚信规则说明
    void queryRuleDetailOk(List<SecurityRuleDetail> securityRuleDetails);
}
