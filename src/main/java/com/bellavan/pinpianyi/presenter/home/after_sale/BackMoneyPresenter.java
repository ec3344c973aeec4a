/*
 * Backs the refund application screen. getApplyAftersaleGoods loads the returnable goods and
 * createAfterSale submits the application; both go through BackMoneyModel, which answers via the
 * IBackMoneyPresenter callbacks. calculateRefundGiftGoods calls the HTTP layer directly to work
 * out gift goods before creation. Loaded goods are kept in the public mApplyAftersaleGoodsBeans
 * and goodsList fields, which the view reads after refreshView. A caller that opens the screen
 * with preselected goods fills jumpGoodsList before the load.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.AfterSealGiftInfoBean;
import com.bellavan.pinpianyi.bean.home.ApplyAftersaleGoodsBean;
import com.bellavan.pinpianyi.bean.home.CreateAfterSaleOrderBean;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.home.after_sale.BackMoneyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class BackMoneyPresenter implements IBackMoneyPresenter {

    IBackMoneyView mView;
    BackMoneyModel mBackMoneyModel;
    /**
     * The last goods response; it stays null until getApplyAftersaleGoodsOk receives a non-null
     * bean.
     */
    public ApplyAftersaleGoodsBean mApplyAftersaleGoodsBeans;
    /**
     * Goods the view displays. Each successful load appends to this list and nothing here clears
     * it, so a second load adds to the existing entries.
     */
    public List<GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Only takes effect if it is filled before the goods response arrives.
     */
    public List<GoodsListBean> jumpGoodsList = new ArrayList<>();  //保存跳转页面进来的数据

    public BackMoneyPresenter(IBackMoneyView view) {
        this.mView = view;
        mBackMoneyModel = new BackMoneyModel(this);
    }

    @Override
    public void respondDataFail(String msg) {
        this.mView.hideDialog();
    }

    /**
     * Unlike respondDataFail, this also passes the message to the view's error handler.
     */
    @Override
    public void respondError(String msg) {
        this.mView.hideDialog();
        this.mView.error(msg);
    }

    /**
     * When preselected goods exist, the bean's own goodsList is replaced by them, so both lists
     * end up holding the jump list. For example, 5 goods from the server and 2 jump goods leave 2
     * in each list. A null bean only hides the dialog.
     */
    @Override
    public void getApplyAftersaleGoodsOk(ApplyAftersaleGoodsBean bean) {
        mView.hideDialog();
        if (bean != null) {
            this.mApplyAftersaleGoodsBeans = bean;
            // 数据集合大于零说明是其他界面跳转而来,需要做回显
            if (jumpGoodsList.size() > 0) {
                mApplyAftersaleGoodsBeans.goodsList.clear();
                mApplyAftersaleGoodsBeans.goodsList.addAll(jumpGoodsList);
                goodsList.addAll(jumpGoodsList);
            } else {
                goodsList.addAll(bean.goodsList);
            }
            mView.refreshView();
        }
    }

    @Override
    public void createAfterSaleOk(String msg) {
        mView.hideDialog();
        mView.createAfterSaleViewOk(msg);
    }

    public void getApplyAftersaleGoods(String paramsId, String paramsSubType) {
        mView.showDialog();
        mBackMoneyModel.getApplyAftersaleGoods(paramsId, paramsSubType);
    }

    public void createAfterSale(CreateAfterSaleOrderBean bean) {
        mView.showDialog();
        mBackMoneyModel.createAfterSale(bean);
    }


    /**
     * Builds the handleBeforeCreate body from the three ids plus, for each item in
     * mBean.goodsList, a map of its requested return count, goods id and sub-order number. No
     * other goods fields are sent, and an empty goods list sends an empty array.
     */
    public void calculateRefundGiftGoods(String aftersaleId, String orderNo, String deliveryOrderNo, CreateAfterSaleOrderBean mBean) {
        Map<String, Object> tmp = new HashMap<>();
        tmp.put("aftersaleId", aftersaleId);
        tmp.put("orderNo", orderNo);
        tmp.put("deliveryOrderNo", deliveryOrderNo);
        List<Map<String, Object>> params1 = new ArrayList<Map<String, Object>>();
        for (GoodsListBean subs : mBean.goodsList) {
            Map<String, Object> mp = new HashMap<>();
            mp.put("applyReturnGoodsCount", subs.applyReturnGoodsCount);
            mp.put("goodsId", subs.goodsId);
            mp.put("subOrderNo", subs.subOrderNo);
            params1.add(mp);
        }
        tmp.put("goodsList", params1);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/afterSale/handleBeforeCreate", tmp).compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // On success the view gets the parsed bean before the dialog closes; the
                        // error path closes the dialog first.
                        AfterSealGiftInfoBean bean = JSONObject.parseObject(object.getString("body"), AfterSealGiftInfoBean.class);
                        mView.calculateRefundGiftGoods(bean);
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.error(msg);
                    }
                });
    }


}
