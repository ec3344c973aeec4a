/*
 * View contract for the purchase-cart screen: it covers red packets, cart data refreshes, item and
 * list redraws, goods detail and confirm results, price-control and rebate dialogs, certification
 * info, region and user errors, scope-goods popups and gift selection.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.bean.ScopeGoodsBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.List;

public interface IPurchaseOrderView extends IBaseView {

    void setRedPacketSuccess(List<RedPacket> redPacketList);

    void setWarmDialog(String error);

    /**
     * Two refresh hooks are declared, one for a list adapter and one for a cart adapter; the
     * redraw that each performs is left to the view.
     */
    void adapterNotifyData();

    void adapterCarNotifyData();

    void showBottomLine(boolean isShow);

    void respondPurchaseCarListV2Bak(CarV2Bean carData);

    /**
     * Redraws only the item at the given adapter position, not the whole list.
     */
    void adapterNotifyItem(int position);

    void setShowGoodsDialog(NewGoodsList vo);

    void toRedPacketPage(int type, int buyAmount);

    void goodsInfoSure(SureOrder sureOrder);

    /**
     * 价格管控弹窗
     *
     * @param content         价格管控文案
     * @param html
     * @param goodsId
     * @param storeId
     * @param eventId
     * @param showBackCarData showBackCarData
     * @param tipMsg
     * @param failType
     * @param carJsonBean
     */
    void goodsPriceMines(String content, String html, String goodsId, String storeId, String eventId, boolean showBackCarData, String tipMsg, String failType, CarJsonBean carJsonBean);

    void setGoodsInfoExce(String errorMsg);

    void updateCat();

    /**
     * Two rebate callbacks share the same parameter type, so the caller's choice of method is what
     * tells the view which flow the results belong to.
     */
    void takeRebateGoodsBack(List<ReceiveResultList> receiveResultList);

    void takeRebateGoodsBack2(List<ReceiveResultList> receiveResultList);

    void certificationInfoBack(CertificationInfo data);

    void errorForUser(String error);

    void openRegin(String message);

    void onSpecifiedPriceGuide(List<CartUserBean> userOnlineCardInfoVoList);

    /**
     * Delivers the scope goods and an error message in one call, so the view must decide from both
     * which one to show.
     */
    void getScopeGoodsPopDataBack(List<ScopeGoodsBean> goodsList, String errorMsg);

    void chooseGiftBack();
}
