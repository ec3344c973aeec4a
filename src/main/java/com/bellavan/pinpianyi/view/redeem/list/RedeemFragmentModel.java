/*
 * Sends the paging and filter map to the exchange record endpoint through NewRetrofitManager. It
 * composes the stream with TransformUtils.flowableSchedulers and subscribes the caller's
 * subscriber, which then receives either the result or the error.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;

public class RedeemFragmentModel implements IRedeemContract.IFragmentModel{
    @Override
    public void getData(HashMap map, NewBaseSubscriber baseSubscriber) {
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/user/exchange/record",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(baseSubscriber);
    }
}
