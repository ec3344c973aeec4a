/*
 * Serializable icon entry: an image URL, a redirect target and a name.
 */
package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;

public class UserBehaviorList implements Serializable {

    public String iconUrl;//图标url
    public String iconRedirectUrl;//图标跳转
    public String iconName;//图标名字

}
