/*
 * Shared failure callback for login views, carrying a message and a code.
 */
package com.bellavan.pinpianyi.view.login.interfacce;

public interface ILoginInterface {
    void loginFailed(String msg, int code);
}
