/*
 * Holds a bd id, name and phone plus customer-service contacts.
 */
package com.bellavan.pinpianyi.bean.person;

public class UserContactus{
    public int bdId;
    public String bdName;
    public String bdPhone;
    public String customerServiceTelephone;
    public String customerServiceLink;
}
