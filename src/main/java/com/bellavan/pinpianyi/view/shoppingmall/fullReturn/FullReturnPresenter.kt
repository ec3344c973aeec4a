/*
 * Supplies IFullReturnView with rebate data. Four request methods each send a GET through
 * NewRetrofitManager, switch threads with TransformUtils, parse the response "body" with fastjson,
 * and pass the typed result to one view callback, or the error message to view.error. The
 * presenter also owns a FullReturnModel wired back to itself, whose results arrive through the
 * IFullReturnPresenter callbacks. Every callback checks view for null before calling it. Paging
 * state is kept in pageNum and pageSize, which getRebateGoods reads when it builds its query.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn

import io.reactivex.FlowableTransformer
import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList
import com.bellavan.pinpianyi.http.NewBaseSubscriber
import com.bellavan.pinpianyi.http.NewRetrofitManager
import com.bellavan.pinpianyi.http.TransformUtils

import org.reactivestreams.Subscription

class FullReturnPresenter(var contexts: Context, views: IFullReturnView) : IFullReturnPresenter {
    private var view: IFullReturnView? = null
    private var context: Context? = null
    private var model: FullReturnModel? = null
    /**
     * This is the page index sent by getRebateGoods. Nothing shown here advances it, so callers
     * change it between page requests.
     */
    var pageNum = 1
    var pageSize = 15

    init {
        context = contexts
        view = views
        // The model is given this presenter, so its detail result and errors come back through
        // respondDetailSuccess and respondError.
        model = FullReturnModel(this)
    }

    override fun respondDataFail(error: String) {
        if (null != view)
            view!!.error(error)
        if (null != view)
            view!!.hideDialog()
    }

    /**
     * A null message reaches the view as an empty string, and the dialog is then hidden.
     */
    override fun respondError(error: String?) {
        if (null != view)
            view!!.error(error ?: "")
        if (null != view)
            view!!.hideDialog()
    }

    override fun responseGoodsList(dutchList: FullReturnEntry?) {
    }

    /**
     * This only hides the dialog; the parsed entry is not passed on to the view.
     */
    override fun respondDetailSuccess(fullReturnEntry: FullReturnEntry?) {
        if (null != view)
            view!!.hideDialog()
    }

    /**
     * 获取商品分类
     */
    fun getCategoryTypes() {
        NewRetrofitManager.getInstance()
            .getNullParam("/ppy-mall/shopping/rebate/getCategoryTypes")
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<Any>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    // The body itself is read as a JSON array of categories.
                    val entry = JSONObject.parseArray(
                        jsonObject.getString("body"),
                        CategoryTypeBean::class.java
                    )
                    if (null != view)
                        view!!.categoryType(entry)
                }

                // Unlike respondError, the error handlers of these direct requests do not hide the
                // dialog.
                override fun onError(code: Int, error: String) {
                    if (null != view)
                        view!!.error(error)
                }

                override fun getSubscription(subscription: Subscription) {}
            })
    }

    /**
     * 获取返利详情
     */
    fun getRebateDetail(selRebateId: String) {
        val map: MutableMap<String, Any> = HashMap()
        // The id chooses which rebate the detail endpoint returns.
        map["rebateId"] = selRebateId
        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/rebate/detail", map)
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<Any>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    val entry = JSONObject.parseObject(
                        jsonObject.getString("body"),
                        RebateDetailBean::class.java
                    )
                    if (null != view) view!!.rebateDetailOk(entry)
                }

                override fun onError(code: Int, error: String) {
                    if (null != view) view!!.error(error)
                }

                override fun getSubscription(subscription: Subscription) {}
            })
    }

    /**
     * 获取返利商品
     */
    fun getRebateGoods(rebateId: String, goodsCategory: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["rebateId"] = rebateId
        // An empty category is left out of the query, so the goods are not filtered by category.
        if (!TextUtils.isEmpty(goodsCategory)) {
            map["goodsCategory"] = goodsCategory
        }
        // Paging values come from the fields. With the defaults, the first call asks for page 1
        // with 15 goods.
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/rebate/goods", map)
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<Any>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    // The goods list is nested under body.pageData rather than being the body
                    // itself.
                    val entry = JSONObject.parseArray(
                        jsonObject.getJSONObject("body").getString("pageData"),
                        NewGoodsList::class.java
                    )
                    if (null != view) view!!.getRebateGoodsOk(entry)
                }

                override fun onError(code: Int, error: String) {
                    if (null != view) view!!.error(error)
                }

                override fun getSubscription(subscription: Subscription) {}
            })
    }

    /**
     * 获取返利公告
     */
    fun rebateNotices() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/rebate/rebateNotices")
            .compose(TransformUtils.flowableSchedulers<String>() as FlowableTransformer<String, String>)
            .subscribe(object : NewBaseSubscriber<Any>(1) {
                override fun onSuccess(jsonObject: JSONObject) {
                    // The notices are read from body.details.
                    val entry = JSONObject.parseArray(
                        jsonObject.getJSONObject("body").getString("details"),
                        RebateAdBean::class.java
                    )
                    if (null != view) view!!.rebateNoticesOk(entry)
                }

                override fun onError(code: Int, error: String) {
                    if (null != view) view!!.error(error)
                }

                override fun getSubscription(subscription: Subscription) {}
            })
    }

}
