/*
 * Callback for ScanCouponsPresenter: preferentialPageBack receives the parsed pageData rows of one
 * page, besides the base view's dialog and error calls.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;

import java.util.List;

/**
 * Receives one page of brand tasks.
 */
public interface ScanCouponsView extends IBaseView {
    void preferentialPageBack(List<ScanCouponsBean> list);
}
