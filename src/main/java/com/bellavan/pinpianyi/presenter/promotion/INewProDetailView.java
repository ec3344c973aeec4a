/*
 * Lets a new-product detail screen be told to load its data.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import com.bellavan.pinpianyi.base.IBaseView;

public interface INewProDetailView extends IBaseView {

    /*获取新品活动详情列表*/
    void getNewProDetailData();
}
