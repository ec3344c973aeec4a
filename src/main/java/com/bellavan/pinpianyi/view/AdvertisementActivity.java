/*
 * Shows a launch advertisement for about four seconds. It shows either a recommended goods card or
 * a full-screen image, depending on which serializable extra the starting intent carries.
 * processData reads both beans, starts a one-second countdown on the handler, lays out the
 * matching view, reports a display action ("1") through the presenter and attaches an exposure
 * callback. The goods bean takes precedence throughout: when it is non-null the goods view, goods
 * id and goods event codes are used, otherwise launchListBean is read. Taps on skip, the buy
 * button or card, or the full-screen image log a page event and then close the screen.
 */
package com.bellavan.pinpianyi.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.immersivebar.StatusBarUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.presenter.ad.AdvertisementPresenter;
import com.bellavan.pinpianyi.presenter.ad.IAdvertisementPresenter;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;

import java.util.Date;
import java.util.HashMap;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.iv_full_screen_ad)
    ImageView iv_full_screen_ad;
    @BindView(R.id.rl_recommend_ad)
    RelativeLayout rl_recommend_ad;
    @BindView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;

    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_goods_discount_price)
    TextView tv_goods_discount_price;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_ad_info)
    LinearLayout ll_ad_info;

    @BindView(R.id.exposure_ad_goods)
    ExposureLayout exposure_ad_goods;
    @BindView(R.id.exposure_ad)
    ExposureLayout exposure_ad;
    /**
     * Goods-card data from the "AdGoodsListBean" extra; when non-null every branch in this class
     * picks the goods path.
     */
    private AdGoodsListBean goodsListBean;
    /**
     * Full-screen ad data from the "AdLaunchListBean" extra, read whenever goodsListBean is null.
     */
    private AdLaunchListBean launchListBean;
    /**
     * Remaining countdown in milliseconds; each handler tick subtracts 1000, so the skip label
     * reads 3, 2, 1 and the screen closes when it reaches 0.
     */
    int jumpTime = 4000;
    private IAdvertisementPresenter mPresenter;
    private HashMap<String, Object> extendMap;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jumpTime -= 1000;
            setJumTime();
            if (jumpTime == 0) {
                finish();
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected void findId() {
    }

    @Override
    protected void loadActivityLayout() {
        setStatusTopIsShow(false);
        setStatusBarTextColor(false);
        setOpenStatusBar(true, R.color.transparent);
        setTitleBarIsShow(false);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {
        tv_jump.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        iv_full_screen_ad.setOnClickListener(this);
        rl_recommend_ad.setOnClickListener(this);
    }

    @Override
    protected void processData() {
        // Moves the skip button down by the status bar height, because the window is drawn under a
        // transparent status bar and the button would otherwise sit beneath it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_jump.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(this);
        tv_jump.setLayoutParams(layoutParams);
        extendMap = new HashMap<>();
        goodsListBean = (AdGoodsListBean) getIntent().getSerializableExtra("AdGoodsListBean");
        launchListBean = (AdLaunchListBean) getIntent().getSerializableExtra("AdLaunchListBean");
        // The presenter has to exist before sendActionToSer runs a few lines later.
        mPresenter = new AdvertisementPresenter();
        // Starts the countdown; the first tick comes after one second and shows "跳过 3".
        handler.sendEmptyMessageDelayed(1, 1000);
        initPageView();
        // "1" reports that the ad was displayed; the click paths send "2" instead.
        sendActionToSer("1");

        //曝光逻辑
        if (goodsListBean != null) {
            // Only the layout that is actually visible gets a callback. The goods card reports
            // code pair 19002/31001 with the goods id and both prices; the full-screen ad reports
            // 19001/31001 with the launch id.
            exposure_ad_goods.setExposureCallback(new IExposureCallback() {
                @Override
                public void finishShow(Date startTime, Date endTime) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", goodsListBean.goodsId);
                    map.put("sellPrice", goodsListBean.sellPrice);
                    map.put("crossPrice", goodsListBean.crossOutPrice);
                    PageEventUtils.viewExposure(19002, 31001, startTime, endTime, map);
                }
            });

        } else {
            exposure_ad.setExposureCallback(new IExposureCallback() {
                @Override
                public void finishShow(Date startTime, Date endTime) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("launchId", launchListBean.launchId);
                    PageEventUtils.viewExposure(19001, 31001, startTime, endTime, map);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // The skip button logs and closes. The buy button and the card share one case. The
        // full-screen image is handled by adClick, which closes the screen itself.
        switch (v.getId()) {
            case R.id.tv_jump:
                skipClick();
                finish();
                break;
            case R.id.tv_buy:
            case R.id.rl_recommend_ad:
                // Safe to dereference goodsListBean here only because initPageView makes these two
                // views visible just when that bean is non-null.
                jumpToGoodsDetail();
                sendActionToSer("2");
                break;
            case R.id.iv_full_screen_ad:
                adClick();
                break;

        }
    }

    /**
     * 跳过的点击事件
     */
    private void skipClick() {
        HashMap<String, Object> extendMap = new HashMap<>();
        if (goodsListBean != null) {
            extendMap.put("goods", goodsListBean.goodsId);
        } else {
            extendMap.put("analyzeId", launchListBean.launchId);
        }

        // The map passed to the event uses the key "goodsId" in both cases, so for a full-screen
        // ad it carries the launch id.
        HashMap<String, Object> extendMap2 = new HashMap<>();
        if (goodsListBean != null) {
            extendMap2.put("goodsId", goodsListBean.goodsId);
        } else {
            extendMap2.put("goodsId", launchListBean.launchId);
        }
        // The source code is 19002 when a goods card was shown and 19001 otherwise, matching the
        // exposure codes used in processData.
        PageEventUtils.clickJumpPageEvent(null, 19003, goodsListBean == null ? 19001 : 19002, extendMap2);
    }

    /**
     * 全屏广告的点击事件
     */
    private void adClick() {
        String springBoardContentId = System.currentTimeMillis() + "-" + 19005 + "-" + "analyzeId:" + launchListBean.launchId;
        sendActionToSer("2");
        HashMap<String, Object> buryIntentMap = new HashMap<>();
        // targetType and targetUri describe where the tap leads, derived by BuryingGetMethod from
        // the launch action fields.
        buryIntentMap.put("targetType", BuryingGetMethod.getIntentType(launchListBean.actionType));
        buryIntentMap.put("targetUri", BuryingGetMethod.getAppIntentValue(launchListBean.actionType, launchListBean.actionContent, launchListBean.actionParam, launchListBean.miniUrl));
        // The mini-program user name is added only when the resolved target type is "newMiNi".
        if ("newMiNi".equals(BuryingGetMethod.getIntentType(launchListBean.actionType))) {
            buryIntentMap.put("miniUserName", launchListBean.miniUrl);
        }
        HashMap<String, Object> extendMap = new HashMap<>();
        if (goodsListBean != null) {
            extendMap.put("launchId", launchListBean.launchId);
        } else {
            extendMap.put("launchId", launchListBean.launchId);
        }
        extendMap.put("actionType", launchListBean.actionType);
        extendMap.put("actionContent", launchListBean.actionContent);
        extendMap.put("actionParam", launchListBean.actionParam);
        extendMap.put("picUrl", launchListBean.picUrl);
        extendMap.put("endTime", launchListBean.endTime);
        extendMap.put("launchName", launchListBean.launchName);
        extendMap.put("viewFlag", launchListBean.viewFlag);
        extendMap.put("startTime", launchListBean.startTime);
        extendMap.put("miniUrl", launchListBean.miniUrl);
        // The id returned by the click event is handed to AppH5IntentUtil.iconIntent, so the
        // opened target can be linked back to this click.
        String receiveContentId = PageEventUtils.clickJumpPageEventReturnId(19005, goodsListBean != null ? 19002 : 19001, extendMap);
        AppH5IntentUtil.iconIntent(this, receiveContentId, launchListBean.actionType, launchListBean.actionContent, launchListBean.launchName, launchListBean.actionParam, "", launchListBean.miniUrl);

        // Closes the ad after the target has been launched, so back navigation does not return to
        // it.
        finish();
    }

    /**
     * 跳转商品详情
     */
    private void jumpToGoodsDetail() {

        Intent intent;
        // promotionsType "03" opens SpecialDetailActivity with an intentSource like
        // "<millis>-19004-comboGoods:<goodsId>"; any other value opens GoodsDetailActivity with
        // "<millis>-19004-goods:<goodsId>".
        if ("03".equals(goodsListBean.promotionsType)) {
            String receiveContentId = System.currentTimeMillis() + "-" + 19004 + "-" + "comboGoods:" + goodsListBean.goodsId;
            intent = new Intent(this, SpecialDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intentSource", receiveContentId);
            intent.putExtra("goodsId", String.valueOf(goodsListBean.goodsId));
            startActivity(intent);
        } else {
            String receiveContentId = System.currentTimeMillis() + "-" + 19004 + "-" + "goods:" + goodsListBean.goodsId;
            intent = new Intent(this, GoodsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intentSource", receiveContentId);
            intent.putExtra("goodsId", String.valueOf(goodsListBean.goodsId));
            startActivity(intent);
        }
        // Records the tap with the goods id, sell price and crossed-out price before the screen
        // closes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsListBean.goodsId);
        map.put("sellPrice", goodsListBean.sellPrice);
        map.put("crossOutPrice", goodsListBean.crossOutPrice);
        PageEventUtils.viewExposure(19004, goodsListBean == null ? 19001 : 19002, map);
        finish();
    }

    /**
     * 给服务器发送数量统计
     *
     * @param actionType
     */
    private void sendActionToSer(String actionType) {
        // The goods ad reports advertiseType "2" with the goods id, and the full-screen ad reports
        // "1" with the launch id. For example, tapping a goods card with id 123 sends ("2", "123",
        // "2").
        String advertiseId;
        String advertiseType;
        if (goodsListBean != null) {
            advertiseId = goodsListBean.goodsId + "";
            advertiseType = "2";
        } else {
            advertiseId = launchListBean.launchId + "";
            advertiseType = "1";
        }
        mPresenter.sendToServiecAction(actionType, advertiseId, advertiseType);
    }

    /**
     * Integer division turns 3000 ms into "跳过 3"; the first call also makes the skip button
     * visible.
     */
    private void setJumTime() {
        tv_jump.setVisibility(View.VISIBLE);
        tv_jump.setText("跳过 " + jumpTime / 1000);
    }

    /**
     * 根据返回数值觉得显示商品还是全屏广告
     */
    private void initPageView() {
        // The goods branch hides the full-screen image and info bar and sizes the picture as a
        // square 530/750 of the screen width, for example 1080 px wide gives 763 px. Prices go
        // through PriceUtil.changeF2Y with a "¥" prefix, and the original price is drawn struck
        // through.
        if (goodsListBean != null) {
            rl_recommend_ad.setVisibility(View.VISIBLE);
            iv_full_screen_ad.setVisibility(View.GONE);
            ll_ad_info.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_goods_pic.getLayoutParams();
            layoutParams.width = ScreenUtils.getWidth(this) * 530 / 750;
            layoutParams.height = ScreenUtils.getWidth(this) * 530 / 750;
            iv_goods_pic.setLayoutParams(layoutParams);
            ImageLoadUtils.loadNetImageGlide(goodsListBean.mainImageUrl, iv_goods_pic);
            tv_goods_title.setText(goodsListBean.goodsName);
            tv_goods_discount_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(goodsListBean.sellPrice)));
            tv_goods_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(goodsListBean.crossOutPrice)));
            tv_goods_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            rl_recommend_ad.setVisibility(View.GONE);
            iv_full_screen_ad.setVisibility(View.VISIBLE);
            ll_ad_info.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(launchListBean.picUrl, iv_full_screen_ad);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler cannot call finish or update tv_jump
        // after the activity is destroyed.
        handler.removeMessages(1);
        handler.removeCallbacks(null);
    }
}
