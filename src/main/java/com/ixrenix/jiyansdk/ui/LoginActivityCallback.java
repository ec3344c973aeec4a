package com.ixrenix.jiyansdk.ui;

import com.ixrenix.jiyansdk.utils.JiYanException;

/**
 * What happens on the login screen, for the host app.
 */
public interface LoginActivityCallback {
    /** the carrier token of a successful one-tap login */
    void oneClickLoginCompletion(String token);

    void clickedCloseButton();

    void clickedSwitchAccountButton();

    /**
     * Failures of the login flow, with the code and message of JiYanException.
     */
    void aExceptionOccurred(JiYanException exception);
}
