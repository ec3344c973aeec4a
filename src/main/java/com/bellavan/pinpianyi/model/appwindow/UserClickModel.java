/*
 * Uploads a batch of recorded user clicks through a static call, with no instance needed. On
 * success it clears the locally stored click rows. On failure nothing happens, so the stored rows
 * are kept.
 */
package com.bellavan.pinpianyi.model.appwindow;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.UserClickBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.LiteDBManager;

import java.util.List;

import org.reactivestreams.Subscription;

public class UserClickModel {
    private static final String TAG = "UserClickModel";
    /**
     * Static, so one field is shared by every call, and each request overwrites it.
     */
    private static Subscription mSubscription;

    public static Subscription requestUserClick(List<UserClickBean> clickList) {
        NewRetrofitManager.getInstance().postUserClickData("/ppy-mall/user/userClick/addUserClick", clickList)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // Deletes every stored UserClickBean row, not only those in clickList, so
                        // rows saved after the list was built are removed too.
                        LiteDBManager.getInstance().deleteAll(UserClickBean.class);
                    }


                });
        return mSubscription;
    }
}
