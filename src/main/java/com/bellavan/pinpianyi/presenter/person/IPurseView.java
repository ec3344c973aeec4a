package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.PurseTrade;

/**
 * 用户钱包接口
 *
 */
public interface IPurseView extends IBaseView {
    /**
     * 用户钱包数据加载成功
     *
     * @param type     返回类型
     */
    void respondPurseDataSuccess(String type, PurseTrade headData);
}
