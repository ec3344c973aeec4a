/*
 * Loads the after-sale records of one order and passes them to the view. orderAfterSaleList puts
 * the order number into the URL path and fetches it through NewRetrofitManager on the schedulers
 * from TransformUtils. The anonymous NewBaseSubscriber then parses the response's "body" field as
 * a list of AfterSaleHistoryBean and gives that list to the view.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.AfterSaleHistoryBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class AfterSealHistoryPresenter {

    private IAfterSealHistory mView;

    public AfterSealHistoryPresenter(IAfterSealHistory view) {
        this.mView = view;
    }

    public void orderAfterSaleList(String orderNo) {
        mView.showDialog();
        // orderNo is inserted by %s as it stands, so a null order number becomes the text "null"
        // in the path.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/afterSale/orderAfterSaleListV2/%s", orderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        List<AfterSaleHistoryBean> sales = JSONObject.parseArray(object.getString("body"), AfterSaleHistoryBean.class);
                        mView.orderAfterSaleList(sales);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the dialog closes and the server message is shown as a toast;
                        // the view receives no list.
                        mView.hideDialog();
                        mView.toast(msg);
                    }
                });
    }

}
