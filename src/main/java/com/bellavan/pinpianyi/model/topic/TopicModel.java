/*
 * Loads a shopping topic's page, its info and its goods list with three GET requests, parses the
 * body fields with fastjson and reports the results to the topic presenter. Each request runs on
 * the schedulers from TransformUtils, and each error sends its message to respondError. All three
 * methods write the one mSubscription field, so the last subscription delivered replaces the
 * others, and each returned value follows the same timing rule.
 */
package com.bellavan.pinpianyi.model.topic;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.log.PPYLog;
import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.topic.ITopicContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class TopicModel {

    private static final String TAG = "TopicModel";
    private ITopicContact.ITopicPresenter topicPresenter;
    /**
     * Holds the last subscription that any of the three requests delivered, so starting a second
     * request replaces the first one's handle.
     */
    private Subscription mSubscription;

    public TopicModel(ITopicContact.ITopicPresenter topicPresenter) {
        this.topicPresenter = topicPresenter;
    }

    /**
     * Fetches topics/{topicId} with no query parameters; for example, topicId "12" requests
     * /ppy-mall/shopping/topics/12.
     */
    public Subscription reqTopicPageData(String topicId) {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/topics/" + topicId)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject s) {
                        String body = s.getString("body");
                        PPYLog.i(TAG, "reqTopicPageData body = " + body);
                        // A null parse result, as for an absent body, ends the call without any
                        // presenter callback.
                        TopicPageBean topicPageBean = JSONObject.parseObject(body, TopicPageBean.class);
                        if (topicPageBean != null) {
                            topicPresenter.respondData(topicPageBean);
                        }
                    }

                    @Override
                    public void onError(int e, String msg) {
                        topicPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });

        // Returns the field's value at this moment, which is this request's subscription only if
        // getSubscription fired during subscribe.
        return mSubscription;
    }

    /**
     * Requests the topic info endpoint for a fixed first page of 15 entries, and passes topicId
     * both in the path and as a parameter.
     */
    public Subscription reqTopicPageInfoData(String topicId) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", 1);
        param.put("pageSize", 15);
        param.put("topicId", topicId);

        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/topics/" + topicId + "/info", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject s) {
                        String body = s.getString("body");
                        PPYLog.i(TAG, "reqTopicPageInfoData body = " + body);
                        TopicPageBean topicPageBean = JSONObject.parseObject(body, TopicPageBean.class);
                        if (topicPageBean != null) {
                            // Reports through the same respondData as reqTopicPageData, so the
                            // presenter cannot tell which of the two requests answered.
                            topicPresenter.respondData(topicPageBean);
                        }
                    }

                    @Override
                    public void onError(int e, String msg) {
                        topicPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });

        return mSubscription;
    }

    /**
     * Unlike the info request, paging and any filters come entirely from param, which the caller
     * builds.
     */
    public Subscription reqTopicGoodsData(String topicId, Map<String, Object> param) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/topics/" + topicId + "/goods", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject s) {
                        String body = s.getString("body");
                        JSONObject object = JSONObject.parseObject(body);
                        // The body must be a JSON object holding a pageData array; its elements
                        // are serialized again and parsed as NewGoodsList items.
                        String pageDataStr = object.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList> listTemp = JSONObject.parseArray(pageDataStr, NewGoodsList.class);
                        if (listTemp != null) {
                            topicPresenter.respondGoodsListData(listTemp);
                        }
                    }

                    @Override
                    public void onError(int e, String msg) {
                        topicPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });

        return mSubscription;
    }



}
