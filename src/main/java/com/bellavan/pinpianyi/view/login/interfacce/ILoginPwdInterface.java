/*
 * Adds a phone-and-password login method to the inherited loginFailed callback.
 */
package com.bellavan.pinpianyi.view.login.interfacce;

public interface ILoginPwdInterface extends ILoginInterface {
    void loginPwd(String phone, String pwd);
}
