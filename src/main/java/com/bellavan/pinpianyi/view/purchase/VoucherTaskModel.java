/*
 * Makes the two network calls behind the voucher task screen through NewRetrofitManager, each run
 * on the schedulers from TransformUtils.flowableSchedulers. takeCoupon claims a coupon and reports
 * true or false through couponResult. updateCoupon fetches the coupon's task list and passes it to
 * loadCoupon, or passes an error text to respondError.
 */
package com.bellavan.pinpianyi.view.purchase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class VoucherTaskModel implements IContract.IModel {

    @Override
    public void takeCoupon(String couponId, IContract.IPresenter callback) {
      // Sends the claim path together with the coupon id.
      NewRetrofitManager.getInstance().requestVoucherCenter("/ppy-mall/shopping/coupon/", couponId)
              .compose(TransformUtils.flowableSchedulers())
              .subscribe(new NewBaseSubscriber(1) {
                  @Override
                  public void getSubscription(Subscription subscription) {

                  }

                  @Override
                  public void onSuccess(JSONObject response) {
                          // Success is reported only when the response has a non-null body; a
                          // success response without one leads to no callback at all.
                          if (response.getString("body")!=null){
                              callback.couponResult(true);
                          }
                  }

                  @Override
                  public void onError(int errCode, String msg) {
                      // Any error reports false, and the code and message are not passed on.
                      callback.couponResult(false);
                  }
              });

    }

    @Override
    public void updateCoupon(String couponId, VoucherTaskPresenter callback) {
        NewRetrofitManager.getInstance().getServerService()
                .getCouponStatus(couponId)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The body is parsed as a JSON array of CouponTaskListBean; a null parse
                        // result is reported with a fixed error text instead of a list.
                        List<CouponBean.CouponTaskListBean> couponTaskList = JSON.parseArray(response.getString("body"), CouponBean.CouponTaskListBean.class);
                        if (couponTaskList != null) {
                            callback.loadCoupon(couponTaskList);
                        } else {
                            callback.respondError("出错啦");
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        // The server's message goes straight to respondError, which the activity
                        // shows as a toast.
                        callback.respondError(msg);
                    }
                });
    }
}
