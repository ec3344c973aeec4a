/*
 * Holds one rebate category entry. The three-argument constructor fills only the id, image and
 * selection flag, leaving name, rebateId and rebateStatus at their defaults.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class CategoryTypeBean {
    public CategoryTypeBean(String rebateCategoryId, String rebateCategoryImg, boolean isSel) {
        this.rebateCategoryId = rebateCategoryId;
        this.rebateCategoryImg = rebateCategoryImg;
        this.isSel = isSel;
    }

    public CategoryTypeBean() {
    }

    public String rebateCategoryName;
    public String rebateId;
    public int rebateStatus;
    public String rebateCategoryId;
    public String rebateCategoryImg;
    public boolean isSel;
}
