/*
 * Serializable holder of business licence fields, filled either directly or by copying from a
 * CertificationInfo.
 */
package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;

public class BusinessLicenseBean implements Serializable {

    public String companyAddress;//公司地址
    public String companyName;//店铺名称
    public String companyType;//店铺类型
    public String certName;//店铺名字
    public String idCard;//身份证号
    public String establishDate;//成立时期
    public String legalRepresentative;//法人代表
    public String picUrl;//照片
    public String registrationNumber;//工商注册号
    public String socialCreditCode;//统一社会信用码
    public String validity;//营业时间
    public int validationStatus;


    /**
     * The no-arg constructor leaves all fields at their defaults, for callers that fill them
     * directly.
     */
    public BusinessLicenseBean() {
        super();
    }

    /**
     * Copies the licence fields from certificationInfo; a null argument leaves every field at its
     * default, meaning null strings and validationStatus 0.
     */
    public BusinessLicenseBean(CertificationInfo certificationInfo) {
        super();
        // certName and idCard are not copied here, so they stay null even when the source has
        // values for them.
        if (null != certificationInfo) {
            this.companyAddress = certificationInfo.companyAddress;
            this.companyName = certificationInfo.companyName;
            this.companyType = certificationInfo.companyType;
            this.establishDate = certificationInfo.establishDate;
            this.legalRepresentative = certificationInfo.legalRepresentative;
            this.picUrl = certificationInfo.picUrl;
            this.registrationNumber = certificationInfo.registrationNumber;
            this.socialCreditCode = certificationInfo.socialCreditCode;
            this.validity = certificationInfo.validity;
            this.validationStatus = certificationInfo.validationStatus;
        }
    }
}
