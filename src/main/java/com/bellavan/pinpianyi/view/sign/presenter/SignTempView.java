/*
 * Receives the string body returned by fillContractRule, treated as a file path.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;

public interface SignTempView extends IBaseView {
    void downLoadFilePath(String filePath);
}
