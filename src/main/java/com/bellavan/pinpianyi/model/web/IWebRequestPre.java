/*
 * Presenter contract adding respondUrl, which receives a requested URL string.
 */
package com.bellavan.pinpianyi.model.web;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface IWebRequestPre extends IBasePresenter {
    void respondUrl(String url);
}
