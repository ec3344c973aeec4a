/*
 * Declares the callbacks that PersonModel uses to deliver parsed personal-centre data to a
 * presenter. Failures arrive through respondError, which comes from IBasePresenter.
 */
package com.bellavan.pinpianyi.model.person;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserContactus;

import java.util.List;

public interface IPersonPresenter extends IBasePresenter {
    /**
     * basicInfo receives the isFix flag that was passed to PersonModel.requestMyInfo, unchanged.
     */
    void respondMyInfo(PersonStoresInfo storesInfo,boolean basicInfo);

    void respondPersonMyOrderSuccess( PersonOrderNum personOrderNum);

    void resWalletRedNumInfo( PersonWalletRedNum storesInfo);

    void respondBailingUrl(String url);

    void getContactUsOk(UserContactus contactus);

    void onUserToolsData(List<ToolsBean>  toolsBeen);

    /**
     * msgCount arrives already formatted as a string, capped at "99+".
     */
    void onMsgData(String msgCount);

    void createBusinessOk(boolean isSuccess);
    void jumpDialog(AppMsgListVO appMsgListVO);
}
