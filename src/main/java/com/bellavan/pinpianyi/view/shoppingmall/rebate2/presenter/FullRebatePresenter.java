/*
 * Loads the list of rebate category types for the top-level rebate screen and hands it to an
 * IFullRebateView. One GET is sent with no parameters; on success the "body" string is parsed into
 * CategoryTypeBean objects. The dialog is shown before the request and hidden on both outcomes,
 * and an error is shown as a toast.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.CategoryTypeBean;

import java.util.List;

import org.reactivestreams.Subscription;

public class FullRebatePresenter {
    IFullRebateView mView;

    public FullRebatePresenter(IFullRebateView view) {
        mView=view;
    }

    /**
     * Shows the dialog, then issues the parameterless GET.
     */
    public void getCategoryTypes() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/rebate/getCategoryTypes").
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
               // The body is expected to be a JSON array; the raw string is handed to parseArray.
               String body = jsonObject.getString("body");
                List<CategoryTypeBean> categoryTypeBeans = JSONObject.parseArray(body, CategoryTypeBean.class);
                mView.getCategoryTypesBack(categoryTypeBeans);
            }

            @Override
            public void onError(int statusCode, String desc) {
                mView.hideDialog();
                mView.toast(desc);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }
}
