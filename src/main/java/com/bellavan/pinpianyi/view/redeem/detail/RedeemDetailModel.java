/*
 * Issues the two network calls for the detail screen through the shared Retrofit manager, applies
 * the common scheduler transform, and hands the result to the supplied subscriber.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;

public class RedeemDetailModel implements IRedeemDetailContract.IModel {

    @Override
    public void getDetail(HashMap map, NewBaseSubscriber newBaseSubscriber) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/exchange/detail", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(newBaseSubscriber);
    }

    @Override
    public void cancelRedeem(String orderNo, NewBaseSubscriber newBaseSubscriber) {
        // The order number replaces the path placeholder, so "A1" targets
        // ".../exchange/A1/cancel".
        String postUrl="/ppy-mall/user/exchange/{exchangeOrderNo}/cancel".replace("{exchangeOrderNo}",orderNo);
        NewRetrofitManager.getInstance().postNoParamsData(postUrl)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(newBaseSubscriber);
    }
}
