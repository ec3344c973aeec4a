/*
 * Lets an item supply the text that a picker wheel shows for it.
 */
package com.bellavan.pinpianyi.model.login;

public interface IPickerViewData {

    /**
     * 返回应该在PickerView滑轮上显示的值
     * 返回的字符串将显示在滑轮上
     */
    String getPickerViewText();
}
