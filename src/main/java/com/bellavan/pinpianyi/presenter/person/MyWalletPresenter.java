/*
 * Loads recharge rules for the wallet screen. getRechargeRules shows the dialog and asks
 * RechangModel to fetch the rules. The result returns through responMoney, which hides the dialog
 * and forwards the data to the view. The presenter passes itself to both models as their callback
 * target.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.model.person.RechangModel;
import com.bellavan.pinpianyi.model.person.WalletModel;

public class MyWalletPresenter implements IBasePresenter,IrechangePresenter {
    IMyWalletView mView;
    WalletModel mWalletModela;
    RechangModel mRechangModel;

    public MyWalletPresenter(IBaseView iBaseView) {
        // mView is set only when the passed view implements IMyWalletView; otherwise it stays
        // null.
        if (iBaseView instanceof IMyWalletView) {
            mView = (IMyWalletView) iBaseView;
        }
        mWalletModela = new WalletModel(this);
        mRechangModel = new RechangModel(this);
    }

    @Override
    public void respondDataFail(String msg) {
        mView.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        mView.hideDialog();
    }

    /**
     * 获取充值返佣数据列表
     */
    public void getRechargeRules() {
        mView.showDialog();
        mRechangModel.requestRechangeList();
    }

    @Override
    public void responMoney(RechangeBody body) {
        mView.hideDialog();
        mView.getRechargeRulesOk(body);
    }
}
