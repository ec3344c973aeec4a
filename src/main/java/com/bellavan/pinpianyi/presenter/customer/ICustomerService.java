/*
 * Callback through which GetCustomerServicePresenter delivers the parsed contact-us details to its
 * caller.
 */
package com.bellavan.pinpianyi.presenter.customer;

import com.bellavan.pinpianyi.bean.person.UserContactus;

public interface ICustomerService {
    void getContactUsOk(UserContactus contactUs);

}
