/*
 * Posts a caller-built remind request and reports the outcome to the IRemindModel given at
 * construction, returning the Subscription that the callback stores in its field.
 */
package com.bellavan.pinpianyi.model.purchase;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class RemindModel {
    private Subscription mSubscription;

    private IRemindModel iAddGoodsModel;

    public RemindModel(IRemindModel iAddGoodsModel) {
        this.iAddGoodsModel = iAddGoodsModel;
    }

    public Subscription remind(Map map) {
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/remind", map).compose(TransformUtils
                .<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The response body is ignored; success is signalled by the bare callback
                        // alone.
                        iAddGoodsModel.respondRemindSuccess();
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        // The message goes both to the listener and to a short toast from the
                        // application context, so the user sees it whatever the listener does with
                        // it.
                        iAddGoodsModel.respondError(msg);
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
