/*
 * View contract implemented by BaseFragment: show or hide a loading dialog, and show error or
 * plain messages.
 */
package com.bellavan.pinpianyi.base;

import androidx.annotation.NonNull;

public interface IBaseView {
    void showDialog();

    void hideDialog();

    void error(@NonNull String message);

    void toast(@NonNull String message);

}
