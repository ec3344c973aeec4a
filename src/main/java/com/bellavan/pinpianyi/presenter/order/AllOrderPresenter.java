/*
 * Loads the order list for each status tab, collects the pages into one list per tab, and passes
 * order actions such as cancel, buy again and the delivery-switch requests to the models.
 * Status-list requests go through AllOrderModel and order actions through OrTakeOverModel; the
 * constructor builds both with this presenter as their callback. The delayed-payment list is
 * fetched directly through NewRetrofitManager. Callers set isHeaderRefresh, isFootLoadMore and
 * pageNo through the setters before calling a get method, and each respond method reads these to
 * decide whether to clear its list, reset pageNo to 1 or report the end of the data. One pageNo
 * and one pair of flags are shared by every tab.
 */
package com.bellavan.pinpianyi.presenter.order;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.AgainBuyBean;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.order.AllOrderModel;
import com.bellavan.pinpianyi.model.order.IAllOrderPresenter;
import com.bellavan.pinpianyi.model.order.IOrTakeOverPresenter;
import com.bellavan.pinpianyi.model.order.OrTakeOverModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 所有订单的presenter
 */
public class AllOrderPresenter implements IAllOrderPresenter,IOrTakeOverPresenter {
    private IAllOrderView view;
    private AllOrderModel model;
    private OrTakeOverModel takeOverModel;

    /**
     * Each list holds the pages collected so far for one tab. The getters return these same
     * instances, so the view and the presenter work on the same list objects.
     */
    private List<NewOrderListBean> allOrderList;
    private List<NewOrderListBean> waitPayList;
    private List<NewOrderListBean> waitDeliverList;
    private List<NewOrderListBean> waitTakeUpList;
    private List<NewOrderListBean> finishList;
    private List<NewOrderListBean> closeList;
    /**
     * Public, and built up page by page like the tab lists, but it is cleared when pageNo is 1
     * rather than by the refresh flag.
     */
    public List<NewOrderListBean> delayPayOrders;

    /**
     * Sent as the page number on every list request. This class only ever sets it back to 1, so
     * any other page number comes from setPageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The setters raise these flags before a request, and the respond callbacks or respondError
     * and respondDataFail lower them again, so the next response is not taken as a refresh or a
     * load-more.
     */
    private boolean isFootLoadMore = false;
    private boolean isHeaderRefresh = false;
    /**
     * addGoodsToCar stores this so respondResAddCar can pass it to againBuySuccess. A second call
     * made before the first response arrives overwrites it.
     */
    private String eventId;

    public List<NewOrderListBean> getAllOrderList() {
        return allOrderList;
    }

    public List<NewOrderListBean> getWaitPayList() {
        return waitPayList;
    }

    public List<NewOrderListBean> getWaitDeliverList() {
        return waitDeliverList;
    }

    public List<NewOrderListBean> getWaitTakeUpList() {
        return waitTakeUpList;
    }

    public List<NewOrderListBean> getFinishList() {
        return finishList;
    }

    public List<NewOrderListBean> getCloseList() {
        return closeList;
    }

    /**
     * Status codes passed as the first argument of the model requests. getAllOrderData passes an
     * empty string in that place instead.
     */
    private static final String WAITPAY = "100"; //待付款
    private static final String WAITDELIVER = "240"; //待配送
    private static final String WAITTAKEUP = "250"; // 待收货
    private static final String FINISH = "290";  //已完成
    private static final String CLOSE = "295";  //已关闭
    private static final String REFUNDING = "280";  //配送中

    public AllOrderPresenter(Context context, IAllOrderView view) {
        this.view = view;
        model = new AllOrderModel(this);
        takeOverModel = new OrTakeOverModel(this);
        allOrderList = new ArrayList<>();
        waitPayList = new ArrayList<>();
        waitDeliverList = new ArrayList<>();
        waitTakeUpList = new ArrayList<>();
        finishList = new ArrayList<>();
        closeList = new ArrayList<>();
        delayPayOrders = new ArrayList<>();
    }

    /**
     * 获取所有订单状态数据
     */
    public void getAllOrderData(boolean isShowDialog,String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        model.requestAllOrderData("",pageNo,pageSize,searchKey);
    }

    /**
     * 获取待付款状态的数据
     */
    public void getWaitPayData(boolean isShowDialog,String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        // new Handler() binds to the Looper of the calling thread, so this method must run on a
        // thread that has one, such as the main thread. The request is then issued 1500 ms later
        // on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {  //延迟1.5秒后执行
            @Override
            public void run() {
                // pageNo and searchKey are read when the delayed task runs, not when it is posted.
                model.requestWaitPayData(WAITPAY, pageNo, pageSize,searchKey);
            }
        }, 1500);

    }

    /**
     * 获取待配送状态的数据
     */
    public void getWaitDeliverData(boolean isShowDialog,String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        // Unlike the wait-pay and closed tabs, this request is issued at once with no delay.
        model.requestWaitDeliverData(WAITDELIVER, pageNo, pageSize,searchKey);
    }

    /**
     * 获取待收货状态的数据
     */
    public void getWaitTakeUpData(boolean isShowDialog,String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        model.requestWaitTakeUpData(WAITTAKEUP, pageNo, pageSize,searchKey);
    }

    /**
     * 获取已经完成状态的数据
     */
    public void getFinishData(boolean isShowDialog,String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        model.requestFinishData(FINISH, pageNo, pageSize,searchKey);
    }


    /**
     * 获取延迟付款列表
     */
    public void getDelayPayOrders(boolean isShowDialog, String orderNoOrGoodsName) {
        if (isShowDialog) {
            view.showDialog();
        }
        // 参数
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(orderNoOrGoodsName)) {
            map.put("orderNoOrGoodsName", orderNoOrGoodsName);
        }
        // Bypasses AllOrderModel; on success the parsed list goes straight to
        // respondDelayPayOrders.
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/orders/delayPayOrders", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The body field is read as a string and parsed again, and only pageData
                        // is used. If pageData is missing, no callback is made.
                        JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("body"));
                        JSONArray jsonArray = jsonObject1.getJSONArray("pageData");
                        if (jsonArray != null) {
                            List<NewOrderListBean> newOrderListBeans = JSONObject.parseArray(jsonArray.toJSONString(), NewOrderListBean.class);
                            if (newOrderListBeans != null) {
                                respondDelayPayOrders(newOrderListBeans);
                            }
                        }
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    // Errors go to respondError, which hides the dialog and reports them to the
                    // view.
                    @Override
                    public void onError(int code, String errorMsg) {
                        AllOrderPresenter.this.respondError(errorMsg);
                    }
                });
    }



    /**
     * 获取已关闭状态的数据
     */
    public void getCloseData(boolean isShowDialog, String searchKey) {
        if (isShowDialog){
            view.showDialog();
        }
        Handler handler = new Handler();
        // Deferred by 1500 ms on the calling thread's Looper, in the same way as getWaitPayData.
        handler.postDelayed(new Runnable() {  //延迟1.5秒后执行
            @Override
            public void run() {
                model.requestCloseData(CLOSE, pageNo, pageSize, searchKey);
            }
        }, 1500);

    }

    /**
     * respondCancelSuccess or respondCancelFail hides the dialog shown here.
     */
    public void closeOrderHandle(final String orderNo, String packageNo, int applyCanceType) {
        view.showDialog();
        takeOverModel.cancelOrder(orderNo, packageNo, applyCanceType);
    }

    public void orderTakeOver(String packageNo, String orderNo) {
        view.showDialog();
    }

    public void addGoodsToCar(String orderNo, String eventId, boolean isFromOutLets) {
        this.eventId = eventId;
        view.showDialog();
        takeOverModel.addCarRes(orderNo, eventId, isFromOutLets);
    }

    /**
     * No dialog is shown; the result comes back through respondSwitchOnDelivery, which passes it
     * to the view unchanged.
     */
    public void requestSwitchOnDelivery(String orderNo) {
        takeOverModel.requestSwitchOnDelivery(orderNo);
    }

    public void requestSwitchOnDeliveryValid(String orderNo) {
        takeOverModel.requestSwitchOnDeliveryValid(orderNo);
    }

    public void closeOrderHandleV1(final String orderNo, String packageNo, String reason, int applyCanceType) {
        view.showDialog();
        takeOverModel.cancelOrderV1(orderNo+"", packageNo, reason, applyCanceType);
    }

    /**
     * 请求所有订单数据状态请求到数据
     *
     */
    @Override
    public void respondAllOrderSuccess(List<NewOrderListBean> allOrderList) {
        view.hideDialog();
        // Example: with pageNo at 3 and 30 items held, pageNo becomes 1, the list is emptied, and
        // only the new page is appended.
        if (isHeaderRefresh){//下拉刷新
            this.pageNo = 1;
            isHeaderRefresh = false;
            if (this.allOrderList != null && this.allOrderList.size() > 0){
                this.allOrderList.clear();
            }
        }
        // When a load-more brings back a null or empty page, the end message is shown and the
        // method returns before setAllOrderSuccess, so the view keeps its current list.
        if (isFootLoadMore){//上拉加载
            isFootLoadMore = false;
            view.hideDialog();
            if (allOrderList == null || allOrderList.size() == 0){
                view.toast("已经到底了");
                return;
            }
        }
        if (allOrderList != null && this.allOrderList != null){
            this.allOrderList.addAll(allOrderList);
        }
        view.setAllOrderSuccess(this.allOrderList);
    }

    /**
     * 请求到待付款的数据数据
     *
     * @param waitPayList
     */
    @Override
    public void respondWaitPaySuccess(List<NewOrderListBean> waitPayList) {
        view.hideDialog();
        // Same refresh and load-more handling as respondAllOrderSuccess, applied to the wait-pay
        // list.
        if (isHeaderRefresh){//下拉刷新
            this.pageNo = 1;
            isHeaderRefresh = false;
            if (this.waitPayList != null && this.waitPayList.size() > 0){
                this.waitPayList.clear();
            }
        }
        if (isFootLoadMore){//上拉加载
            isFootLoadMore = false;
            view.hideDialog();
            if (waitPayList == null || waitPayList.size() == 0){
                view.toast("已经到底了");
                return;
            }
        }
        if (waitPayList != null && this.waitPayList != null){
            this.waitPayList.addAll(waitPayList);
        }
        view.setWaitPaySuccess(this.waitPayList);
    }

    /**
     * 请求到待配送的数据数据
     *
     * @param waitDeliverList
     */
    @Override
    public void respondWaitDeliverSuccess(List<NewOrderListBean> waitDeliverList) {
        // This tab clears its list when pageNo is 1 and leaves both flags as they were, instead of
        // checking isHeaderRefresh and isFootLoadMore.
        if (pageNo == 1){
            this.waitDeliverList.clear();
        }
        if (waitDeliverList != null && this.waitDeliverList != null){
            this.waitDeliverList.addAll(waitDeliverList);
        }
        view.setWaitDeliverSuccess(this.waitDeliverList);
        view.hideDialog();
    }

    /**
     * 请求到待收货的数据数据
     *  @param waitTakeUpList
     *
     */
    @Override
    public void respondWaitTakeUpSuccess(List<NewOrderListBean> waitTakeUpList) {
        if (isHeaderRefresh){
            if (this.waitTakeUpList != null && this.waitTakeUpList.size() > 0){
                this.waitTakeUpList.clear();
            }
            this.pageNo = 1;
            isHeaderRefresh = false;
        }
        // On an empty load-more page the end message is shown, but there is no early return, so
        // the view is still called with the unchanged list.
        if (isFootLoadMore){
            if (waitTakeUpList == null || waitTakeUpList.size() == 0){
                view.toast("已经到底了");
            }
            isFootLoadMore = false;
        }
        if (waitTakeUpList != null && this.waitTakeUpList != null){
            this.waitTakeUpList.addAll(waitTakeUpList);
        }
        view.setWaitTakeUpSuccess(this.waitTakeUpList);
        view.hideDialog();
    }

    /**
     * 请求已经完成的数据数据
     *  @param finishList
     *
     */
    @Override
    public void respondFinishSuccess(List<NewOrderListBean> finishList) {
        // Same handling as respondWaitTakeUpSuccess: a refresh clears the list and resets pageNo,
        // and an empty load-more shows the end message but still updates the view.
        if (isHeaderRefresh){
            if (this.finishList != null && this.finishList.size() > 0){
                this.finishList.clear();
            }
            this.pageNo = 1;
            isHeaderRefresh = false;
        }
        if (isFootLoadMore){
            if (finishList == null || finishList.size() == 0){
                view.toast("已经到底了");
            }
            isFootLoadMore = false;
        }
        if (finishList != null && this.finishList != null){
            this.finishList.addAll(finishList);
        }
        view.setFinishSuccess(this.finishList);
        view.hideDialog();
    }

    /**
     * 延迟支付请求结果
     * @param list 延迟支付列表
     */
    public void respondDelayPayOrders(List<NewOrderListBean> list) {
        // Each item gets a new packageList filled from packageVO, so packageVO must be non-null
        // for every item.
        for (NewOrderListBean item: list) {
            item.packageList = new ArrayList<>();
            item.packageList.addAll(item.packageVO);
        }
        // Page 1 replaces the list and any other page is appended. For example, two pages of 10
        // give 20 entries.
        if (pageNo == 1) {
            delayPayOrders.clear();
        }
        this.delayPayOrders.addAll(list);
        view.setDelayPayOrdersSuccess(delayPayOrders);
        view.hideDialog();
    }

    /**
     * 请求已关闭的数据数据
     *  @param closeList
     *
     */
    @Override
    public void respondCloseSuccess(List<NewOrderListBean> closeList) {
        // Same handling as respondFinishSuccess, applied to the closed list.
        if (isHeaderRefresh){
            if (this.closeList != null && this.closeList.size() > 0){
                this.closeList.clear();
            }
            this.pageNo = 1;
            isHeaderRefresh = false;
        }
        if (isFootLoadMore){
            if (closeList == null || closeList.size() == 0){
                view.toast("已经到底了");
            }
            isFootLoadMore = false;
        }
        if (closeList != null && this.closeList != null){
            this.closeList.addAll(closeList);
        }
        view.setCloseSuccess(this.closeList);
        view.hideDialog();
    }

    /**
     * 确认收货，请求到成功响应
     *
     * @param msg
     */
    @Override
    public void respondOrderTakeOverSuccess(String msg) {
        view.takeOverSuccess(msg);
        view.toast("确认收货成功");
    }

    /**
     * 确认收货失败
     *
     * @param msg
     */
    @Override
    public void respondOrderTakeOverFail(String msg) {
        view.toast("确认收货失败" + msg);
        view.hideDialog();
    }

    /**
     * 取消订单请求成功
     *
     * @param msg
     * @param orderNo
     */
    @Override
    public void respondCancelSuccess(String msg, int orderNo) {
        view.hideDialog();
        view.toast("取消订单成功");
        view.cancelOrderSuccess(msg, orderNo);
    }

    /**
     * 取消订单请求失败
     *
     * @param msg
     */
    @Override
    public void respondCancelFail(String msg) {
        view.hideDialog();
        view.toast(msg);
    }

    /**
     * Code 3 skips the toast because its message is shown in the dialog instead, with orderNo as
     * the dialog's second argument. Codes 0 and 1 both call againBuySuccess with the stored
     * eventId. Any other code only shows the toast, and a null response only hides the dialog.
     */
    @Override
    public void respondResAddCar(AgainBuyBean response, String orderNo) {
        if (response != null){

            if (response.code != 3){
                view.toast(response.msg);
            }
            switch (response.code){
                case 0://失败
                    view.againBuySuccess(eventId);
                    break;
                case 1://成功
                    view.againBuySuccess(eventId);
                    break;
                case 3://包含差异件
                    view.showBuyAgainDialog(response.msg,orderNo);
                    break;
            }
        }
        view.hideDialog();
    }

    /**
     * 请求开启送货上门开关返回结果
     *
     * @param result
     */
    @Override
    public void respondSwitchOnDelivery(String result) {
        view.respondSwitchOnDelivery(result);
    }

    /**
     * 请求开启送货上门开关有效性返回结果
     *
     * @param result
     */
    @Override
    public void respondSwitchOnDeliveryValid(String result) {
        view.respondSwitchOnDeliveryValid(result);
    }


    /**
     * 请求失败，响应方法
     *
     * @param result
     */
    @Override
    public void respondDataFail(String result) {
        // Clears both flags so the next response is not taken as a refresh or a load-more. The
        // lists and pageNo stay as they were.
        view.hideDialog();
        isHeaderRefresh = false;
        isFootLoadMore = false;
    }

    /**
     * 请求错误响应
     *
     * @param result
     */
    @Override
    public void respondError(String result) {
        // Resets the same state as respondDataFail, and also passes the message to view.error.
        isHeaderRefresh = false;
        isFootLoadMore = false;
        view.hideDialog();
        view.error(result);
    }

    public boolean isFootLoadMore() {
        return isFootLoadMore;
    }

    public void setFootLoadMore(boolean footLoadMore) {
        isFootLoadMore = footLoadMore;
    }

    public boolean isHeaderRefresh() {
        return isHeaderRefresh;
    }

    public void setHeaderRefresh(boolean headerRefresh) {
        isHeaderRefresh = headerRefresh;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The value is not checked; the next request sends it as it is.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
