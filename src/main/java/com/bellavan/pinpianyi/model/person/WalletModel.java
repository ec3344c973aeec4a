/*
 * Holds a MyWalletPresenter passed to its constructor and defines no further behaviour.
 */
package com.bellavan.pinpianyi.model.person;

import com.bellavan.pinpianyi.presenter.person.MyWalletPresenter;

/**
 * 钱包model
 */
public class WalletModel {

    private MyWalletPresenter mPresenter;

    public WalletModel(MyWalletPresenter presenter) {
        mPresenter = presenter;
    }

}
