/*
 * Lists a shop's employees and unbinds one of them, reporting to a ClerkAccManagerView. Both
 * methods show the view's dialog and send one request. Each callback closes the dialog before
 * passing on the result or toasting the error text. The list arrives as a parsed array, but
 * unbinding only signals completion.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ClerkAccManagerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ClerkAccManagerPresenter {
    ClerkAccManagerView mView;

    public ClerkAccManagerPresenter(ClerkAccManagerView view){
        mView = view;
    }

    /**
     * Sends uid as a GET parameter and expects the body to be a JSON array of employees, which is
     * parsed into ClerkAccManagerBean items.
     */
    public void listEmployee(String uid){
        mView.showDialog();
        Map<String,Object> map =new HashMap<>();
        map.put("uid",uid);
        NewRetrofitManager.getInstance().getData("/ppy-mall/shop/employee/listEmployee",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        List<ClerkAccManagerBean>accManagerBean = JSONObject.parseArray(jsonObject.getString("body"),ClerkAccManagerBean.class);
                        mView.listEmployeeBack(accManagerBean);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }

    /**
     * The id is posted under the shopEmployeeId key; the body of a successful response is not
     * read.
     */
    public void unbind(String id){
        mView.showDialog();
        Map<String,Object> map =new HashMap<>();
        map.put("shopEmployeeId",id);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/employee/unbind",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // unbindBack carries no data, so the list on screen changes only if the
                        // view reloads it, for example by calling listEmployee again.
                        mView.unbindBack();
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
