/*
 * Callbacks through which a personal-center presenter delivers store info, order counts, wallet
 * and red-packet numbers, messages, tools, rebate and contract data to its screen.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.bean.rebate.RebateSummary;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;

import java.util.List;

public interface IPersonView extends IBaseView {
    void setPersonAllInfoSuccess(PersonStoresInfo personStoresInfo, boolean isShowTimed);

    void setPersonInfoModifySuccess();

    void setPersonMyOrderSuccess(PersonOrderNum personOrderNumVO);

    void setRedPacketCount(int redPacketCount);

    /**
     * Message data arrives as one raw String, not a parsed list, despite the parameter name.
     */
    void onMsgData(String list);

    void setWRNumSuccess(PersonWalletRedNum personWalletRedNum);

    /**
     * Failure counterpart to setWRNumSuccess; it takes no arguments, so no error text reaches the
     * view.
     */
    void setWRErrorInfo();

    void setBailingUrl(String response);

    /**
     * Receives the uploaded photo's URL as a string.
     */
    void setUpPhotoSuccess(String url);

    void jumpDialog(AppMsgListVO list);

    void loadCouponData();

    void getContactUsViewOk(UserContactus totalLists);

    /**
     * 获取欠款数量
     */
    void payBillListNumBack(int num);

    void onUserToolsData(List<ToolsBean> toolsBeans);

    void rebateGoing(List<MyCenterRebateBean> rebateBeans);

    void receiveReceiveBack(List<ReceiveResultList> data);

    void rebateSummary(RebateSummary rebateSummary);
    /**
     * The unreceived-gift total arrives as a String rather than a number.
     */
    void giftGoodsSummaryBack(String notReceiveSum);
    void contractStateDetailBack(ContractStateDetailBean contractStateDetailBean);
}
