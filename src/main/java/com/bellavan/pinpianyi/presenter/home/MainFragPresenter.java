/*
 * Presenter for the home screen: it sends the view's requests to several models (home data, city
 * zones, pop-up windows, add-to-cart, burying-point upload) and passes each model's callback back
 * to MainFragView. The home summary is cached under its URL path. On first load a cached copy is
 * shown at once, and a network request then replaces it and refreshes the cache. Burying-point
 * events are read from the local database and packed into one JSON upload. That same list is kept
 * so that only those rows are deleted once the upload succeeds. Clicked and shown window ids
 * collect in two sets until requestAppWindowRecordState sends them. Paging state is held here and
 * stamped onto returned goods.
 */
package com.bellavan.pinpianyi.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.burying.BuryUpDataBean;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.burying.BuryingLimitInfo;
import com.bellavan.pinpianyi.bean.burying.BuryingPointUpBean;
import com.bellavan.pinpianyi.bean.city.CityZones;
import com.bellavan.pinpianyi.bean.home.AppHomeAttribute;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.home.MainRespondsData;
import com.bellavan.pinpianyi.bean.home.OrderUnpayBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;
import com.bellavan.pinpianyi.bean.updateapp.BeyondLimit;
import com.bellavan.pinpianyi.data_cache.CacheDataUtils;
import com.bellavan.pinpianyi.data_cache.CacheUrlBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.appwindow.AppWindowModel;
import com.bellavan.pinpianyi.model.appwindow.IAppWindowPresenter;
import com.bellavan.pinpianyi.model.city.CityZonesModel;
import com.bellavan.pinpianyi.model.city.ICityZonesPresenter;
import com.bellavan.pinpianyi.model.home.ImainFragmentPresenter;
import com.bellavan.pinpianyi.model.home.MainFragModel;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.presenter.updateapp.BeyondLimitContact;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.ToastListPrefrences;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUpModel;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUserInfoSync;
import com.bellavan.pinpianyi.tools.buryingpoint.IBuringPresenter;
import com.bellavan.pinpianyi.utils.DeviceUtils;
import com.bellavan.pinpianyi.view.purchase.RefreshCouponNum;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

/**
 * Implements six callback interfaces, so every model built in the constructor reports back into
 * the methods of this one object.
 */
public class MainFragPresenter implements ImainFragmentPresenter,ICityZonesPresenter,IAppWindowPresenter
        ,IAddGoodsModel,BeyondLimitContact.IBeyondPresenter,IBuringPresenter {
    public int goodsId;
    private MainFragView view;
    private MainFragModel model;
    private CityZonesModel cityZonesModel;
    private AppWindowModel mModel;
    private BuryingUpModel buryingUpModel;
    /**
     * Rows sent by the most recent uploadData call that had events; respondUpBurySuccess deletes
     * exactly these.
     */
    private ArrayList<BuryingCollectBean> upBeanList;
    /**
     * HashSet, so a window id clicked twice is sent only once.
     */
    private Set<String> clickIdLists;
    /**
     * Ids of windows shown by paging, kept as a set so repeats collapse.
     */
    private Set<String> popIdsList;

    private boolean isFootLoadMore = false;//是否是上拉加载
    private boolean isHeaderRefresh = false;//是否是下拉刷新
    
    /**
     * Starts at 1 with a page size of 15. Both are passed to reqRecommendData, and the current
     * pageNo is written onto returned items as pageNum.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private boolean isCountTimeFinish= false;
    private AddGoodsModel addGoodsModel;
    /**
     * Channel recorded by getGoodsInfo and sent as "channel" by addGoodsToCar; it stays empty
     * until getGoodsInfo runs.
     */
    private String addGoodsStr="";

    /**
     * Each model receives this presenter as its callback, so its results arrive through the
     * interface methods below.
     */
    public MainFragPresenter(Context context,MainFragView view) {
        this.view = view;
        model = new MainFragModel(this);
        cityZonesModel = new CityZonesModel(this);
        mModel = new AppWindowModel(this);
        buryingUpModel = new BuryingUpModel(this);

        clickIdLists = new HashSet<String>();
        popIdsList = new HashSet<String>();
        addGoodsModel = new AddGoodsModel(this);
    }

    public void getBannerData(boolean frist) {

        getHotData(frist);

    }

    /**
     * 获取热卖数据
     */
    public void getHotData(boolean isFrist) {
        // On first load a cached summary is shown with tagTime true and everyone-buy data is
        // requested. With no cache, a loading dialog is shown instead, which onSuccess or onError
        // hides. Any exception, such as unparsable cached JSON, is swallowed so the network
        // request below still runs.
        if(isFrist){
            try {
                CacheUrlBean cacheUrlBean = CacheDataUtils.getCacheData("/ppy-mall/app/home/summary");
                if(cacheUrlBean!=null){
                    List<MainRespondsData> listData = JSONObject.parseArray(cacheUrlBean.datas, MainRespondsData.class);
                    //缓存
                    view.respondMainDataSuccess(listData,true);
                    model.requestEveryoneBuyData();
                }else{
                    view.showDialog();
                }
            }catch (Exception e){
            }
        }

        // Runs on every call. On a first load that had a cache, requestEveryoneBuyData is
        // therefore issued twice: once from the cache branch and once after success.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/app/home/summary").compose(TransformUtils.flowableSchedulers())
        .subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.hideDialog();
                CacheUrlBean cacheUrlBean = new CacheUrlBean();
                cacheUrlBean.url = "/ppy-mall/app/home/summary";
                // The raw "body" string is cached with the current time, so the next first load
                // can show it before the network answers.
                cacheUrlBean.datas= jsonObject.getString("body");
                cacheUrlBean.timeTemp = new Date().getTime();
                CacheDataUtils.saveData(cacheUrlBean);
                List<MainRespondsData> listData = JSONObject.parseArray(jsonObject.getString("body"), MainRespondsData.class);

                view.respondMainDataSuccess(listData,false);
                model.requestHomeBgAndButton();
                model.requestEveryoneBuyData();

            }

            @Override
            public void onError(int type,String errorMsg) {
                // Only the dialog is hidden; a cached summary already shown stays on screen.
                view.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {

            }
        });

    }

    public void requestHomeBgAndButton(){
        model.requestHomeBgAndButton();
    }

    /**
     * Asks the server for the burying limits, sending the app version and deviceOSType 1; the
     * answer arrives in respondLimitInfo.
     */
    public void getBuryingInfoData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("appVersion",AppUtil.getVersionName(MyApplication.getContext()));
        params.put("deviceOSType",1);
        buryingUpModel.reqGetBuryingValue(params);
        int userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId");
        // With no user (stored userId -1), store info is requested, and respondStoreInfo may then
        // save a real userId.
        if(userId ==-1){//游离状态，匿名上报埋点
            buryingUpModel.reqStoresInfo();
        }
    }
    /**
     * 上传埋点信息
     */
    public void uploadData() {
        ArrayList<BuryingCollectBean> queryAll = LiteDBManager.getInstance().getQueryAll2(BuryingCollectBean.class);
        // A null query result means there is nothing to upload.
        if(queryAll==null)return;
        BuryingPointUpBean buryingPointUpBean = new BuryingPointUpBean();
        int userId = PreferencesUtils.getInt(MyApplication.getContext(), "userId");
        buryingPointUpBean.userId = userId;
        buryingPointUpBean.sessionId = TokenUtils.getToken();
        buryingPointUpBean.deviceType = AppUtil.getSystemModel();
        buryingPointUpBean.deviceNo = DeviceUtils.getUniquePsuedoID(MyApplication.getContext());
        buryingPointUpBean.deviceOS = "Android";
        buryingPointUpBean.deviceOSVersion = AppUtil.getSystemVersion();
        buryingPointUpBean.appVersion = AppUtil.getVersionName(MyApplication.getContext());

        List<BuryUpDataBean> buryUpDataBeans = new ArrayList<>();
        for (BuryingCollectBean collectBean :queryAll){
            // An event with no id gets "<millis>-<eventType>". For example, at time 1000 with
            // eventType "view" the id is "1000-view", and its prefix is read back below as the
            // start time.
            if(TextUtils.isEmpty(collectBean.id)){
                collectBean.id = System.currentTimeMillis()+"-"+collectBean.eventType;
            }
            BuryUpDataBean buryUpDataBean = new BuryUpDataBean();
            buryUpDataBean.eventId = collectBean.id;
            buryUpDataBean.eventType = collectBean.eventType;
            buryUpDataBean.eventVersion = collectBean.eventVersion;
            buryUpDataBean.eventObject = collectBean.eventObject;
            buryUpDataBean.location = collectBean.location;
            // Fallback start is the stored startTime, or five seconds before now when that is 0.
            long defaultStartTime;
            if(collectBean.startTime != 0L){
                defaultStartTime = collectBean.startTime;
            }else{
                defaultStartTime = System.currentTimeMillis() - 5000L;
            }
            // The start time is taken from the id's prefix before the first '-': "1000-view" gives
            // "1000". The id is non-null here because an empty id was replaced above. The split is
            // empty only for an id made wholly of dashes, such as "--", which is the only case
            // that uses defaultStartTime.
            String[] split = null;
            if(collectBean.id!=null){
                split = collectBean.id.split("-");
            }
            String startTime = "";
            if(split!=null){
                if(split.length>0){
                    startTime = split[0];
                }else{
                    startTime = String.valueOf(defaultStartTime);
                }
            }else{
                startTime = String.valueOf(defaultStartTime);
            }
            // A prefix of "0", or one that is not numeric, is replaced with the current time, so
            // the Long.parseLong below cannot throw.
            if("0".equals(startTime)){
                startTime = System.currentTimeMillis() +"";
            }
            try{
                Long.parseLong(startTime);
            }catch (Exception e){
                startTime = System.currentTimeMillis() +"";
            }
            buryUpDataBean.startTime = Long.parseLong(startTime);
            // With no recorded end time, the end is the stored startTime plus 5000 ms, not the
            // start time parsed from the id above.
            if(collectBean.endTime ==0){
                buryUpDataBean.endTime = collectBean.startTime+5000L;
            }else{
                buryUpDataBean.endTime = collectBean.endTime;
            }
            buryUpDataBean.extend = collectBean.extend;
            buryUpDataBean.referrerEventId = collectBean.referrerEventId;
            buryUpDataBean.abTest = collectBean.abTest;


            buryUpDataBeans.add(buryUpDataBean);
        }
        buryingPointUpBean .events = buryUpDataBeans ;
        // With no events, nothing is sent and upBeanList keeps its previous value.
        if(buryUpDataBeans.size()==0) {
            return;
        }
        String s = JSON.toJSONString(buryingPointUpBean);
        // Saved before the request so that the success callback knows which rows to delete.
        upBeanList = queryAll;
        buryingUpModel.reqUpBuryingInfo(s);
    }
    public void getNewUserGoodsData() {
        model.requestNewUserGoods();
    }

    public void homeSpellGroupRecord(){
        model.homeSpellGroupRecord();
    }

    @Override
    public void homeCollageBeanBack(HomeCollageBean homeCollageBean){
        view.homeCollageBeanBack(homeCollageBean);
    }

    @Override
    public void couponCountResult(String count) {
        // The count is stored globally even when empty or zero. Only a non-empty, non-zero count
        // posts the event and updates the view.
        MyApplication.couponAmount = count;
        if (!TextUtils.isEmpty(count)&&Integer.parseInt(count)!=0) {
            // Posted as a sticky event, so an EventBus subscriber that registers later still
            // receives the last count.
            EventBus.getDefault().postSticky(new RefreshCouponNum("setNum",count));
            view.updateNum(count);
        }
    }

    public void getGoodsInfo(boolean statues, NewGoodsList bean,String mChannle) {
        // Only the channel is recorded before the bean goes to the goods dialog through
        // respondGoodsInfo.
        addGoodsStr = mChannle;
        respondGoodsInfo(bean);
    }

    @Override
    @Deprecated
    public void respondMainData(List<MainRespondsData> listData) {
        // Unlike getHotData, this path also requests the recommend page.
        view.respondMainDataSuccess(listData,false);
        getRecommendData();
        model.requestHomeBgAndButton();
        model.requestEveryoneBuyData();
    }

    @Override
    public void respondEveryoneBuySuccess(List<NewGoodsList> list) {
        if(view!=null){
            view.respondEveryoneBuySuccess(list);
        }
    }

    @Override
    public void respondEveryoneBuyError(String msg) {
        if(view!=null){
            view.respondEveryoneBuyError(msg);
        }
    }

    @Override
    public void onNewUserGoodsSuccess(List<NewGoodsList> list,String tipsOne, String tipsTwo, String tipsThree) {
        if(view!=null){
            view.onNewUserGoodsSuccess(list,tipsOne, tipsTwo, tipsThree);
        }
    }

    @Override
    public void onNewUserGoodsError(String msg) {
        if(view!=null){
            view.onNewUserGoodsError(msg);
        }
    }

    public void getRecommendData() {
        //这里看看分页数据 是否有用
        model.reqRecommendData(pageNo, pageSize);
    }

    boolean isBackData = true;
    @Override
    public void respondRecommedData(List<NewGoodsList> listData) {
        isBackData = true;

        // Each item gets the pageNo current when the response arrives, not the one used for the
        // request.
        for (NewGoodsList mm : listData){
            mm.pageNum = this.pageNo;
        }

        view.respondRecommedDataSuccess(listData);
        view.hideDialog();
    }

    @Override
    public void respondRecommedError(String errorMsg) {
        view.hideDialog();
        view.respondRecommedDataError(errorMsg);
    }

    @Override
    public void respondHomeBgAndButtonSuccess(AppHomeAttribute bean) {
        if(view!=null){
            view.respondHomeBgAndButtonSuccess(bean);
        }
    }

    @Override
    public void respondHomeBgAndButtonError(String msg) {
        if(view!=null){
            view.respondHomeBgAndButtonError(msg);
        }
    }

    public void requestAppWindowData(){
        mModel.requestAppWindowData();
    }
    /**
     * Both id sets go out as arrays under "clickIds" and "popIds"; the result comes back in
     * respondAppWindowRecord.
     */
    public void requestAppWindowRecordState(AppWindow bean){
        Map<String,Object> params = new HashMap<>();
        if(clickIdLists!=null){
            params.put("clickIds",clickIdLists.toArray());
        }
        if(popIdsList!=null){
            params.put("popIds",popIdsList.toArray());
        }
        mModel.requestAppWindowRecord(params);
    }

    public void getCityZonesCode() {
        cityZonesModel.getCityCode();
    }

    public void getNewUserRedPacket(){
        model.reqNewUserRedPacket();
    }

    /**
     * Shows the dialog, then sends one receive request for each window that carries a gift bag.
     * resRadPacketReceiveSuccess hides the dialog.
     */
    public void receiveRedPacket(AppWindow bean){
        view.showDialog();
        List<AppWindow.WindowListBean> windowList = bean.getWindowList();
        for (AppWindow.WindowListBean info:windowList){
            AppWindow.WindowListBean.GiftBagBean giftBag = info.getGiftBag();
            if(giftBag!=null){
                mModel.reqReceiveRedPacket(giftBag.getId());
            }
        }
    }

    @Override
    public void v2AddGoodsOk() {

    }

    /**
     * The request uses the channel from the last getGoodsInfo call, with a null sharedUserId,
     * cartAdd false and the home event id. Success arrives in respondAddGoodsToCarSuccess.
     */
    public void addGoodsToCar(NewGoodsList bean){
        Map<String,Object> params = new HashMap<>();
        params.put("channel",addGoodsStr);
        params.put("goodsId",bean.goodsId);
        params.put("goodsCount",bean.carCount);
        params.put("preGoods",bean.preGoods);
        params.put("sharedUserId",null);
        params.put("param",bean.parmas);
        params.put("cartAdd",false);
        params.put("eventId",BuryingConfig.MAINEVENTID);
        addGoodsModel.requestAddGoods(params);
    }

    @Override
    public void respondNotPayOrder(List<OrderUnpayBean> list) {
        view.respondNotPayOrder(list);
    }

    @Override
    public void resNewUserRadPacket(NewUserRedPacket bean) {
        if(bean!=null){
            view.setNewUserPacket(bean);
        }
    }

    @Override
    public void respondAppWindowData(AppWindow bean) {
        view.hideDialog();
    }

    @Override
    public void respondAppWindowRecord(boolean state) {
        view.setAppWindowState(state);
    }

    @Override
    public void respondAppWindowError(String msg) {
        view.setAppWindowFail(msg);
    }

    @Override
    public void resRadPacketReceiveSuccess(boolean state) {
        view.hideDialog();
        if(state){
            view.reciveRedBagSuccess();
        }else{
            view.reciveRedBagFail();
        }
    }

    /**
     * Records a click only when the window at position index has type 3. Type 1 and other types
     * are ignored, and an index outside the list records nothing.
     */
    public void collectActionBtn(AppWindow bean,int index){
        List<AppWindow.WindowListBean> windowList = bean.getWindowList();
        if(windowList==null||windowList.size()==0){
            return;
        }
        for (int i=0;i<windowList.size();i++) {
            AppWindow.WindowListBean windowInfo = windowList.get(i);
            int windowType = windowInfo.getWindowType();
            switch (windowType){
                case 1://红包
                    break;
                case 3://其他
                    if(index==i){
                        AppWindow.WindowListBean.WindowActionBean windowAction = windowInfo.getWindowAction();
                        if(windowAction!=null){
                            String windowId = windowAction.getWindowId();
                            clickIdLists.add(windowId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same rule as collectActionBtn, but the id goes into popIdsList as a shown window.
     */
    public void scrollPageSelected(AppWindow bean,int index){
        List<AppWindow.WindowListBean> windowList = bean.getWindowList();
        if(windowList==null||windowList.size()==0){
            return;
        }
        for (int i=0;i<windowList.size();i++) {
            AppWindow.WindowListBean windowInfo = windowList.get(i);
            int windowType = windowInfo.getWindowType();
            switch (windowType){
                case 1://红包
                    break;
                case 3://其他
                    if(index==i){
                        AppWindow.WindowListBean.WindowActionBean windowAction = windowInfo.getWindowAction();
                        if(windowAction!=null){
                            String windowId = windowAction.getWindowId();
                            popIdsList.add(windowId);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean v2Bean) {
        view.hideDialog();
        view.toast("添加商品成功");
        // The red point shows goodsTypeCount, the number of goods types in the cart returned by
        // the server, and the cart data is then broadcast.
        RedPointManager.setRedPointNum(true,String.valueOf(v2Bean.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(v2Bean);
    }

    @Override
    public void respondGoodsInfo(NewGoodsList bean) {
        view.hideDialog();

        // A null bean skips the page stamp but is still passed to showGoodsDialog.
        if(bean != null){
            bean.pageNum = this.pageNo;
        }

        view.showGoodsDialog(bean);
    }

    @Override
    public void respondDataFail(String error) {
        view.hideDialog();
        view.toast(error);
    }

    @Override
    public void respondError(String error) {
        view.hideDialog();
        view.error(error);
    }

    @Override
    public void respondCityZonesSuccess(ArrayList<CityZones> data) {
        // City zones are written to the local database; a null list is ignored.
        if(data!=null){
            LiteDBManager.getInstance().insertAll(data);
        }
    }

    @Override
    public void respondCityZonesFail(String msg) {

    }

    @Override
    public void respondData(List<BeyondLimit> listData) {
        // Each limit text is stored under its id converted to a string, so a later entry with the
        // same id overwrites the earlier one.
        for(BeyondLimit bean:listData){
            ToastListPrefrences.putString(MyApplication.getContext(),String.valueOf(bean.id),bean.content);
        }
    }

    public boolean isCountTimeFinish() {
        return isCountTimeFinish;
    }

    public void setCountTimeFinish(boolean countTimeFinish) {
        isCountTimeFinish = countTimeFinish;
    }
    /**
     * The refresh and load-more flags are only stored here; the caller sets and reads them around
     * its own paging.
     */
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

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    @Override
    public void respondUpBurySuccess() {
        // Copied to a final local so that a later upload replacing the field cannot change which
        // rows this background task deletes.
        final ArrayList<BuryingCollectBean> upBeanList = this.upBeanList;
        // The deletion runs on the application's pool thread, off the main thread.
        PoolThread newFixedThread = MyApplication.getInstance().getExecutor();
        newFixedThread.setName("清除数据库数据");
        newFixedThread.setDeliver(new AndroidDeliver());
        // Only the events the upload sent are deleted; any event collected since stays for the
        // next upload.
        newFixedThread.execute(new Runnable(){
            @Override
            public void run() {
                LiteDBManager.getInstance().deleteBuryData(upBeanList);
            }
        });
    }

    @Override
    public void respondUpBuryDataFail() {
    }

    @Override
    public void respondLimitInfo(BuryingLimitInfo bean) {
        if(bean!=null){
            // Each value has its own key, as the in-memory BuryingConfig values below: exposureTime
            // (buryingValidTime) under "validBuryTime", frequencyTime (buryingLimitUpTime) under
            // "limitUpBuryTime".
            PreferencesUtils.putInt(MyApplication.getContext(), "beyondCountUpdate",bean.buriedPointNum);
            PreferencesUtils.putFloat(MyApplication.getContext(), "validBuryTime",bean.exposureTime);
            PreferencesUtils.putInt(MyApplication.getContext(), "limitUpBuryTime",bean.frequencyTime);

            BuryingConfig.beyondMuchUpLimit = bean.buriedPointNum;
            BuryingConfig.buryingValidTime = bean.exposureTime;
            BuryingConfig.buryingLimitUpTime = bean.frequencyTime;

            // A logSwitch of 0 turns burying capture on; any other value turns it off.
            BuryingConfig.isOpenBuryCatch = (bean.logSwitch == 0);
        }
    }

    @Override
    public void respondStoreInfo(PersonStoresInfo model) {
        // Any shopId other than "0" is parsed to an int, saved as userId, and followed by a
        // user-info sync, so later uploads carry that id.
        if(!"0".equals(model.shopId)){
            String shopId = model.shopId;
            PreferencesUtils.putInt(MyApplication.getContext(), "userId",Integer.parseInt(shopId));
            BuryingUserInfoSync.sync();
        }
    }

    /**
     * Passes this presenter as the callback; the count arrives in couponCountResult.
     */
    public void getCouponCount() {
        model.getCouponCount(this);
    }
}
