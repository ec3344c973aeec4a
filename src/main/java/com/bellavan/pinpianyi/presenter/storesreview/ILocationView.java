/*
 * Marker view contract that adds no methods beyond the base view's own.
 */
package com.bellavan.pinpianyi.presenter.storesreview;

import com.bellavan.pinpianyi.base.IBaseView;

public interface ILocationView extends IBaseView {
}
