/*
 * Holds the paging and search state for the exchange-selection screen and turns server pages into
 * section rows for the view. refreshData resets to page 0, loadMore moves to the next page, and
 * query stores a keyword and refreshes. All three end in requestData, whose subscriber parses the
 * body, builds rows in processData and calls setData on the view, or rolls back the page and
 * reports an error.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBody;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

public class RedeemSelectPresenter implements IRedeemSelectContract.IPresenter {
    private IRedeemSelectContract.IView mView;
    /**
     * Page index starts at 0 and is sent as pageNum; the view reads it through getPageIndex to
     * choose between replacing and appending.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * The keyword is kept across refresh and load-more until query changes it.
     */
    private String keyword="";

    private IRedeemSelectContract.IModel model;

    public RedeemSelectPresenter(IRedeemSelectContract.IView mView) {
        this.model = new RedeemSelectModel();
        this.mView = mView;
    }

    @Override
    public void respondDataFail(String errorCode) {

    }

    @Override
    public void respondError(String errorMag) {

    }

    @Override
    public void refreshData(boolean isShowDialog) {
        pageIndex = 0;
        requestData(isShowDialog);
    }

    @Override
    public void loadMore(boolean isShowDialog) {
        // The page index is raised before the request and is rolled back if the request fails.
        pageIndex++;
        requestData(isShowDialog);
    }

    @Override
    public void query(String key) {
        // Passing an empty key removes the search filter on the next request.
        keyword=key;
        refreshData(true);
    }


    private void requestData(boolean isShowDialog) {
        final HashMap map = new HashMap();
        // Every value is sent as a string.
        map.put("pageSize",""+pageSize);
        map.put("pageNum",""+pageIndex);
        // searchStr is sent only when the keyword is non-empty.
        if(!TextUtils.isEmpty(keyword)) {
            map.put("searchStr", "" + keyword);
        }
        if (isShowDialog)
            mView.showDialog();
        model.requestData(map, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                Log.d("TAG",json.toJSONString());
                // The response's body string is parsed into a RedeemGoodBody and its page data
                // becomes section rows.
                RedeemGoodBody body = JSON.parseObject(json.getString("body"), RedeemGoodBody.class);
                processData(body.getPageData());
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load-more moves back one page, so the next attempt asks for the same
                // page again; a failed refresh stays at 0.
                if (pageIndex > 0)
                    pageIndex--;
                mView.error(msg);
            }

            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onComplete() {
                // The isShowDialog value from the calling method decides whether the dialog opened
                // above is closed here.
                if (isShowDialog)
                    mView.hideDialog();
            }
        });
    }

    private void processData(List<RedeemGoodBody.PageDataBean> data) {
        List<SectionRedeemGoodBean<RedeemGoodBean>> list = new ArrayList<>();

        // Each order with at least one good adds one header row with its order number, followed by
        // one row per good. Orders with a null or empty goods list add no rows.
        if(data!=null) {
            for (RedeemGoodBody.PageDataBean bean : data) {
                if (bean.getShopOrderGoodsForExchangeInfoVOs() != null
                        && bean.getShopOrderGoodsForExchangeInfoVOs().size() > 0) {
                    list.add(new SectionRedeemGoodBean<RedeemGoodBean>(true, bean.getOrderNo()));
                    for (RedeemGoodBean goodBean :
                            bean.getShopOrderGoodsForExchangeInfoVOs()) {
                        list.add(new SectionRedeemGoodBean<>(false, goodBean));
                    }
                }
            }
        }
        // hasMore is true when the page holds at least pageSize orders. With pageSize 10, 10
        // orders give true and 9 give false. A null page gives an empty list and false.
        mView.setData(list,data!=null && data.size()>pageSize-1);
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
