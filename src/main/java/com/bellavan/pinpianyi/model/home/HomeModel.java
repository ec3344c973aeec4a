/*
 * Loads the category-type list and the brand list from the search service and delivers them to an
 * IHomePresenter. The category request uses a hand-written Reactive Streams Subscriber that parses
 * the raw response string itself, branches on the status code and sends sign-in codes to
 * SSOManager. The brand request relies on NewBaseSubscriber's onSuccess/onError split. Both
 * methods return mSubscription.
 */
package com.bellavan.pinpianyi.model.home;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.RespondBean;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.SSOManager;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HomeModel {
    private IHomePresenter iHomePresenter;
    private Subscription mSubscription;

    public HomeModel(IHomePresenter iHomePresenter) {
        this.iHomePresenter = iHomePresenter;
    }

    /**
     * 请求分类搜索数据数据
     *
     * @param map
     * @return
     */
    public Subscription requestSpellSortData(Map<String, Object> map) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/types", map).compose(TransformUtils.flowableSchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests exactly one item, so onNext runs at most once for this subscription and
                // nothing more is ever requested.
                s.request(1);
            }

            @Override
            public void onNext(String s) {
                try {
                    // The string is parsed once into a JSONObject. That object is then
                    // re-serialised and parsed into RespondBean to read statusCode and msg, while
                    // the original object still supplies the body.
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject != null) {
                        RespondBean respondBean = JSONObject.parseObject(jsonObject.toJSONString(), RespondBean.class);
                        if (respondBean != null) {
                            // 2000 is the only success status, and its body is read as an array of
                            // SpellSort.
                            if (respondBean.statusCode == 2000) {
                                List<SpellSort> beans = JSONObject.parseArray(jsonObject.getJSONArray("body").toJSONString(), SpellSort.class);
                                iHomePresenter.respondSortData(beans);
                            } else {
                                String msg = respondBean.msg;
                                switch (respondBean.statusCode) {
                                    case 4001:
                                    case 4002:
                                    case 700104:
                                        SSOManager.getInstance().ssoJudge(msg);
                                        break;
                                    case 700001:
                                    case 700002:
                                        iHomePresenter.openRegin(jsonObject.getString("body"));
                                        break;
                                    default:
                                        iHomePresenter.respondError(msg);
                                        break;
                                }
                                iHomePresenter.respondError(msg);
                                // The toast is skipped only for four codes. For example, 4001 goes
                                // to ssoJudge and still toasts, while 4002 also goes to ssoJudge
                                // but shows none; 700002 goes to openRegin and toasts, while
                                // 700001 does not.
                                if (4002 != respondBean.statusCode && 700001 != respondBean.statusCode && 700103 != respondBean.statusCode && 700106 != respondBean.statusCode) {
                                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            iHomePresenter.respondError("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    } else {
                        iHomePresenter.respondError("\u6570\u636e\u4e3a\u7a7a");
                    }
                } catch (Exception e) {
                    iHomePresenter.respondError("\u6570\u636e\u4e3a\u7a7a");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors signalled by the stream itself are reported with the same fixed message
                // used when RespondBean parses to null.
                iHomePresenter.respondError("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

            }

            @Override
            public void onComplete() {

            }
        });
        return mSubscription;
    }

    /**
     * 请求品牌
     *
     * @param tag
     * @return
     */
    public Subscription requestBrandsData(String tag) {
        NewRetrofitManager.getInstance().GETBrandIdTag("/ppy-mall/search/goods/brands", tag).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                // Here the body is read with getJSONArray and re-serialised before being parsed
                // into BrandList objects.
                List<BrandList> brands = JSONObject.parseArray(result.getJSONArray("body").toJSONString(), BrandList.class);
                iHomePresenter.respondBrandsData(brands);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void getSubscription(Subscription subscription) {
                // This is the only writer of mSubscription in this class, so requestSpellSortData
                // returns whatever value this left behind.
                mSubscription = subscription;
            }
        });
        return mSubscription;
    }
}
