/*
 * Sends the paging map to the exchange-listing endpoint through NewRetrofitManager. It applies the
 * shared scheduler transform, and the caller's subscriber receives the result.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;

public class RedeemSelectModel implements IRedeemSelectContract.IModel {

    @Override
    public void requestData(HashMap map, NewBaseSubscriber subscriber) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/exchange/forExchange",map).
                compose(TransformUtils.flowableSchedulers())
                .subscribe(subscriber);
    }
}
