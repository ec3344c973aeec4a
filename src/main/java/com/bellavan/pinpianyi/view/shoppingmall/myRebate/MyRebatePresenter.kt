/*
 * Loads the rebate summary for the screen. It shows a dialog, requests the summary endpoint and
 * parses the nested body with fastjson into RebateSummary. It then passes the result to the view
 * and hides the dialog, both on success and on error.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

import io.reactivex.FlowableTransformer
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bellavan.pinpianyi.bean.rebate.RebateSummary
import com.bellavan.pinpianyi.http.NewBaseSubscriber
import com.bellavan.pinpianyi.http.NewRetrofitManager
import com.bellavan.pinpianyi.http.TransformUtils
import org.reactivestreams.Subscription

class MyRebatePresenter(contexts: Context, views: IMyRebateView) {
    var contexts: Context = contexts
    private var view: IMyRebateView? = views
    var model: MyRebateModel? = null
    private var context: Context? = contexts


    fun getMyRebate() {

        // Paired with hideDialog in both callbacks, so the dialog closes however the request ends.
        view?.showDialog()
        NewRetrofitManager.getInstance()
            .getNullParam("/ppy-mall/shopping/rebate/myRebate/summary")
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<JSONObject>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    view?.hideDialog()
                    // The body field is read back as a string and parsed on its own, so only that
                    // nested object is mapped onto RebateSummary.
                    val summary = JSONObject.parseObject(jsonObject.getString("body"), RebateSummary::class.java)
                    view?.setRespondDetailSuccessSuccess(summary)

                }

                override fun onError(code: Int, error: String) {
                    view?.hideDialog()
                        view!!.error(error)
                }

                override fun getSubscription(subscription: Subscription) {
                }
            })
    }
}
