/*
 * Callback that FullRebatePresenter uses to deliver the parsed category types, together with
 * IBaseView's dialog and toast methods.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.CategoryTypeBean;

import java.util.List;

public interface IFullRebateView extends IBaseView {

    public void getCategoryTypesBack(List<CategoryTypeBean> body);
}
