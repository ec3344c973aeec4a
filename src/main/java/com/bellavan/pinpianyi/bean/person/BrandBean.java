/*
 * Pairs a brand name and id with a mutable selection flag.
 */
package com.bellavan.pinpianyi.bean.person;

/**
 * 品牌
 */
public class BrandBean {
    public String brandName;

    public String brandId;

    public boolean isSelect;
}
