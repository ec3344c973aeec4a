/*
 * Keeps guide text, guide type and a specified-price id behind getters and setters. The
 * three-argument constructor sets all of them, and the one-argument constructor sets only the
 * text, leaving the other two null. The no-argument constructor leaves all three null until a
 * setter fills them.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class CartUserBean {
   private String guideText;
   private String guideType;
   private String specifiedPriceId;

    public CartUserBean(){}

    public CartUserBean(String guideText, String guideType, String specifiedPriceId) {
        this.guideText = guideText;
        this.guideType = guideType;
        this.specifiedPriceId = specifiedPriceId;
    }

    public CartUserBean(String guideText) {
        this.guideText = guideText;

    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }

    public String getSpecifiedPriceId() {
        return specifiedPriceId;
    }

    public void setSpecifiedPriceId(String specifiedPriceId) {
        this.specifiedPriceId = specifiedPriceId;
    }
}
