/*
 * Callbacks that Search2Presenter calls on its view. Three take no arguments and only signal that
 * the matching public list in the presenter has been refreshed and can be read.
 */
package com.bellavan.pinpianyi.presenter.search;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.search.bean.SearchPageBaseBean;

import java.util.List;

public interface ISearch2View extends IBaseView {
    void recommendKey();

    void associativeWordsOK();

    void respondLikeData();

    void sendAddGoodsEvent(int goodsTypeCount);

    /**
     * Receives only the page just parsed, not the accumulated mGoodsLists.
     */
    void showSearchGoodsList(List<NewGoodsList> mGoodsLists);

    void searchPageBaseInfoBack(SearchPageBaseBean searchPageBaseBean);
}
