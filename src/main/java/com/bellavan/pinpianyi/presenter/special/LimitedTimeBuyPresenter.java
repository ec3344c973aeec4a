/*
 * Drives the limited-time purchase screen by building paged request parameters and handing them to
 * a model that is built with this presenter as its callback. Returned pages are merged into
 * mNewGoodsLists before the view is told to refresh. Category groups are fetched directly over
 * HTTP and parsed from the response body. pageNo and pageSize are public and never changed inside
 * this class, so callers advance or reset pageNo before requesting.
 */
package com.bellavan.pinpianyi.presenter.special;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.LimitCategoryBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.navigation.NavigationPresenter;
import com.bellavan.pinpianyi.model.special.ILimitedTimeBuyPresenter;
import com.bellavan.pinpianyi.model.special.LimitedTimeBuyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 限时抢购
 **/
public class LimitedTimeBuyPresenter implements ILimitedTimeBuyPresenter {
    /**
     * Page to request; a value of 1 makes the next successful response replace the accumulated
     * list rather than extend it.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    ILimitedTimeBuyView mView;
    LimitedTimeBuyModel mModel;
    /**
     * Last raw page received, stored even when null, while mNewGoodsLists accumulates across
     * pages.
     */
    public List<NewGoodsList> mGoodsLists;
    public List<NewGoodsList> mNewGoodsLists = new ArrayList<>();

    NavigationPresenter mNavigationPresenter;

    public LimitedTimeBuyPresenter(ILimitedTimeBuyView view) {
        mView = view;
        mModel = new LimitedTimeBuyModel(this);
    }

    /**
     * Both failure paths only close the loading dialog; the accumulated list and pageNo stay
     * unchanged.
     */
    @Override
    public void respondDataFail(String failResultInfo) {
        mView.hideDialog();

    }

    @Override
    public void respondError(String msg) {
        mView.hideDialog();

    }

    /**
     * 获取限时特惠数据
     **/
    public void getPromotional(LimitCategoryBean limitCategoryBean) {
        // Only the category filter is optional: a null bean, or one whose id is "-1", sends just
        // pageNum and pageSize, e.g. {pageNum=1, pageSize=10}.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);

        if (limitCategoryBean != null && !"-1".equals(limitCategoryBean.id)) {
            params.put("categoryGroupId", limitCategoryBean.id);
        }
        mModel.getPromotional(params);


    }

    @Override
    public void getPromotionalOk(List<NewGoodsList> list) {
        mGoodsLists = list;
        mView.hideDialog();
        // With pageNo 1 the list is cleared first; with pageNo 2 and ten items, each item is
        // stamped pageNum=2 and appended, giving twenty. A null page keeps the old items but still
        // refreshes the view.
        if (null != list) {
            //判断是不是在第一页
            if (pageNo == 1) {
                //初始化数据
                mNewGoodsLists.clear();
            }
            for (NewGoodsList temp : list) {
                temp.pageNum = pageNo;
            }
            //将查询的数据放入mNewGoodsLists中
            mNewGoodsLists.addAll(list);
        }
        mView.refresh();
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarJsonBean bean) {
        mView.hideDialog();
        mView.toast("添加商品成功");
        mView.showAddGoodsToCarSuccess(bean);
    }

    /**
     * 加入购物车
     *
     * @param goodsLists
     */
    public void addGoodsToCar(NewGoodsList goodsLists) {
        // The dialog stays open until a response callback hides it; cartAdd is always sent as
        // false and sharedUserId as an explicit null entry.
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "限时抢购-聚合页");
        params.put("goodsId", goodsLists.goodsId);
        params.put("goodsCount", goodsLists.carCount);
        params.put("preGoods", goodsLists.preGoods);
        params.put("sharedUserId", null);
        params.put("param", goodsLists.parmas);
        params.put("cartAdd", false);
        params.put("eventId", goodsLists.eventId);
        mModel.addGoodsToCar(params);

    }

    /**
     * 查询倒计时
     */
    public void promotionalDetail() {
        mModel.promotionalDetail();
    }

    @Override
    public void promotionalDetailOk(Long timeStamp) {
        mView.promotionalDetailOk(timeStamp);
    }

    /**
     * 查询限时特惠分类
     */
    public void listPromotionalGoodsCategoryGroup() {
        // Unlike the model-backed calls, this goes straight through the HTTP manager; the body
        // string is parsed into LimitCategoryBean entries, and an error both reports the message
        // and closes the dialog.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/search/goods/listPromotionalGoodsCategoryGroup")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        String dataList = result.getString("body");
                        List<LimitCategoryBean> beans = JSONObject.parseArray(dataList, LimitCategoryBean.class);
                        mView.listPromotionalGoodsCategoryGroupOk(beans);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mView.error(msg);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


}
