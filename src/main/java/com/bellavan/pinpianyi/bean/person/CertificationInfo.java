package com.bellavan.pinpianyi.bean.person;

/**
 * certificationStatusDesc is a text form; certificationStatus is the number to branch on.
 */
public class CertificationInfo {
    /**
     * address : 尺寸
     * companyName : 超威
     * companyType : 加工
     * idCard : 111
     * certName : adkj
     * establishDate : 2017-12-20 14:34:19
     * legalRepresentative : 123123
     * picUrl : asdasd
     * registrationNumber : asdasd
     * socialCreditCode : 1231231
     * validationStatus : 0
     * validity : 1月3号
     */
    public String companyAddress;
    public String companyName;
    public String companyType;
    public String idCard;
    public String certName;
    public String establishDate;
    public String legalRepresentative;
    public String picUrl;
    public String registrationNumber;
    public String socialCreditCode;
    public int validationStatus;
    public String validity;
    public String certificationStatusDesc;//0:未认证，1:认证中，2:认证成功
    /**
     * This int defaults to 0, the same as the code for not certified, so a missing field reads as
     * not certified.
     */
    public int certificationStatus;
    public int examineStatus;

}
