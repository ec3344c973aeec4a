/*
 * Sends the rebate child screen's network requests and routes each result back to an
 * IFullRebateChildView. Each public method builds a parameter map, sends it through
 * NewRetrofitManager and applies TransformUtils.flowableSchedulers. It then subscribes with a
 * NewBaseSubscriber whose onSuccess reads the JSON "body" and calls the matching ...Back method.
 * The only state kept between calls is the view reference and the paging fields that
 * getRebateGoods reads. Every callback, success or error, hides the loading dialog.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class FullRebateChildPresenter {
    IFullRebateChildView mView;
    /**
     * Page index sent by getRebateGoods. Nothing here changes it, so the caller sets it before
     * each page request; it starts at 0.
     */
    public int pageNum;
    /**
     * Page size sent with every getRebateGoods call.
     */
    public int pageSize=15;

    public FullRebateChildPresenter(IFullRebateChildView view) {
        mView=view;
    }

    /**
     * Shows the dialog, then sends a GET with rebateId as its only parameter.
     */
    public void categoryDetail(String rebateId) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("rebateId", rebateId);
        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/rebate/category/detail", map).
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body is taken as a string and parsed into a single CategoryDetailBean.
                CategoryDetailBean bean = JSONObject.parseObject(jsonObject.getString("body"), CategoryDetailBean.class);
                mView.categoryDetailBack(bean);
            }

            // A failure hides the dialog and shows the server's description as a toast;
            // categoryDetailBack is not called.
            @Override
            public void onError(int statusCode, String desc) {
                mView.hideDialog();
                mView.toast(desc);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }
    /**
     * Requests one page of goods using the current pageNum and pageSize values.
     */
    public void getRebateGoods(String rebateId,String goodsCategory) {
        Map<String, Object> map = new HashMap<>();
        map.put("rebateId", rebateId);
        // The goodsCategory key is sent only when non-empty, so a null or "" argument omits the
        // filter key entirely.
        if(!TextUtils.isEmpty(goodsCategory))
        map.put("goodsCategory", goodsCategory);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        NewRetrofitManager.getInstance().getData("/ppy-mall/shopping/rebate/goods", map).
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The goods list sits under body.pageData, so body must be a JSON object here.
                JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                List<NewGoodsList> list = JSONObject.parseArray(jsonObject1.getString("pageData"), NewGoodsList.class);

                mView.getRebateGoodsBack(list);
            }

            @Override
            public void onError(int statusCode, String desc) {
                mView.hideDialog();
                mView.toast(desc);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }
    /**
     * Each map in list is sent unchanged as one element of receiveRecordList in a POST, so the
     * caller chooses the keys inside each record.
     */
    public void receiveReceive(List<Map<String,Object>>list) {
        mView.showDialog();
        Map <String,Object>map=new HashMap<>();
        map.put("receiveRecordList", list);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/rebate/receive/rebate",map).
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                JSONObject object = jsonObject.getJSONObject("body");
                // Per-item outcomes come back in body.receiveResultList and are parsed into
                // ReceiveResultList rows.
                List<ReceiveResultList> list = JSONObject.parseArray(object.getString("receiveResultList"), ReceiveResultList.class);
                mView.receiveReceiveBack(list);
            }

            @Override
            public void onError(int statusCode, String desc) {
                mView.hideDialog();
                mView.toast(desc);
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }

    /**
     * Posts a reminder request for the given id; activeType and remindType are fixed values.
     */
    public void remindCommon(String acivityId) {
        mView.showDialog();
        Map <String,Object>map=new HashMap<>();
        // The parameter is sent under the key "activeId".
        map.put("activeId", acivityId);
        map.put("activeType", 14);
        map.put("remindType", 1);

        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/remind/common",map).
                compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // Read as a Boolean object, so the view can receive null when body is absent.
                Boolean b = jsonObject.getBoolean("body");
                mView.remindCommonBack(b);
            }

            @Override
            public void onError(int statusCode, String desc) {
                // Here a failure only hides the dialog: no toast is shown and remindCommonBack is
                // not called.
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }
}
