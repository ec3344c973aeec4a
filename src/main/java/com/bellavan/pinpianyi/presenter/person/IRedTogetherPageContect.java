/*
 * Groups the view and presenter contracts of the red-packet-together goods page under one outer
 * interface. The presenter side receives loaded goods, brands, cart and record data as arguments.
 * Most view callbacks take no arguments and only signal a refresh, an empty search or a dialog.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.BrandBean;
import com.bellavan.pinpianyi.bean.person.RedTogetherBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface IRedTogetherPageContect {
    interface IRedTogetherView extends IBaseView {
        void setGoodsListDataSuccess();

        //刷新适配器
        void adapterNotify();

        /**
         * The whole CarV2Bean is passed so the bottom price display can read the cart totals.
         */
        void sendBottomPriceShow(CarV2Bean purchaseCarBean);

        void showGoodsDialog(NewGoodsList newGoodsList);

        /**
         * Separate refresh for the brand list, apart from adapterNotify for the goods.
         */
        void adapterBrandNotify();

        void searchEmpty();
    }

    interface IRedTogetherPresenter extends IBasePresenter {
        /**
         * 红包一起领分页加载获取数据
         */
        void respondRedTogetherSuccess(List<NewGoodsList> goodsLists);

        void respondBrandDataSuccess(List<BrandBean> brandBeans);

        void respondPurchaseCarList(CarV2Bean purchaseCarBean);

        //获取记录
        void respRecordData(RedTogetherBean redTogetherBean);
    }
}
