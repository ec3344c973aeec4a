/*
 * Callbacks HomeModel reports into: the category list, openRegin with the raw body for codes
 * 700001 and 700002, and brand lists.
 */
package com.bellavan.pinpianyi.model.home;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.SpellSort;

import java.util.List;

public interface IHomePresenter extends IBasePresenter {
    void respondSortData(List<SpellSort> data);

    void openRegin(String regin);

    void respondBrandsData(List<BrandList> list);
}
