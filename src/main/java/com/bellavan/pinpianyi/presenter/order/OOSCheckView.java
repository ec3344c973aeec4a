/*
 * View callbacks for submitting an out-of-stock check, on top of IBaseView.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.baseutillib.base.IBaseView;

public interface OOSCheckView extends IBaseView {
    void respondCommitSuccess();

    void CommitInfo(String failInfo);
}
