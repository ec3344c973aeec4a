/*
 * Connects a personal-centre view to several data sources. Some requests go through PersonModel,
 * FillInStoresModel and BindWechatModel, which report back through the interface callbacks this
 * class implements. Others are sent directly with NewRetrofitManager and handled in anonymous
 * NewBaseSubscriber callbacks that parse the response's "body" field. Most paths end by hiding the
 * view's dialog and passing a parsed result or an error message to the view. respondMyInfo caches
 * the latest store info and a header-picture list, and getContactUsOk caches the contact details;
 * the public fields and getters expose these to callers. A successful WeChat bind triggers a fresh
 * info request.
 */
package com.bellavan.pinpianyi.presenter.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.bean.rebate.RebateSummary;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.login.FillInStoresModel;
import com.bellavan.pinpianyi.model.login.IFillInStoresPresenter;
import com.bellavan.pinpianyi.model.person.IPersonPresenter;
import com.bellavan.pinpianyi.model.person.PersonModel;
import com.bellavan.pinpianyi.view.bindwechat.BindWechatModel;
import com.bellavan.pinpianyi.view.bindwechat.IContract;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PayBillBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PersonPresenter implements IPersonPresenter, IFillInStoresPresenter, IContract.IPresenter{
    private IPersonView view;
    private PersonModel model;
    /**
     * Stays null until respondMyInfo first runs, then holds the most recent store info; it is also
     * returned by getStoresInfo.
     */
    public PersonStoresInfo storesInfo = null;
    private FillInStoresModel fillInStoresModel;
    /**
     * Holds at most one entry, the headerPics value of the latest store info. It is cleared and
     * refilled in place on each respondMyInfo, so a caller keeping the reference returned by
     * getThumbViewInfos sees the change.
     */
    private ArrayList<String> thumbViewInfos;
    /**
     * Set only by getContactUsOk and null until then.
     */
    public UserContactus mUserContactus;
    private BindWechatModel bindWechatModel;


    /**
     * PersonModel and FillInStoresModel receive this presenter as their callback target at
     * construction, while BindWechatModel receives it on each bind call.
     */
    public PersonPresenter(Context context, IPersonView view) {
        this.view = view;
        model=new PersonModel(this);
        fillInStoresModel=new FillInStoresModel(this);
        thumbViewInfos = new ArrayList<>();
        this.bindWechatModel = new BindWechatModel();
    }

    public PersonStoresInfo getStoresInfo() {
        return storesInfo;
    }

    public ArrayList<String> getThumbViewInfos() {
        return thumbViewInfos;
    }

    /**
     * The flag is handed straight to the model; respondMyInfo later receives its own flag, isNeed,
     * from the model.
     */
    public void getPersonInfoData(boolean isBind) {
        model.requestMyInfo(isBind);
    }

    public void getPersonMyOrderData(){
        model.requestMyOrder();
    }

    public void getWRCount(){
        model.requestMyWallet();
    }

    public void getMsgData() {
        model.requestMsgData();
    }

    public void getUserTools() {
        model.getUserTools();
    }

    /**
     *我的返利汇总查询
     */
    public void rebateSummary() {
        // Neither shows nor hides the view's dialog. The "body" string is parsed into one
        // RebateSummary, and any failure message goes to view.error.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/rebate/myRebate/summary")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        RebateSummary mRebateSummary = JSONObject.parseObject(t.getString("body"),RebateSummary.class);
                        view.rebateSummary(mRebateSummary);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     *同行返利整体flag
     */
    public void rebateGoing() {
        // Hides the view's dialog on both outcomes but never shows one itself.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/shopping/rebate/myRebateCategory/viewable")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        view.hideDialog();
                        // Here "body" is parsed as a JSON array, giving a list of
                        // MyCenterRebateBean rather than a single object.
                        List<MyCenterRebateBean> mRebateGoing = JSONObject.parseArray(t.getString("body"),MyCenterRebateBean.class);
                        view.rebateGoing(mRebateGoing);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.error(msg);
                        view.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
    public void giftGoodsSummary(){
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/marketing/giftGoods/summary")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        view.hideDialog();
                        // The "body" value is passed on as a raw string without parsing; the view
                        // decides what it means.
                        String hasGiftGoodsToGet = t.getString("body");
                        view.giftGoodsSummaryBack(hasGiftGoodsToGet);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
    /**
     * Sends payStatus as a request parameter, and only the number of returned bills reaches the
     * view. For example, a body with three bills gives payBillListNumBack(3), and a body that
     * parses to null gives 0. A failed request calls nothing on the view.
     */
    public void payBillList(int payStatus){
        Map<String,Object> map = new HashMap<>();
        map.put("payStatus",payStatus);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/receipt/monthlyPayBillList",map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        List<PayBillBean> mPayBillBeans = JSONArray.parseArray(t.getString("body"),PayBillBean.class);
                        view.payBillListNumBack(mPayBillBeans == null?0:mPayBillBeans.size());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Only non-empty arguments are put into the request map, so a blank field is left out of the
     * update. Coordinates are included only when both are non-zero. For example, latitude 0.0 with
     * longitude 121.5 omits both, while 31.2 and 121.5 are sent as the strings "31.2" and "121.5".
     * The picture goes under the key "headerPics". The dialog is shown before the model call.
     */
    public void modifyStoresInfo(double latitude, double longitude, String shopName, String contactUserName, String contactMobilePhone, String address, String headerPic) {
        Map<String,String> map=new HashMap<>();
        if (!TextUtils.isEmpty(shopName)) {
            map.put("shopName",shopName);
        }
        if (!TextUtils.isEmpty(contactUserName)) {
            map.put("contactUserName",contactUserName);
        }

        if (!TextUtils.isEmpty(contactMobilePhone)) {
            map.put("contactMobilePhone",contactMobilePhone);
        }
        if (!TextUtils.isEmpty(headerPic)) {
            map.put("headerPics",headerPic);
        }
        if (latitude!=0.0&&longitude!=0.0) {
            map.put("latitude",latitude+"");
            map.put("longitude",longitude+"");
        }
        if (!TextUtils.isEmpty(address)) {
            map.put("shopAddress",address);
        }
        view.showDialog();
        fillInStoresModel.requestModifyInfo(map);
    }
    public void getBailingUrl() {
        model.reqBailingUrl();
    }

    /**
     * A null bitmap produces a fixed toast and sends no request. Otherwise the image is
     * Base64-encoded into "fileBase64Data". The dialog is hidden later in upPhotoSuccess or
     * upPhotoFail, not shown here.
     */
    public void upImgFile(final  Bitmap bitmap) {
        if (bitmap == null) {
            view.toast("上传照片信息发生错误");
            return;
        }
        String base64Data = BitmapUtils.bitmapToBase64(bitmap);
        Map<String, String> map = new HashMap<>();
        map.put("fileBase64Data", base64Data);
        fillInStoresModel.upLoadPhotoServer(map);
    }
    @Override
    public void respondDataFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    /**
     * Unlike respondDataFail, this path also calls setWRErrorInfo on the view.
     */
    @Override
    public void respondError(String msg) {
        view.error(msg);
        view.hideDialog();
        view.setWRErrorInfo();
    }

    /**
     * This and the other empty overrides below have no body, so any result delivered through them
     * is dropped.
     */
    @Override
    public void restoreType(List<StoresType> storesTypes) {

    }

    @Override
    public void respondCityCode(ArrayList<CityCodeBean> cityCodeBeans) {

    }

    @Override
    public void requestSuccess(PersonStoresInfo personStoresInfo) {

    }

    @Override
    public void queryTraByPointOk(String json) {

    }

    @Override
    public void createBusinessOk(boolean success) {

    }

    @Override
    public void requestStoreInfo(String storeId) {

    }

    public void getContactUs() {
        view.showDialog();
        model.getContactUs();
    }

    public void getServiceChatUrl(){

    }

    /**
     * The contact details are cached in mUserContactus before the view is told, so the field is
     * already set during getContactUsViewOk.
     */
    @Override
    public void getContactUsOk(UserContactus userContactus) {
        view.hideDialog();
        mUserContactus = userContactus;
        view.getContactUsViewOk(userContactus);
    }

    @Override
    public void respondCityCodeFail(String msg) {

    }

    @Override
    public void respondPersonMyOrderSuccess(PersonOrderNum personOrderNum) {
        view.hideDialog();
        // A null result still hides the dialog, but the view receives no order data.
        if (personOrderNum == null) {
            return;
        }
        view.setPersonMyOrderSuccess(personOrderNum);
    }

    @Override
    public void resWalletRedNumInfo(PersonWalletRedNum personWalletRedNum) {
        view.hideDialog();
        view.setWRNumSuccess(personWalletRedNum);
    }

    /**
     * storesInfo is dereferenced without a check, so a null argument throws. The info is cached
     * before setPersonAllInfoSuccess, so getStoresInfo returns the new value while the view
     * handles it.
     */
    @Override
    public void respondMyInfo(PersonStoresInfo storesInfo,boolean isNeed) {
        view.hideDialog();
        this.storesInfo=storesInfo;
        if (this.thumbViewInfos!=null) {
            this.thumbViewInfos.clear();
        }
        // A null headerPics leaves the thumbnail list empty after the clear above.
        if (storesInfo.headerPics!=null) {
            this.thumbViewInfos.add(storesInfo.headerPics);
        }
        // shopId and account are written to preferences together, and only when shopId is
        // non-empty. When shopId is missing, neither value is stored.
        if (!TextUtils.isEmpty(storesInfo.shopId)) {
            PreferencesUtils.putString(MyApplication.getContext(), "shopId",storesInfo.shopId);
            PreferencesUtils.putString(MyApplication.getContext(), "userPhone",storesInfo.account);
        }
        view.setPersonAllInfoSuccess(storesInfo,isNeed);
    }

    @Override
    public void respondStoreInfo(PersonStoresInfo storesInfo) {

    }

    @Override
    public void upPhotoSuccess(String fileUrl) {
        view.setUpPhotoSuccess(fileUrl);
        view.hideDialog();
    }

    @Override
    public void upPhotoFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void modifyInfoSuccess() {
        view.setPersonInfoModifySuccess();
    }

    @Override
    public void modifyInfoFail(String msg) {
        view.toast(msg);
        view.hideDialog();
    }

    @Override
    public void respondBailingUrl(String baiTiao) {
        // Only null counts as missing; an empty string is still passed to setBailingUrl.
        if (baiTiao != null) {
            view.setBailingUrl(baiTiao);
        } else {
            view.error("暂时未获取到您的白条信息");
        }
    }

    @Override
    public void onMsgData(String msg) {
        view.onMsgData(msg);
    }

    @Override
    public void onUserToolsData(List<ToolsBean> list) {
        view.onUserToolsData(list);
    }

    @Override
    public void jumpDialog(AppMsgListVO appMsgListVO) {
        view.jumpDialog(appMsgListVO);
    }

    @Override
    public void bind(String code) {
        view.showDialog();
        // Passes this presenter as the callback, so the outcome comes back through bindResult.
        this.bindWechatModel.bind(code, this);
    }

    @Override
    public void bindResult(boolean isSuccess) {
        view.hideDialog();
        if (!isSuccess) {
            view.toast("绑定失败");
            return;
        }
        // A successful bind reloads the person info with the flag false.
        this.getPersonInfoData(false);
    }
    /**
     * For awardType 1, one record is built from rule.rebateRecordId. Any other type builds one
     * record per id in rebateRecordGoodsIdList, each carrying the same awardType. For example, ids
     * "a" and "b" give two entries. A null id list still posts an empty receiveRecordList. The
     * posted body has the form {"receiveRecordList":[{awardType, recordId}, ...]}.
     */
    public void takeGift(MyCenterRebateBean rebate, MyCenterRebateBean.CategoryRuleListBean rule){
        List<Map<String,Object>> receiveRecordList = new ArrayList<>();
        if(rebate.awardType == 1){
            Map<String,Object> map = new HashMap<>();
            map.put("awardType",rebate.awardType);
            map.put("recordId",rule.rebateRecordId);
            receiveRecordList.add(map);
        }else {
            if(rule.rebateRecordGoodsIdList != null)
            for (String rebateRecordGoodsId : rule.rebateRecordGoodsIdList) {
                Map<String,Object> map = new HashMap<>();
                map.put("awardType",rebate.awardType);
                map.put("recordId",rebateRecordGoodsId);
                receiveRecordList.add(map);
            }
        }
        Map<String,Object> map = new HashMap<>();
        map.put("receiveRecordList",receiveRecordList);
        view.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shopping/rebate/receive/rebate",map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        view.hideDialog();
                        // Unlike the other calls, "body" is read as an object, and its
                        // "receiveResultList" member is parsed as the array.
                        List<ReceiveResultList> mReceiveResultList = JSONObject.parseArray(t.getJSONObject("body").getString("receiveResultList"), ReceiveResultList.class);
                        view.receiveReceiveBack(mReceiveResultList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
    /**
     * Shows the dialog, hides it on either outcome, and parses "body" into one
     * ContractStateDetailBean; failures are shown as a toast.
     */
    public void contractStateDetail(){
        view.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/contract/stateDetail")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        view.hideDialog();
                        ContractStateDetailBean mContractStateDetailBean = JSONObject.parseObject(t.getString("body"), ContractStateDetailBean.class);
                        view.contractStateDetailBack(mContractStateDetailBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideDialog();
                        view.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
