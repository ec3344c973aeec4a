/*
 * Keeps the IOOSCheckPresenter it is constructed with and declares nothing else.
 */
package com.bellavan.pinpianyi.model.order;

public class OOSCheckModel {
    private IOOSCheckPresenter ioosCheckPresenter;

    public OOSCheckModel(IOOSCheckPresenter ioosCheckPresenter) {
        this.ioosCheckPresenter = ioosCheckPresenter;
    }
}
