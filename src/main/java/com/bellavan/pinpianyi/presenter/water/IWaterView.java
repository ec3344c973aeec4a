/*
 * View told by WaterPresenter when the watermark request ends, either way.
 */
package com.bellavan.pinpianyi.presenter.water;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IWaterView extends IBaseView {
    void shopWatermarkInfoBack();
}
