/*
 * Drives a category screen. Category, message, toast and new-user requests go through
 * MainSortModel, whose callbacks land on the IMainSortPresenter methods here and are forwarded to
 * the view. Categories are kept in spellSortTitleList, which respondData replaces wholesale. Three
 * other requests call NewRetrofitManager directly and parse the JSON body field themselves: the
 * enterprise promotion, ignoring that promotion, and the hot search word list.
 */
package com.bellavan.pinpianyi.presenter.dutch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.BindWeChatBean;
import com.bellavan.pinpianyi.bean.home.OrderToastBean;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.dutch.MainSortModel;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class MainSortPresenter implements IMainSortContact.IMainSortPresenter {

    private IMainSortContact.IMainSortView view;
    private MainSortModel model;
    /**
     * Holds the last category list received; the same instance goes to the view and is returned by
     * getSpellSortList, so holders see later replacements.
     */
    private List<SpellSort> spellSortTitleList;

    public MainSortPresenter(IMainSortContact.IMainSortView view) {
        this.view = view;
        model = new MainSortModel(this);
        spellSortTitleList = new ArrayList<>();
    }

    /**
     * 获取界面数据
     */
    public void getSpellSortData() {
        // The dialog shown here is hidden in respondData and in both failure callbacks.
        view.showDialog();
        model.requestSpellSortData();
    }
    /**
     * The message, toast and new-user requests show no dialog; their results come back through the
     * model's callbacks.
     */
    public void getMsgData(){
        model.requestMsgData();
    }
    public void getToastsData(){
        model.requestToastsData();
    }
    public void getNewUserGoodsData(){
        model.requestNewUserGoods();
    }

    public List<SpellSort> getSpellSortList() {
        return spellSortTitleList;
    }

    @Override
    public void respondDataFail(String message) {
        view.error(message);
        view.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
    }

    @Override
    public void respondData(List<SpellSort> list) {
        // Old categories are dropped first, so a null or empty reply leaves the view with an empty
        // list rather than stale entries.
        if (spellSortTitleList.size() > 0) {
            spellSortTitleList.clear();
        }
        if (list != null && list.size() > 0) {
            spellSortTitleList.addAll(list);
            view.setGoodsTypeSuccess(spellSortTitleList);
        } else {
            view.setGoodsTypeSuccess(spellSortTitleList);
        }
        view.hideDialog();
    }
    @Override
    public void onToastsSuccess(List<OrderToastBean> list, String msg) {
        view.onToastsSuccess(list,msg);
    }

    @Override
    public void onNewStateSuccess(String msg, String imgUrl) {
        view.onNewStateSuccess(msg,imgUrl);
    }

    @Override
    public void toWriteShopInfo() {
        view.toWriteShopInfo();
    }

    @Override
    public void onMsgData(String msg) {
        view.onMsgData(msg);
    }

    @Override
    public void openRegin(String msg) {
        view.openRegin(msg);
    }

    public void getHomeEnterprisePromotion(){
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/enterpriseWeChatUser/getHomeEnterprisePromotion")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The promotion is read from the body field; the error hook is empty, so
                        // the view hears nothing when the request fails.
                        BindWeChatBean data = JSONObject.parseObject(response.getString("body"),BindWeChatBean.class);
                        view.getHomeEnterprisePromotionBack(data);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
    public void ignoreHomeEnterprisePromotion(){
        // Unlike the promotion fetch, this request shows a dialog, hides it on both success and
        // error, and reports errors as a toast.
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/enterpriseWeChatUser/ignoreHomeEnterprisePromotion")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        view.hideDialog();
                            // body is read as a boolean flag and passed straight to the view.
                            boolean data = response.getBoolean("body");
                            view.ignoreHomeEnterprisePromotionBack(data);

                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }
                });
    }

    public void getHotSearchKeys(){
        // Sent as a POST with no parameters, unlike the two GET requests above.
        NewRetrofitManager.getInstance().postNoParamsData("/ppy-mall/hot/words/list")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        List<HotSearchKey> list= JSONArray.parseArray(response.getString("body"),HotSearchKey.class);
                        // The view is only called when the body parsed to a list, so a missing
                        // body or a failed request leaves it untouched.
                        if (list!=null) {
                            view.getHotSearchKeysBack(list);
                        }
                    }
                    @Override
                    public void getSubscription(Subscription s) {

                    }
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
