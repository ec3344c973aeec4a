/*
 * Runs cart, certification and message requests and routes their results to an IRedPointModel
 * listener, the event bus, shared preferences or the log. Each request goes through
 * NewRetrofitManager with TransformUtils.flowableSchedulers and a NewBaseSubscriber whose
 * onSuccess parses the "body" field. The no-argument constructor leaves the listener null, and
 * getExamineInfo is the only method that checks for that. getCartInfo and updateStationRead never
 * touch the listener at all. requestMsgData chains into updateStationRead, so a message is marked
 * read right after it is shown. Every request except updateStationRead overwrites the shared
 * mSubscription.
 */
package com.bellavan.pinpianyi.model.redpoint;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class RedPointModel {
    private IRedPointModel iRedPointModel;
    private Subscription mSubscription;
    public RedPointModel(IRedPointModel iRedPointModel) {
        this.iRedPointModel = iRedPointModel;
    }

    /**
     * Leaves iRedPointModel null, so such an instance fits getCartInfo and updateStationRead,
     * which report elsewhere, and getExamineInfo, which checks for null.
     */
    public RedPointModel() {

    }

    public Subscription requestRedPoint() {
        // Reads the cart only for goodsTypeCount, sent as text (a count of 5 becomes "5"); any
        // non-empty beyondSpecifiedSkuLimitText is first shown as a short toast.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                CarJsonBean bean = JSONObject.parseObject(t.getString("body"), CarJsonBean.class);
                if (bean != null) {
                    if (!StringUtil.isEmpty(bean.beyondSpecifiedSkuLimitText)) {
                        ToastUtils.showShortToast(bean.beyondSpecifiedSkuLimitText);
                    }
                    iRedPointModel.respondRedNum("" + bean.goodsTypeCount);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPointModel.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }

    /**
     * 回传认证信息
     */
    public void examineInfoBack(ExamineInfoBean examineInfoBean) {
        // Delivers an already loaded ExamineInfoBean to the listener without making a request.
        iRedPointModel.getExamineInfoDataOk(examineInfoBean);
    }

    /**
     * 获取认证信息
     */
    public void getExamineInfo() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/getExamineInfo").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                ExamineInfoBean bean = JSONObject.parseObject(t.getString("body"), ExamineInfoBean.class);
                if (bean != null) {
                    // The stored userStatusCode is the bare code for 2000; otherwise it is the
                    // code and unCertificationStatus joined by a bar, so statusCode 1000 with
                    // unCertificationStatus 2 stores "1000|2". It is written before the listener
                    // runs, so it is saved even when there is no listener.
                    if (bean.statusCode == 2000) {
                        PreferencesUtils.putString(MyApplication.getContext(), "userStatusCode",""+bean.statusCode);
                    } else {
                        PreferencesUtils.putString(MyApplication.getContext(), "userStatusCode",bean.statusCode + "|" + bean.unCertificationStatus);
                    }
                    if (iRedPointModel != null) {
                        iRedPointModel.getExamineInfoDataOk(bean);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (iRedPointModel != null) {
                    iRedPointModel.respondError(msg);
                }
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
    }

    /**
     * 获取消息参数
     */
    public Subscription requestMsgData() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/marketing/push/unReadTotalNumber").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                JSONObject bodyJsonObject = JSONObject.parseObject(t.getString("body"));
                // Only an appMsgListVO inside the body triggers anything: the dialog callback
                // fires first, then that message's id is marked read.
                AppMsgListVO appMsgListVO = bodyJsonObject.getObject("appMsgListVO", AppMsgListVO.class);
                if(appMsgListVO!=null){
                    iRedPointModel.jumpDialog(appMsgListVO);
                    updateStationRead(appMsgListVO.id);
                }
            }

            // Failures are ignored, so no dialog appears and nothing is marked read.
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
        return mSubscription;
    }
    /**
     * 更新站内信已读状态，id为空时按type=1提交
     */
    public void updateStationRead(String id) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an id-less call sends type 1 instead
        // of msgId; the two keys are never sent together.
        if(TextUtils.isEmpty(id)){
            map.put("type",1);
        }else{
            map.put("msgId",id);
        }
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/marketing/push/updateStationRead", map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                // The outcome is only logged, and callers get no callback.
                LogUtils.e("updateStationRead", t + "");
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.e("updateStationRead", msg + "");
            }

            @Override
            public void getSubscription(Subscription s) {
            }
        });
    }
    /**
     * 催促业务员审核
     */
    public void urgeBdExamine(int userId) {
        // userId goes into the path, so 42 gives /ppy-mall/user/42/urgeBdExamine; the boolean body
        // is passed straight to urgeBdExamineOK.
        NewRetrofitManager.getInstance().putNoParamReq(String.format("/ppy-mall/user/%d/urgeBdExamine",userId)).compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                boolean bean = t.getBoolean("body");
                iRedPointModel.urgeBdExamineOK(bean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPointModel.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
    }

    /**
     * 获取消息内容
     */
    public void getSeeMsg() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/app/home/seeMsg").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                JSONObject bodyJsonObject = JSONObject.parseObject(t.getString("body"));
                // A missing body skips the callback, while a body lacking "message" passes null to
                // getSeeMsgSuccess.
                if (bodyJsonObject != null) {
                    String data = bodyJsonObject.getString("message");
                    iRedPointModel.getSeeMsgSuccess(data);
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                iRedPointModel.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
    }

    public void getCartInfo() {
        // Uses the same cart endpoint as requestRedPoint, but parses it as CarV2Bean, posts it on
        // the event bus and sets the red point count through setRedPointNumNoRefresh; errors are
        // ignored.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2").compose(
                TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject t) {
                CarV2Bean carV2Bean = JSONObject.parseObject(t.getString("body"), CarV2Bean.class);
                if (carV2Bean != null) {
                    EventBusManager.sendOriginCarInfo(carV2Bean);
                    RedPointManager.setRedPointNumNoRefresh(String.valueOf(carV2Bean.goodsTypeCount));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }
        });
    }
}
