/*
 * Display-application record parsed from the displayApplyInfo response body and passed to
 * displayApplyInfoBack.
 */
package com.bellavan.pinpianyi.view.shop_display.bean;

import java.util.ArrayList;

public class ShopDisplayApplyInfoBean {


    public String taskId;
    /**
     * Boxed, so a missing status stays null instead of 0.
     */
    public Integer status;
    public String auditRemark;
    public String headUrl;
    public ArrayList<String> applyPictureUrlList;
    public ArrayList<String> displayExamplesUrl;
}
