/*
 * Runs a camera scan screen that reads codes through an HMS RemoteView limited to a centered
 * square, then sends each new result to ScanBuyPresenter by its shape. JSON text goes to a coupon
 * check, all-digit text goes to a goods lookup, and https links carrying two query parameters go
 * to a wholesale-coupon check. The presenter answers through the IScanBuyView callbacks, which
 * open a goods or coupon popup and pause continuous scanning until that popup's listener resumes
 * it. Cart counts arrive through EventBus and LiveDataBus and are copied onto the goods shown in
 * the popup. Each activity lifecycle method also drives the matching RemoteView method.
 */
package com.bellavan.pinpianyi.view.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.RemoteView;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.scan.IScanBuyView;
import com.bellavan.pinpianyi.presenter.scan.ScanBuyPresenter;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBackDataBean;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;
import com.bellavan.pinpianyi.view.home.coupon.data.ScanCouponCodeBean;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.ScanBuyGoodsPop;
import com.bellavan.pinpianyi.widget.ScanCouponPop;
import com.bellavan.pinpianyi.widget.ScanView;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 扫码购买商品及核销优惠券
 */
public class ScanBuyActivity extends BaseActivity implements IScanBuyView {

    //屏幕的宽高
    int mScreenWidth, mScreenHeight;
    //扫码识别区域的边长
    final int SCAN_FRAME_SIZE = 240;
    /**
     * Container that onCreate adds the RemoteView to, and that both popups are shown over.
     */
    @BindView(R.id.rim)
    FrameLayout mFlrim;

    @BindView(R.id.scan_area)
    ScanView scan_area;
    @BindView(R.id.rv_cart_info)
    RelativeLayout rv_cart_info;

    @BindView(R.id.tv_car_num)
    TextView tv_car_num;

    //扫码预览视图，在onCreate中创建并加入mFlrim
    RemoteView remoteView;
    ScanBuyGoodsPop mScanBuyGoodsPop;
    ScanCouponPop mScanCouponPop;
    /**
     * Created in onCreate; the scan callback and the coupon popup listener both send their
     * requests through it.
     */
    ScanBuyPresenter mScanBuyPresenter;
    /**
     * Last accepted scan text. With currentTime it drops repeats of the same code, and it is also
     * passed to the goods popup and to the no-result exposure event.
     */
    String currentCode;
    //当前条码的时间
    long currentTime;
    //用于批发券的二维码
    String preferentialRecordId, qrcodeTimestamp;

    @Override
    protected void findId() {

    }

    /**
     * Registered in loadActivityLayout and unregistered in onDestroy, so onOriginInfo(CarV2Bean)
     * receives posted cart data while the activity is alive.
     */
    EventBus mEventBus;

    /**
     * Starts the scanner. Passing type 1 hides the cart entry; any other value shows it.
     */
    public static void startAc(Context context, int type) {
        Intent intent = new Intent(context, ScanBuyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //为1时隐藏购物车入口
    int type = 0;
    /**
     * Holds the parsed JSON scan that is handed to the presenter's coupon check.
     */
    ScanCouponCodeBean mScanCouponCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rv_cart_info is used right after super.onCreate, so the layout must already be bound by
        // then. A missing extra reads as 0 and shows the cart entry.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            rv_cart_info.setVisibility(View.GONE);
        } else {
            rv_cart_info.setVisibility(View.VISIBLE);
        }

        mScanBuyPresenter = new ScanBuyPresenter(this);
        float mDensity = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        //扫描框的中心位置为手机屏幕中心
        Rect rect = new Rect();
        int centerX = mScreenWidth / 2;
        // The cast applies to the product before halving. For example, with density 3 on a
        // 1080x1920 screen, half = 720/2 = 360, which gives left 180, right 900, top 600 and
        // bottom 1320.
        int mwidth = (int) (SCAN_FRAME_SIZE * mDensity) / 2;
        rect.left = centerX - mwidth;
        rect.right = mScreenWidth / 2 + mwidth;
        rect.top = mScreenHeight / 2 - mwidth;
        rect.bottom = mScreenHeight / 2 + mwidth;


        // 设置扫描区域，如果不设置，默认为扫描区域为居中的矩形区域。也可以不设置，从而实现全屏识别。
        // 这里设置扫描区域为矩形区域，识别全部码制
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {

            }
        });
        remoteView.setOnResultCallback(hmsScans -> {
            // Only the first result is used, and only when its original value is non-empty; the
            // routing below reads showResult.
            if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                String message = hmsScans[0].showResult;
                // For example, the same code read at 1000 ms and again at 3500 ms is dropped
                // because 2500 <= 3000. A read at 4100 ms is processed and restarts the window. A
                // different code is never dropped.
                if (message.equals(currentCode) && System.currentTimeMillis() - currentTime <= 3000) {
                    return;
                }
                // These are updated before routing, so even a rejected code is ignored if it is
                // read again within three seconds.
                currentCode = message;
                currentTime = System.currentTimeMillis();
                // Order matters: JSON is tried first, then all-digit barcodes, then https links. A
                // JSON payload that fails to parse is reported as a non-compliant code.
                if (message.startsWith("{")) {
                    try {
                        mScanCouponCodeBean = JSON.parseObject(message, ScanCouponCodeBean.class);
                    } catch (JSONException e) {
                        toast("不是合规的条码,请检测");
                        return;
                    }
                    mScanBuyPresenter.checkCouponVerifyQrcode(mScanCouponCodeBean);
                } else if (StringUtil.isAllNumber(message)) {
                    mScanBuyPresenter.queryGoodsByCode(message);
                } else if (currentCode.startsWith("https://")) {
                    //批发券
                    Uri uri = Uri.parse(message);
                    // Both values are kept in fields because confirmCouponVerify sends them again
                    // after the user confirms in the coupon popup.
                    preferentialRecordId = uri.getQueryParameter("preferentialRecordId");
                    qrcodeTimestamp = uri.getQueryParameter("qrcodeTimestamp");
                    if (!TextUtils.isEmpty(preferentialRecordId) && !TextUtils.isEmpty(qrcodeTimestamp)) {
                        mScanBuyPresenter.checkCouponVerifyQrcodeBrand(preferentialRecordId, qrcodeTimestamp);
                    } else {
                        toast("不是合规的条码,请检测");
                    }

                } else {
                    toast("不是合规的条码,请检测");
                }
            }
        });

        // 加载RemoteView
        remoteView.onCreate(savedInstanceState);

        // 设置布局中控件显示RemoteView
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT fills the rim container, but the bounding box still limits recognition to
        // the centered square.
        mFlrim.addView(remoteView, params);

        // 在 RemoteView 生命周期的 onStart 中调启动预览功能
        remoteView.onStart();
    }


    @Override
    protected void loadActivityLayout() {
        setStatusBarColor(0xFF4E8DFF);
        setContentView(R.layout.activity_scan_buy);
        setTitleBarIsShow(false);
        // Views must be bound before the popups and listeners below use them.
        ButterKnife.bind(this);
        mScanBuyGoodsPop = new ScanBuyGoodsPop(this);
        mScanBuyGoodsPop.setOnScanBuyPopListener(new ScanBuyGoodsPop.OnScanBuyPopListener() {
            @Override
            public void dismiss() {
                // Closing the goods popup undoes the pause made in scanGoodsOk.
                remoteView.resumeContinuouslyScan();
                scan_area.startAnimation();
            }

            @Override
            public void addClick(View view, int quantity, NewGoodsList mNewGoodsList) {

            }

            @Override
            public void reduceClick(NewGoodsList mNewGoodsList) {

            }
        });

        mScanCouponPop = new ScanCouponPop(this);
        mScanCouponPop.setOnScanBuyPopListener(new ScanCouponPop.OnScanCouponPopListener() {
            @Override
            public void scanNext() {
                remoteView.resumeContinuouslyScan();
                scan_area.startAnimation();
                // Resumes scanning before closing, so the next code can be read at once.
                mScanCouponPop.dismiss();
            }

            @Override
            public void confirmCouponVerify() {
                // Sends the ids stored by the latest https scan.
                mScanBuyPresenter.confirmCouponVerify(preferentialRecordId, qrcodeTimestamp);
            }

            @Override
            public void verifyOk(String mindorder) {
                toast(mindorder);
            }


            @Override
            public void backPage() {
                mScanCouponPop.dismiss();
                finish();
            }
        });
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // Both channels feed the onOriginInfo overloads. A full cart refreshes every shown item,
        // while a single added goods updates only its own row.
        LiveDataBus.get().with("addGoods_ok").observe(this, o -> onOriginInfo((CarV2Bean) o));
        LiveDataBus.get().with("addGoods_new_ok").observe(this, o -> onOriginInfo((NewGoodsList) o));
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void addOnListener() {
    }

    @OnClick({R.id.tv_cancel, R.id.rv_cart_info})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //activity关闭
                finish();
                break;
            case R.id.rv_cart_info:
                startActivity(new Intent(this, PurchaseCarActivity.class));
                PageEventUtils.clickJumpPageEvent(null, 15003, 3009, null);

                break;
            default:
                break;
        }
    }

    private void setCarNum() {
        // The cart badge shows the stored goodsCount only when it is above zero; an empty or
        // missing value hides it.
        String mCarNumStr = PreferencesUtils.getString(this, "goodsCount");
        if (!TextUtils.isEmpty(mCarNumStr)) {
            if (Integer.valueOf(mCarNumStr) > 0) {
                tv_car_num.setVisibility(View.VISIBLE);
                tv_car_num.setText(mCarNumStr);
            } else {
                tv_car_num.setVisibility(View.GONE);
            }
        } else {
            tv_car_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void scanGoodsOk(List<NewGoodsList> mList) {
        mScanBuyGoodsPop.setData(mList, currentCode);
        // Scanning and the frame animation stop while the popup is open, so new reads cannot
        // replace its list. The popup's dismiss listener restarts both.
        remoteView.pauseContinuouslyScan();
        scan_area.stopAnimation();
        mScanBuyGoodsPop.show(mFlrim);
    }

    @Override
    public void scanGoodsNoDataOk() {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("goodsId", -1);
        mMap.put("barCode", currentCode);
        // When the lookup finds nothing, this records an exposure with goodsId -1 and the scanned
        // barcode; no popup opens.
        PageEventUtils.viewExposure(30002, 31003, mMap);

    }

    @Override
    public void checkCouponVerifyQrcodeOk(AcGoodsBean mAcGoodsBean) {

    }

    @Override
    public void checkCouponVerifyQrcodeBrandOk(ScanBackDataBean mScanBackDataBean) {
        mScanCouponPop.setData(mScanBackDataBean);
        mScanCouponPop.show(mFlrim);
        // The coupon popup holds the scan until scanNext or backPage.
        remoteView.pauseContinuouslyScan();
        scan_area.stopAnimation();
    }

    @Override
    public void confirmCouponVerifyOk(AcGoodsBean mAcGoodsBean) {
        mScanCouponPop.confirmCouponVerifyOk(mAcGoodsBean);
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // The coupon popup has its own loading indicator. The null check covers calls made before
        // loadActivityLayout creates it.
        if (mScanCouponPop != null) {
            mScanCouponPop.hideLoadingDialog();
        }
    }

    @Subscribe
    public void onOriginInfo(CarV2Bean mCarV2Bean) {
        // The badge is refreshed even when the popup has no list yet.
        setCarNum();
        List<NewGoodsList> mList = mScanBuyGoodsPop.mAdapter.getData();
        if (mList == null) {
            return;
        }
        // Every shown item is reset to 0 first, so goods no longer in the cart end up with no
        // count.
        for (NewGoodsList mNewGoodsList : mList) {
            mNewGoodsList.cartGoodsBuyCount = 0;
        }
        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            int mSubGoodsCount;
            for (CarJsonBean basketListBean : mCarV2Bean.basketList) {
                for (CarGroupBean groupListBean : basketListBean.groupList) {
                    for (NewGoodsList goodsListBean : groupListBean.goodsList) {
                        for (NewGoodsList mNewGoodsList : mList) {
                            if (goodsListBean.subGoodsList != null && goodsListBean.subGoodsList.size() > 0) {
                                // Only the first sub-goods entry counts. For example, goodsCount 2
                                // with subGoodsList[0].goodsCount 1 gives 3.
                                mSubGoodsCount = goodsListBean.subGoodsList.get(0).goodsCount;
                            } else {
                                mSubGoodsCount = 0;
                            }
                            // If the same goodsId appears in several groups, the last match
                            // overwrites the earlier ones instead of adding to them.
                            if (mNewGoodsList.goodsId != null && mNewGoodsList.goodsId.equals(goodsListBean.goodsId)) {
                                mNewGoodsList.cartGoodsBuyCount = goodsListBean.goodsCount + mSubGoodsCount;
                            }

                        }
                    }
                }
            }
        }

        // A single refresh after all counts are set redraws the popup list.
        mScanBuyGoodsPop.mAdapter.notifyDataSetChanged();

    }

    //单个商品加购后同步购买数量
    public void onOriginInfo(NewGoodsList goodsListBean) {
        List<NewGoodsList> mList = mScanBuyGoodsPop.mAdapter.getData();
        if (mList == null) {
            return;
        }
        for (NewGoodsList mNewGoodsList : mList) {
            // Only the item whose goodsId matches the added goods takes its count.
            if (mNewGoodsList.goodsId != null && mNewGoodsList.goodsId.equals(goodsListBean.goodsId)) {
                mNewGoodsList.cartGoodsBuyCount = goodsListBean.cartGoodsBuyCount;
            }
        }

        mScanBuyGoodsPop.mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // RemoteView.onStart also ran at the end of onCreate, so on first launch it is called
        // twice.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
        setCarNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 在 RemoteView 生命周期的 onDestroy 中关闭预览功能
        remoteView.onDestroy();
        // Undoes the registration made in loadActivityLayout, so posted cart data stops reaching
        // this destroyed screen.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        scan_area.stopAnimation();
        super.onDestroy();

    }


    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

}
