/*
 * Requests a shop's store info through a RegistCheckModel that reports back to this presenter. It
 * then passes the result to the view, stores the shop id under userId and runs the user-info sync.
 */
package com.bellavan.pinpianyi.presenter.login;

import android.content.Context;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.model.login.IRegistCheckPresenter;
import com.bellavan.pinpianyi.model.login.RegistCheckModel;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUserInfoSync;

/**
 * 查询店铺审核状态
 */

public class RegistCheckPresenter implements IRegistCheckPresenter {
    private RegistCheckModel registCheckModel;
    private IRegistCheckView view;
    private Context mContext;
    /**
     * The dialog is shown for a request only while this is true.
     */
    private boolean isFirst=true;

    public RegistCheckPresenter(Context mContext, IRegistCheckView view){
        this.mContext=mContext;
        this.view=view;
        registCheckModel=new RegistCheckModel(this);
        registCheckModel=new RegistCheckModel(this);
    }
    public void reqestStroesInfo(String s){
        if (isFirst){
            view.showDialog();
        }
        registCheckModel.reqStoresInfo(s);
    }
    @Override
    public void responcheckSuccess(String user) {

    }

    @Override
    public void respondStoreInfo(PersonStoresInfo personStoresInfo) {
        view.hideDialog();
        view.checkSuccess(personStoresInfo);
        // Integer.parseInt throws NumberFormatException for a non-numeric shopId, after the view
        // has already received the info.
        if (personStoresInfo!=null && personStoresInfo.shopId!=null){
            PreferencesUtils.putInt(mContext,"userId",Integer.parseInt(personStoresInfo.shopId));
        }
        BuryingUserInfoSync.sync();
    }

    @Override
    public void respondDataFail(String data) {
        view.toast(data);
        view.hideDialog();
    }

    @Override
    public void respondError(String e) {
        view.error(e);
        view.hideDialog();
    }
}
