/*
 * View contract for a new-product promotion list that loads its data.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import com.bellavan.pinpianyi.base.IBaseView;

public interface INewPromoteListView extends IBaseView {

    /*新品推广列表 获取数据*/
    void getNewPromoteData();
}
