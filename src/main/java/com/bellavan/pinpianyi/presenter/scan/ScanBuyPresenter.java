/*
 * Handles scan actions for a buying screen: barcode lookups, adding a found item to the cart, and
 * checking and confirming coupon QR codes. Each request opens the view's dialog first. The lookup
 * and coupon subscribers close it on both outcomes; for cart additions,
 * respondAddGoodsToCarSuccess, respondDataFail and respondError close it. Lookups and coupon calls
 * go straight to NewRetrofitManager with anonymous NewBaseSubscriber callbacks. Cart additions go
 * through AddGoodsModel, which answers through the IAddGoodsModel methods implemented here. A
 * successful add updates the red-point count and broadcasts the returned cart through
 * EventBusManager.
 */
package com.bellavan.pinpianyi.presenter.scan;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.model.purchase.AddGoodsModel;
import com.bellavan.pinpianyi.model.purchase.IAddGoodsModel;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBackDataBean;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;
import com.bellavan.pinpianyi.view.home.coupon.data.ScanCouponCodeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ScanBuyPresenter implements IAddGoodsModel {
    IScanBuyView mView;
    private AddGoodsModel addGoodsModel;
    public ScanBuyPresenter(IScanBuyView mView) {
        this.mView = mView;
        // The model receives this presenter as the target for its add-to-cart callbacks.
        addGoodsModel = new AddGoodsModel(this);
    }

    public void queryGoodsByCode(String barCode){
        mView.showDialog();
        // The bar code is placed into the URL path unchanged, so code 6901234567890 requests
        // /ppy-mall/search/goods/barCode/6901234567890.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/search/goods/barCode/%s", barCode))
                .compose(TransformUtils.flowableSchedulers())
      .subscribe(new NewBaseSubscriber(1) {
          @Override
          public void onSuccess(JSONObject body) {
              mView.hideDialog();
              List<NewGoodsList> data = JSONObject.parseArray(body.getString("body"), NewGoodsList.class);
              // A null parse result and an empty list both count as no match: the view gets
              // scanGoodsNoDataOk plus a toast, never an empty list.
              if (data != null && data.size() > 0){
                  mView.scanGoodsOk(data);
              }else{
                  mView.scanGoodsNoDataOk();
                  mView.toast("该条码扫描无结果，商品未上架或已售罄");
              }
          }

          @Override
          public void onError(int code, String message) {
              mView.hideDialog();
              mView.error(message);
          }

          @Override
          public void getSubscription(Subscription s) {

          }
      });
    };

    @Override
    public void respondAddGoodsToCarSuccess(CarV2Bean body) {
        mView.hideDialog();
        // goodsTypeCount from the returned cart becomes the red-point number, passed as a string,
        // before the whole cart bean is broadcast.
        RedPointManager.setRedPointNum(true, String.valueOf(body.goodsTypeCount));
        EventBusManager.sendOriginCarInfo(body);
    }

    @Override
    public void v2AddGoodsOk() {

    }

    /**
     * Failures reported here hide the dialog opened in addGoods, as respondError and the
     * success path do.
     */
    @Override
    public void respondDataFail(String error) {
        mView.hideDialog();
    }

    @Override
    public void respondError(String error) {
        mView.hideDialog();
    }

    @Override
    public void respondGoodsInfo(NewGoodsList body) {

    }

    public void reduceGoods(NewGoodsList goodsBean) {

    }

    /**
     * Builds the add-to-cart request; the dialog shown here is closed by the success, data-failure
     * or error callback above.
     */
    public void addGoods(NewGoodsList goodsBean) {
        GlobalUtils.showOriginMsg(goodsBean);
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("channel", "分类列表");
        map.put("goodsCount", goodsBean.carCount);
        map.put("preGoods", goodsBean.preGoods);
        // sharedUserId is always 1, cartAdd always false, and eventId is an empty string in both
        // branches below.
        map.put("sharedUserId", 1);
        map.put("cartAdd", false);
        // Promotion type "03" sends comboMeal.comboId as goodsId together with goodsIdList, so
        // comboMeal must be non-null. Any other type, including null, sends the item's own
        // goodsId.
        if ("03".equals(goodsBean.promotionsType)) {
            map.put("goodsIdList", goodsBean.goodsIdList);
            map.put("goodsId", goodsBean.comboMeal.comboId);
            map.put("eventId", "");
        }else{
            map.put("goodsId", goodsBean.goodsId);
            map.put("eventId", "");
        }
        addGoodsModel.requestAddGoods(map);
    }

    //check verify code
    public void checkCouponVerifyQrcode(ScanCouponCodeBean scanCodeBean){
        mView.showDialog();
        Map<String, String> map = new HashMap<>();
        // Both scanned values are turned into strings with String.valueOf before they are posted.
        map.put("preferentialRecordId", String.valueOf(scanCodeBean.preferentialRecordId));
        map.put("qrcodeTimestamp", String.valueOf(scanCodeBean.qrcodeTimestamp));
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/checkCouponVerifyQrcode", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        mView.hideDialog();
                        AcGoodsBean data = JSONObject.parseObject(body.getString("body"), AcGoodsBean.class);
                        // A body that parses to null only produces a toast; the view callback is
                        // skipped.
                        if (data != null){
                            mView.checkCouponVerifyQrcodeOk(data);
                        }else{
                            mView.toast("该条码扫描无效");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * Takes the same two values as checkCouponVerifyQrcode, already as strings, and posts them to
     * the confirm endpoint.
     */
    public void confirmCouponVerify(String preferentialRecordId, String qrcodeTimestamp){
        mView.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("preferentialRecordId", preferentialRecordId);
        map.put("qrcodeTimestamp", qrcodeTimestamp);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/confirmCouponVerify", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        mView.hideDialog();
                        AcGoodsBean data = JSONObject.parseObject(body.getString("body"), AcGoodsBean.class);
                        if (data != null){
                            mView.confirmCouponVerifyOk(data);
                        }else{
                            mView.toast("数据异常");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        // Errors here are shown with toast, whereas the two check methods use
                        // view.error.
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    //品牌优惠券
    public void checkCouponVerifyQrcodeBrand(String preferentialRecordId, String qrcodeTimestamp) {
        mView.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("preferentialRecordId", preferentialRecordId);
        map.put("qrcodeTimestamp", qrcodeTimestamp);
        // Sends the same request fields as checkCouponVerifyQrcode but on the brand path, and
        // parses the body as ScanBackDataBean instead of AcGoodsBean.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/checkCouponVerifyQrcode/brand", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject body) {
                        mView.hideDialog();
                        ScanBackDataBean data = JSONObject.parseObject(body.getString("body"), ScanBackDataBean.class);
                        if (data != null){
                            mView.checkCouponVerifyQrcodeBrandOk(data);
                        }else{
                            mView.toast("数据异常");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
