package com.bellavan.pinpianyi.model.dutch;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.dutch.IMainSortContact;

import java.util.List;

import org.reactivestreams.Subscription;

/**
 * Data of the spell (category) tab: the category tabs, the unread message count and whether the user
 * is new.
 */
public class MainSortModel {
    private IMainSortContact.IMainSortPresenter mPresenter;
    private Subscription mSubscription;

    public MainSortModel(IMainSortContact.IMainSortPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The category tabs. Codes 700001/700002 (no city open for the shop) open the city list, 700101
     * (shop details missing) the shop form; other errors fail.
     */
    public Subscription requestSpellSortData() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/search/goods/types")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // A missing body gives a null list, and null reaches respondData
                        // unchanged.
                        List<SpellSort> list = JSONObject.parseArray(result.getString("body"), SpellSort.class);
                        // the answer names a tab by code/name (as HomeModel reads it); the tab page reads menuCode/menuName
                        if (list != null) {
                            for (SpellSort sort : list) {
                                sort.menuCode = sort.code;
                                sort.menuName = sort.name;
                            }
                        }
                        mPresenter.respondData(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // These codes point the user to a setup step instead of showing an error.
                        // Any code not listed here goes to respondDataFail.
                        switch (code) {
                            case 700001:
                            case 700002:
                                mPresenter.openRegin(msg);
                                break;
                            case 700101:
                                mPresenter.toWriteShopInfo();
                                break;
                            default:
                                mPresenter.respondDataFail(msg);
                                break;
                        }
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Unread message count as shown on the badge: "0".."99", "99+" above.
     */
    public Subscription requestMsgData() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/marketing/push/unReadTotalNumber")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject body = JSONObject.parseObject(result.getString("body"));
                        Integer count = body == null ? null : body.getInteger("unReadNumber");
                        // A missing body or missing unReadNumber counts as 0. Examples: 7 gives
                        // "7", 99 gives "99", 150 gives "99+".
                        int msgCount = count == null ? 0 : count;
                        mPresenter.onMsgData(msgCount > 99 ? "99+" : String.valueOf(msgCount));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    /**
     * Recent orders of other shops shown as floating toasts: the app names no request that serves them,
     * so none is made and the toast row stays hidden.
     */
    public Subscription requestToastsData() {
        // Makes no request and returns whatever subscription this model's last request stored, or
        // null.
        return mSubscription;
    }

    /**
     * Whether the shop is new ("0" when it has not ordered yet) and what it may still receive.
     */
    public Subscription requestNewUserGoods() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/specifiedPrice/novicePart")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject body = JSONObject.parseObject(result.getString("body"));
                        // With no body the presenter hears nothing, and failures below are not
                        // passed on either.
                        if (body != null) {
                            // Both values are passed as the raw strings of the answer, and
                            // "orderd" is the server's key as written.
                            mPresenter.onNewStateSuccess(body.getString("orderd"), body.getString("receivedBag"));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }
}
