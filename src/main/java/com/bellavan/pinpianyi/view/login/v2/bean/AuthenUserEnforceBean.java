package com.bellavan.pinpianyi.view.login.v2.bean;

/**
 * What the registration check says for a shop's place and type: whether the place lies in a served
 * trading area, and whether the shop must go through the shop certification.
 */
public class AuthenUserEnforceBean {
    /**
     * Both flags stay false when the answer's body omits them.
     */
    public boolean cityTraPoint;
    public boolean enforceShopCertification;
}
