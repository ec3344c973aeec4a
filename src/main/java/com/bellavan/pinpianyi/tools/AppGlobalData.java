/*
 * Holds one process-wide, mutable UserContactus reference, which is null until assigned.
 */
package com.bellavan.pinpianyi.tools;

import com.bellavan.pinpianyi.bean.person.UserContactus;

public class AppGlobalData {
    public static UserContactus mUserContactus;
}
