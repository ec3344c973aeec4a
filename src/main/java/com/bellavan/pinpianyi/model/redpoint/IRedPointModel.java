/*
 * Declares the callbacks RedPointModel delivers: cart count text, certification info, a seen
 * message, an urge result and a message to show as a dialog.
 */
package com.bellavan.pinpianyi.model.redpoint;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;

public interface IRedPointModel extends IBasePresenter {
    void respondRedNum(String num);

    void getExamineInfoDataOk(ExamineInfoBean data);

    void getSeeMsgSuccess(String message);

    void urgeBdExamineOK(boolean bean);

    void jumpDialog(AppMsgListVO appMsgListVO);
}
