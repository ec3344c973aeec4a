/*
 * Selectable option for a goods popup, made of a code and a name plus an optional brand id.
 */
package com.bellavan.pinpianyi.bean.home;

public class SpellGoodsPopBean {
    public String code;
    public String name;
    public String brandId;
    public boolean isSelect;


    public SpellGoodsPopBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Use this constructor when the option belongs to a brand; the two-argument one leaves brandId
     * null.
     */
    public SpellGoodsPopBean(String code, String name, String brandId) {
        this.code = code;
        this.name = name;
        this.brandId = brandId;
    }
}
