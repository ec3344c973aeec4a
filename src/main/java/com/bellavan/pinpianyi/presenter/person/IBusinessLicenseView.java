/*
 * Callbacks that BusinessLicensePresenter invokes, one for each of its request methods, each
 * receiving that request's parsed body, plus IBaseView's dialog and message hooks.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.BusinessError;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;

import java.util.List;

/**
 * 营业执照
 */
public interface IBusinessLicenseView extends IBaseView {

    //上传营业执照
    void upPhotoSuccess(BusinessLicenseBean response);

    //商圈拓新省份判断
    void businessLicenseStatusBack(boolean body);

    //营业执照认证 返回
    void businessLicenseBack(BusinessError response);

    /**
     * Receives the companyType dictionary entries loaded by getDictCode.
     */
    void getDictCodeBack(List<StoresType> body);
//人脸识别
    void authFaceRealNameBack(boolean response);

    /**
     * Receives stored certification info loaded by getCertificationInfo.
     */
    void getCertificationInfoBack(BusinessLicenseBean businessLicenseBean);
}
