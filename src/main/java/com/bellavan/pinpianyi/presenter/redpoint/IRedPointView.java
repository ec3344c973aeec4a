/*
 * Callbacks a screen implements to receive red-point counts, review info, message, certification,
 * address-confirmation and home promotion results, on top of the dialog, toast and error display
 * it inherits from IBaseView, which RedPointPresenter also calls.
 */
package com.bellavan.pinpianyi.presenter.redpoint;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.BindWeChatBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;

public interface IRedPointView extends IBaseView {
    /**
     * Gets the red-count response body as an unparsed string, exactly as
     * RedPointPresenter.respondRedNum passes it through.
     */
    void setGoodsNumRedPoint(String body);
    void setGoodsRedNumFail(String msg);
    void getExamineInfoViewOk(ExamineInfoBean examineInfoBean);
    void getSeeMsgSuccess(String marketId);
    void showJumpDialog(AppMsgListVO appMsgListVO);
    /**
     * Called after the dialog has been hidden, with the response body parsed as CertificationInfo.
     */
    void certificationInfoBack(CertificationInfo info);
    void addressLocateConfirmBack();
    void ignoreHomeEnterprisePromotionBack(boolean success);
    void getHomeEnterprisePromotionBack(BindWeChatBean response);
}
