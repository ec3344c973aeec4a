/*
 * Drives an add-or-edit employee screen through three shop-employee requests and reports each
 * outcome to the AddEditClerkAccView given at construction. Every public method shows the view's
 * loading dialog and sends one request through NewRetrofitManager. Both the success and the error
 * callback hide that dialog first, so it closes on either outcome. The role list is parsed from
 * the response body and handed back. Add and edit report success only through addEditBack, and
 * their failures through a toast of the server's response text.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.OwnRoles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class AddEditClerkAccPresenter {
    /**
     * Receives every callback; it is set once in the constructor and never replaced, so it must be
     * non-null before any request method runs.
     */
    AddEditClerkAccView mView;

    public AddEditClerkAccPresenter(AddEditClerkAccView view){
        mView = view;
    }

    /**
     * Fetches the roles that can be assigned to an employee, sending no request parameters.
     */
    public void employeeListRole(){
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shop/employee/listRole")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body field holds a JSON array; fastjson maps each element to an
                        // OwnRoles, and the list reaches the view as parsed.
                        List<OwnRoles> ownRoles = JSONObject.parseArray(jsonObject.getString("body"), OwnRoles.class);
                        mView.employeeListRoleBack(ownRoles);
                    }

                    @Override
                    public void onError(int code, String response) {
                        // A failed role load only closes the dialog: no message is shown and
                        // employeeListRoleBack is not called.
                        mView.hideDialog();
                    }
                });
    }

    /**
     * Posts name, phone and employeeRole as form fields, with employeeRole passed unchanged as one
     * string under the roleIds key.
     */
    public void addEmployee(String name, String phone, String employeeRole){
        mView.showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("phone",phone);
        map.put("roleIds",employeeRole);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/employee/addEmployee",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The response body is not read; the view only learns that the call
                        // succeeded.
                        mView.addEditBack();
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }

    /**
     * Edits the employee identified by id; on success the view gets the same addEditBack callback
     * as after adding.
     */
    public void editEmployee(String id,String roleStr){
        mView.showDialog();
        Map<String,Object> map =new HashMap<>();
        map.put("id",id);
        map.put("name",roleStr);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/employee/editEmployee",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        mView.addEditBack();
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
