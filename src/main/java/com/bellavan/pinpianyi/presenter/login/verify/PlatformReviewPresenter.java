/*
 * Drives the store registration screen: it loads the current user's store profile and the list of
 * store types, uploads a storefront photo, and submits the registration form. Each request shows
 * the view's loading dialog first and hides it in both the success and the error callback. It then
 * passes the parsed "body" field of the response, or the error message, to the view.
 * requestRegisterService will not send anything unless headPhoto is a non-empty string. The only
 * state held is the view reference.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PlatformReviewPresenter {
    /**
     * Set once by the constructor; every request and every callback talks to it.
     */
    IPlatformReviewView mView;

    public PlatformReviewPresenter(IPlatformReviewView mView) {
        this.mView = mView;
    }

    public void getUserInfo() {
        mView.showDialog();

        // Request with no parameters; on success the "body" string of the response is parsed with
        // fastjson into a PersonStoresInfo.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user").compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                PersonStoresInfo body = JSONObject.parseObject(jsonObject.getString("body"), PersonStoresInfo.class);
                mView.getUserInfoBack(body);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideDialog();
                mView.toast(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });

    }

    public void getStoresType() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/getShopTypeList").compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body is a JSON array, and each element becomes one StoresType in the same
                // order.
                List<StoresType> body = JSONArray.parseArray(jsonObject.getString("body"), StoresType.class);
                mView.getStoresTypeBack(body);
            }

            @Override
            public void onError(int code, String msg) {
                mView.toast(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });
    }

    /**
     * A null bitmap is rejected with a toast before the dialog is shown, so that path never opens
     * a dialog that would need closing.
     */
    public void upImgFile(Bitmap bitmap) {
        if (bitmap == null) {
            mView.toast("上传照片信息发生错误");
            return;
        }
        mView.showDialog();
        // The bitmap is compressed to bytes and Base64-encoded with the DEFAULT flag, which wraps
        // the output into lines of 76 characters. The result is sent as fileBase64Data.
        byte[] bytes = BitmapUtils.compressImageBytes(bitmap);
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        Map<String, Object> map = new HashMap<>();
        map.put("fileBase64Data", encodedString);
        // Unlike the other requests this one goes through postSignBefore.
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo", map).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body string is passed unchanged to upPhotoSuccess.
                String body = jsonObject.getString("body");
                mView.upPhotoSuccess(body);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideDialog();
                mView.toast(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast, so
     * the user sees one message at a time. Only when every check passes is the dialog shown and
     * the form sent through putParamReq to the same path that getUserInfo reads.
     */
    public void requestRegisterService(String phone, String headPhoto, String shopType, String shopName, String detailAddress, String userName, double latitude, double longitude, String landmarkName, String landmarkAddress) {
        if (TextUtils.isEmpty(shopType)) {
            mView.toast("请选择店铺类型");
            return;
        }

        if (TextUtils.isEmpty(shopName)) {
            mView.toast("请输入店铺名称");
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            mView.toast("请输入联系人");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mView.toast("请填写联系电话");
            return;
        }

        // An empty address and a short one get different messages; for example, a 4-character
        // address passes the empty check but fails the length check.
        if (TextUtils.isEmpty(detailAddress)) {
            mView.toast("请填写具体门店详细地址");
            return;
        } else if (detailAddress.length() < 5) {
            mView.toast("详细地址不得少于5个字 ");
            return;
        }

        // A coordinate of exactly 0 counts as no map position chosen, so a latitude or longitude
        // of 0.0 blocks submission.
        if (latitude == 0 || longitude == 0) {
            mView.toast("请打开地图选择您的店铺位置，确保送货信息准确");
            return;
        }

        if (TextUtils.isEmpty(headPhoto)) {
            mView.toast("请上传门头照片");
            return;
        }
        mView.showDialog();

        // The keys are the server's field names; landmarkName and landmarkAddress are not
        // validated and are sent as given, even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("contactUserName", userName);
        map.put("contactMobilePhone", phone);
        map.put("headerPics", headPhoto);
        map.put("shopAddress", detailAddress);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("shopName", shopName);
        map.put("shopType", shopType);
        map.put("landmarkName",landmarkName);
        map.put("landmarkAddress",landmarkAddress);

        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/user", map).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The response body is ignored, and any success simply calls requestSuccess.
                mView.requestSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideDialog();
                mView.toast(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });
    }

}
