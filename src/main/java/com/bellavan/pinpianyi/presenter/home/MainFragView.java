/*
 * Callback contract the home presenter drives. MainFragPresenter calls these methods to hand over
 * summary, recommend, everyone-buy, new-user goods, window, red-packet, coupon, unpaid-order and
 * group-buy results, and it hides dialogs through IBaseView.
 */
package com.bellavan.pinpianyi.presenter.home;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.home.AppHomeAttribute;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.home.MainRespondsData;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;

import java.util.List;

public interface MainFragView extends IBaseView {
    /**
     * 显示数据成功
     * @param listData
     */
    void respondMainDataSuccess(List<MainRespondsData> listData, boolean tagTime);

    void getHotDataBack(List<MainRespondsData> listData);

    /**
     * 设置LinearLayout是否显示
     * @param isShow
     */
    void setBottomLine(boolean isShow);

    /**
     * 显示已订位 已提货
     * @param bean
     */
    void showBottomLine(boolean  bean);

    /**
     * 显示商品数据
     * @param listData
     */
    void respondRecommedDataSuccess(List<NewGoodsList> listData);

    void respondRecommedDataError(String error);

    /**
     * 返回获取首页数据成功
     * @param dataBean
     */
    void respondHomeBgAndButtonSuccess(AppHomeAttribute dataBean);

    /**
     * 返回失败
     * @param msg
     */
    void respondHomeBgAndButtonError(String msg);
    /**
     * 返回大家都在买的商品
     * @param beanList
     */
    void respondEveryoneBuySuccess(List<NewGoodsList> beanList);

    void respondEveryoneBuyError(String msg);
    /**
     * 返回新用户商品数据
     * @param beanList
     */
    void onNewUserGoodsSuccess(List<NewGoodsList> beanList,String tipsOne, String tipsTwo, String tipsThree);
    /**
     * 返回失败
     * @param msg
     */
    void onNewUserGoodsError(String msg);

    /**
     * 设置新用户红包数据
     * @param bean
     */
    void setNewUserPacket(NewUserRedPacket bean);

    void setAppWindowDataSuccess(AppWindow bean, boolean isBack);

    void setAppWindowState(boolean state);

    void setAppWindowFail(String msg);

    void setReceivePacketSuccess();
    void setReceivePacketFail();


    /**
     * The presenter chooses between these two by the state flag it receives, after hiding the
     * dialog.
     */
    void reciveRedBagSuccess();
    void reciveRedBagFail();

    /**
     * 更新优惠券数量
     * @param count 数量
     */
    void updateNum(String count);
    /**
     * 返回订单数据
     * @param dataBean
     */
    void respondNotPayOrder( List dataBean);
    void respondIsOutDate(boolean boo, boolean isCar, NewGoodsList newGoodsList);

    /**
     * 显示商品数据
     * @param newGoodsList
     */
    void showGoodsDialog(NewGoodsList newGoodsList);

    void homeCollageBeanBack(HomeCollageBean mdata);
}
