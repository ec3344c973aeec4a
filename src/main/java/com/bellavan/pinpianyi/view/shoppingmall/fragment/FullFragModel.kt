/*
 * Requests one page of orders filtered by status, with an optional search key, and forwards
 * failures to the presenter it was built with. Query parameters go into a map that is passed to
 * `NewRetrofitManager.getData`, with the schedulers set by `TransformUtils`. The subscriber's
 * `getSubscription` callback writes `mSubscription`, and `requestAllOrderData` returns that field.
 * On success, the body's `pageData` array is parsed into `NewOrderListBean` objects. On error,
 * only the message reaches `respondError`; the numeric code is dropped.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment

import io.reactivex.FlowableTransformer
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bellavan.pinpianyi.bean.order.NewOrderListBean
import com.bellavan.pinpianyi.http.NewBaseSubscriber
import com.bellavan.pinpianyi.http.NewRetrofitManager
import com.bellavan.pinpianyi.http.TransformUtils
import org.reactivestreams.Subscription

class FullFragModel(present: IFullFragmentPresenter) {

    /**
     * Set from inside the subscriber callback, so it is shared between the request method and the
     * anonymous subscriber.
     */
    private var mSubscription: Subscription? = null//作为提交网络请求的回执
    private var iFullFragmentPresenter: IFullFragmentPresenter? = present
    fun requestAllOrderData(orderStatus: String, pageNo: Int, pageSize: Int, searchKey: String): Subscription? {
        val map: MutableMap<String, Any> = HashMap()
        map["pageNum"] = pageNo
        map["pageSize"] = pageSize
        map["orderStatus"] = orderStatus
        // An empty or null search key leaves `orderNoOrGoodsName` out of the query entirely,
        // instead of sending a blank filter.
        if (!TextUtils.isEmpty(searchKey)) {
            map["orderNoOrGoodsName"] = searchKey
        }

        NewRetrofitManager.getInstance().getData("/ppy-mall/orders", map)
                .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
                .subscribe((object :
                        NewBaseSubscriber<JSONObject>(1) {


                    override fun getSubscription(subscription: Subscription) {
                        mSubscription = subscription
                    }

                    override fun onSuccess(result: JSONObject) {
                        // The payload is nested: the `body` field is a JSON string that is parsed
                        // again before `pageData` is read.
                        val body = JSON.parseObject(result.getString("body"))
                        // A missing `pageData` array makes `let` skip the parsing, so no list is
                        // built.
                        body.getJSONArray("pageData")?.let {
                            JSONObject.parseArray(it.toJSONString(),
                                    NewOrderListBean::class.java)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        iFullFragmentPresenter?.respondError(message)
                    }
                }))



        // Returns whatever `getSubscription` has stored by the time `subscribe` returns, which may
        // be null if that callback has not run yet.
        return mSubscription

    }
}
