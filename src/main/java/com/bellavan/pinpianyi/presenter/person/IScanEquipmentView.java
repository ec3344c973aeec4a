/*
 * Callbacks for the device-scanning screen: the user's device info and a boolean bind result.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.DeviceInfo;

/**
 * 扫描设备界面的View
 */
public interface IScanEquipmentView extends IBaseView {
    void getUserDeviceInfoBack(DeviceInfo info);

    void bindDeviceBack(boolean response);
}
