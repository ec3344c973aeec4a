/*
 * Requests the rebate summary from a mock endpoint, parses the response with Gson into
 * MyRebateEntry2 and passes its body to the presenter. On failure it forwards the error message to
 * the presenter's respondError instead.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

import io.reactivex.FlowableTransformer
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.bellavan.pinpianyi.http.NewBaseSubscriber
import com.bellavan.pinpianyi.http.NewRetrofitManager
import com.bellavan.pinpianyi.http.TransformUtils
import org.reactivestreams.Subscription

class MyRebateModel(rebatePresenter: IMyRebatePresenter?) {
    private var iRebatePresenter:IMyRebatePresenter? = rebatePresenter
    var TAG:String = "MyRebateModel"
    private var mSubscription: Subscription? = null


    fun getMyRebate(): Subscription? {
        NewRetrofitManager.getInstance().myRebateTotal("mock/684/ppy-mall/shopping/rebate/myRebate/summary")
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<JSONObject>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    val rebateEntry2 = Gson().fromJson(jsonObject.toString(), MyRebateEntry2::class.java)
                    // Gson can leave a non-null Kotlin property null when the JSON lacks that
                    // field, so this check keeps a missing body from reaching the presenter.
                    if (rebateEntry2.body!=null){
                        iRebatePresenter?.respondDetailSuccess(rebateEntry2.body)
                    }
                }

                override fun onError(code: Int, error: String) {
                    iRebatePresenter?.respondError(error)
                }

                override fun getSubscription(subscription: Subscription) {
                    mSubscription = subscription
                }
            })

        // Returns whatever getSubscription has stored by this point, or null if the subscriber has
        // not reported one yet.
        return mSubscription
    }

}
