/*
 * Callback through which CompensatePresenter hands over the parsed rule list, which is not
 * replaced when null.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateRuleBean;

import java.util.List;

public interface ICompensateView extends IBaseView {
    void queryCompensateRuleListBack(List<CompensateRuleBean> ruleList);
}
