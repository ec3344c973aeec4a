/*
 * Settings-screen callbacks for the child-shop overview count, given as an int, and the list of
 * setting switches.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.SettingSwitchBean;

import java.util.List;

public interface ISettingView extends IBaseView {
    /**
     * 子店铺总览
     */
    void childShopInfo(int data);
    void getHwSwitchListBack(List<SettingSwitchBean> switchList);
}
