/*
 * Makes the two network calls behind the confirm screen. The image upload decodes the file at the
 * given path into a bitmap, encodes it as base64 and posts it under fileBase64Data. The redemption
 * call posts the presenter's map as it is, and both calls apply TransformUtils.flowableSchedulers
 * and deliver the result to the given subscriber.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfirmRedeemModel implements IConfirmContract.IModel {

    @Override
    public void uploadPic(String path, NewBaseSubscriber subscriber) {
        // The whole file is decoded into one bitmap before it is encoded.
        Bitmap bt = BitmapFactory.decodeFile(path);
        String base64 = BitmapUtils.bitmapToBase64(bt);
        Map<String, String> map = new HashMap<>();
        map.put("fileBase64Data",base64);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/photo",map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(subscriber);
    }

    @Override
    public void upload(HashMap map, NewBaseSubscriber subscriber) {
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/exchange/create", map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(subscriber);
    }
}
