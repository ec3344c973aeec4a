/*
 * Loads and updates the user's shopping-cart authorization for an IAuthorizeView.
 * authorizeShoppingCart posts the new flag and, on success, chains into getAuthorizeDetail, so the
 * view receives the refreshed detail rather than the post's own response. The loading dialog
 * opened by authorizeShoppingCart is closed by getAuthorizeDetail's callbacks in that chain. Every
 * network result goes back to the view held in mView.
 */
package com.bellavan.pinpianyi.presenter.origin_plan;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.AuthorizeDetailVO;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public  class AuthorizePresenter {
    /**
     * Receives every result, dialog call and error message from the async callbacks; set once in
     * the constructor.
     */
    IAuthorizeView mView;

    public AuthorizePresenter(IAuthorizeView iView) {
        mView = iView;
    }

    /**
     * 获得商品资源授权详情
     */
    public void getAuthorizeDetail() {
        // Parameterless request; the response's "body" field is deserialized with fastjson into
        // AuthorizeDetailVO before being handed to the view.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/authorize/detail")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        AuthorizeDetailVO authorizeDetailVO = JSONObject.parseObject(object.getString("body"), AuthorizeDetailVO.class);
                        mView.getAuthorizeDetailBack(authorizeDetailVO);
                    }

                    @Override
                    public void onError(int code, String mistake) {
                        mView.error(mistake);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 用户维护购物车信息
     */
    public void authorizeShoppingCart(boolean maintainCartFlag) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        // The boolean is mapped to the server's numeric code, so true sends 2 and false sends 1.
        map.put("maintainCartFlag", maintainCartFlag ? 2 : 1);//购物车授权【1-不授权，2-授权】
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/authorizeShoppingCart", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject object) {
                // The post's response is not used. Re-fetching the detail refreshes the view and
                // also hides the dialog shown above; without this call the dialog would stay open.
                getAuthorizeDetail();
            }

            @Override
            public void onError(int code, String mistake) {
                mView.error(mistake);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

}
