/*
 * Fetches the rebate detail for FullReturnPresenter. getFullReturnDetailData sends a GET to the
 * detail endpoint with no rebateId, runs it on the schedulers from TransformUtils, and reports
 * back through the IFullReturnPresenter given to the constructor. A parsed FullReturnEntry goes to
 * respondDetailSuccess, and an error message goes to respondError. The subscription that
 * NewBaseSubscriber hands over is kept in mSubscription and returned to the caller.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn

import io.reactivex.FlowableTransformer
import com.alibaba.fastjson.JSONObject
import com.bellavan.pinpianyi.http.NewBaseSubscriber
import com.bellavan.pinpianyi.http.NewRetrofitManager
import com.bellavan.pinpianyi.http.TransformUtils

import org.reactivestreams.Subscription

class FullReturnModel(fullReturnPresenter: IFullReturnPresenter?) {
    var TAG = "FullReturnModel"
    private var mSubscription: Subscription? = null
    private var iFullReturnPresenter: IFullReturnPresenter? = null

    init {
        iFullReturnPresenter = fullReturnPresenter
    }

    fun getFullReturnDetailData(): Subscription? {
        NewRetrofitManager.getInstance().funllReturnDetial("/ppy-mall/shopping/rebate/detail")
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<Any>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    val contentBean = JSONObject.parseObject(
                        jsonObject.getString("body"),
                        FullReturnEntry::class.java
                    )
                    // The presenter is told nothing if the body parses to null.
                    if (null != contentBean && null != iFullReturnPresenter)
                        iFullReturnPresenter!!.respondDetailSuccess(contentBean)
                }

                override fun onError(code: Int, error: String) {
                    if (null != iFullReturnPresenter)
                        iFullReturnPresenter!!.respondError(error)
                }

                override fun getSubscription(subscription: Subscription) {
                    mSubscription = subscription
                }
            });
        // Returns mSubscription as it stands once subscribe returns. That is the new subscription
        // only if getSubscription has already run; otherwise it is an earlier one or null.
        return mSubscription
    }

}
