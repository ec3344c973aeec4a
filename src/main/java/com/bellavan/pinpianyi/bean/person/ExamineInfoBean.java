/*
 * Describes an examination status with display texts, a contact block and a shop address, the last
 * two as nested classes.
 */
package com.bellavan.pinpianyi.bean.person;

public class ExamineInfoBean {
    /**
     * statusCode : 1
     * examineText :
     * unCertificationStatus : 1
     * guideText : 恭喜您提交审核成功
     * bagText : 审核通过后，返现价值200元的有品币，有品币可以抵部分现金消费
     * examineTimeout : false
     */
    public int statusCode;//0:已取消、1:待审核、2:审核通过、3:审核失败,4:可关注公众号，BD驳回，商户可触发重新提交审核.
    public int unCertificationStatus;//1:默认，主流程，展示BD 2:特殊文案，展示客服连接3:未认证 4:可关注公众号文案，BD驳回，商户可触发重新提交审核
    public String examineText;
    public String guideText;
    public String bagText;
    public ContactUsBean contactUs;
    public boolean examineTimeout; // true 审核超时(转给BD显示BD信息) 、false 未超时
    public ShopAddress shopAddress;

    /**
     * Declared as an inner, non-static class, so creating one needs an enclosing ExamineInfoBean
     * instance.
     */
    public class ContactUsBean {
        public int bdId;
        public String bdName;
        public String bdPhone;
        public String customerServiceTelephone;
        public String customerServiceLink;
    }

    /**
     * Keeps two coordinate pairs, bd-prefixed and plain, beside landmark and address texts; also
     * an inner class.
     */
    public class ShopAddress {
        /**
         * landmarkName : 罗湖海关
         * addressLocateConfirm : true
         */
        public double bdLatitude;
        public double bdLongitude;
        public double latitude;
        public double longitude;
        public String landmarkName;
        public String shopAddress;
        public String landmarkAddress;
        /**
         * addressLocateConfirm is false when never assigned.
         */
        public boolean addressLocateConfirm;
    }

}
