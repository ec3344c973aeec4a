/*
 * View contract for MyWalletPresenter, which passes the loaded recharge rules to
 * getRechargeRulesOk.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.RechangeBody;

public interface IMyWalletView extends IBaseView {
    /**
     * 获取充值和返佣规则成功
     */
    void getRechargeRulesOk(RechangeBody datas);
}
