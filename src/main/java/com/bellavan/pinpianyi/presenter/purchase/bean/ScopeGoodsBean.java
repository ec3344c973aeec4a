/*
 * Plain data holder for a basket's id, name, standard and tree category name.
 */
package com.bellavan.pinpianyi.presenter.purchase.bean;

public class ScopeGoodsBean {
    public String basketId;
    public String basketName;
    public String basketStandard;
    public String treeCategoryName;
}
