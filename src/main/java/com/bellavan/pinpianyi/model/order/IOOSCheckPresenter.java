/*
 * Presenter contract for the OOS check: a type result callback and a commit taking an OOSInfoBean.
 */
package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;

public interface IOOSCheckPresenter extends IBasePresenter {
    void respondOOSCheckInfo(String type);

    void requestCommitInfo(OOSInfoBean oosInfoBean);
}
