/*
 * Fetches exchange statistics from a fixed endpoint with no parameters. The request runs on the IO
 * scheduler, and the given subscriber receives the result on the main thread.
 */
package com.bellavan.pinpianyi.view.redeem;

import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.view.redeem.list.IRedeemContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemModel implements IRedeemContract.IModel {

    @Override
    public void getTitles(NewBaseSubscriber subscriber) {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/exchange/statistics")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
