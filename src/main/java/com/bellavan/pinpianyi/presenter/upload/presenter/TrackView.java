/*
 * Callback through which TrackPresenter delivers the parsed tracking configuration.
 */
package com.bellavan.pinpianyi.presenter.upload.presenter;

import com.bellavan.pinpianyi.presenter.upload.bean.AppTrackConfig;

public interface TrackView {
    void appTrackConfig(AppTrackConfig appTrackConfig);
}
