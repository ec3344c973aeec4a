/*
 * Callbacks the add-or-edit employee presenter invokes; the dialog and toast methods it also calls
 * come from IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.OwnRoles;

import java.util.List;

public interface AddEditClerkAccView extends IBaseView {
    void employeeListRoleBack(List<OwnRoles> data);
    void addEditBack();
}
