package com.bellavan.pinpianyi.view.login.v2.bean;

/**
 * Result of checking the shop name against the door photo: whether the shop must explain a mismatch.
 */
public class ValidateShopNamePicBean {
    /**
     * Stays false when the answer lacks the field, so no explanation.
     */
    public boolean needReasonExplanation;
}
