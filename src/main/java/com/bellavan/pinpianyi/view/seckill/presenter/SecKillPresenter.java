/*
 * Sends the flash-sale screen's requests and hands the parsed results to a SecKillView. Each
 * public method shows the view's dialog, calls one endpoint through NewRetrofitManager with the
 * schedulers from TransformUtils, and on success hides the dialog, parses the response's body
 * field with fastjson and calls the matching view callback. Category and goods requests both take
 * a period bean from the period list, and a goods request can be narrowed to one category group.
 * Paging is left to the caller, which sets the public pageNum before calling getGoodsInfo.
 */
package com.bellavan.pinpianyi.view.seckill.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillGoodsBean;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillTImeBean;
import com.bellavan.pinpianyi.view.seckill.bean.SeckCategoryBean;
import com.bellavan.pinpianyi.view.seckill.bean.UserBuyGoodsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SecKillPresenter {
    /**
     * Receives every result; it is set once in the constructor and never cleared here.
     */
    SecKillView mView;
    /**
     * Page number sent with goods requests; it starts at 1 and only callers change it, since
     * nothing here advances it.
     */
    public int pageNum=1;
    /**
     * Each goods request asks for 15 items.
     */
    int pageSize=15;
    public SecKillPresenter(SecKillView view) {
        this.mView=view;
    }
    public void secKillPeriodList(){
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/secKill/periodList")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // The body field is a JSON array with one element per period, mapped onto
                        // SecKillTImeBean.
                        List<SecKillTImeBean> list= JSONObject.parseArray(data.getString("body"),SecKillTImeBean.class);
                        mView.secKillPeriodListBack(list);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // Failures in the first three requests report the message before hiding
                        // the dialog; remindCommon and userBuyGoodsInfo only hide it.
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
    //目录
    public void getCategoryGroupList(SecKillTImeBean item){
        mView.showDialog();
        // The period is identified by the end time, start date and start time of the chosen bean,
        // so item must not be null.
        Map<String,Object> params=new HashMap<>();
        params.put("endTime",item.endTime);
        params.put("startDate",item.startDate);
        params.put("startTime",item.startTime);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/secKill/categoryGroupList",params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        List<SeckCategoryBean> list= JSONObject.parseArray(data.getString("body"),SeckCategoryBean.class);
                        mView.getCategoryGroupListBack(list);
                    }

                    @Override
                    public void onError(int status, String message) {
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Requests one page of goods for the period, using pageNum and pageSize as they stand at call
     * time. A null categoryBean leaves groupId out of the request entirely instead of sending
     * null. For example, after the caller sets pageNum to 2, the request asks for items 16 to 30.
     */
    public void getGoodsInfo( SecKillTImeBean item,SeckCategoryBean categoryBean){
        mView.showDialog();
        Map<String,Object> params=new HashMap<>();
        params.put("endTime",item.endTime);
        params.put("startDate",item.startDate);
        params.put("startTime",item.startTime);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        if (categoryBean!=null){
            params.put("groupId",categoryBean.groupId);
        }
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/secKill/goods",params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // The body is a single object holding the paging counts and this page's
                        // goods list.
                        SecKillGoodsBean bean=JSONObject.parseObject(data.getString("body"),SecKillGoodsBean.class);
                        mView.getGoodsInfoBack(bean);
                    }

                    @Override
                    public void onError(int status, String message) {
                        mView.error(message);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


    //（1 取消预定 2 预定 3 立即提醒）
    public void remindCommon(String activeId,int activeType,int remindType){
        // The three arguments go into the request unchanged. The result passed on is the body's
        // boolean, which fastjson's getBoolean returns as null when the field is absent.
        mView.showDialog();
        Map<String,Object> params=new HashMap<>();
        params.put("activeId",activeId);
        params.put("activeType",activeType);
        params.put("remindType",remindType);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/remind/common",params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        Boolean success=data.getBoolean("body");
                        mView.remindCommonBack(success);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // A failure only hides the dialog, so the view gets neither
                        // remindCommonBack nor an error call.
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


    //秒杀购买记录
    public void userBuyGoodsInfo(String secKillId){
        mView.showDialog();
        Map<String,Object> params=new HashMap<>();
        // secKillId names the flash-sale item whose purchase limit is checked.
        params.put("secKillId",secKillId);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/secKill/userBuyGoodsInfo",params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // If the body field is missing, getString gives null and parseObject then
                        // returns null, which is passed on as is.
                        UserBuyGoodsInfo userBuyGoodsInfo=JSONObject.parseObject(data.getString("body"),UserBuyGoodsInfo.class);
                        mView.userBuyGoodsInfoOk(userBuyGoodsInfo);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // As in remindCommon, a failure is silent apart from hiding the dialog.
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
