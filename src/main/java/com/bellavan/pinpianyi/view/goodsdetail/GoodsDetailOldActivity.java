/*
 * Shows one goods item's detail page and lets the user add it to the cart, set an arrival reminder
 * or switch to another specification. processData reads the goodsId and tracking extras from the
 * Intent, creates the presenter, builds views and listeners in initViews, and then asks the
 * presenter for three things: the detail, the preferential data and similar goods. Each result
 * comes back through an IGoodsDetailView callback that fills its own section. The detail callback
 * stores the item in spellItem, which the cart observers, the reminder click and the step-price
 * section read later. goodsId changes when another specification is picked, so later refreshes
 * load that specification. Two LiveDataBus observers keep cart counts current after items are
 * added elsewhere.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ImageAdapter;
import com.bellavan.pinpianyi.adapter.SimilarGoodsAdapter;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.bean.purchase.ServiceLabelResponse;
import com.bellavan.pinpianyi.bean.purchase.SpecificationList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.presenter.goodsdetail.GoodsDetailPresenter;
import com.bellavan.pinpianyi.presenter.goodsdetail.IGoodsDetailView;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.common.DeepLinkActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.GoodsDetailDiscountPop;
import com.bellavan.pinpianyi.widget.GoodsDetailStepPriceInfoPop;
import com.bellavan.pinpianyi.widget.ObservableScrollView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SecurityPop;
import com.bellavan.pinpianyi.widget.icontools.IconIndicatorView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是老的商品详情的界面
 */
public class GoodsDetailOldActivity extends BaseActivity implements IGoodsDetailView {
    /**
     * Pull-to-refresh container for the whole page. Pulling reloads only the goods detail; the
     * spinner is stopped in hideDialog or error.
     */
    @BindView(R.id.trl_goods_detail)
    SmartRefreshLayout trlGoodsDetail;
    @BindView(R.id.banner_goods_detail)
    Banner bannerGoodsDetail;
    @BindView(R.id.iv_sell_out)
    ImageView ivSellOut;
    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;
    @BindView(R.id.tf_sales_flag)
    TagFlowLayout tfSalesFlag;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_sales_price)
    TextView tvSalesPrice;
    @BindView(R.id.tv_cross_price)
    TextView tvCrossPrice;
    @BindView(R.id.tv_sales_info)
    TextView tvSalesInfo;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.tv_to_menber_center)
    TextView tvToMenberCenter;
    @BindView(R.id.tfl_goods_type)
    TagFlowLayout2 tflGoodsType;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.tv_goods_bar_code)
    TextView tvGoodsBarCode;
    @BindView(R.id.tv_goods_guarantee)
    TextView tvGoodsGuarantee;
    @BindView(R.id.tv_goods_brand)
    TextView tvGoodsBrand;
    @BindView(R.id.ll_goods_detail_imgs_list)
    LinearLayout llGoodsDetailImgsList;
    @BindView(R.id.ll_specification_list)
    LinearLayout llSpecificationList;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.icon_indicator)
    IconIndicatorView iconIndicator;
    @BindView(R.id.ll_similar_goods)
    LinearLayout llSimilarGoods;
    @BindView(R.id.scroll_goods_detail)
    ObservableScrollView scrollGoodsDetail;
    @BindView(R.id.ll_discount_red)
    LinearLayout llDiscountRed;
    @BindView(R.id.ll_discount_info)
    LinearLayout llDiscountInfo;
    @BindView(R.id.tv_discount_activity)
    TextView tvDiscountActivity;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;

    @BindView(R.id.ll_discount_activity)
    LinearLayout llDiscountActivity;
    @BindView(R.id.ll_discount_red_info)
    LinearLayout llDiscountRedInfo;
    @BindView(R.id.ll_set_meal)
    LinearLayout llSetMeal;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdtGoodsDetailTimer;
    @BindView(R.id.rv_set_meal)
    RecyclerView rvSetMeal;
    @BindView(R.id.ll_limit_goods)
    LinearLayout llLimitGoods;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.ll_activity_info)
    LinearLayout ll_activity_info;
    @BindView(R.id.iv_activity_title)
    ImageView iv_activity_title;
    @BindView(R.id.vActivitiesName)
    TextView vActivitiesName;
    /**
     * These three views are looked up by hand in findId rather than bound. They form the tappable
     * banner that setGoodsDetailDataSuccess shows when specifiedPriceSkuLimitText is present.
     */
    LinearLayout vNewCustomerContent;
    TextView vTitle;
    TextView vDetail;

    @BindView(R.id.rv_rebate_gifts)
    RecyclerView rv_rebate_gifts;
    @BindView(R.id.rv_gifts_list)
    RecyclerView rv_gifts_list;
    @BindView(R.id.iv_security)
    ImageView ivSecurity;
    @BindView(R.id.ll_security)
    LinearLayout ll_security;
    @BindView(R.id.ll_security_content)
    LinearLayout ll_security_content;
    @BindView(R.id.ll_display_shop)
    LinearLayout ll_display_shop;
    @BindView(R.id.tv__display_shop)
    TextView tv__display_shop;
    @BindView(R.id.ll_create_time)
    LinearLayout ll_create_time;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    /**
     * A click on a similar item does not read this layout's id; it uses the exposure id that
     * resolveExposureId finds around the tapped item view.
     */
    @BindView(R.id.exposure_similar)
    ExposureLayout exposure_similar; //相似商品的曝光

    @BindView(R.id.ll_goods_des)
    LinearLayout ll_goods_des;


    @BindView(R.id.ll_menber_info)
    LinearLayout llMenberInfo;
    @BindView(R.id.rv_similar_goods)
    RecyclerView rvSimilarGoods;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.tv_goods_detail_car_number)
    TextView tvGoodsDetailCarNumber;
    /**
     * Public, and used as the end point of the add-to-cart animation started in the car_add finish
     * callback.
     */
    @BindView(R.id.rl_goods_detail_shopping_car)
    public RelativeLayout rlGoodsDetailShoppingCar;
    @BindView(R.id.car_add)
    CarAddGoodsView car_add;
    /**
     * Created in processData before initViews. The refresh listener, the pops and the spec
     * selector all call it, so it must exist before any of them fire.
     */
    private GoodsDetailPresenter presenter;

    private BuryingPointCountUtils pointCountUtil;
    //阶梯价
    @BindView(R.id.ll_price_step)
    LinearLayout ll_price_step;
    @BindView(R.id.tv_price_step_type)
    TextView tv_price_step_type;
    @BindView(R.id.tv_price_step_time)
    TextView tv_price_step_time;
    @BindView(R.id.rv_price_step_des)
    RecyclerView rv_price_step_des;


    /**
     * Created only when the loaded goods has ladder prices. Each click refreshes its data from
     * spellItem before showing.
     */
    GoodsDetailStepPriceInfoPop mGoodsDetailStepPriceInfoPop;
    LayoutInflater mInflater;
    /**
     * Last result of preferentialSuccess and possibly null. The discount pop reads it each time it
     * opens, and getRedPack and getCouponOk index into its couponList.
     */
    PreferentialBean mPreferentialBean;
    /**
     * The same list that is handed to mSimilarGoodsAdapter, so an adapter position from an item
     * click can index it directly.
     */
    List<NewGoodsList> mNewGoodsLists;
    SimilarGoodsAdapter mSimilarGoodsAdapter;
    TagAdapter tflAdapter;
    TagAdapter tflSalesFlagAdapter;
    GoodsDetailDiscountPop mGoodsDetailDiscountPop;
    SecurityPop mSecurityPop;
    /**
     * Reused on every detail load. initLabel clears it and refills it, and it backs
     * tflSalesFlagAdapter.
     */
    List<String> serLabel = new ArrayList<>();
    BaseQuickAdapter giftsAdapter;
    BaseQuickAdapter rebateGifts;
    /**
     * Index of the coupon whose claim request was sent last. getCouponOk marks that entry claimed;
     * a second claim sent before the first returns overwrites it.
     */
    private int couponPosition;
    BaseQuickAdapter setMealAdapter;
    private boolean isFirstLoad;

    /**
     * Built in processData as the current millis, then "-15002-goods:", then goodsId. It is sent
     * as intentSource when a topic page is opened from the discount pop.
     */
    private String eventId;
    private String intentSource;
    private String referrerEventId;
    /**
     * Latest goods detail from setGoodsDetailDataSuccess, or null until it arrives. The cart
     * observer, the sell-out reminder click and initStepPrice all read it.
     */
    private NewGoodsList spellItem;
    /**
     * Starts as the "goodsId" Intent extra. The specification selector replaces it, so
     * pull-to-refresh and the delayed reload after a cart add both fetch the currently selected
     * specification.
     */
    private String goodsId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the page to portrait. Any exception thrown by the request is ignored so that
        // creation continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏显示
        } catch (Exception ex) {
        }
    }

    @Override
    protected void loadActivityLayout() {
        // White status bar with dark text, to match the white title bar set below.
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_goods_detail2_old);
        // Must follow setContentView, because the @BindView fields can only resolve once the
        // layout has been inflated.
        ButterKnife.bind(this);
        setShownTitle("商品详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // Registers the banner with this activity's lifecycle; onDestroy also calls destroy on it.
        bannerGoodsDetail.addBannerLifecycleObserver(this);
    }

    @Override
    protected void findId() {
        // These ids have no @BindView field, so they are looked up here once the layout is set.
        vNewCustomerContent = findViewById(R.id.vNewCustomerContent);
        vTitle = findViewById(R.id.vTitle);
        vDetail = findViewById(R.id.vDetail);

        //加车成功后刷新
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) mCarV2Bean -> {
            // Handles a full cart snapshot: it updates quantities in the similar-goods list and
            // re-reads the badge count from RedPointManager.
            CarUtils.changeAdapterData(mSimilarGoodsAdapter, mCarV2Bean);
            updateGoodsCarRedTag(RedPointManager.getRedPointNum());
            // Searches every basket, group and goods entry for the goods currently shown, so the
            // car_add widget can show how many are already in the cart.
            if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
                for (CarJsonBean basketListBean : mCarV2Bean.basketList) {
                    for (CarGroupBean mCarGroupListBean : basketListBean.groupList) {
                        // For a matching entry with goodsCount 3 and a first sub-goods count of 2,
                        // cartGoodsBuyCount becomes 5; with no sub-goods it is 3. If the goods
                        // appears in several groups, the last match wins.
                        for (NewGoodsList goodsListBean : mCarGroupListBean.goodsList) {
                            //查找购物车中是否有该商品
                            if (spellItem != null && spellItem.goodsId != null && spellItem.goodsId.equals(goodsListBean.goodsId)) {
                                //有购物车数量
                                int cartGoodsBuyCount = (goodsListBean.subGoodsList != null && goodsListBean.subGoodsList.size() > 0) ? goodsListBean.subGoodsList.get(0).goodsCount : 0;
                                //记录购物车数量和商品数量
                                spellItem.cartGoodsBuyCount = cartGoodsBuyCount + goodsListBean.goodsCount;
                            }
                        }
                    }
                }
            }
            // Passes the updated spellItem to the quantity widget, even when nothing matched.
            car_add.setGoodsInfo(spellItem, null);
            // Reloads the detail 100 ms later on the current thread's looper, using the current
            // goodsId and the same false flag as pull-to-refresh.
            new Handler().postDelayed(() -> presenter.getGoodsDetailData(goodsId, false), 100);

        });

        // Receives a single goods item rather than a cart snapshot. It updates the similar list
        // and the widget, but neither reloads the detail nor updates the badge.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<NewGoodsList>) goods -> {
            CarUtils.changeAdapterData(mSimilarGoodsAdapter, goods);
            car_add.setGoodsInfo(goods, null);
        });
    }

    @Override
    protected void addOnListener() {
        // Registers the similar-goods RecyclerView with the view-count helper once, when listeners
        // are installed.
        pointCountUtil = new BuryingPointCountUtils();
        pointCountUtil.recordViewShowCount(rvSimilarGoods);
    }

    @Override
    protected void processData() {
        mInflater = LayoutInflater.from(this);
        // Tracking extras: intentSource only affects buryingMethod, and referrerEventId is the
        // source of the page exposure event.
        intentSource = getIntent().getStringExtra("intentSource");
        referrerEventId = getIntent().getStringExtra("referrerEventId");
        goodsId = getIntent().getStringExtra("goodsId");
        // The presenter is created before initViews, because the listeners built there call it.
        presenter = new GoodsDetailPresenter(this, this);
        mSecurityPop = new SecurityPop(this);
        // Example: a goodsId of "88" gives "<millis>-15002-goods:88". A missing goodsId gives the
        // text "null" in that position.
        eventId = System.currentTimeMillis() + "-15002-goods:" + goodsId;
        initViews();
        // Without a goodsId nothing is requested and the page keeps its layout defaults. Otherwise
        // the detail, preferential and similar requests go out, and each result returns through
        // its own callback below.
        if (goodsId != null) {
            presenter.getGoodsDetailData(goodsId, true);
            UMengClickEvent.onClickEvent("button_product_details_page", goodsId);//向Umeng统计数据
            presenter.preferential(goodsId);
            presenter.goodsSimilar(goodsId);
        }
    }

    private void initViews() {
        setRefreshLayout();
        updateGoodsCarRedTag(RedPointManager.getRedPointNum());
        // Built once here and refilled from mPreferentialBean each time ll_discount_info is
        // tapped.
        mGoodsDetailDiscountPop = new GoodsDetailDiscountPop(this);
        mGoodsDetailDiscountPop.setOnGoodsDetailDiscount(new GoodsDetailDiscountPop.OnGoodsDetailDiscount() {
            @Override
            public void discountClick(PreferentialBean.TopicListBean bean) {
                // Opens the topic page for the tapped topic and closes the pop, then logs a click
                // with event code 15012.
                Intent topicPackIntent = new Intent(GoodsDetailOldActivity.this, TopicGoods2Activity.class);
                if (mPreferentialBean != null) {
                    topicPackIntent.putExtra("topicId", bean.topicId);
                }
                topicPackIntent.putExtra("intentSource", eventId);
                startActivity(topicPackIntent);
                mGoodsDetailDiscountPop.dismiss();
                //埋点
                HashMap<String, Object> map = new HashMap<>();
                map.put(" couponName", bean.topicName);
                map.put("couponId", bean.topicId);
                PageEventUtils.clickJumpPageEvent(null, 15012, 0, map);
            }

            @Override
            public void getRedPack(int position) {
                mGoodsDetailDiscountPop.dismiss();
                PreferentialBean.CouponListBean bean = mPreferentialBean.couponList.get(position);
                if (bean.status == 0) {//去领取
                    // Remembered so that getCouponOk, which receives no argument, knows which
                    // coupon to mark as claimed.
                    couponPosition = position;
                    presenter.getCoupon(bean.couponId);
                } else {//去使用
                    // For a coupon that is already claimed, availableGoodsType 1 opens the general
                    // sort page. Any other value opens the red-packet goods page for this packet,
                    // with its text and end time.
                    if (bean.availableGoodsType == 1) {
                        startActivity(new Intent(GoodsDetailOldActivity.this, SpellSortActivity.class));
                    } else {
                        Intent redPacketTogetherIntent = new Intent(GoodsDetailOldActivity.this, RedTogetherPageActivity.class);
                        redPacketTogetherIntent.putExtra("topText", bean.redPacketGoodsText);
                        redPacketTogetherIntent.putExtra("redPacketId", bean.packetId);
                        redPacketTogetherIntent.putExtra("endTime", bean.availableEndTime);
                        redPacketTogetherIntent.putExtra("resourceId", System.currentTimeMillis() + "-15011-button:availableGoods");
                        startActivity(redPacketTogetherIntent);
                    }

                }
            }
        });
        mSimilarGoodsAdapter = new SimilarGoodsAdapter();
        rvSimilarGoods.setAdapter(mSimilarGoodsAdapter);
        iconIndicator.addIndicatorListener(rvSimilarGoods);
        // Opens the newer GoodsDetailActivity for the tapped similar item, not this page. The item
        // is looked up by adapter position in mNewGoodsLists.
        mSimilarGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewGoodsList bean = mNewGoodsLists.get(position);
            //埋点
            String eventID = System.currentTimeMillis() + "-15009-goods:" + bean.goodsId;
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("intentSource", eventID);
            intent.putExtra("goodsId", String.valueOf(bean.goodsId));
            startActivity(intent);

            //相似商品
            HashMap map = new HashMap<String, Object>();
            map.put("goodsPrice", bean.sellPrice);

            map.put("position", position);
            // Ten items per page: positions 0 to 9 give page 1, and position 23 gives page 3.
            int page = position / 10 + 1;
            map.put("pageNum", page);
            HashMap<String, Object> exposedMap = new HashMap<>();
            exposedMap.put("goodsId", bean.goodsId);
            exposedMap.put("sellPrice", bean.sellPrice);
            exposedMap.put("position", position);
            exposedMap.put("pageNum", page);
            // Links the click to the exposure recorded for that item, using the id found by
            // resolveExposureId.
            PageEventUtils.clickJumpWithExposure(15009, resolveExposureId(view), exposedMap);
        });

        mSimilarGoodsAdapter.setOnSimilarGoodsClickListener(new SimilarGoodsAdapter.OnSimilarGoodsClickListener() {
            @Override
            public void addGoods(NewGoodsList bean) {
                // The add button on a similar item opens the quantity pop, not a direct add.
                openAddGoodsDialog(bean);
            }
        });
        //滚动监听
        scrollGoodsDetail.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrolling() {
            }

            @Override
            public void onScrollStop() {
                // The bottom is detected by exact equality. With content 3000 px tall and a
                // viewport of 1800 px, only a stop at scrollY 1200 counts; other stop positions
                // are ignored.
                View view = scrollGoodsDetail.getChildAt(0);
                // 头部滑动的距离
                if (view != null && view.getMeasuredHeight() == scrollGoodsDetail.getScrollY() + scrollGoodsDetail.getHeight()) {
                    //滑动到底
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", goodsId);
                    // Logs a bottom-reached exposure with event code 15004, with this page's code
                    // 15002 as the source and the goodsId attached.
                    PageEventUtils.viewExposure(15004, 15002, map);
                    String uMengEvent = System.currentTimeMillis() + "-15004-goodsDetail:" + goodsId;
                    new HashMap<String, Object>().put("slideBottom:", 1);
                }
            }
        });

        // Logs this page's exposure once, during view setup.
        buryingMethod();

        // The bottom buy bar depends on GlobalUtils.isAuditPass(). setGoodsDetailDataSuccess hides
        // it again for goodsType 4.
        if (!GlobalUtils.isAuditPass()) {
            rl_bottom_view.setVisibility(View.GONE);
        } else {
            rl_bottom_view.setVisibility(View.VISIBLE);
        }

        //礼品
        giftsAdapter = new BaseQuickAdapter<PreferentialBean.TopicListBean, BaseViewHolder>(R.layout.layout_goods_gifts_item) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PreferentialBean.TopicListBean item) {


                TextView tv_gift_type = baseViewHolder.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = baseViewHolder.getView(R.id.tv_full_give_protext);
                LinearLayout ll_full_give_info = baseViewHolder.getView(R.id.ll_full_give_info);

                tv_gift_type.setText("满赠");
                tv_full_give_protext.setText(item.remark);

                // Rows are recycled, so old tiles are removed before the tiles for this item are
                // added; otherwise they would pile up.
                ll_full_give_info.removeAllViews();
                for (TopicGiftGoods bean : item.topicGiftGoods) {
                    View view = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                    ImageView iv_give_pic = view.findViewById(R.id.iv_give_pic);
                    ImageView iv_give_finish = view.findViewById(R.id.iv_give_finish);
                    ImageView iv_give_ok = view.findViewById(R.id.iv_give_ok);
                    ImageLoadUtils.loadNetImageGlide(bean.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                    // giftGoodsStatus 0 shows the finished overlay on the tile; any other value
                    // hides it.
                    if (bean.giftGoodsStatus == 0) {
                        iv_give_finish.setVisibility(View.VISIBLE);
                    } else {
                        iv_give_finish.setVisibility(View.GONE);
                    }

                    view.setOnClickListener(v -> {
                        openGiftGoods(bean, v);

                    });
                    ll_full_give_info.addView(view);
                }
            }

            private void openGiftGoods(TopicGiftGoods bean, View v) {
                //去商品
                Intent intent = new Intent(GoodsDetailOldActivity.this, GoodsDetailActivity.class);
                // Opens the gift goods in the newer detail page with an empty intentSource.
                intent.putExtra("goodsId", bean.giftGoodsId);
                intent.putExtra("intentSource", "");
                startActivity(intent);
            }
        };
        rv_gifts_list.setLayoutManager(new LinearLayoutManager(this));
        rv_gifts_list.setAdapter(giftsAdapter);
        rv_gifts_list.setNestedScrollingEnabled(false);

        //返点商品
        rv_rebate_gifts.setLayoutManager(new LinearLayoutManager(this));
        rv_rebate_gifts.setNestedScrollingEnabled(false);
        // One row for each rebate rule, listing the goods that qualify. preferentialSuccess fills
        // it with bean.rebateList.
        rebateGifts = new BaseQuickAdapter<PreferentialBean.RebateList, BaseViewHolder>(R.layout.layout_rebate_gifts_item) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PreferentialBean.RebateList item) {
                LinearLayout ll_rebate_give = baseViewHolder.getView(R.id.ll_rebate_give);
                TextView tv_gift_type = baseViewHolder.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = baseViewHolder.getView(R.id.tv_full_give_protext);
                ImageView iv_enter = baseViewHolder.getView(R.id.iv_enter);
                LinearLayout ll_full_give_info = baseViewHolder.getView(R.id.ll_full_give_info);

                tv_full_give_protext.setText(item.rebatePromptText);
                // Tiles are rebuilt only when the rule has goods. With no goods the container is
                // hidden, so any stale tiles from a recycled row stay out of sight.
                if (item.rebateRuleGoodsList != null && item.rebateRuleGoodsList.size() > 0) {
                    ll_full_give_info.removeAllViews();
                    ll_full_give_info.setVisibility(View.VISIBLE);
                    for (PreferentialBean.RebateList.RebateRuleGoodsListBean bean : item.rebateRuleGoodsList) {
                        View view = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                        ImageView iv_give_pic = view.findViewById(R.id.iv_give_pic);
                        ImageView iv_give_finish = view.findViewById(R.id.iv_give_finish);
                        ImageView iv_give_ok = view.findViewById(R.id.iv_give_ok);
                        ImageLoadUtils.loadNetImageGlide(bean.mainImageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                        // Rebate tiles never show the finished overlay, unlike gift tiles.
                        iv_give_finish.setVisibility(View.GONE);
                        view.setOnClickListener(v -> {
                            //去商品
                            Intent intent = new Intent(GoodsDetailOldActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", bean.goodsId);
                            intent.putExtra("intentSource", "");
                            startActivity(intent);
                        });
                        ll_full_give_info.addView(view);
                    }
                } else {
                    ll_full_give_info.setVisibility(View.GONE);
                }

            }
        };
        rv_rebate_gifts.setAdapter(rebateGifts);

    }

    private void buryingMethod() {
        // eventId is set in processData before initViews, so this branch runs only when that value
        // is empty and an intentSource was passed.
        if (!TextUtils.isEmpty(intentSource) && TextUtils.isEmpty(eventId)) {
            eventId = System.currentTimeMillis() + "-15002-goods:" + goodsId;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // Page exposure for code 15002, attributed to the referrerEventId that came in the Intent.
        PageEventUtils.viewExposure(15002, referrerEventId, map);
    }

    private void setRefreshLayout() {
        trlGoodsDetail.setRefreshHeader(new PinPianYiView(this));
        trlGoodsDetail.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        // Rebound lasts 800 ms with a 60 header height. Load-more is off because the page loads
        // only a single item.
        trlGoodsDetail.setReboundDuration(800);
        trlGoodsDetail.setHeaderHeight(60);
        trlGoodsDetail.setEnableOverScrollBounce(false);
        trlGoodsDetail.setEnableLoadMore(false);
        trlGoodsDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads with the current goodsId, which may be a specification picked after the
                // page opened.
                presenter.getGoodsDetailData(goodsId, false);
            }
        });
    }

    @OnClick({R.id.rl_goods_detail_shopping_car, R.id.tv_sell_out, R.id.tv_add_goods, R.id.ll_discount_info, R.id.ll_menber_info})
    public void onViewClick(View view) {
        // One handler serves every id in the annotation; each case below is one of those views.
        switch (view.getId()) {
            case R.id.rl_goods_detail_shopping_car: //底部的跳转购物车
                Intent intent = new Intent(this, PurchaseCarActivity.class);//跳转购物车
                // FLAG_ACTIVITY_CLEAR_TOP reuses a cart page already in the task and finishes the
                // activities above it, rather than stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                buryingMothed();
                break;
            case R.id.tv_sell_out:
                // Does nothing until the detail has loaded. The prefix turns the current "到货提醒"
                // into "已设到货提醒", the same text setGoodsDetailDataSuccess shows when feedBackType
                // is 1.
                if (spellItem != null) {
                    TextView tvSellOut = (TextView) view;
                    tvSellOut.setTextColor(Color.parseColor("#C8C9CC"));
                    tvSellOut.setText("已设" + tvSellOut.getText());
                    view.setClickable(false);
                    // goodsId must be a decimal integer string here, because it is parsed with
                    // Integer.parseInt.
                    presenter.remind(1, Integer.parseInt(goodsId), "");
                    //设置
                    spellItem.feedBackType = 1;
                    // Sticky, so subscribers that register later still receive the item with
                    // feedBackType set to 1.
                    EventBus.getDefault().postSticky(spellItem);
                }

                break;
            case R.id.tv_add_goods://加入购物车

                addToCart();
                break;
            case R.id.ll_discount_info://优惠
                // The pop gets the current preferential data each time it opens, so a coupon
                // claimed in the meantime shows its new status.
                mGoodsDetailDiscountPop.setData(mPreferentialBean);
                mGoodsDetailDiscountPop.show(llDiscountActivity);
                mGoodsDetailDiscountPop.dataBury();

                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsId", goodsId);
                PageEventUtils.clickJumpPageEvent(view, 15005, 15002, map);

                break;
            case R.id.ll_menber_info://会员信息

                WebLoadActivity.startThisAc(this, "", HttpConsManager.getInstance().getVipUpUrl(), false);// 跳转web页加载
                break;
            default:
                break;
        }
    }

    private void buryingMothed() {//埋点
        // Logs the jump to the cart with event code 15003 and source code 3009.
        PageEventUtils.clickJumpPageEvent(null, 15003, 3009, null);
    }

    private void addToCart() {

        // The presenter's item stands for the goods on this page; the add button does nothing
        // until the detail has loaded.
        if (presenter.getDutchList() != null) {
            bottomPopupWindow(presenter.getDutchList());
        }
    }

    private void bottomPopupWindow(NewGoodsList dutchList) {
        // Opens the quantity pop for the main goods. Confirming sends the item to the presenter
        // with an event id tagged 15001 and that goods' id.
        BuyGoodsPop newInstance = BuyGoodsPop.newInstance(dutchList);
        newInstance.setOnBuyGoodsClickListener(new BuyGoodsPop.OnBuyGoodsClickListener() {
            @Override
            public void addGoods(NewGoodsList bean) {
                String eventId = System.currentTimeMillis() + "-15001-goods:" + bean.goodsId;
                presenter.addGoodsToCar(eventId, bean);

                addBuryingMothed(eventId, bean);


            }
        });
        newInstance.show(getSupportFragmentManager(), "goods_detail");
    }

    private void addBuryingMothed(String eventId, NewGoodsList item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsPrice", item.sellPrice);
        map.put("addCartCount", item.carCount);
    }

    @Override
    public void setGoodsDetailDataSuccess(NewGoodsList bean) {
        // Stored before the helpers run, because initStepPrice reads the field rather than the
        // parameter.
        spellItem = bean;
        // goodsType 4 is shown without the buy bar, the yuan sign, the crossed price, the sales
        // line and the description; later in this method its price text becomes "赠品".
        if (bean.goodsType == 4) {
            rl_bottom_view.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tvCrossPrice.setVisibility(View.GONE);
            tvSalesInfo.setVisibility(View.GONE);
            ll_goods_des.setVisibility(View.GONE);
        }
        // The banner reads its images from the presenter rather than from bean.
        initBanner();
        // When sold out, the add button is disabled and the reminder button shows. feedBackType 1
        // or 2 shows the reminder as already set and disables it; any other value leaves it blue
        // and clickable.
        if (bean.sellOut) {
            ivSellOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.VISIBLE);
            ivSellOut.setImageResource(R.drawable.ic_sell_out);
            tvSellOut.setText("到货提醒");
            if (bean.feedBackType == 1 || bean.feedBackType == 2) {
                tvSellOut.setTextColor(Color.parseColor("#C8C9CC"));
                tvSellOut.setClickable(false);
                if (bean.feedBackType == 1) {
                    tvSellOut.setText("已设到货提醒");
                } else if (bean.feedBackType == 2) {
                    tvSellOut.setText("已设上架提醒");
                }
            } else {
                tvSellOut.setTextColor(Color.parseColor("#4E8DFF"));
                tvSellOut.setClickable(true);
            }
            tvAddGoods.setClickable(false);
            tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main3);
        } else {
            tvAddGoods.setClickable(true);
            tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main2);
            ivSellOut.setVisibility(View.GONE);
            tvSellOut.setVisibility(View.GONE);

        }
        // A countdown is possible only for promotion types "01", "04", "06" and "16". initbackTime
        // also requires a positive expire time.
        if (bean.promotionsType != null && (bean.promotionsType.equals("01") || bean.promotionsType.equals("04") || bean.promotionsType.equals("06")
                || bean.promotionsType.equals("16"))) {
            initbackTime(bean, bean.promotionsType);
        }
        //商品售价
        if (bean.goodsType == 4) {
            tvSalesPrice.setText("赠品");
        } else {
            // setAuditPassTest sets the price text; the sell and crossed prices go through
            // PriceUtil.changeF2Y first.
            GlobalUtils.setAuditPassTest(tvSalesPrice, PriceUtil.changeF2Y(Long.valueOf(bean.sellPrice)));
            //商品划线价格
            GlobalUtils.setAuditPassTest(tvCrossPrice, "¥" + PriceUtil.changeF2Y(Long.valueOf(bean.crossOutPrice)));
            // OR-ing the flag adds strike-through while keeping the paint flags already set.
            tvCrossPrice.setPaintFlags(tvCrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //促销类型 标签整体样式 金额颜色
            if ("00".equals(bean.promotionsType) || "15".equals(bean.promotionsType)) {
                ll_activity_info.setBackgroundColor(Color.TRANSPARENT);
                tv_activity_title.setVisibility(View.GONE);
                ll_activity_info.setPadding(0, 0, 0, 0);
                tvSalesPrice.setTextColor(0xffe74141);
            } else {
                ll_activity_info.setBackgroundResource(R.drawable.shape_change_d02b24_fd3047_2);
                tv_activity_title.setVisibility(View.VISIBLE);
                int padding = SizeConvertUtil.dpTopx(this, 10);
                ll_activity_info.setPadding(padding, 0, padding, 0);
                tv_yuan.setTextColor(getResources().getColor(R.color.white));
                tvSalesPrice.setTextColor(getResources().getColor(R.color.white));
                tv_activity_title.setText(bean.promotionsPriceTypeText + ": ");
            }
        }
        //标签
        SellLabelUtils.setSellLabe(bean.sellLabel, bean.goodsName, tvGoodsName);//商品名称前面的标签

        String monthBuy;
        // Type "00" uses the server limit text. For example, other types with a limit of 5, a unit
        // "箱" and a sales text "月销100" give "限购5箱 | 月销100", and a production date is appended when
        // present.
        if ("00".equals(bean.promotionsType)) {
            monthBuy = bean.buyCountLimitText + " | " + bean.salesMonthCountText;
        } else {
            monthBuy = "限购" + bean.promotionsLimitCount + bean.goodsPacketUnit + " | " + bean.salesMonthCountText;
        }
        if (!TextUtils.isEmpty(bean.birthday)) {
            monthBuy += " | " + "生产日期:" + bean.birthday;
        }
        tvSalesInfo.setText(monthBuy);
        initLabel(bean);

        //阶梯价
        initStepPrice();

        // Shows the member row when increaseGrowth is set; tapping it opens the VIP web page.
        if (bean.increaseGrowth) {
            llMenberInfo.setVisibility(View.VISIBLE);
        }
        //规格
        initBigDataGoods(bean);
        //保障信息
        if (TextUtils.isEmpty(bean.securityUrl)) {
            ivSecurity.setVisibility(View.GONE);
            ivSecurity.setVisibility(View.GONE);
        } else {
            // With a security url, goodsType 4 shows that url as a single image. Other goods hide
            // the image and build one service row for each serviceLabelResponse entry.
            if (bean.goodsType == 4) {
                ivSecurity.setVisibility(View.VISIBLE);
                ll_security.setVisibility(View.GONE);
                ImageLoadUtils.loadNetImageGlide(bean.securityUrl, ivSecurity);
            } else {
                ivSecurity.setVisibility(View.GONE);
                ll_security.setVisibility(View.VISIBLE);
                createSecurityView(bean);
            }

        }
        //套餐组合；
        initSetMeal(bean);
        //商品详细信息
        initGoodsInfo(bean);
        // The banner opens an H5 activity page with "0" for promotion type "05" and "1" otherwise,
        // plus the promotionsId.
        if (!StringUtil.isEmpty(bean.specifiedPriceSkuLimitText)) {
            vTitle.setText(bean.specifiedPriceSkuLimitText);
            vDetail.setText("查看详情");
            vNewCustomerContent.setVisibility(View.VISIBLE);
            vNewCustomerContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String params = "05".equals(bean.promotionsType) ? "0" : "1";
                    AppH5IntentUtil.intentActivitiesH5(GoodsDetailOldActivity.this, params, String.valueOf(bean.promotionsId));
                }
            });
        }
        // The finish callback plays the add-to-cart animation from the banner to the cart icon
        // using the main image, whatever the value of opIsAdd.
        car_add.setGoodsInfo(bean, null);
        car_add.setOnOpGoodsFinish(new CarAddGoodsView.OnOpGoodsFinish() {
            @Override
            public void finish(boolean opIsAdd) {
                //加车动画
                CarUtils.startAddAnim(GoodsDetailOldActivity.this, bannerGoodsDetail, rlGoodsDetailShoppingCar, bean.mainImageUrl);
            }
        });

    }

    private void initStepPrice() {
        // Reads spellItem, so it must run after setGoodsDetailDataSuccess has assigned it. The
        // section is hidden when there are no ladder prices.
        if (spellItem.ladderSaleList != null && spellItem.ladderSaleList.size() > 0) {
            mGoodsDetailStepPriceInfoPop = new GoodsDetailStepPriceInfoPop(this);
            ll_price_step.setVisibility(View.VISIBLE);
            ll_price_step.setOnClickListener(v -> {
                mGoodsDetailStepPriceInfoPop.setDate(spellItem);
                mGoodsDetailStepPriceInfoPop.show(ll_price_step);
            });
            // ladderCalMode 1 shows the order label only. Mode 2 also shows the activity date
            // range, formatted with TimeUtil.getYMD.
            if (spellItem.ladderCalMode == 1) {  //订单
                tv_price_step_type.setText("订单优惠");
            } else if (spellItem.ladderCalMode == 2) { //累计
                tv_price_step_type.setText("累计优惠");
                String startTime = TimeUtil.getYMD(spellItem.ladderActivityBeginTime) + "~" + TimeUtil.getYMD(spellItem.ladderActivityEndTime);
                tv_price_step_time.setText(startTime);
            }
            // Only entries with show set are listed. The divider check below counts this filtered
            // list, not the server list.
            List<NewGoodsList.LadderSaleList> ladderSaleLists = new ArrayList<>();
            for (NewGoodsList.LadderSaleList bean : spellItem.ladderSaleList) {
                if (bean.show) {
                    ladderSaleLists.add(bean);
                }
            }
            // Three ladders per row.
            rv_price_step_des.setLayoutManager(new GridLayoutManager(this, 3));
            rv_price_step_des.setAdapter(new BaseQuickAdapter<NewGoodsList.LadderSaleList, BaseViewHolder>(R.layout.item_goods_detail_step_price_info, ladderSaleLists) {
                @Override
                protected void convert(BaseViewHolder helper, NewGoodsList.LadderSaleList item) {
                    LinearLayout ll_price_info = helper.getView(R.id.ll_price_info);
                    TextView tv_price = helper.getView(R.id.tv_price);
                    TextView tv_num = helper.getView(R.id.tv_num);
                    View v_line = helper.getView(R.id.v_line);
                    if (item.show) {//数据有效
                        String suffix = "件以上部分";
                        String prefix = "";
                        // ladderSellRule 2 shows "满10件" for a ladderNum of 10. Rule 1, or any
                        // other value, shows "10件以上部分".
                        if (spellItem.ladderSellRule == 1) {
                            prefix = "";
                            suffix = "件以上部分";
                        } else if (spellItem.ladderSellRule == 2) {
                            prefix = "满";
                            suffix = "件";
                        }
                        ll_price_info.setVisibility(View.VISIBLE);
                        tv_price.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(item.ladderPrice)));
                        tv_num.setText(prefix + item.ladderNum + suffix);
                    } else {
                        ll_price_info.setVisibility(View.GONE);
                    }
                    // Hides the divider after the last shown ladder.
                    if (helper.getAdapterPosition() == ladderSaleLists.size() - 1) {
                        v_line.setVisibility(View.GONE);
                    } else {
                        v_line.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ll_price_step.setVisibility(View.GONE);
        }
    }


    private void createSecurityView(NewGoodsList bean) {

        // Cleared first because every detail load, including refreshes and specification switches,
        // rebuilds the rows.
        ll_security_content.removeAllViews();
        if (bean.serviceLabelResponse != null) {
            for (ServiceLabelResponse one : bean.serviceLabelResponse) {
                View view = mInflater.inflate(R.layout.layout_security, ll_security_content, false);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                ImageView iv_can_click = view.findViewById(R.id.iv_can_click);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_label = view.findViewById(R.id.tv_label);
                // Only rows with showFlag get the arrow and a click. The click sends all label ids
                // of that row to queryRuleDetail, and the answer arrives in queryRuleDetailOk.
                if (one.showFlag) {
                    iv_can_click.setVisibility(View.VISIBLE);
                    view.setOnClickListener(v -> {
                        //请求接口
                        List<String> labels = new ArrayList<>();
                        for (ServiceLabelResponse.LabelListBean bean1 : one.labelList) {
                            labels.add(bean1.labelId);
                        }
                        presenter.queryRuleDetail(labels);

                    });
                } else {
                    iv_can_click.setVisibility(View.GONE);
                }
                ImageLoadUtils.loadNetImageGlide(one.thumbnailUrl, iv_icon);
                tv_name.setText(one.serviceType);
                String label = "";
                // Labels are joined with commas and the trailing comma is cut: "A" and "B" build
                // "A,B," and show "A,B". An empty label list shows an empty string.
                for (ServiceLabelResponse.LabelListBean bean1 : one.labelList) {
                    String str = bean1.label;
                    label += str + ",";
                }
                tv_label.setText(label.isEmpty() ? label : label.substring(0, label.length() - 1));
                ll_security_content.addView(view);
            }
        }

    }

    //查询我们的保障信息接口返回结果
    @Override
    public void queryRuleDetailOk(List<SecurityRuleDetail> bean) {
        // The pop gets the rule details for the row that was tapped and is anchored to the add
        // button.
        mSecurityPop.setDatas(bean);
        mSecurityPop.show(tvAddGoods);
    }

    /**
     * 初始化商品信息
     */
    private void initGoodsInfo(NewGoodsList bean) {
        tvGoodsSpecification.setText(bean.specification);
        tvGoodsCategory.setText(bean.categoryText);

        tvGoodsBarCode.setText(bean.barCode);

        // Period and unit are concatenated directly, so "12" and "个月" show as "12个月".
        tvGoodsGuarantee.setText(bean.guaranteePeriod + bean.guaranteePeriodUnit);

        tvGoodsBrand.setText(bean.brand);
        if (!TextUtils.isEmpty(bean.birthday)) {
            ll_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(bean.birthday);
        } else {
            ll_create_time.setVisibility(View.GONE);
        }
        // Cleared so that a reload or a specification switch does not append a second set of
        // images.
        llGoodsDetailImgsList.removeAllViews();
        // 图片
        final ArrayList<String> imgs = new ArrayList<>();
        if (bean.detailImgUrlList != null) {
            imgs.addAll(bean.detailImgUrlList);
        }

        ImageView[] imageViews = new ImageView[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            View views = LayoutInflater.from(this).inflate(R.layout.img_fragment_list_item, null);
            imageViews[i] = views.findViewById(R.id.img_goods_detail_show);
            ImageLoadUtils.loadNetImageGlide(imgs.get(i), imageViews[i]);
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoView(imgs);
                }
            });
            llGoodsDetailImgsList.addView(views);
        }
    }

    /**
     * 初始化套餐
     */
    private void initSetMeal(NewGoodsList bean) {
        // Shown only when the goods has combos. A new adapter is built on every load with that
        // load's comboList.
        if (bean.comboList != null && bean.comboList.size() > 0) {
            llSetMeal.setVisibility(View.VISIBLE);
            rvSetMeal.setNestedScrollingEnabled(false);
            rvSetMeal.setLayoutManager(new LinearLayoutManager(this));
            setMealAdapter = new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.item_goods_detail_setmeal, bean.comboList) {
                @Override
                protected void convert(BaseViewHolder helper, ComboGoodsBean items) {
                    ImageLoadUtils.loadNetImageGlide(items.comboImageUrl, (ImageView) helper.getView(R.id.iv_pic));
                    helper.setText(R.id.tv_name, items.comboName);
                    helper.setText(R.id.tv_mast_save_price, items.maxSaveText);
                    helper.setText(R.id.tv_mast_save_section, "¥" + items.priceRangeText);
                    ExposureLayout layout = helper.getView(R.id.exposureLayout);

                    // Opens the combo detail page, passing comboId under the "goodsId" key. The
                    // click is logged with event code 3012 against the row's current exposure id.
                    helper.getView(R.id.ll_setmeal).setOnClickListener(v -> {
                        String eventId = System.currentTimeMillis() + "-3012-comboGoods:" + items.comboId;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("comboPriceLable", getResources().getString(R.string.rmb_money) + items.priceRangeText);
                        map.put("position", helper.getAdapterPosition());
                        Intent intent = new Intent(GoodsDetailOldActivity.this, SpecialDetailActivity.class);
                        intent.putExtra("goodsId", "" + items.comboId);
                        intent.putExtra("intentSource", eventId);
                        startActivity(intent);
                        HashMap<String, Object> bundle = new HashMap<>();
                        bundle.put("comboId", items.comboId);
                        bundle.put("priceRangeText", items.priceRangeText);
                        bundle.put("position", helper.getAdapterPosition());
                        String exposureId = layout.getExposureId();
                        PageEventUtils.clickJumpWithExposure(3012, exposureId, bundle);
                    });
                    //曝光
                    layout.setExposureStartCallback(() -> {
                        String exposureId = UidUtils.getUid(3011);
                        layout.setExposureId(exposureId);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("comboId", items.comboId);
                        map.put("priceRangeText", items.priceRangeText);
                        map.put("position", helper.getAdapterPosition());
                        PageEventUtils.viewExposure(exposureId, 3011, 15002, map);
                    });
                    layout.setExposureCallback((start, end) -> PageEventUtils.updateEndTimeById(layout.getExposureId()));
                }
            };
            rvSetMeal.setAdapter(setMealAdapter);
        } else {
            llSetMeal.setVisibility(View.GONE);
        }
    }

    /**
     * 拿到相似商品的曝光id
     */
    private String resolveExposureId(View targetView) {
        // Tries the view itself, then a descendant with id exposureLayout, then each ancestor in
        // turn. It returns null if none of them is an ExposureLayout.
        if (targetView == null) {
            return null;
        }
        if (targetView instanceof ExposureLayout) {
            return ((ExposureLayout) targetView).getExposureId();
        } else {
            ExposureLayout layout = targetView.findViewById(R.id.exposureLayout);
            if (layout != null) {
                return layout.getExposureId();
            }
            // 向上查找外层的曝光布局
            while (targetView.getParent() instanceof View) {
                targetView = (View) targetView.getParent();
                if (targetView instanceof ExposureLayout) {
                    return ((ExposureLayout) targetView).getExposureId();
                }
            }
            return null;
        }
    }

    /**
     * 商品规格
     */
    private void initBigDataGoods(NewGoodsList newGoodsList) {
        // The selector shows only when there is more than one specification; a single
        // specification has nothing to switch to.
        if (newGoodsList.specificationList != null && newGoodsList.specificationList.size() > 1) {
            llSpecificationList.setVisibility(View.VISIBLE);
            tflAdapter = new com.bellavan.baseutillib.flowlayout.TagAdapter<SpecificationList>(newGoodsList.specificationList) {
                @Override
                public View getView(FlowLayout parent, int position, SpecificationList dataBean) {
                    TextView view = (TextView) mInflater.inflate(R.layout.item_flowlayout_goods_type, null);
                    view.setText(dataBean.specificationText);
                    return view;
                }
            };
            tflGoodsType.setCheckColors(0xff4e8dff, 0xff252525);
            tflGoodsType.setAdapter(tflAdapter);
            //默认选中接口返回的规格
            for (int i = 0; i < newGoodsList.specificationList.size(); i++) {
                if (newGoodsList.specificationList.get(i).selected) {
                    tflAdapter.setSelectedList(i);
                    tflGoodsType.chageTextColor(i);
                    break;
                }
            }

            tflGoodsType.setOnSelectListener(new TagFlowLayout2.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // An empty set, which means a deselection, is ignored. Otherwise the first
                    // selected specification becomes goodsId and the whole page reloads for it.
                    if (selectPosSet.size() > 0) {
                        Integer integer = selectPosSet.iterator().next();
                        goodsId = "" + newGoodsList.specificationList.get(integer).goodsId;
                        presenter.getGoodsDetailData(goodsId, true);
                    }
                }
            });

        } else {
            llSpecificationList.setVisibility(View.GONE);
        }
    }


    private void initLabel(NewGoodsList item) {//价格后面的标签
        // Tag order: service labels first, then the per-user limit text, then the rebate text,
        // then "不可用红包" when useRedPacket is false.
        serLabel.clear();
        if (item.serviceLabelList != null) {
            serLabel.addAll(item.serviceLabelList);
        }
        if (!TextUtils.isEmpty(item.promotionsUserLimitText)) {
            serLabel.add(item.promotionsUserLimitText);
        }
        if (!TextUtils.isEmpty(item.rebateAmountText)) {
            serLabel.add(item.rebateAmountText);
        }
        if (!item.useRedPacket) {
            serLabel.add("不可用红包");
        }
        if (serLabel.size() > 0) {
            tfSalesFlag.setVisibility(View.VISIBLE);
            tflSalesFlagAdapter = new TagAdapter<String>(serLabel) {
                @Override
                public View getView(FlowLayout parent, int position, String popuBean) {
                    TextView view = (TextView) mInflater.inflate(R.layout.item_add_goods_flag, null);
                    // Colour depends on position. With 2 service labels and a rebate text,
                    // positions 0 and 1 are blue service tags and position 2 is an orange offer
                    // tag.
                    if (item.serviceLabelList != null && position < item.serviceLabelList.size()) { //标签
                        view.setBackgroundResource(R.drawable.shape_circle_f5f9ff);
                        view.setTextColor(0xff4e8dff);
                    } else { //优惠活动
                        view.setBackgroundResource(R.drawable.shape_circle_fffbe8);
                        view.setTextColor(0xffed6a0c);
                    }
                    view.setText(popuBean);
                    return view;
                }
            };
            //设置样式
            tfSalesFlag.setAdapter(tflSalesFlagAdapter);
        } else {
            tfSalesFlag.setVisibility(View.GONE);
        }


    }


    private void initbackTime(NewGoodsList bean, String type) {
        // Nothing here is shown unless the expire time is positive.
        if (bean.promotionsExpireTime > 0) {
            llLimitGoods.setVisibility(View.VISIBLE);
            vActivitiesName.setVisibility(View.VISIBLE);
            iv_activity_title.setVisibility(View.GONE);
            // "06" and "04" show a text title. "01" and "16" hide the text and show an image title
            // instead; "01" also sets a text that stays hidden.
            if ("06".equals(type)) {
                vActivitiesName.setText("特价");
            } else if ("01".equals(type)) {
                vActivitiesName.setVisibility(View.GONE);
                iv_activity_title.setVisibility(View.VISIBLE);
                iv_activity_title.setImageResource(R.drawable.ic_limit_title);
                vActivitiesName.setText("限时抢购");
            } else if ("16".equals(type)) {
                vActivitiesName.setVisibility(View.GONE);
                iv_activity_title.setVisibility(View.VISIBLE);
                iv_activity_title.setImageResource(R.drawable.ic_kill_title);
            } else if ("04".equals(type)) {
                vActivitiesName.setText("会员价");
            }
            cdtGoodsDetailTimer.setTimeBg(R.drawable.shape_circle_32);
            // The countdown starts from promotionsExpireTime. onDestroy stops it and resets it.
            cdtGoodsDetailTimer.setStartDHMSTime(bean.promotionsExpireTime);
            cdtGoodsDetailTimer.setOnLimitTimeListener(new DownTimeDayLayout.OnLimitTimeListener() {
                @Override
                public void endTiming(boolean isTiming) {
                }
            });
        }
    }

    /**
     * 初始化banner,指示器
     */
    private void initBanner() {
        final ArrayList<String> imgs = new ArrayList<>();
        // Nothing is set up when the presenter's item has no images, so the banner keeps its
        // previous content.
        if (presenter.getDutchList().imgUrlList != null && presenter.getDutchList().imgUrlList.size() > 0) {
            imgs.addAll(presenter.getDutchList().imgUrlList);
            bannerGoodsDetail.setAdapter(new ImageAdapter(presenter.getBannerData()) {

                @Override
                public void onBindView(BannerViewHolder holder, String data, int position, int size) {
                    ImageLoadUtils.loadNetImageGlide(data, holder.imageView);
                }
            }).isAutoLoop(false).setOnBannerListener((obj, position) -> {
                //点击跳转图片详情页
                if (presenter.getBannerClickData() != null) {
                    toPhotoView(imgs);
                }
            });
            // With 4 images the indicator starts at "1/4". Selecting page index 2 shows "3/4".
            if (presenter.getBannerData().size() > 1) {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText(1 + "/" + presenter.getBannerData().size());
            } else {
                tvBannerIndicator.setVisibility(View.GONE);
            }

            bannerGoodsDetail.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tvBannerIndicator.setText(position + 1 + "/" + presenter.getBannerData().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 跳转到图片详情
     */
    public void toPhotoView(ArrayList<String> imgs) {
        // The browser always opens at index 0, whichever image was tapped.
        startActivity(new Intent(this, BrowserPicActivity.class).putExtra("index", 0).putStringArrayListExtra("pathList", imgs));
        overridePendingTransition(R.anim.activity_in, 0);
    }


    @Override
    public void updateGoodsCarRedTag(String number) {
        // The count must be a decimal integer string. 1 to 999 are shown as numbers; 1000 and
        // above show the tab_goods_type_num_most text; 0, a negative value or an empty string hide
        // the badge.
        if (!TextUtils.isEmpty(number)) {
            int num = Integer.parseInt(number);
            if (num > 0 && num < 1000) {
                tvGoodsDetailCarNumber.setVisibility(View.VISIBLE);
                tvGoodsDetailCarNumber.setText(String.valueOf(num));
            } else if (num > 999) {
                tvGoodsDetailCarNumber.setVisibility(View.VISIBLE);
                tvGoodsDetailCarNumber.setText(getResources().getString(R.string.tab_goods_type_num_most));
            } else {
                tvGoodsDetailCarNumber.setVisibility(View.GONE);
            }
        } else {
            tvGoodsDetailCarNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void preferentialSuccess(PreferentialBean bean) {
        // Stored even when null. The section is filled only when at least one of the coupon,
        // topic, rebate or display lists has entries.
        mPreferentialBean = bean;
        if (bean != null && (
                (bean.couponList != null && bean.couponList.size() > 0)
                        || (bean.topicList != null && bean.topicList.size() > 0) || (bean.rebateList != null && bean.rebateList.size() > 0) || (bean.displayList != null && bean.displayList.size() > 0))
        ) {
            //优惠模块
            llDiscountInfo.setVisibility(View.VISIBLE);
            if (bean.couponList != null && bean.couponList.size() > 0) {
                llDiscountRed.setVisibility(View.VISIBLE);
                // One tag for each coupon; tags that do not fit on one line are hidden by the
                // layout listener below.
                llDiscountRedInfo.removeAllViews();
                for (PreferentialBean.CouponListBean one : bean.couponList) {
                    TextView view = (TextView) mInflater.inflate(R.layout.item_discount_tag_info, llDiscountRedInfo, false);
                    view.setText(one.packetInfo);
                    llDiscountRedInfo.addView(view);
                }
                // Runs after layout. It adds each tag's width, right margin and padding in order
                // and hides tags past the container width: with 600 px and tags of 250 px each,
                // the third tag reaches 750 and is hidden.
                llDiscountRedInfo.getViewTreeObserver().addOnGlobalLayoutListener(() -> {//获取它的宽度
                    int dataWidth = llDiscountRedInfo.getMeasuredWidth();
                    int currentWidth = 0;
                    for (int n = 0; n < llDiscountRedInfo.getChildCount(); n++) {
                        View view = llDiscountRedInfo.getChildAt(n);//这个子类已经被创建,可以直接用了,注意:有可能宽=0,因为还没有加载完成
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        currentWidth += view.getWidth() + layoutParams.rightMargin + view.getPaddingLeft() + view.getPaddingRight();
                        if (currentWidth > dataWidth) {
                            view.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                llDiscountRed.setVisibility(View.GONE);
            }

            //规则
            if (bean.topicList != null && bean.topicList.size() > 0) {
                List<PreferentialBean.TopicListBean> topicList = new ArrayList<>();
                List<PreferentialBean.TopicListBean> giftList = new ArrayList<>();
                // Topics of type "gifts" and "platformGifts" go to the gift rows. All other topics
                // are joined into the rule text.
                for (PreferentialBean.TopicListBean topicListbean : bean.topicList) {
                    if ("gifts".equals(topicListbean.topicType) || "platformGifts".equals(topicListbean.topicType)) {
                        giftList.add(topicListbean);
                    } else {
                        topicList.add(topicListbean);
                    }
                }
                //规则
                if (topicList.size() > 0) {
                    llDiscountActivity.setVisibility(View.VISIBLE);
                    String remarks = "";
                    for (PreferentialBean.TopicListBean one : topicList) {
                        remarks += one.remark + ",";
                    }
                    // Cuts at the last comma: remarks "A" and "B" build "A,B," and show "A,B".
                    tvDiscountActivity.setText(remarks.substring(0, remarks.lastIndexOf(",")));
                } else {
                    llDiscountActivity.setVisibility(View.GONE);
                }
                //礼品
                if (giftList.size() > 0) {
                    rv_gifts_list.setVisibility(View.VISIBLE);
                    giftsAdapter.setNewInstance(giftList);
                } else {
                    rv_gifts_list.setVisibility(View.GONE);
                }
            } else {
                llDiscountActivity.setVisibility(View.GONE);
            }


            //返点商品
            if (bean.rebateList != null && bean.rebateList.size() > 0) {
                rv_rebate_gifts.setVisibility(View.VISIBLE);
                rebateGifts.setList(bean.rebateList);
            } else {
                rv_rebate_gifts.setVisibility(View.GONE);
            }
            //陈列活动
            if (bean.displayList != null && bean.displayList.size() > 0) {
                ll_display_shop.setVisibility(View.VISIBLE);
                // Only the first display activity is shown. A tap opens it through
                // DeepLinkActivity with type 2 and its rule id.
                tv__display_shop.setText(bean.displayList.get(0).activityName);
                ll_display_shop.setOnClickListener(v -> {
                    DeepLinkActivity.startAc(this, 2, bean.displayList.get(0).activityRuleId);
                });
            } else {
                ll_display_shop.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void goodsSimilarSuccess(List<NewGoodsList> newGoodsLists) {
        // Kept for item clicks, which look items up by adapter position.
        mNewGoodsLists = newGoodsLists;
        if (newGoodsLists == null || newGoodsLists.size() == 0) {
            llSimilarGoods.setVisibility(View.GONE);
        } else {
            exposure_similar.setExposureCallback(new IExposureCallback() {
                @Override
                public void finishShow(Date startTime, Date endTime) {
                    // Logs the similar-goods block's visible span with event code 15013,
                    // attributed to this page's code 15002.
                    PageEventUtils.viewExposure(15013, 15002, startTime, endTime, null);
                }
            });


            llSimilarGoods.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager;
            // Horizontal grid: fewer than 6 items use one row; 6 or more use two.
            if (newGoodsLists.size() < 6) {
                layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
            } else {
                layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
            }
            rvSimilarGoods.setLayoutManager(layoutManager);
            rvSimilarGoods.setNestedScrollingEnabled(false);
            mSimilarGoodsAdapter.setNewData(newGoodsLists);
            // The indicator shows for more than 3 items except exactly 6. For example, 4 and 8
            // show it, while 3 and 6 do not.
            if (newGoodsLists.size() > 3 && newGoodsLists.size() != 6) {
                iconIndicator.setVisibility(View.VISIBLE);
            } else {
                iconIndicator.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void getCouponOk() {
        // Marks the remembered coupon as claimed, so the next tap on it goes to the use branch of
        // getRedPack.
        mPreferentialBean.couponList.get(couponPosition).status = 1;
        toast("领取成功");
    }

    @Override
    public void setShowGoodsDialog(NewGoodsList bean) {
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Also stops the pull-to-refresh spinner, so a manual refresh ends when its request ends.
        trlGoodsDetail.finishRefresh();
    }

    @Override
    public void error(String message) {
        ToastUtils.showShortToast(message);
        // Stops the spinner on failure as well, so the pull-to-refresh does not stay open after an
        // error.
        trlGoodsDetail.finishRefresh();

    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and resets the countdown, and destroys the banner, when the page is destroyed.
        if (cdtGoodsDetailTimer != null) {
            cdtGoodsDetailTimer.stopTimeCount();
            cdtGoodsDetailTimer.resetInstance();
        }

        if (bannerGoodsDetail != null) {
            bannerGoodsDetail.destroy();
        }

    }

    private void openAddGoodsDialog(NewGoodsList item) {
        BuyGoodsPop newInstance = BuyGoodsPop.newInstance(item);
        newInstance.setOnBuyGoodsClickListener(new BuyGoodsPop.OnBuyGoodsClickListener() {
            @Override
            public void addGoods(NewGoodsList bean) {
                // A combo item (type "03" with comboMeal) is added with an event id tagged 16022
                // and the combo id. Any other item is added as a single goods, tagged 16004 with
                // its goods id.
                if ("03".equals(bean.promotionsType) && bean.comboMeal != null) {
                    //添加套餐
                    String eventId = System.currentTimeMillis() + "-16022-comboGoods:" + bean.comboMeal.comboId;
                    presenter.addGoodsToCar(eventId, bean);
                } else {//添加单品
                    String eventId = System.currentTimeMillis() + "-16004-goods:" + bean.goodsId;
                    presenter.addGoodsToCar(eventId, bean);
                }

                HashMap map = new HashMap();
                map.put("addCartCount", bean.carCount);
                map.put("goodsPrice", bean.sellPrice);
                map.put("position", item.position);
                map.put("pageNum", item.pageNum);
                String eventId = System.currentTimeMillis() + "-15010-goods:" + bean.goodsId;
            }
        });
        newInstance.show(getSupportFragmentManager(), "goods_detail");
    }
}
