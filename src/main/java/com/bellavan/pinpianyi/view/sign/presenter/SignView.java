/*
 * Callback contract for a sign screen, on top of the base view, that receives a contract state
 * detail result.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;

public interface SignView extends IBaseView {

    /**
     * 获取合同状态详情
     */
    void contractStateDetailBack(ContractStateDetailBean contractStateDetail);
}
