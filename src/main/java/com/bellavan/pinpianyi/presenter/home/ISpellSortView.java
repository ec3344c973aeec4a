/*
 * Callbacks HomePresenter uses to push results from the category, goods list, cart, order,
 * certification and search requests onto the screen. It also carries the dialog and toast methods
 * it inherits from IBaseView.
 */
package com.bellavan.pinpianyi.presenter.home;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.OrderToastBean;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.List;

public interface ISpellSortView extends IBaseView {
    void setCityCodeFail(String msg);

    void openRegin(String regin);

    void setGoodsTypeSuccess(List<SpellSort> goodsTypeList);

    /**
     * Can receive an empty list. For a footer load it is called after loadToBottomEnd.
     */
    void getDutchListDataSuccess(List<NewGoodsList> dutchlist);

    /**
     * Receives either a goods detail or a combo wrapped with promotionsType "03". Both carry
     * pageNum and position.
     */
    void showGoodsDialog(NewGoodsList quality);

    void setDutchListFail(String msg);

    void loadToBottomEnd(String s);

    void goodsInfoSure(SureOrder bean);

    void originGoodsOperationOk();

    void setBrandsDataSuccess(List<BrandList> list);

    void onToastsSuccess(List<OrderToastBean> toast, String refreshKey);

    void errorForUser(String tips);

    void sendAddGoodsEvent(int midId);

    void certificationInfoBack(CertificationInfo bean);

    void hasHiddenCategoryBack(boolean bean);

    void getHotSearchKeysBack(List<HotSearchKey> hotSearchKeys);
}
