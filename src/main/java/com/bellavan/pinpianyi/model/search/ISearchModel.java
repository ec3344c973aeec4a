/*
 * Callbacks through which SearchModel hands parsed search results, brand lists and guess-you-like
 * goods back to its receiver; failures go to the inherited respondError.
 */
package com.bellavan.pinpianyi.model.search;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ISearchModel extends IBasePresenter {
    void respondSearchDataSuccess(List<NewGoodsList> dataList);
    void respondBrandDataSuccess(List<BrandList> dataList);
    /**猜你喜欢*/
    void respondLikeData(List<NewGoodsList> dataGussList);
}
