/*
 * Loads pages of the user's rebate categories and posts claims for rebate awards, handing the
 * results to an IMyRebateView. Paging lives in the public pageNum and pageSize fields. Callers
 * adjust these before calling myRebatePage, because nothing in this class advances them. Both
 * requests run on TransformUtils.flowableSchedulers with a NewBaseSubscriber, and each success
 * handler reads its list from the response's body object.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class MyRebatePresenter {
    IMyRebateView mView;
    /**
     * One-based page index; callers reset or increment it.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public MyRebatePresenter(IMyRebateView v) {
        mView = v;
    }

    public void myRebatePage(int tab) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A tab of -1 means no state filter. For example, myRebatePage(-1) sends only pageNum and
        // pageSize, while myRebatePage(2) also sends state=2.
        if (tab != -1) {
            params.put("state", tab);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/rebate/myRebateCategory/page", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Dismisses a loading dialog on both outcomes, although this method never
                        // shows one; takeGift shows its own before posting.
                        mView.hideDialog();
                        // body.pageData is read as a JSON string and parsed into
                        // MyCenterRebateBean items.
                        List<MyCenterRebateBean> list = JSONObject.parseArray(result.getJSONObject("body").getString("pageData"), MyCenterRebateBean.class);
                        mView.rebateBack(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Builds one claim entry per award record. For awardType 1 the entry uses the rule's single
     * rebateRecordId; otherwise there is one entry per id in rebateRecordGoodsIdList, each tagged
     * with data.awardType. For example, awardType 2 with ids [a, b] sends {awardType:2,
     * recordId:a} and {awardType:2, recordId:b}. A null goods list leaves receiveRecordList empty,
     * and the request is still posted.
     */
    public void takeGift(MyCenterRebateBean data, MyCenterRebateBean.CategoryRuleListBean  bean) {

        List<Map<String, Object>> goodsList = new ArrayList<>();
        if (data.awardType == 1) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("awardType", data.awardType);
            hashMap.put("recordId", bean.rebateRecordId);
            goodsList.add(hashMap);
        } else if (bean.rebateRecordGoodsIdList != null) {
            for (String item : bean.rebateRecordGoodsIdList) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("awardType", data.awardType);
                hashMap.put("recordId", item);
                goodsList.add(hashMap);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("receiveRecordList", goodsList);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/rebate/receive/rebate", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        List<ReceiveResultList> receiveResultLists = JSONObject.parseArray(result.getJSONObject("body").getString("receiveResultList"), ReceiveResultList.class);
                        mView.receiveReceiveBack(receiveResultLists);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        // Failures reach the user as a toast, whereas myRebatePage reports them
                        // through error().
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
