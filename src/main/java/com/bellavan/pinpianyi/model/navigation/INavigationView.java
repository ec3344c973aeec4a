/*
 * View callback that receives the navigation entries NavigationPresenter loads for a page type.
 */
package com.bellavan.pinpianyi.model.navigation;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.NavigationBean;

import java.util.List;

public interface INavigationView extends IBaseView {
    void getNavigationViewOk(List<NavigationBean> list);
}
