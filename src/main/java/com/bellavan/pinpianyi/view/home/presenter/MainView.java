/*
 * Callback contract for receiving hot search keywords. MainPresenter calls it only with a non-null
 * list.
 */
package com.bellavan.pinpianyi.view.home.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.List;

public interface MainView extends IBaseView {
    void getHotSearchKeysBack(List<HotSearchKey> hotSearchKeyList);
}
