/*
 * Defines the callbacks FillInStoresModel uses to deliver its results: created or loaded store
 * info, uploaded photo body, shop types, update success, street codes and the point query result.
 * Errors arrive through respondError, which comes from IBasePresenter rather than from these
 * methods.
 */
package com.bellavan.pinpianyi.model.login;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

import java.util.ArrayList;
import java.util.List;

public interface IFillInStoresPresenter extends IBasePresenter {

    /*********************请求基本信息填写************************/
    void requestSuccess(PersonStoresInfo personStoresInfo);

    /*********************图片上传************************/
    void upPhotoSuccess(String path);

    void upPhotoFail(String message);

    /*********************获取门店类型************************/
    void restoreType(List<StoresType> mTypeList);

    /*********************提交更新用户************************/
    void modifyInfoSuccess();

    void modifyInfoFail(String message);

    void requestStoreInfo(String message);

    void respondStoreInfo(PersonStoresInfo personStoresInfo);

    void queryTraByPointOk(String data);

    /*********************各个省市城市code************************/
    void respondCityCode(ArrayList<CityCodeBean> mStresList);

    void respondCityCodeFail(String cityCodeJson);
}
