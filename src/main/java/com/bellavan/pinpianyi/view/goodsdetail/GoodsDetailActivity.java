/*
 * Shows one product's detail page. The product id comes from the launching intent, and a
 * GoodsDetailPresenter is asked for the product, its promotions and a list of similar products;
 * the presenter answers through the IGoodsDetailView callbacks, which fill the bound views.
 * setGoodsDetailDataSuccess stores the product in spellItem and then requests promotion data. That
 * callback, preferentialSuccess, fills mPreferentialBean and fullData, which the activity row and
 * the discount pop-up read later on tap. Cart additions go through BuyGoodsPop and the presenter,
 * and LiveDataBus events posted elsewhere update the stored buy count and the cart badge. Choosing
 * another specification replaces goodsId and reloads the page, while most taps also record page
 * events through PageEventUtils.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Context;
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
import com.bellavan.pinpianyi.EstimateAdapter;
import com.bellavan.pinpianyi.MyApplication;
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
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.common.DeepLinkActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.GoodsDetailActivityPop;
import com.bellavan.pinpianyi.widget.GoodsDetailDiscountPop;
import com.bellavan.pinpianyi.widget.GoodsDetailStepPriceInfoPop;
import com.bellavan.pinpianyi.widget.ObservableScrollView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SecurityPop;
import com.bellavan.pinpianyi.widget.icontools.IconIndicatorView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.ViewUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is created in processData, but the LiveDataBus observers registered in findId use
 * it only when an event arrives, so processData must have run before any of those events fire.
 */
public class GoodsDetailActivity extends BaseActivity implements IGoodsDetailView {

    @BindView(R.id.banner_goods_detail)
    Banner bannerGoodsDetail;
    @BindView(R.id.tv_sales_price)
    TextView tvSalesPrice;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_cross_price)
    TextView tvCrossPrice;
    @BindView(R.id.tv_sales_info)
    TextView tvSalesInfo;
    @BindView(R.id.ll_price_step)
    LinearLayout ll_price_step;
    @BindView(R.id.tv_price_step_type)
    TextView tv_price_step_type;
    @BindView(R.id.tv_price_step_time)
    TextView tv_price_step_time;
    @BindView(R.id.rv_price_step_des)
    RecyclerView rv_price_step_des;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tf_sales_flag)
    TagFlowLayout tfSalesFlag;
    @BindView(R.id.ll_security_content)
    LinearLayout ll_security_content;
    @BindView(R.id.tfl_goods_type)
    TagFlowLayout2 tflGoodsType;
    @BindView(R.id.tv_goods_detail_car_number)
    TextView tvGoodsDetailCarNumber;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.v_top_line)
    View v_top_line;
    @BindView(R.id.icon_indicator)
    IconIndicatorView iconIndicator;
    @BindView(R.id.ll_set_meal)
    LinearLayout llSetMeal;
    @BindView(R.id.rv_set_meal)
    RecyclerView rvSetMeal;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.ll_goods_des)
    LinearLayout ll_goods_des;
    @BindView(R.id.rv_similar_goods)
    RecyclerView rvSimilarGoods;
    @BindView(R.id.ll_specification_list)
    LinearLayout llSpecificationList;
    @BindView(R.id.ll_similar_goods)
    LinearLayout llSimilarGoods;
    @BindView(R.id.trl_goods_detail)
    SmartRefreshLayout trlGoodsDetail;
    @BindView(R.id.rl_goods_detail_shopping_car)
    public RelativeLayout rlGoodsDetailShoppingCar;
    @BindView(R.id.ll_goods_detail_imgs_list)
    LinearLayout llGoodsDetailImgsList;
    @BindView(R.id.scroll_goods_detail)
    ObservableScrollView scrollGoodsDetail;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdtGoodsDetailTimer;
    @BindView(R.id.ll_limit_goods)
    LinearLayout llLimitGoods;
    @BindView(R.id.vActivitiesName)
    TextView vActivitiesName;
    @BindView(R.id.iv_activity_title)
    ImageView iv_activity_title;
    @BindView(R.id.tv_discount_activity)
    TextView tvDiscountActivity;
    @BindView(R.id.ll_discount_activity)
    LinearLayout llDiscountActivity;
    @BindView(R.id.tv_goods_brand)
    TextView tvGoodsBrand;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.iv_security)
    ImageView ivSecurity;
    @BindView(R.id.tv_goods_bar_code)
    TextView tvGoodsBarCode;
    @BindView(R.id.tv_goods_guarantee)
    TextView tvGoodsGuarantee;
    @BindView(R.id.ll_security)
    LinearLayout ll_security;
    @BindView(R.id.iv_sell_out)
    ImageView ivSellOut;
    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;
    @BindView(R.id.rv_estimate)
    RecyclerView rv_estimate;
    @BindView(R.id.car_add)
    CarAddGoodsView car_add;
    @BindView(R.id.ll_ac_discount)
    LinearLayout ll_ac_discount;
    @BindView(R.id.rv_ac_discount)
    RecyclerView rv_ac_discount;
    @BindView(R.id.ll_discount_info)
    LinearLayout llDiscountInfo;
    @BindView(R.id.ll_discount_red)
    LinearLayout llDiscountRed;
    @BindView(R.id.ll_discount_red_info)
    LinearLayout llDiscountRedInfo;
    @BindView(R.id.rv_gifts_list)
    RecyclerView rv_gifts_list;
    @BindView(R.id.tv_full_gift_title)
    TextView tv_full_gift_title;
    @BindView(R.id.ll_full_send)
    LinearLayout ll_full_send;
    @BindView(R.id.tv_can_use_activity)
    TextView tv_can_use_activity;
    @BindView(R.id.rv_rebate_list)
    RecyclerView rv_rebate_list;
    @BindView(R.id.tv_rebate_gift_title)
    TextView tv_rebate_gift_title;
    @BindView(R.id.ll_rebate_send)
    LinearLayout ll_rebate_send;
    @BindView(R.id.tv_more_send_goods)
    TextView tv_more_send_goods;
    @BindView(R.id.tv_water_txt)
    TextView tv_water_txt;
    @BindView(R.id.ll_activity_info)
    LinearLayout ll_activity_info;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.ll_create_time)
    LinearLayout ll_create_time;
    @BindView(R.id.ll_member)
    LinearLayout ll_member;
    @BindView(R.id.ll_specified_price_sku)
    LinearLayout ll_specified_price_sku;
    @BindView(R.id.tv_specified_price_sku)
    TextView tv_specified_price_sku;
    @BindView(R.id.ll_all_ac_info)
    LinearLayout ll_all_ac_info;
    @BindView(R.id.tv__display_shop)
    TextView tv__display_shop;
    @BindView(R.id.ll_display_shop)
    LinearLayout ll_display_shop;

    /**
     * Created in processData with this activity as both context and view. Besides running
     * requests, it also holds the current product (getDutchList) and the banner lists that
     * addToCart and initBanner read.
     */
    private GoodsDetailPresenter presenter;
    LayoutInflater mInflater;
    //对商品规格的标签处理
    TagAdapter tflAdapter;

    private boolean isFirstLoad;
    //猜你喜欢
    SimilarGoodsAdapter mSimilarGoodsAdapter;
    /**
     * Shows the first topic's threshold tags in a horizontal list; preferentialSuccess fills it
     * with setNewInstance.
     */
    BaseQuickAdapter acDiscountAdapter;;
    //套餐
    BaseQuickAdapter setMealAdapter;
    /**
     * Holds at most one entry, fullData, set in preferentialSuccess; its row view shows up to four
     * gift thumbnails.
     */
    BaseQuickAdapter giftsAdapter;
    /**
     * Holds the whole rebateList from preferentialSuccess and shows every rule goods image, with
     * no cap.
     */
    BaseQuickAdapter rebateAdapter;

    /**
     * Starts as the intent extra and is replaced when the user picks another specification. When
     * it is null, processData loads nothing. It must hold a decimal integer for the
     * arrival-reminder tap, because that tap parses it.
     */
    private String goodsId = null;
    private String intentSource;
    private String referrerEventId;//上一个页面传 的EventId
    /**
     * Built once in processData as timestamp plus "-15002-goods:" plus goodsId. It is passed as
     * intentSource when a topic is opened from the discount pop-up.
     */
    private String eventId;
    EstimateAdapter mEstimateAdapter;
    /**
     * Stays null until preferentialSuccess runs. activityClick, showDiscountPop and the coupon
     * callback all read it, so they depend on that callback having arrived.
     */
    public PreferentialBean mPreferentialBean;
    /**
     * The first entry of the promotion topic list. activityClick uses it for the direct topic jump
     * and the redirectFlag check.
     */
    PreferentialBean.TopicListBean fullData = null;
    GoodsDetailDiscountPop mGoodsDetailDiscountPop;//商品详情优惠券弹窗
    GoodsDetailActivityPop mGoodsDetailActivityPop;//预估弹窗


    //防伪码

    SecurityPop mSecurityPop;
    GoodsDetailStepPriceInfoPop mGoodsDetailStepPriceInfoPop;//阶梯价信息弹窗
    //显示商品的标签
    TagAdapter tflSalesFlagAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this page. The intent carries an
     * empty intentSource and no referrerEventId, so the exposure event in buryingMethod gets a
     * null referrer.
     */
    public static final void startAc(Context activity, String goodsId) {
        Intent i2 = new Intent(activity, GoodsDetailActivity.class);
        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i2.putExtra("intentSource", "");
        i2.putExtra("goodsId", goodsId);
        activity.startActivity(i2);
    }

    /**
     * The product currently shown, replaced on every successful load. It is null before the first
     * load, which is why the LiveDataBus handlers check it. The arrival-reminder tap and
     * activityClick use it without a check.
     */
    private NewGoodsList spellItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);// 状态栏
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_goods_detail2);
        ButterKnife.bind(this);
        setShownTitle("商品详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // Lets the banner start and stop its own playback with this activity's lifecycle.
        bannerGoodsDetail.addBannerLifecycleObserver(this);
        // The watermark text is shown only when the application-wide watermark bean exists and its
        // showWatermark flag is set; in every other case the view is removed from layout.
        if(MyApplication.mWaterBean != null && MyApplication.mWaterBean.showWatermark){
            tv_water_txt.setVisibility(View.VISIBLE);
            tv_water_txt.setText(MyApplication.mWaterBean.watermarkContent);
        }else{
            tv_water_txt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findId() {
        // "addGoods_ok" delivers the whole cart. The similar-goods adapter and the cart badge are
        // refreshed, then every basket, group and goods entry is scanned for the product on this
        // page.
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) carBean -> {
            CarUtils.changeAdapterData(mSimilarGoodsAdapter, carBean);
            updateGoodsCarRedTag(RedPointManager.getRedPointNum());
            if(carBean!=null&&carBean.basketList!=null){
                for(CarJsonBean carItem:carBean.basketList){
                    for(CarGroupBean groupItem:carItem.groupList){
                        for(NewGoodsList goodsItem:groupItem.goodsList){
                            if(spellItem!=null&&spellItem.goodsId!=null&&spellItem.goodsId.equals(goodsItem.goodsId)){
                                // The stored buy count is the matching entry's goodsCount plus the
                                // count of its first sub-goods entry. For example, goodsCount 3
                                // with a first sub-goods count of 2 gives 5. If several entries
                                // match, the last one scanned wins.
                                int buyCount = 0;
                                if(goodsItem.subGoodsList !=null && goodsItem.subGoodsList.size()>0){
                                    buyCount = goodsItem.subGoodsList.get(0).goodsCount;
                                }

                                spellItem.cartGoodsBuyCount = goodsItem.goodsCount+buyCount;
                            }
                        }
                    }
                }
            }
            // The add-to-cart widget is refreshed even when no entry matched, and even when
            // spellItem is still null.
            car_add.setGoodsInfo(spellItem, null);
            // Re-fetches the product 100 ms later, passing false as the second argument. The
            // Handler is created on the main thread, so the request also starts on it.
            new Handler().postDelayed(() -> presenter.getGoodsDetailData(goodsId, false), 100);

        });
        LiveDataBus.get().with("updata_goods_type_count").observe(this, (Observer<Object>) o -> updateGoodsCarRedTag(RedPointManager.getRedPointNum()));
        // "addGoods_new_ok" carries a single product, so its cartGoodsBuyCount is copied directly
        // with no cart scan and no re-fetch.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<NewGoodsList>) goodsItem -> {
            CarUtils.changeAdapterData(mSimilarGoodsAdapter, goodsItem);
            if(spellItem!=null&&spellItem.goodsId!=null&&spellItem.goodsId.equals(goodsItem.goodsId)){
                spellItem.cartGoodsBuyCount = goodsItem.cartGoodsBuyCount;
             }
            car_add.setGoodsInfo(spellItem, null);
        });


    }

    /**
     * One handler serves the add button, the activity row and its label, the discount row, the
     * cart icon and the arrival-reminder text.
     */
    @OnClick({R.id.ll_discount_info, R.id.ll_ac_type, R.id.tv_add_goods, R.id.tv_can_use_activity, R.id.rl_goods_detail_shopping_car, R.id.tv_sell_out })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_goods:
                addToCart();
                break;
            case R.id.tv_can_use_activity:
            case R.id.ll_ac_type:
                activityClick();
                break;
            case R.id.ll_discount_info:
                showDiscountPop();
                break;
            case R.id.rl_goods_detail_shopping_car:
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing cart page in this task by
                // finishing the activities above it, instead of stacking a second one.
                Intent i2 = new Intent(GoodsDetailActivity.this, PurchaseCarActivity.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i2);
                buryingMothed();
                break;
            case R.id.tv_sell_out:
                // Turns the reminder text grey and prefixes "已设" to what it currently shows. For
                // example "到货提醒" becomes "已设到货提醒", the same text setGoodsDetailDataSuccess shows
                // for feedBackType 1. Taps are then disabled so the request goes out once.
                TextView tv_sell_out = (TextView) view;
                tv_sell_out.setTextColor(Color.parseColor("#C8C9CC"));
                tv_sell_out.setText("已设"+tv_sell_out.getText());
                view.setClickable(false);
                // Integer.parseInt throws NumberFormatException if goodsId is not a decimal
                // integer.
                presenter.remind(1, Integer.parseInt(goodsId), "");
                // Marks the product as reminded and posts it as a sticky EventBus event, so
                // subscribers that register later still receive it.
                spellItem.feedBackType = 1;
                EventBus.getDefault().postSticky(spellItem);
                break;
        }
    }

    /**
     * 活动点击处理
     */
    private void activityClick() {
        int num = 0;
        if (ll_member.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (ll_specified_price_sku.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (ll_full_send.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (ll_rebate_send.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (ll_display_shop.getVisibility() == View.VISIBLE) {
            num++;
        }


        // The single-row checks run in this order: member, specified SKU, rebate, display. The
        // full-gift row is the only one left, so it is handled by the final else.
        if (num == 1) {
            if (ll_member.getVisibility() == View.VISIBLE) {
                // The member row opens the member upgrade web page at the URL held by
                // HttpConsManager.
                WebLoadActivity.startThisAc(GoodsDetailActivity.this, "", HttpConsManager.getInstance().getVipUpUrl(), false);
            } else if (ll_specified_price_sku.getVisibility() == View.VISIBLE) {
                // The specified-SKU page gets "0" when promotionsType is "05" and "1" for any
                // other type, together with the promotion id.
                AppH5IntentUtil.intentActivitiesH5(GoodsDetailActivity.this, "05".equals(spellItem.promotionsType) ? "0" : "1",
                        String.valueOf(spellItem.promotionsId));
            } else if (ll_rebate_send.getVisibility() == View.VISIBLE) {
                // The rebate and display jumps use the first entry of their lists, matching the
                // entry whose title preferentialSuccess shows.
                FullRebateActivity.startAc(GoodsDetailActivity.this, mPreferentialBean.rebateList.get(0).rebateId);
            } else if (ll_display_shop.getVisibility() == View.VISIBLE) {
                DeepLinkActivity.startAc(GoodsDetailActivity.this, 2, mPreferentialBean.displayList.get(0).activityRuleId);
            }  else {
                // A full-gift topic whose redirectFlag is 2 does not navigate at all.
                if (fullData != null && fullData.redirectFlag == 2) {
                    return;
                }
                Intent intent=new Intent(GoodsDetailActivity.this, TopicGoods2Activity.class);
                if(mPreferentialBean!=null) {
                    intent.putExtra("topicId",fullData.topicId);
                }
                startActivity(intent);

                // The click event records the topic name and id only after the topic page has been
                // started.
                HashMap<String, Object> data = new HashMap<>();
                data.put("couponName", fullData.topicName);
                data.put("couponId", fullData.topicId);
                PageEventUtils.clickJumpPageEvent(null, 15012, 0, data);
            }
        } else {


            // The pop-up receives the product and the promotion data and is anchored to the member
            // row.
            mGoodsDetailActivityPop.setData(spellItem, mPreferentialBean);
            mGoodsDetailActivityPop.show(ll_member);
        }
    }

    /**
     * 弹出优惠弹窗
     */
    public void showDiscountPop() {
        // Type 1 is set before the data, and the pop-up is anchored to the estimate list. If
        // preferentialSuccess has not run yet, mPreferentialBean is still null when it is passed
        // in.
        mGoodsDetailDiscountPop.setType(1);
        mGoodsDetailDiscountPop.setData(mPreferentialBean);
        mGoodsDetailDiscountPop.show(rv_estimate);

        mGoodsDetailDiscountPop.dataBury();

        HashMap<String, Object> data = new HashMap<>();
        data.put("goodsId", goodsId);
        // Sends click event 15005 with 15002 as the page code, the same code used in eventId.
        PageEventUtils.clickJumpPageEvent(null, 15005, 15002, data);
    }


    /**
     * 从直接从购物车，进入购物车 埋点
     */
    private void buryingMothed() {
        // Sends the cart-entry click event with fixed codes and no extra data.
        PageEventUtils.clickJumpPageEvent(null, 15003, 3009, null);
    }

    /**
     * 加入购物车
     */
    private void addToCart() {


        // The buy pop-up opens only after the presenter holds a loaded product; before that, the
        // tap does nothing.
        if (presenter.getDutchList() != null) {
            bottomPopupWindow(presenter.getDutchList());
        }
    }


    private void bottomPopupWindow(NewGoodsList data) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(data);
        // The lambda parameter shadows the spellItem field and is the item the pop-up hands back.
        // Its goodsId goes into an event id of the form timestamp "-15001-goods:" id, which is
        // passed to the presenter with the item.
        buyGoodsPop.setOnBuyGoodsClickListener(spellItem -> {

            String eventId = System.currentTimeMillis() + "-15001-goods:" + spellItem.goodsId;
            presenter.addGoodsToCar(eventId, spellItem);

            addBuryingMothed(eventId, spellItem);

        });
        buyGoodsPop.show(getSupportFragmentManager(),"goods_detail");
    }

    /**
     * Collects the sell price and the cart count of the added item under the keys goodsPrice and
     * addCartCount.
     */
    private void addBuryingMothed(String eventId, NewGoodsList data) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("goodsPrice",data.sellPrice);
        data1.put("addCartCount",data.carCount);
    }

    @Override
    protected void processData() {
        mInflater = LayoutInflater.from(this);
        intentSource = getIntent().getStringExtra("intentSource");
        referrerEventId = getIntent().getStringExtra("referrerEventId");
        goodsId = getIntent().getStringExtra("goodsId");
        // The activity is passed twice: once as the Context and once as the IGoodsDetailView that
        // receives the callbacks.
        presenter = new GoodsDetailPresenter(this, this);

        mSecurityPop = new SecurityPop(this);

        eventId = System.currentTimeMillis() + "-15002-goods:" + goodsId;
        initViews();
        if (goodsId != null) {
            presenter.getGoodsDetailData(goodsId, true);
            UMengClickEvent.onClickEvent("button_product_details_page",goodsId);
            presenter.goodsSimilar(goodsId);

        }
    }

    private void initViews() {
        // Sets up the refresh layout, cart badge, both pop-ups, the similar list, scroll tracking,
        // page exposure, bottom bar visibility and the promotion adapters. No product data is
        // needed yet.
        setRefreshLayout();
        updateGoodsCarRedTag(RedPointManager.getRedPointNum());

        mGoodsDetailDiscountPop = new GoodsDetailDiscountPop(this);
        // Both discount pop-up callbacks dismiss the pop-up and then navigate or claim a coupon.
        mGoodsDetailDiscountPop.setOnGoodsDetailDiscount(new GoodsDetailDiscountPop.OnGoodsDetailDiscount() {
            @Override
            public void discountClick(PreferentialBean.TopicListBean item) {
                //跳转到联动优惠详情
                Intent intent=new Intent(GoodsDetailActivity.this, TopicGoods2Activity.class);
                if(mPreferentialBean!=null) {
                    intent.putExtra("topicId",item.topicId);
                }
                intent.putExtra("intentSource", eventId);
                startActivity(intent);
                mGoodsDetailDiscountPop.dismiss();

                HashMap<String, Object> data = new HashMap<>();
                data.put("couponName", item.topicName);
                data.put("couponId", item.topicId);
                PageEventUtils.clickJumpPageEvent(null, 15012, 0, data);
            }

            @Override
            public void getRedPack(int position) {
                BaseActivity mActivity = GoodsDetailActivity.this;
                mGoodsDetailDiscountPop.dismiss();
                PreferentialBean.CouponListBean couponListItem = mPreferentialBean.couponList.get(position);
                if (couponListItem.status == 0) {
                    // Remembered because getCouponOk receives no argument and needs to know which
                    // coupon to mark.
                    couponPosition = position;
                    presenter.getCoupon(couponListItem.couponId);
                } else {
                    // 跳首页
                    if (couponListItem.availableGoodsType == 1) {
                        startActivity(new Intent(mActivity, SpellSortActivity.class));

                    } else {
                        Intent intent=new Intent(mActivity, RedTogetherPageActivity.class);
                        intent.putExtra("topText",couponListItem.redPacketGoodsText);
                        intent.putExtra("redPacketId",couponListItem.packetId);
                        intent.putExtra("endTime",couponListItem.availableEndTime);
                        intent.putExtra("resourceId", System.currentTimeMillis() + "-15011-button:availableGoods");
                        mActivity.startActivity(intent);
                    }
                }
            }
        });

        //优惠弹窗
        mGoodsDetailActivityPop = new GoodsDetailActivityPop(this);


        //猜你喜欢
        mSimilarGoodsAdapter = new SimilarGoodsAdapter();
        rvSimilarGoods.setAdapter(mSimilarGoodsAdapter);
        iconIndicator.addIndicatorListener(rvSimilarGoods);

        mSimilarGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index into mNewGoodsLists, the same list goodsSimilarSuccess gives the
            // adapter, so a tap maps to the item the user saw.
            NewGoodsList item = mNewGoodsLists.get(position);
            String eventId = System.currentTimeMillis() + "-15009-goods:" + item.goodsId;
            // Opens another instance of this same page for the similar product, with a
            // "-15009-goods:" event id as its source.
            Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
            intent.putExtra("intentSource", eventId);
            intent.putExtra("goodsId", String.valueOf(item.goodsId));
            startActivity(intent);


            HashMap<String, Object> data1 = new HashMap<>();
            data1.put("goodsPrice",item.sellPrice);
            data1.put("position",position);
            // Items are grouped ten per page for the event, so positions 0 to 9 give page 1 and
            // position 23 gives page 3.
            int page_num=position/10+1;
            data1.put("pageNum",page_num);
            HashMap<String, Object> data = new HashMap<>();
            data.put("goodsId", item.goodsId);
            data.put("sellPrice", item.sellPrice);
            data.put("position", position);
            data.put("pageNum", page_num);
            // The click is tied to the exposure id found on or around the tapped view, so it can
            // be matched with the earlier exposure event.
            PageEventUtils.clickJumpWithExposure(15009, resolveExposureId(view), data);
        });

        mSimilarGoodsAdapter.setOnSimilarGoodsClickListener(new SimilarGoodsAdapter.OnSimilarGoodsClickListener() {
            @Override
            public void addGoods(NewGoodsList item) {
                openAddGoodsDialog(item);
            }
        });

        //滑动监听
        scrollGoodsDetail.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {

            @Override
            public void onScrollStop() {
                View similarLayout = rvSimilarGoods;
                View centerLayout = rvSetMeal;
                boolean similarVisibility = ViewUtils.isVisible(similarLayout);
                boolean centerLayoutVisibility = ViewUtils.isVisible(centerLayout);

                View child = scrollGoodsDetail.getChildAt(0);
                if (child != null) {
                    //检测子View 是否完整显示，如果和ScrollView高度一致表示已经滑到底部
                    int childHeight = child.getMeasuredHeight();
                    // The bottom counts as reached only when the content height exactly equals
                    // scrollY plus the visible height. For example, content 3000 px, view 1200 px
                    // and scrollY 1800 pass; scrollY 1799 does not.
                    if (childHeight == scrollGoodsDetail.getScrollY() + scrollGoodsDetail.getHeight()) {
                        //滑倒底部
                        HashMap<String, Object> map=new HashMap<>();
                        map.put("goodsId",goodsId);
                        PageEventUtils.viewExposure(15004, 15002, map);

                        String event_10001 = System.currentTimeMillis() + "-15004-goodsDetail:" + goodsId;

                        HashMap<String, Object> slideEnd = new HashMap<>();
                        slideEnd.put("slideBottom:", 1);
                    }
                }

            }

            @Override
            public void onScrolling() {

            }
        });

        buryingMethod();

        // The whole bottom bar, which holds the cart and add buttons, stays hidden unless the
        // audit check passes.
        if (!GlobalUtils.isAuditPass()) {
            rl_bottom_view.setVisibility(View.GONE);
        } else {
            rl_bottom_view.setVisibility(View.VISIBLE);
        }

        rv_ac_discount.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_ac_discount.setAdapter(acDiscountAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_goods_detail_ac_dis_tag_item) {
            @Override
            protected void convert(BaseViewHolder holder, String string) {
                TextView tv_discount_info = holder.getView(R.id.tv_discount_info);
                tv_discount_info.setText(string);
            }
        });
        // Row views are recycled, so each bind clears the earlier gift thumbnails before adding
        // new ones. The name, remark and entry arrow stay hidden.
        giftsAdapter = new BaseQuickAdapter<PreferentialBean.TopicListBean, BaseViewHolder>(R.layout.layout_goods_gifts_item) {
            @Override
            protected void convert(BaseViewHolder helper, PreferentialBean.TopicListBean item) {
                TextView tv_gift_type = helper.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = helper.getView(R.id.tv_full_give_protext);
                LinearLayout ll_full_give_info = helper.getView(R.id.ll_full_give_info);
                LinearLayout ll_enter = helper.getView(R.id.ll_enter);
                ll_enter.setVisibility(View.GONE);
                tv_gift_type.setText(item.topicName);
                tv_gift_type.setVisibility(View.GONE);
                tv_full_give_protext.setText(item.remark);
                tv_full_give_protext.setVisibility(View.GONE);
                ll_full_give_info.removeAllViews();
                List<TopicGiftGoods> tempList = new ArrayList<>();
                // Only the first four gifts are copied. Six gifts show four, and
                // preferentialSuccess then shows the "more" link because the count is above four.
                for (int i = 0; i < item.topicGiftGoods.size(); i++) {
                    if (i < 4) {
                        tempList.add(item.topicGiftGoods.get(i));
                    }
                }
                for (TopicGiftGoods topicGiftGoods : tempList) {
                    View child = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                    ImageView iv_give_pic = child.findViewById(R.id.iv_give_pic);
                    ImageView iv_give_finish = child.findViewById(R.id.iv_give_finish);
                    ImageView iv_give_ok = child.findViewById(R.id.iv_give_ok);
                    ImageLoadUtils.loadNetImageGlide(topicGiftGoods.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                    // A gift with giftGoodsStatus 0 shows the finished overlay; any other status
                    // hides it.
                    if (topicGiftGoods.giftGoodsStatus == 0 ) {
                        iv_give_finish.setVisibility(View.VISIBLE);
                    }else{
                        iv_give_finish.setVisibility(View.GONE);
                    }
                    // Tapping a gift thumbnail opens the detail page for that gift's goods id.
                    child.setOnClickListener(v -> {
                        Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", topicGiftGoods.giftGoodsId);
                        intent.putExtra("intentSource", "");
                        startActivity(intent);
                    });
                    ll_full_give_info.addView(child);
                }
            }
        };
        rv_gifts_list.setLayoutManager(new LinearLayoutManager(this));
        rv_gifts_list.setAdapter(giftsAdapter);
        rv_gifts_list.setNestedScrollingEnabled(false);

        rv_rebate_list.setLayoutManager(new LinearLayoutManager(this));
        rv_rebate_list.setNestedScrollingEnabled(false);
        rebateAdapter = new BaseQuickAdapter<PreferentialBean.RebateList, BaseViewHolder>(R.layout.layout_goods_gifts_item) {
            @Override
            protected void convert(BaseViewHolder helper, PreferentialBean.RebateList item) {
                TextView tv_gift_type = helper.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = helper.getView(R.id.tv_full_give_protext);
                LinearLayout ll_full_give_info = helper.getView(R.id.ll_full_give_info);
                tv_gift_type.setVisibility(View.GONE);
                tv_full_give_protext.setVisibility(View.GONE);
                ll_full_give_info.removeAllViews();
                List<PreferentialBean.RebateList.RebateRuleGoodsListBean> tempList = new ArrayList<>();

                // Unlike the gifts list, every rebate rule product is shown and the finished
                // overlay is always hidden.
                for (PreferentialBean.RebateList.RebateRuleGoodsListBean bean : item.rebateRuleGoodsList) {
                    tempList.add(bean);
                }
                for (PreferentialBean.RebateList.RebateRuleGoodsListBean topicGiftGoods : tempList) {
                    View child = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                    ImageView iv_give_pic = child.findViewById(R.id.iv_give_pic);
                    ImageView iv_give_finish = child.findViewById(R.id.iv_give_finish);
                    ImageView iv_give_ok = child.findViewById(R.id.iv_give_ok);

                    ImageLoadUtils.loadNetImageGlide(topicGiftGoods.mainImageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                    iv_give_finish.setVisibility(View.GONE);
                    child.setOnClickListener(v -> {
                        Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", topicGiftGoods.goodsId);
                        intent.putExtra("intentSource", "");
                        startActivity(intent);
                    });
                    ll_full_give_info.addView(child);
                }
            }
        };
        rv_rebate_list.setAdapter(rebateAdapter);

        // Non-scrolling vertical list for the estimate entries that initActivity fills on each
        // load.
        rv_estimate.setLayoutManager(new LinearLayoutManager(this));
        rv_estimate.setNestedScrollingEnabled(false);
        mEstimateAdapter = new EstimateAdapter();
        rv_estimate.setAdapter(mEstimateAdapter);


    }

    /**
     * 埋点
     */
    private void buryingMethod() {
        // Sends the page exposure with the referrer event id from the intent, or null when the
        // page was started through startAc.
        HashMap<String, Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        PageEventUtils.viewExposure(15002, referrerEventId, map);
    }

    private void setRefreshLayout() {
        // Only pull-down refresh is enabled. It re-fetches the product with false, and hideDialog
        // or error end the refresh animation.
        trlGoodsDetail.setRefreshHeader(new PinPianYiView(this));
        trlGoodsDetail.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        trlGoodsDetail.setReboundDuration(800);
        trlGoodsDetail.setHeaderHeight(60.0F);
        trlGoodsDetail.setEnableOverScrollBounce(false);
        trlGoodsDetail.setEnableLoadMore(false);
        trlGoodsDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getGoodsDetailData(goodsId, false);
            }
        });
    }

    /**
     * Null until goodsSimilarSuccess runs; it holds the same list the similar adapter displays.
     */
    List<NewGoodsList> mNewGoodsLists;

    private void openAddGoodsDialog(NewGoodsList item) {
        // Opens the buy pop-up for a similar product. For a returned item with promotionsType "03"
        // and a combo meal, the event id uses "-16022-comboGoods:" and the combo id; otherwise it
        // uses "-16004-goods:" and the goods id.
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(item);
        buyGoodsPop.setOnBuyGoodsClickListener(spellItem -> {
            String eventId;
            if("03".equals(spellItem.promotionsType) && spellItem.comboMeal!=null){
                eventId = System.currentTimeMillis() + "-16022-comboGoods:" + spellItem.comboMeal.comboId;
                presenter.addGoodsToCar(eventId,spellItem);
            }else {
                eventId = System.currentTimeMillis() + "-16004-goods:" + spellItem.goodsId;
                presenter.addGoodsToCar(eventId,spellItem);
            }

            //加车埋点
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("addCartCount",spellItem.carCount);
            map2.put("goodsPrice",spellItem.sellPrice);
            map2.put("position",item.position);
            map2.put("pageNum",item.pageNum);
            String eventId3 = System.currentTimeMillis() + "-15010-goods:" + spellItem.goodsId;
        });
        buyGoodsPop.show(getSupportFragmentManager(),"goods_detail");


    }

    /**
     * Index into mPreferentialBean.couponList of the coupon whose claim is in flight.
     */
    private int couponPosition;


    @Override
    public void setGoodsDetailDataSuccess(NewGoodsList item) {
        //商品数据
        spellItem = item;
        initActivity();
        // Uses goodsId, which after a specification change is already the new product's id.
        presenter.preferential(goodsId);


        // goodsType 4 hides the bottom bar, both price extras, the sales line and the description
        // block; later steps also show "赠品" as the price and treat its security image differently.
        if (item.goodsType == 4) {
            rl_bottom_view.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tvCrossPrice.setVisibility(View.GONE);
            tvSalesInfo.setVisibility(View.GONE);
            ll_goods_des.setVisibility(View.GONE);
        }

        initBanner();
        // A sold-out product shows the overlay and reminder text and disables the add button. If a
        // reminder is already set (feedBackType 1 or 2), the text is grey and not clickable;
        // otherwise it is blue and clickable.
        if (item.sellOut) {
            ivSellOut.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.VISIBLE);
            ivSellOut.setImageResource(R.drawable.ic_sell_out);
            tvSellOut.setText("到货提醒");

            if (item.feedBackType == 1 || item.feedBackType == 2) {
                tvSellOut.setTextColor(Color.parseColor("#C8C9CC"));
                tvSellOut.setClickable(false);
                if (item.feedBackType == 1) {
                    tvSellOut.setText("已设到货提醒");
                }else if (item.feedBackType == 2) {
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

        // Only promotion types "01", "04", "06" and "16" get the countdown block; any other type,
        // or null, shows the top divider instead.
        if (spellItem.promotionsType != null && (spellItem.promotionsType.equals("01") || spellItem.promotionsType.equals("04") || spellItem.promotionsType.equals("06")
                || spellItem.promotionsType.equals("16"))
        ) {
            initbackTime(spellItem, spellItem.promotionsType);

        } else {
            v_top_line.setVisibility(View.VISIBLE);
        }

        if (item.goodsType == 4){
            tvSalesPrice.setText("赠品");
        }else {
            // Both prices go through PriceUtil.changeF2Y before display, and the crossed-out one
            // gets a "¥" prefix. GlobalUtils.setAuditPassTest decides how the text is shown.
            GlobalUtils.setAuditPassTest(tvSalesPrice, PriceUtil.changeF2Y(item.sellPrice));

            GlobalUtils.setAuditPassTest(tvCrossPrice, "¥" + PriceUtil.changeF2Y(item.crossOutPrice));

            //显示中划线
            tvCrossPrice.setPaintFlags(tvCrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Any type other than "00" and "15", including null because "00".equals(null) is
            // false, gets the highlighted badge: 10 dp side padding, white price text and
            // promotionsPriceTypeText followed by ": ".
            if (!"00".equals(spellItem.promotionsType) && !"15".equals(spellItem.promotionsType)) {
                ll_activity_info.setBackgroundResource(R.drawable.shape_change_d02b24_fd3047_2);
                tv_activity_title.setVisibility(View.VISIBLE);
                int px = SizeConvertUtil.dpTopx(this, 10);
                ll_activity_info.setPadding(px, 0, px, 0);
                tv_yuan.setTextColor(getResources().getColor(R.color.white));
                tvSalesPrice.setTextColor(getResources().getColor(R.color.white));

                tv_activity_title.setText(item.promotionsPriceTypeText + ": ");
            } else {
                ll_activity_info.setBackgroundColor(Color.TRANSPARENT);
                tv_activity_title.setVisibility(View.GONE);
                ll_activity_info.setPadding(0, 0, 0, 0);
                tv_yuan.setTextColor(getResources().getColor(R.color.cl_E74141));
                tvSalesPrice.setTextColor(0xffe74141);
            }
        }
        //商品名称
        SellLabelUtils.setSellLabe(item.selfSupportFlag, item.sellLabel, item.goodsName, tvGoodsName);

        //商品其他信息

        String tempInfo = "";
        // Type "00" shows the buy limit text and the monthly sales text. Any other type shows
        // "限购", the limit count and the packet unit; for example count 2 and unit "件" give "限购2件 |
        // " followed by the sales text.
        if ("00".equals(item.promotionsType)) {
            tempInfo = item.buyCountLimitText +" | "+ item.salesMonthCountText;
        } else {
            tempInfo = "限购" + item.promotionsLimitCount + item.goodsPacketUnit + " | "+item.salesMonthCountText;
        }
        // The production date is appended only when birthday is not empty.
        if (!TextUtils.isEmpty(item.birthday)) {
            tempInfo += " | 生产日期:"+item.birthday;
        }

        tvSalesInfo.setText(tempInfo);
        //商品标签
        initLabel(item);
        //阶梯价
        initStepPrice();
        //商品规格 列表
        initBigDataGoods(item);
        // Without a security URL the icon is hidden. A goodsType 4 product shows the URL as an
        // image and hides the service rows; any other type builds one row per service label
        // response.
        if (TextUtils.isEmpty(item.securityUrl)) {
            ivSecurity.setVisibility(View.GONE);
            ivSecurity.setVisibility(View.GONE);

        } else {
            if (item.goodsType == 4) {
                ivSecurity.setVisibility(View.VISIBLE);
                ll_security.setVisibility(View.GONE);
                ImageLoadUtils.loadNetImageGlide(item.securityUrl, ivSecurity);
            } else {
                ivSecurity.setVisibility(View.GONE);
                ll_security.setVisibility(View.VISIBLE);
                //防伪码信息
                createSecurityView(item);
            }


        }
        //套餐信息
        initSetMeal(item);
        //商品参数
        initGoodsInfo(item);
        car_add.setGoodsInfo(item, null);


        // After each cart operation, the add animation runs from the banner to the cart icon using
        // the main image.
        car_add.setOnOpGoodsFinish(result -> CarUtils.startAddAnim(this, bannerGoodsDetail, rlGoodsDetailShoppingCar, item.mainImageUrl));

    }


    private void initStepPrice() {
        // The step-price block appears only when ladderSaleList is non-empty. Its pop-up is
        // rebuilt on each load and reads spellItem when tapped, so it always shows the latest
        // product.
        if (spellItem.ladderSaleList != null && spellItem.ladderSaleList.size() > 0) {
            mGoodsDetailStepPriceInfoPop = new GoodsDetailStepPriceInfoPop(this);
            ll_price_step.setVisibility(View.VISIBLE);
            ll_price_step.setOnClickListener(v -> {
                mGoodsDetailStepPriceInfoPop.setDate(spellItem);
                mGoodsDetailStepPriceInfoPop.show(ll_price_step);
            });
            // Mode 1 shows the order discount label. Mode 2 also shows the activity date range as
            // begin date "~" end date, converted by TimeUtil.getYMD.
            if (spellItem.ladderCalMode == 1) {
                tv_price_step_type.setText("订单优惠");
            } else if (spellItem.ladderCalMode == 2) {
                tv_price_step_type.setText("累计优惠");
                tv_price_step_time.setText(TimeUtil.getYMD(spellItem.ladderActivityBeginTime) + "~" + TimeUtil.getYMD(spellItem.ladderActivityEndTime));
            }
            List<NewGoodsList.LadderSaleList> tempList = new ArrayList<>();
            // Only entries flagged show are kept, so the last-item check below works on the
            // filtered list.
            for (NewGoodsList.LadderSaleList bean : spellItem.ladderSaleList) {
                if (bean.show) {
                    tempList.add(bean);
                }
            }

            // A three-column grid, so the first three visible tiers fill one row.
            rv_price_step_des.setLayoutManager(new GridLayoutManager(this, 3));
            rv_price_step_des.setAdapter(new BaseQuickAdapter<NewGoodsList.LadderSaleList, BaseViewHolder>(R.layout.item_goods_detail_step_price_info, tempList) {
                @Override
                protected void convert(BaseViewHolder holder, NewGoodsList.LadderSaleList item2) {
                    LinearLayout ll_price_info = holder.getView(R.id.ll_price_info);
                    TextView tv_price = holder.getView(R.id.tv_price);
                    TextView tv_num = holder.getView(R.id.tv_num);
                    View v_line = holder.getView(R.id.v_line);
                    if (item2.show) {
                        String num = "";
                        String type = "件以上部分";
                        // ladderSellRule 2 formats a tier as "满" plus the count plus "件". Any
                        // other rule formats it as the count plus "件以上部分"; ladderNum 10 gives
                        // "满10件" or "10件以上部分".
                        if (spellItem.ladderSellRule == 2) {
                            num = "满";
                            type = "件";
                        }
                        ll_price_info.setVisibility(View.VISIBLE);
                        tv_price.setText("¥" + PriceUtil.changeF2Y(item2.ladderPrice));
                        tv_num.setText(num + item2.ladderNum + type);
                    } else {
                        ll_price_info.setVisibility(View.GONE);
                    }
                    // The divider after the last visible tier is hidden, and every other tier
                    // keeps it.
                    if (holder.getAdapterPosition() == (tempList.size() - 1)) {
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

    private void initActivity() {
        // With estimate entries, the list is filled and the activity label reads "还可享受"; without
        // them, the list is hidden and the label reads "活动详情".
        if (spellItem.estimatePreferentialList != null && spellItem.estimatePreferentialList.size() > 0) {
            ll_all_ac_info.setVisibility(View.VISIBLE);
            rv_estimate.setVisibility(View.VISIBLE);
            mEstimateAdapter.setList(spellItem.estimatePreferentialList);
            tv_can_use_activity.setText("还可享受");
        } else {
            rv_estimate.setVisibility(View.GONE);
            tv_can_use_activity.setText("活动详情");
        }


        // The member row follows increaseGrowth, and the specified-SKU row appears only when its
        // limit text is not empty.
        if (spellItem.increaseGrowth) {
            ll_member.setVisibility(View.VISIBLE);

        } else {
            ll_member.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(spellItem.specifiedPriceSkuLimitText)) {
            ll_specified_price_sku.setVisibility(View.VISIBLE);
            tv_specified_price_sku.setText(spellItem.specifiedPriceSkuLimitText);
        } else {
            ll_specified_price_sku.setVisibility(View.GONE);
        }

        // The activity label is shown here only for the member or SKU row. preferentialSuccess can
        // show it again later for gift, rebate or display activities.
        if (ll_member.getVisibility() == View.VISIBLE || ll_specified_price_sku.getVisibility() == View.VISIBLE) {
            ll_all_ac_info.setVisibility(View.VISIBLE);
            tv_can_use_activity.setVisibility(View.VISIBLE);
        } else {
            tv_can_use_activity.setVisibility(View.GONE);
        }
    }

    private void createSecurityView(NewGoodsList goodsItem) {
        // Old rows are removed first, so repeated loads do not stack rows. No rows are built when
        // serviceLabelResponse is null.
        ll_security_content.removeAllViews();
        if (goodsItem.serviceLabelResponse != null) {
            for (ServiceLabelResponse responseItem : goodsItem.serviceLabelResponse) {
                View childView = mInflater.inflate(R.layout.layout_security, ll_security_content, false);

                ImageView iv_icon = (ImageView) childView.findViewById(R.id.iv_icon);
                ImageView iv_can_click = (ImageView) childView.findViewById(R.id.iv_can_click);
                TextView tv_name = (TextView) childView.findViewById(R.id.tv_name);
                TextView tv_label = (TextView) childView.findViewById(R.id.tv_label);
                // Only rows with showFlag get the arrow and a click. The click sends every label
                // id of that row to the presenter, and the answer arrives in queryRuleDetailOk.
                if (responseItem.showFlag) {
                    iv_can_click.setVisibility(View.VISIBLE);
                    childView.setOnClickListener(v -> {
                        List<String> goodsIds = new ArrayList<>();
                        for (ServiceLabelResponse.LabelListBean labelListBean : responseItem.labelList) {
                            goodsIds.add(labelListBean.labelId);
                        }
                        presenter.queryRuleDetail(goodsIds);
                    });
                } else {
                    iv_can_click.setVisibility(View.GONE);
                }
                ImageLoadUtils.loadNetImageGlide(responseItem.thumbnailUrl, iv_icon);
                tv_name.setText(responseItem.serviceType);
                String value = "";
                // Labels are joined with a comma after each one and the last comma is then cut.
                // ["A","B"] gives "A,B,", then "A,B"; an empty list stays "".
                for (ServiceLabelResponse.LabelListBean child : responseItem.labelList) {
                    value = value + child.label + ",";
                }
                // 去掉末尾的逗号
                tv_label.setText(value.isEmpty() ? value : value.substring(0, value.length() - 1));

                ll_security_content.addView(childView);
            }
        }
    }

    @Override
    public void queryRuleDetailOk(List<SecurityRuleDetail> mSecurityBean) {
        mSecurityPop.setDatas(mSecurityBean);
        mSecurityPop.show(tvAddGoods);
    }

    private void initGoodsInfo(NewGoodsList spellItem) {
        tvGoodsSpecification.setText(spellItem.specification);
        tvGoodsCategory.setText(spellItem.categoryText);
        tvGoodsBarCode.setText(spellItem.barCode);
        // Period and unit are concatenated with no separator; for example 12 and "个月" give "12个月".
        tvGoodsGuarantee.setText(spellItem.guaranteePeriod + spellItem.guaranteePeriodUnit);
        tvGoodsBrand.setText(spellItem.brand);
        // The production date row appears only when birthday is not empty.
        if (!TextUtils.isEmpty(spellItem.birthday)) {
            ll_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(spellItem.birthday);
        } else {
            ll_create_time.setVisibility(View.GONE);
        }

        // Earlier detail images are removed. When the product has no detail image list, the main
        // image is shown alone.
        llGoodsDetailImgsList.removeAllViews();
        final ArrayList<String> imgs = new ArrayList<>();
        if (spellItem.detailImgUrlList != null && spellItem.detailImgUrlList.size() > 0) {
            imgs.addAll(spellItem.detailImgUrlList);
        } else {
            imgs.add(spellItem.mainImageUrl);
        }

        final ImageView[] mPageImgShow = new ImageView[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            // Each image row is inflated without a parent, so the layout parameters come from the
            // container when it is added.
            View layoutLL = LayoutInflater.from(this).inflate(R.layout.img_fragment_list_item, null);
            mPageImgShow[i] = layoutLL.findViewById(R.id.img_goods_detail_show);
            ImageLoadUtils.loadNetImageGlide(imgs.get(i), mPageImgShow[i]);
            mPageImgShow[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any image tap opens the whole list, always starting at the first image.
                    toPhotoView(imgs);
                }
            });
            llGoodsDetailImgsList.addView(layoutLL);
        }
    }

    /**
     * 套餐信息
     */
    private void initSetMeal(NewGoodsList item) {
        // A new adapter is built on each load from comboList, and the block is hidden when the
        // list is null or empty.
        if (item.comboList != null && item.comboList.size() > 0) {
            llSetMeal.setVisibility(View.VISIBLE);
            rvSetMeal.setNestedScrollingEnabled(false);
            rvSetMeal.setLayoutManager(new LinearLayoutManager(this));
            setMealAdapter = new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.item_goods_detail_setmeal, item.comboList) {
                @Override
                protected void convert(BaseViewHolder helper, ComboGoodsBean item) {
                    ImageLoadUtils.loadNetImageGlide(item.comboImageUrl, ((ImageView) helper.getView(R.id.iv_pic)));
                    helper.setText(R.id.tv_name, item.comboName);
                    helper.setText(R.id.tv_mast_save_price, item.maxSaveText);
                    helper.setText(R.id.tv_mast_save_section, "¥" + item.priceRangeText);
                    ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
                    View ll_setmeal = helper.getView(R.id.ll_setmeal);
                    ll_setmeal.setOnClickListener(view -> {
                        // Opens the combo detail page with the combo id as its goodsId and a
                        // "-3012-comboGoods:" event id as its source. The click event reuses the
                        // exposure id saved when the row appeared.
                        String eventId = System.currentTimeMillis() + "-3012-comboGoods:" + item.comboId;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("comboPriceLable", GoodsDetailActivity.this.getResources().getString(R.string.rmb_money) + item.priceRangeText);
                        map.put("position", helper.getAdapterPosition());
                        Intent i2 = new Intent(GoodsDetailActivity.this, SpecialDetailActivity.class);
                        i2.putExtra("goodsId", item.comboId + "");
                        i2.putExtra("intentSource", eventId);
                        startActivity(i2);

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("comboId", item.comboId);
                        data.put("priceRangeText", item.priceRangeText);
                        data.put("position", helper.getAdapterPosition());
                        PageEventUtils.clickJumpWithExposure(3012, exposureLayout.getExposureId(), data);
                    });
                    //曝光
                    exposureLayout.setExposureStartCallback(() -> {
                        String exposureId = UidUtils.getUid(3011);
                        exposureLayout.setExposureId(exposureId);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("comboId", item.comboId);
                        data.put("priceRangeText", item.priceRangeText);
                        data.put("position", helper.getAdapterPosition());
                        PageEventUtils.viewExposure(exposureId, 3011, 15002, data);
                    });
                    exposureLayout.setExposureCallback((startTime, endTime) -> {
                        PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                    });
                }
            };
            rvSetMeal.setAdapter(setMealAdapter);

        } else {
            llSetMeal.setVisibility(View.GONE);
        }
    }

    /**
     * Looks for the exposure id on the view itself, then on a descendant with the exposureLayout
     * id, then on each ancestor until the parent is no longer a View. Returns null when none is
     * found or when the view is null.
     */
    private String resolveExposureId(View view) {
        if (view == null) return null;
        if (view instanceof ExposureLayout) {
            return ((ExposureLayout) view).getExposureId();
        } else {
            ExposureLayout exposureLayout = view.findViewById(R.id.exposureLayout);
            if (exposureLayout != null) {
                return exposureLayout.getExposureId();
            }
            while (view.getParent() instanceof View) {
                View parentView = (View) view.getParent();
                if (parentView instanceof ExposureLayout) {
                    return ((ExposureLayout) parentView).getExposureId();
                } else {
                    view = parentView;
                }
            }
        }
        return null;
    }

    private void initBigDataGoods(NewGoodsList spellItem) {
        // The specification picker appears only for more than one specification; with a single
        // one, there is nothing to choose.
        if (spellItem.specificationList != null && spellItem.specificationList.size() > 1) {
            llSpecificationList.setVisibility(View.VISIBLE);
            tflAdapter = new TagAdapter<SpecificationList>(spellItem.specificationList) {
                @Override
                public View getView(FlowLayout parent, int position, SpecificationList analyzeResultBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_goods_type, null);
                    tv.setText(analyzeResultBean.specificationText);
                    return tv;
                }
            };
            tflGoodsType.setCheckColors(0xff4E8DFF, 0xff252525);
            tflGoodsType.setAdapter(tflAdapter);
            // Only the first specification flagged selected is highlighted; if none is flagged,
            // nothing is preselected.
            for (int i = 0; i < spellItem.specificationList.size(); i++) {
                if (spellItem.specificationList.get(i).selected) {
                    tflAdapter.setSelectedList(new int[]{i});
                    tflGoodsType.chageTextColor(i);
                    break;
                }
            }
            tflGoodsType.setOnSelectListener(new TagFlowLayout2.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // An empty selection set, which deselection can produce, is ignored. Otherwise
                    // the first selected position becomes the new goodsId, and the whole page
                    // reloads with true.
                    if (selectPosSet.size() > 0) {
                        Iterator it = selectPosSet.iterator();
                        int pos = (int) it.next();
                        goodsId = spellItem.specificationList.get(pos).goodsId + "";
                        presenter.getGoodsDetailData(goodsId, true);
                    }
                }
            });
        } else {
            llSpecificationList.setVisibility(View.GONE);
        }
    }

    /**
     * Reused across loads and cleared at the start of initLabel, so the tag adapter never shows
     * labels from an earlier product.
     */
    List<String> serLabel = new ArrayList<>();

    private void initLabel(NewGoodsList goodsItem) {
        //商品标签
        serLabel.clear();
        if (goodsItem.serviceLabelList != null) {
            serLabel.addAll(goodsItem.serviceLabelList);
        }
        if (!TextUtils.isEmpty(goodsItem.promotionsUserLimitText)) {
            serLabel.add(goodsItem.promotionsUserLimitText);
        }
        if (!TextUtils.isEmpty(goodsItem.rebateAmountText)) {
            serLabel.add(goodsItem.rebateAmountText);
        }
        if (!goodsItem.useRedPacket) {
            serLabel.add("不可用红包");
        }

        if (serLabel.size() > 0) {
            tfSalesFlag.setVisibility(View.VISIBLE);
            tflSalesFlagAdapter = new TagAdapter<String>(serLabel) {
                @Override
                public View getView(FlowLayout parent, int position, String analyzeResultBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_add_goods_flag, null);
                    // Colour is chosen by position. Indexes below the service label count are blue
                    // and the rest orange; two service labels plus a rebate text make positions 0
                    // and 1 blue and 2 orange.
                    if (goodsItem.serviceLabelList != null && position < goodsItem.serviceLabelList.size()) {
                        tv.setBackgroundResource(R.drawable.shape_circle_f5f9ff);
                        tv.setTextColor(0xff4E8DFF);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_circle_fffbe8);
                        tv.setTextColor(0xffED6A0C);
                    }
                    tv.setText(analyzeResultBean);
                    return tv;
                }
            };
            tfSalesFlag.setAdapter(tflSalesFlagAdapter);
        } else {
            tfSalesFlag.setVisibility(View.GONE);
        }
    }

    private void initbackTime(NewGoodsList spellItem, String promotionsType) {
        // Nothing changes unless the expiry time is positive. In that case the limit block
        // replaces the top divider; "01" and "16" show a title image, and "06" and "04" show a
        // text label.
        if (spellItem.promotionsExpireTime > 0) {
            llLimitGoods.setVisibility(View.VISIBLE);
            v_top_line.setVisibility(View.GONE);
            vActivitiesName.setVisibility(View.VISIBLE);
            iv_activity_title.setVisibility(View.GONE);
            if ("06".equals(promotionsType)) {
                vActivitiesName.setText("特价");
            } else if ("01".equals(promotionsType)) {
                vActivitiesName.setVisibility(View.GONE);
                iv_activity_title.setVisibility(View.VISIBLE);
                iv_activity_title.setImageResource(R.drawable.ic_limit_title);
                // The text is set, but the view was hidden two lines above, so only the title
                // image is seen.
                vActivitiesName.setText("限时抢购");
            } else if ("16".equals(promotionsType)) {
                vActivitiesName.setVisibility(View.GONE);
                iv_activity_title.setVisibility(View.VISIBLE);
                iv_activity_title.setImageResource(R.drawable.ic_kill_title);
            } else if ("04".equals(promotionsType)) {
                vActivitiesName.setText("会员价");
            }

            cdtGoodsDetailTimer.setTimeBg(R.drawable.shape_circle_32);
            // The countdown starts from promotionsExpireTime. Its reach listener is empty, so
            // nothing changes on the page when the time runs out.
            cdtGoodsDetailTimer.setStartDHMSTime(spellItem.promotionsExpireTime);
            cdtGoodsDetailTimer.setOnLimitTimeListener(reach -> {
            });
        }
    }

    /**
     * Needs presenter.getDutchList() to be non-null; that holds here because it runs after a
     * successful load. With no image URLs, the banner is left unconfigured.
     */
    private void initBanner() {
        final ArrayList<String> imgs = new ArrayList<>();
        if (presenter.getDutchList().imgUrlList != null && presenter.getDutchList().imgUrlList.size() > 0) {
            imgs.addAll(presenter.getDutchList().imgUrlList);
            // The pages come from presenter.getBannerData(), while a tap opens the imgUrlList
            // copy. A tap only opens it when presenter.getBannerClickData() is not null.
            bannerGoodsDetail.setAdapter(new ImageAdapter(presenter.getBannerData()) {
                @Override
                public void onBindView(BannerViewHolder holder, String data, int position, int size) {
                    ImageLoadUtils.loadNetImageGlide(data, holder.imageView);
                }
            }).isAutoLoop(false);
            bannerGoodsDetail.setOnBannerListener((data, position) -> {
                if (presenter.getBannerClickData() != null) {
                    toPhotoView(imgs);
                }
            });

            // The "1/N" counter appears only with more than one page.
            if (presenter.getBannerData().size() > 1) {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText("1/" + presenter.getBannerData().size());
            } else {
                tvBannerIndicator.setVisibility(View.GONE);
            }


            bannerGoodsDetail.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page indexes are zero-based, so index 2 of 5 pages shows "3/5".
                    tvBannerIndicator.setText((position + 1) + "/" + presenter.getBannerData().size());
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
        // The browser always opens at index 0, whichever image was tapped, and enters with a
        // custom animation.
        startActivity(new Intent(GoodsDetailActivity.this,
                BrowserPicActivity.class).putExtra("index", 0)
                .putStringArrayListExtra("pathList", imgs));
        overridePendingTransition(R.anim.activity_in, 0);
    }

    @Override
    protected void addOnListener() {

    }


    @Override
    public void updateGoodsCarRedTag(String num) {
        if (!TextUtils.isEmpty(num)) {
            int count = Integer.parseInt(num);
            if (count > 0 && count < 1000) {
                tvGoodsDetailCarNumber.setVisibility(View.VISIBLE);
                tvGoodsDetailCarNumber.setText(String.valueOf(count));
            } else if (count > 999) {
                tvGoodsDetailCarNumber.setVisibility(View.VISIBLE);
                tvGoodsDetailCarNumber.setText(getResources().getString(R.string.tab_goods_type_num_most));
            } else {
                tvGoodsDetailCarNumber.setVisibility(View.GONE);
            }
        } else {
            tvGoodsDetailCarNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠信息回调填充
     *
     * @param item
     */
    @Override
    public void preferentialSuccess(PreferentialBean item) {
        mPreferentialBean = item;
        // Only the first topic is used. Its threshold tags, gift row and activity label are shown;
        // when that entry is null, the gift list and row are hidden.
        if (item.topicList != null && item.topicList.size() > 0) {
            fullData = item.topicList.get(0);
            if (fullData != null) {
                //有优惠标签
                if (fullData.thresholdTagList != null && fullData.thresholdTagList.size() > 0) {
                    ll_ac_discount.setVisibility(View.VISIBLE);
                    acDiscountAdapter.setNewInstance(fullData.thresholdTagList);
                } else {
                    ll_ac_discount.setVisibility(View.GONE);
                }

                List<PreferentialBean.TopicListBean> topicListBeans = new ArrayList<>();
                topicListBeans.add(fullData);
                ll_full_send.setVisibility(View.VISIBLE);
                rv_gifts_list.setVisibility(View.VISIBLE);
                tv_full_gift_title.setText(fullData.remark );
                tv_can_use_activity.setVisibility(View.VISIBLE);
                ll_all_ac_info.setVisibility(View.VISIBLE);
                // The "more" link appears only above four gifts, matching the four-item cap in
                // giftsAdapter; five gifts show four plus the link.
                if(fullData.topicGiftGoods.size()>4){
                    tv_more_send_goods.setVisibility(View.VISIBLE);
                    tv_more_send_goods.setOnClickListener(v -> {
                        Intent intent=new Intent(GoodsDetailActivity.this, TopicGoods2Activity.class);
                        intent.putExtra("topicId",fullData.topicId);
                        startActivity(intent);
                    });
                }else{
                    tv_more_send_goods.setVisibility(View.GONE);
                }
                giftsAdapter.setNewInstance(topicListBeans);
            } else {
                rv_gifts_list.setVisibility(View.GONE);
                ll_full_send.setVisibility(View.GONE);
            }
        }
        // The rebate title comes from the first rebate, but the adapter receives the whole list.
        if (item.rebateList != null && item.rebateList.size() > 0) {
            PreferentialBean.RebateList bean = item.rebateList.get(0);
            ll_all_ac_info.setVisibility(View.VISIBLE);
            ll_rebate_send.setVisibility(View.VISIBLE);
            tv_can_use_activity.setVisibility(View.VISIBLE);
            tv_rebate_gift_title.setText(bean.rebatePromptText);
            rebateAdapter.setList(item.rebateList);
        } else {
            ll_rebate_send.setVisibility(View.GONE);
        }
        // The display row shows the first activity's name, and tapping it opens the same deep link
        // that activityClick uses when it is the only visible row.
        if (item.displayList != null && item.displayList.size() > 0) {
            ll_display_shop.setVisibility(View.VISIBLE);
            ll_all_ac_info.setVisibility(View.VISIBLE);
            tv_can_use_activity.setVisibility(View.VISIBLE);
            tv__display_shop.setText(item.displayList.get(0).activityName);
            ll_display_shop.setOnClickListener(v -> DeepLinkActivity.startAc(GoodsDetailActivity.this, 2, item.displayList.get(0).activityRuleId));
        } else {
            ll_display_shop.setVisibility(View.GONE);
        }

    }

    @Override
    public void goodsSimilarSuccess(List<NewGoodsList> item) {
        // Stored before the empty check, so the click handler always indexes the list the adapter
        // holds. Null or empty hides the block.
        mNewGoodsLists = item;
        if (item == null || item.size() == 0) {
            llSimilarGoods.setVisibility(View.GONE);
        } else {
            llSimilarGoods.setVisibility(View.VISIBLE);

            PageEventUtils.viewExposure(15013, 15002, null);

            GridLayoutManager gridLayoutManager;
            // Under six items the grid has one horizontal row, otherwise two rows. The indicator
            // shows above three items except at exactly six: four items give one row with the
            // indicator, six give two rows of three without it.
            if (item.size() < 6) {
                gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
            } else {
                gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
            }
            rvSimilarGoods.setLayoutManager(gridLayoutManager);
            rvSimilarGoods.setNestedScrollingEnabled(false);
            mSimilarGoodsAdapter.setNewData(item);
            if (item.size() > 3&&item.size()!=6) {
                iconIndicator.setVisibility(View.VISIBLE);

            } else {
                iconIndicator.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void getCouponOk() {
        // Marks the claimed coupon as status 1, so the next tap on it in the pop-up navigates
        // instead of claiming again.
        mPreferentialBean.couponList.get(couponPosition).status = 1;
        toast("领取成功");
    }


    @Override
    public void setShowGoodsDialog(NewGoodsList item) {

    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        // Also ends a running pull-to-refresh, because the same callback follows both the first
        // load and a refresh.
        hideLoadingDialog();
        trlGoodsDetail.finishRefresh();
    }

    @Override
    public void error(String msg) {
        // Shows the message and ends the refresh animation, so a failed refresh does not leave the
        // header spinning.
        ToastUtils.showShortToast(msg);
        trlGoodsDetail.finishRefresh();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and releases the banner. Both are null-checked because view binding
        // may not have happened.
        if (null != cdtGoodsDetailTimer) {
            cdtGoodsDetailTimer.stopTimeCount();
            cdtGoodsDetailTimer.resetInstance();
        }
        if (null != bannerGoodsDetail) {
            bannerGoodsDetail.destroy();
        }
    }
}
