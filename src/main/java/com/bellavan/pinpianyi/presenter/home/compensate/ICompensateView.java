/*
 * View callback that receives the CompensateRuleBean list, in addition to what IBaseView declares.
 */
package com.bellavan.pinpianyi.presenter.home.compensate;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.CompensateRuleBean;

import java.util.List;

public interface ICompensateView extends IBaseView {

    void queryCompensateRuleListBack(List<CompensateRuleBean> list);

}
