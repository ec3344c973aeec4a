/*
 * Connects an INavigationView to NavigationModel: getNavigation wraps the page type into a
 * pageType parameter, the model fetches the entries, and getNavigationOk forwards the list to the
 * view. Both error callbacks have empty bodies, so the view is not told of failures.
 */
package com.bellavan.pinpianyi.model.navigation;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.NavigationBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationPresenter implements IBasePresenter{
    private INavigationView mView;
    private NavigationModel mNavigationModel;

    public NavigationPresenter(INavigationView view) {
        this.mView = view;
        mNavigationModel = new NavigationModel(this);
    }

    @Override
    public void respondError(String respondError) {

    }

    @Override
    public void respondDataFail(String respondFail) {

    }

    public void getNavigation(int type){
        Map<String,Object> map = new HashMap<>();
        map.put("pageType",type);
        mNavigationModel.getNavigation(map);
    }

    public void getNavigationOk(List<NavigationBean> list){
        mView.getNavigationViewOk(list);
    }
}
