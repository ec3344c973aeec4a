/*
 * View callback receiving the QR image link string from DownLoadQrImagePresenter.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IDownLoadQrImageView extends IBaseView {

    void preferentialQrcodeBack(String url);

}
