/*
 * Batches rapid cart taps into single server requests. addNewGoods and reduceGoods queue beans in
 * static lists and restart a 1500 ms main-thread timer. Taps on the same goodsId pile up, while a
 * tap on other goods or in the other direction first sends the pending batch. When the timer
 * fires, the batch is posted or deleted with its summed count, the shared listener is told, and a
 * cart refresh goes out over LiveDataBus. All state is static, so every caller shares one pending
 * batch and one listener.
 */
package com.bellavan.pinpianyi.presenter.car;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.purchase.AddGoodsBackBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class AddCarUtils {
    /**
     * Pending add taps. Every entry has the first entry's goodsId, because a tap on different
     * goods flushes the list before it is queued.
     */
    static List<AddGoodsBackBean> addGoods = new ArrayList<>();
    /**
     * Pending reduce taps, kept under the same single-goods rule as addGoods.
     */
    static List<AddGoodsBackBean> reduceGoods = new ArrayList<>();
    OnAddCarUtilsListener mOnAddCarUtilsListener;
    /**
     * Overwritten on every add or reduce call. Callbacks for any request in flight, including
     * earlier flushed batches, go to the most recent caller's listener.
     */
    static OnAddCarUtilsListener mOnAddGoodsListener;
    /**
     * Quiet period in milliseconds after the last tap before the pending batch is sent.
     */
    static final long ADDREDULETIME = 1500;

    private static ProgressDialog dialog = new ProgressDialog(MyApplication.getContext());

    public static void addNewGoods(AddGoodsBackBean bean,OnAddCarUtilsListener mOnAddGoodsListener) {
        AddCarUtils.mOnAddGoodsListener = mOnAddGoodsListener;
        // Cancels both timers so the delay restarts from this tap; message 1 sends adds and
        // message 2 sends reduces.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        // A pending reduce batch is sent at once with isRequestCart false, so adds and reduces
        // never share a batch.
        if(reduceGoods.size()>0){
            reduceGoodsToSer(false);
        }
        // 同一商品连续加购时合并，换商品则先提交之前的
        if (addGoods.size() > 0) {
            if (addGoods.get(0).goodsId.equals(bean.goodsId)) {
                addGoods.add(bean);
            }else{
                addGoodsToSer(false);
                addGoods.add(bean);
            }
        }else{
            addGoods.add(bean);
        }
        // Example: three taps on the same goods 500 ms apart each restart this timer, so one
        // request with the summed count goes out 1500 ms after the last tap.
        mHandler.sendEmptyMessageDelayed(1, ADDREDULETIME);
    }

    public static void reduceGoods(AddGoodsBackBean bean,OnAddCarUtilsListener mOnAddGoodsListener) {
        AddCarUtils.mOnAddGoodsListener = mOnAddGoodsListener;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        // Mirrors addNewGoods: a pending add batch is sent first.
        if(addGoods.size()>0){
            addGoodsToSer(false);
        }
        if (reduceGoods.size() > 0) {
            if (reduceGoods.get(0).goodsId.equals(bean.goodsId)) {
                reduceGoods.add(bean);
            }else{
                reduceGoodsToSer(false);
                reduceGoods.add(bean);
            }
        }else{
            reduceGoods.add(bean);
        }

        mHandler.sendEmptyMessageDelayed(2, ADDREDULETIME);
    }

    /**
     * Runs on the main looper, so timer flushes happen on the main thread. Any message other than
     * 1 is handled as a reduce.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                addGoodsToSer(true);
            } else {
                reduceGoodsToSer(true);
            }
        }
    };

    /**
     * isRequestCart is true only from the timer. A flush forced by a new tap passes false and
     * skips the cart refresh on success.
     */
    public static void addGoodsToSer(boolean isRequestCart) {
        if (addGoods.size() > 0) {
            int goodsCount = 0;
            for (AddGoodsBackBean bean : addGoods) {
                // Counts are summed; for example, beans with goodsCount 1, 1 and 2 send goodsCount
                // 4.
                goodsCount += bean.goodsCount;
            }
            // preGoods, goodsId and goodsIdList come from the first bean only, and its goodsIdList
            // must be non-null.
            AddGoodsBackBean bean = addGoods.get(0);
            Map<String, Object> mapNew = new HashMap<>();
            mapNew.put("channel", "");
            mapNew.put("goodsCount", goodsCount);
            mapNew.put("preGoods", bean.preGoods);
            mapNew.put("sharedUserId", 1);
            mapNew.put("cartAdd", false);
            mapNew.put("goodsId", bean.goodsId);
            if (bean.goodsIdList.size() > 0) {
                mapNew.put("goodsIdList", bean.goodsIdList);
            }
            // The list is cleared before the request so taps that arrive during the call start a
            // new batch and are not counted twice.
            addGoods.clear();
            NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/cart/new/v2", mapNew)
                    .compose(TransformUtils.flowableSchedulers())
                    .subscribe(new NewBaseSubscriber(1) {
                        @Override
                        public void getSubscription(Subscription s) {

                        }

                        @Override
                        public void onSuccess(JSONObject body) {
                            if (mOnAddGoodsListener != null) {
                                mOnAddGoodsListener.onNewAddFinish(1);
                            }
                            if (!isRequestCart) {
                                return;
                            }
                            // A placeholder bean with createType 1 is posted first, then
                            // getCartInfo(1) posts the fetched cart on the same key.
                            CarV2Bean mTempCarV2Bean = new CarV2Bean();
                            mTempCarV2Bean.createType = 1;
                            LiveDataBus.get().with("add_del_goods_follow").postValue(mTempCarV2Bean);
                            getCartInfo(1);
                        }


                        @Override
                        public void onError(int code, String msg) {
                            // On failure the cart is still read again, with type 0 so its result
                            // goes to "addGoods_ok".
                            ToastUtils4.showToast(msg);
                            getCartInfo(0);
                            if (mOnAddGoodsListener != null) {
                                mOnAddGoodsListener.onNewAddFinish(1);
                            }

                        }
                    });
        }

    }

    public static void reduceGoodsToSer(boolean isRequestCart) {
        if (reduceGoods.size() > 0) {
            int goodsCount = 0;
            for (AddGoodsBackBean bean : reduceGoods) {
                goodsCount += bean.goodsCount;
            }
            // Only the first bean's identifiers are sent, and its goodsIdList must be non-null.
            AddGoodsBackBean bean = reduceGoods.get(0);
            Map<String, Object> mapNew = new HashMap<>();
            mapNew.put("goodsCount", goodsCount);
            mapNew.put("goodsId", bean.goodsId);
            mapNew.put("preGoods", bean.preGoods);
            if (bean.goodsIdList.size() > 0) {
                mapNew.put("goodsIdList", bean.goodsIdList);
            }
            reduceGoods.clear();
            NewRetrofitManager.getInstance().delGoods("/ppy-mall/user/cart/new/v2", mapNew)
                    .compose(TransformUtils.flowableSchedulers())
                    .subscribe(new NewBaseSubscriber(1) {
                        @Override
                        public void getSubscription(Subscription s) {

                        }

                        @Override
                        public void onSuccess(JSONObject body) {
                            if (mOnAddGoodsListener != null) {
                                mOnAddGoodsListener.onNewAddFinish(1);
                            }
                            if (!isRequestCart) {
                                return;
                            }

                            CarV2Bean mTempCarV2Bean = new CarV2Bean();
                            mTempCarV2Bean.createType = 1;
                            LiveDataBus.get().with("add_del_goods_follow").postValue(mTempCarV2Bean);
                            getCartInfo(1);
                        }


                        // Unlike the add path, a failed reduce does not call the listener.
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils4.showToast(msg);
                            getCartInfo(0);
                        }
                    });
        }
    }

    /**
     * type 1 posts the cart on "add_del_goods_follow" and any other value posts it on
     * "addGoods_ok". That post happens even when parsing gave null, while the count broadcast and
     * red point update need a non-null cart.
     */
    private static void getCartInfo(int type) {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/cart/v2")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject body) {
                        String carV2Result = body.getString("body");
                        CarV2Bean carV2Bean = JSONObject.parseObject(carV2Result, CarV2Bean.class);
                        if (carV2Bean != null) {
                            LiveDataBus.get().with("updata_goods_type_count").postValue(carV2Bean);
                            RedPointManager.setRedPointNumNoRefresh(String.valueOf(carV2Bean.goodsTypeCount));
                        }
                        if (type == 1) {
                            LiveDataBus.get().with("add_del_goods_follow").postValue(carV2Bean);
                        } else {
                            LiveDataBus.get().with("addGoods_ok").postValue(carV2Bean);
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }



    public void setOnAddCarUtilsListener(OnAddCarUtilsListener mOnAddCarUtilsListener) {
        this.mOnAddCarUtilsListener = mOnAddCarUtilsListener;
    }

    public interface OnAddCarUtilsListener {
        void onNewAddFinish(int type);
    }

}
