/*
 * Parsed body of the confirm-receive request in PickUpPresenter.
 */
package com.bellavan.pinpianyi.view.sign.bean;

public class SignConfirmBean {
    // 最晚提货时间
    public String drawEndTime;
    //    错误Msg 返回不等于空的时候，提示errorMsg
    public String errorMsg;
}
