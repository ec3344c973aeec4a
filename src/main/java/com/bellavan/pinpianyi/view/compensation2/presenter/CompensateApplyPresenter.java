/*
 * Drives the self-service apply screen. Each method shows the view's loading dialog, sends one
 * request through NewRetrofitManager on the TransformUtils schedulers, parses the JSON body into a
 * bean and hands it to the matching CompensateApplyView callback. Methods that take input check it
 * before showing the dialog. Both the success and error paths hide the dialog first, and errors
 * then go to error() and toast(). In calGoodsAmount and submitApply, a statusCode of 11509 in a
 * success response makes the code skip the body and call updateOrderInfo instead.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplyGoodsInfoBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplySubmitBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsAmountBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateLinkableOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CompensateApplyPresenter {
    /**
     * Receives every result and error of the requests below; it is set once, in the constructor.
     */
    private final CompensateApplyView mView;

    public CompensateApplyPresenter(CompensateApplyView view) {
        this.mView = view;
    }

    /**
     * 获取变质案自助申请商品选择后的详情
     */
    public void getGoodsInfo(String goodsId) {
        // A null or whitespace-only id stops here with error() on the view and no dialog, so no
        // request with an empty path segment is sent.
        if (goodsId == null || goodsId.trim().length() == 0) {
            mView.error("商品信息异常");
            return;
        }
        mView.showDialog();
        // The id is inserted into the path untrimmed, so "123" gives
        // /ppy-mall/overdueClaim/goods/123/info.
        NewRetrofitManager.getInstance()
                .getNullParam(String.format("/ppy-mall/overdueClaim/goods/%s/info", goodsId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The dialog is hidden before parsing, so it is already closed if the body
                        // turns out missing or malformed.
                        mView.hideDialog();
                        // The body field is read as a JSON string and parsed a second time into
                        // the bean.
                        CompensateApplyGoodsInfoBean body = JSONObject.parseObject(result.getString("body"), CompensateApplyGoodsInfoBean.class);
                        mView.getGoodsInfoBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The same message goes to both error() and toast().
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    // The Subscription is not stored, so this request cannot be cancelled from
                    // here.
                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    /**
     * 查询用户当期额度统计情况，返回是否有此次权限、各情形额度及当前周期
     */
    public void getOverdueClaimQuota() {
        // Same endpoint and bean as CompensateCurrentPresenter.getOverdueClaimQuota, but the
        // result goes to the apply view's callback.
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postNoParamsData("/ppy-mall/overdueClaim/quota")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        CompensateCurrentBean body = JSONObject.parseObject(result.getString("body"), CompensateCurrentBean.class);
                        mView.getOverdueClaimQuotaBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 根据商品ID和生产日期，查询可关联的订单列表
     */
    public void getLinkableOrders(String goodsId, String productDate, String claimNo) {
        // Unlike getGoodsInfo, a blank id only toasts here and does not call error().
        if (goodsId == null || goodsId.trim().length() == 0) {
            mView.toast("商品信息异常");
            return;
        }
        // The production date is also required; it is sent under the productionDate key.
        if (productDate == null || productDate.trim().length() == 0) {
            mView.toast("生产日期不能为空");
            return;
        }
        // Raw Map whose keys are goodsId and productionDate, plus claimNo when one is given.
        Map map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("productionDate", productDate);
        // claimNo is optional: null or "  " adds no key, while "A1" adds claimNo=A1.
        if (claimNo != null && claimNo.trim().length() > 0) {
            map.put("claimNo", claimNo);
        }
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/overdueClaim/orders/page", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // The body is a JSON array, parsed into one bean per linkable order.
                        List<CompensateLinkableOrderBean> body = JSONArray.parseArray(result.getString("body"), CompensateLinkableOrderBean.class);
                        mView.getLinkableOrdersBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    /**
     * 按【单个商品】独立预估补偿金额，返回预计可补偿金额
     */
    public void calGoodsAmount(Map<String, Object> param) {
        // Null or empty parameters return silently, with no dialog, toast or callback, unlike
        // submitApply.
        if (param == null || param.isEmpty()) {
            return;
        }
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/overdueClaim/calGoodsAmount", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // For 11509 the server message is toasted and the view is told to refresh
                        // its orders; getGoodsAmountBack is not called.
                        if (result.getInteger("statusCode") == 11509) {
                            // 订单已更新
                            mView.toast(result.getString("msg"));
                            mView.updateOrderInfo();
                            return;
                        }
                        // Reached only for other status codes; the estimate goes to
                        // getGoodsAmountBack.
                        CompensateGoodsAmountBean bean = JSONObject.parseObject(result.getString("body"), CompensateGoodsAmountBean.class);
                        mView.getGoodsAmountBack(bean);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }

    /**
     * 提交情形申请
     */
    public void submitApply(Map<String, Object> param) {
        // Empty parameters are reported to the user here, not dropped silently as in
        // calGoodsAmount.
        if (param == null || param.isEmpty()) {
            mView.toast("提交参数异常");
            return;
        }
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/overdueClaim/apply", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // Same 11509 branch as calGoodsAmount: the submit result is not parsed and
                        // submitApplyBack is not called.
                        if (result.getInteger("statusCode") == 11509) {
                            // 订单已更新
                            mView.toast(result.getString("msg"));
                            mView.updateOrderInfo();
                            return;
                        }
                        // The body carries the success flag, the claim number and the amount
                        // detail.
                        CompensateApplySubmitBean body = JSONObject.parseObject(result.getString("body"), CompensateApplySubmitBean.class);
                        mView.submitApplyBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }
}
