/*
 * Callbacks for the employee list and for a finished unbind, alongside the dialog and toast
 * methods from IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ClerkAccManagerBean;

import java.util.List;

public interface ClerkAccManagerView extends IBaseView {
    void listEmployeeBack(List<ClerkAccManagerBean> accManagerBean);
    void unbindBack();
}
