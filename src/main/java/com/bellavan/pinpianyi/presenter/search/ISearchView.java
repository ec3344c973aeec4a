/*
 * Callbacks that SearchPresenter calls on its view. A first-page result arrives as a success or
 * empty signal, with the rows read through getSpellList, while a loaded-more page arrives with the
 * full accumulated list.
 */
package com.bellavan.pinpianyi.presenter.search;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ISearchView extends IBaseView {
    void showGoodsDialog(NewGoodsList newGoodsList);

    void sendAddGoodsEvent(int goodsTypeCount);

    void showLikeData(List<NewGoodsList> goodsLists);

    void showBrandArrayData(List<BrandList> list);

    void adapterNotifyDataSetChanged(List<NewGoodsList> spellList);

    void setSearchDataSuccess();

    void setSearchDataEmpty();

}
