/*
 * Callbacks the limited-time purchase screen implements so its presenter can deliver category
 * groups, a countdown timestamp, list refresh signals and add-to-cart results.
 */
package com.bellavan.pinpianyi.presenter.special;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.LimitCategoryBean;

import java.util.List;

public interface ILimitedTimeBuyView extends IBaseView {
    void listPromotionalGoodsCategoryGroupOk(List<LimitCategoryBean> beans);

    void promotionalDetailOk(Long timeStamp);

    void refresh();

    void showAddGoodsToCarSuccess(CarJsonBean bean);


}
