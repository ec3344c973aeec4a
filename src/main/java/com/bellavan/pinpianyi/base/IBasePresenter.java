/*
 * Presenter callbacks for a failure code, which is non-null, or an error message, which may be
 * null.
 */
package com.bellavan.pinpianyi.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IBasePresenter {

    void respondDataFail(@NonNull String code);

    void respondError(@Nullable String msg);


}
