/*
 * Drives the business-license and real-name certification screens. It uploads a license photo,
 * checks a location's license status, submits the license form, loads the company-type dictionary,
 * verifies identity with face-recognition data and loads stored certification info. Each request
 * method shows the view's loading dialog, sends one request through NewRetrofitManager with the
 * shared scheduler transform, then hides the dialog in the callback. It then either parses the
 * response's "body" into a value for a view callback or reports the error text. setView must be
 * called before any request, since every method and callback dereferences mView.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.BusinessError;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 营业执照
 */
public class BusinessLicensePresenter implements IBasePresenter {

    /**
     * Target of all results; null until setView is called, because there is no constructor that
     * sets it.
     */
    IBusinessLicenseView mView;

    public void setView(IBusinessLicenseView iBaseView) {
        mView = iBaseView;
    }

    /**
     * IBasePresenter failure hooks. Both close the dialog and report through error(), the same as
     * the upload and status callbacks.
     */
    @Override
    public void respondDataFail(String msg) {
        mView.hideDialog();
        mView.error(msg);
    }

    @Override
    public void respondError(String msg) {
        mView.hideDialog();
        mView.error(msg);
    }


    /**
     * 上传图片
     *
     * @param bitmap 图片
     */

    public void upImgFile(Bitmap bitmap) {
        mView.showDialog();
        // The bitmap travels as a Base64 string inside the parameter map rather than as a file
        // part.
        String fileBase64Data = BitmapUtils.bitmapToBase64(bitmap);
        Map<String, Object> map = new HashMap<>();
        map.put("fileBase64Data", fileBase64Data);
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/businessLicensePhoto", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        // The reply is parsed into the same BusinessLicenseBean type that
                        // businessLicense submits and getCertificationInfo returns, so one bean
                        // type carries license data through all three calls.
                        BusinessLicenseBean businessLicenseBean = JSONObject.parseObject(object.getString("body"), BusinessLicenseBean.class);
                        mView.upPhotoSuccess(businessLicenseBean);

                    }

                    @Override
                    public void onError(int code, String mistake) {
                        mView.hideDialog();
                        mView.error(mistake);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 商圈拓新省份判断
     */
    public void businessLicenseStatus(double lat, double lng) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", lat);
        map.put("longitude", lng);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/businessLicenseStatus", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject object) {
                mView.hideDialog();
                // The body is a bare boolean rather than an object, so it is read directly instead
                // of being parsed into a bean.
                boolean body = object.getBoolean("body");
                mView.businessLicenseStatusBack(body);
            }

            @Override
            public void onError(int code, String mistake) {
                mView.hideDialog();
                mView.error(mistake);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }


    /**
     * 营业执照认证接口
     */

    public void businessLicense(BusinessLicenseBean param) {
        mView.showDialog();
        // The bean itself is the request payload. A successful reply is parsed into BusinessError
        // for businessLicenseBack, while a failed request goes through onError instead.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/businessLicense", param)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        BusinessError businessError = JSONObject.parseObject(object.getString("body"), BusinessError.class);
                        mView.businessLicenseBack(businessError);
                    }

                    @Override
                    public void onError(int code, String mistake) {
                        mView.hideDialog();
                        // Failures here, in getDictCode and in getCertificationInfo are shown with
                        // toast(), while the upload and status requests use error().
                        mView.toast(mistake);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 获取字典编码内容   类型
     */
    public void getDictCode() {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        // Requests only the "companyType" entries from the dictionary endpoint; a different key
        // would change which list getDictCodeBack receives.
        map.put("dictCode", "companyType");
        NewRetrofitManager.getInstance().getData("/ppy-mall/app/dictCode", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        // The body is a JSON array, so parseArray yields a List of StoresType.
                        List<StoresType> dictCodes = JSONArray.parseArray(object.getString("body"), StoresType.class);
                        mView.getDictCodeBack(dictCodes);
                    }

                    @Override
                    public void onError(int code, String mistake) {
                        mView.hideDialog();
                        mView.toast(mistake);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 人脸识别
     *
     * @param certName 姓名
     * @param certNo   身份证号
     * @param metaInfo 人脸识别结果
     */
    public void authFaceRealName(String certName, String certNo, String metaInfo) {
        mView.showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("certName", certName);//真实姓名
        params.put("certNo", certNo);//身份证号码
        params.put("metaInfo", metaInfo);//人脸识别sdk采集接口产生的metaInfo值
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/certification/realName", params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        boolean body = object.getBoolean("body");
                        mView.authFaceRealNameBack(body);
                    }

                    @Override
                    public void onError(int code, String mistake) {
                        // The view is told false on failure too, so a screen waiting on
                        // authFaceRealNameBack gets an answer on both paths.
                        mView.authFaceRealNameBack(false);
                        mView.toast(mistake);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     *
     * 获取认证信息
     *
     */

    public void getCertificationInfo() {
        mView.showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // An empty map is sent because this query carries no parameters.
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/certification/info", params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        // Reuses BusinessLicenseBean, the same type as the upload reply and the
                        // license submission.
                        BusinessLicenseBean businessLicenseBean = JSONObject.parseObject(object.getString("body"), BusinessLicenseBean.class);
                        mView.getCertificationInfoBack(businessLicenseBean);
                    }

                    @Override
                    public void onError(int code, String mistake) {
                        mView.toast(mistake);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
