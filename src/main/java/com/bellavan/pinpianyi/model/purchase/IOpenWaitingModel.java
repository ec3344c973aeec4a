/*
 * Receives OpenWaitingModel's switch result as a boolean, or the head text when it fails.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface IOpenWaitingModel extends IBasePresenter{
    void respondIsOpen(boolean isOpen);
    void respondIsOpenFail(String msg);
}
