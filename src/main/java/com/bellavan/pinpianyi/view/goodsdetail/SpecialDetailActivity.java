/*
 * Shows the detail screen of a combo of goods, lets the user pick the optional items, and adds the
 * combo to the cart. processData reads goodsId from the intent and asks ComboDetailPresenter for
 * data; the presenter answers through setComboDetailDataSuccess, which stores the ComboShopBean in
 * mComboShopBean and fills the banner, countdown, labels, item list and bottom price bar. Toggling
 * an item reruns calculationMoney, which sums the selected and required items and hands the totals
 * to opBottomInfo and opMoney. Pull-to-refresh, the error view's retry button and two LiveDataBus
 * events all reload through the same presenter call. Row binding, totals and add-to-cart all read
 * mComboShopBean, so they depend on a successful load having set it.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.CustomGetYScrollView;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ImageAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.goodsdetail.ComboDetailPresenter;
import com.bellavan.pinpianyi.presenter.goodsdetail.IComboDetailView;
import com.bellavan.pinpianyi.tools.EmptyViewErrorUtils;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.BottomSetMealPopup;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialDetailActivity extends BaseActivity implements IComboDetailView, CustomGetYScrollView.OnScrollListener, View.OnClickListener {
    /**
     * The annotated view fields stay null until ButterKnife.bind runs in loadActivityLayout, so no
     * code may touch them earlier.
     */
    @BindView(R.id.banner_goods_detail)
    Banner bannerGoodsDetail;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tf_sales_flag)
    TagFlowLayout tfSalesFlag;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_cross_price)
    TextView tvCrossPrice;
    @BindView(R.id.activity_goods_detail)
    LinearLayout activityGoodsDetail;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;
    @BindView(R.id.rl_goods_detail_shopping_car)
    RelativeLayout rlGoodsDetailShoppingCar;
    @BindView(R.id.tv_goods_detail_car_number)
    TextView tvGoodsDetailCarNumber;
    @BindView(R.id.iv_sell_out)
    ImageView ivSellOut;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdtGoodsDetailTimer;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.trl_goods_detail)
    SmartRefreshLayout trlGoodsDetail;
    @BindView(R.id.tv_selmin_goods)
    TextView tvSelminGoods;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.ll_goods_price_des)
    LinearLayout llGoodsPriceDes;
    @BindView(R.id.ll_limit_goods)
    LinearLayout llLimitGoods;
    @BindView(R.id.ll_botton)
    LinearLayout llBotton;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rv_goods_info)
    RecyclerView rvGoodsInfo;
    @BindView(R.id.tvgoods_des)
    TextView tvgoodsDes;


    /**
     * Created in processData; every load, refresh, retry and add-to-cart request goes through this
     * instance, which also calls back into this activity as its IComboDetailView.
     */
    private ComboDetailPresenter presenter;
    /**
     * Replaced on each successful load; the adapter rows, the item click handler, the totals, the
     * bottom bar and openAddGoodsView all read this same object and mutate its items' isSelecet
     * flags.
     */
    private ComboShopBean mComboShopBean;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_special_detail);
        // Must follow setContentView, because binding looks the annotated ids up in the layout
        // just inflated.
        ButterKnife.bind(this);
        setShownTitle("套餐详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // Ties the banner's auto-play to this activity's lifecycle so it pauses and stops with the
        // screen.
        bannerGoodsDetail.addBannerLifecycleObserver(this);
    }

    @Override
    protected void processData() {
        presenter = new ComboDetailPresenter(this, this);
        // A null id skips the first request, but refresh and the LiveDataBus reloads still pass
        // whatever goodsId holds.
        goodsId = getIntent().getStringExtra("goodsId");
        referrerEventId = getIntent().getStringExtra("intentSource");
        if (goodsId != null) {
            presenter.getComboDetailData(goodsId,true);
        }
        setRefreshLayout();
        rvGoodsInfo.setLayoutManager(new LinearLayoutManager(this));
        // Turning nested scrolling off lets the enclosing scroll container move the list together
        // with the rest of the page.
        rvGoodsInfo.setNestedScrollingEnabled(false);
        // The adapter is stored in mAdapter inside the call so the row click listener below can
        // call notifyDataSetChanged on it.
        rvGoodsInfo.setAdapter(mAdapter = new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.item_special_goods) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ComboGoodsBean comboGoodsBean) {
                ExposureLayout exposureLayout = holder.getView(R.id.exposureLayout);
                // A new uid is made per exposure and saved on the layout, so the end callback
                // below can close the same event by id.
                exposureLayout.setExposureStartCallback(() -> {
                    //埋点曝光
                    String exposureUid1 = UidUtils.getUid(3011);
                    exposureLayout.setExposureId(exposureUid1);
                    HashMap<String, Object> exposure1 = new HashMap<>();
                    exposure1.put("comboId", goodsId);
                    if (mComboShopBean != null) {
                        exposure1.put("priceRangeText", mComboShopBean.priceRangeText);
                    }
                    // Read when the exposure starts, not at bind time, so the logged position
                    // matches the row's current place in the adapter.
                    exposure1.put("position", holder.getAdapterPosition());
                    PageEventUtils.viewExposure(exposureUid1, 3011, 15002, exposure1);
                });
                exposureLayout.setExposureCallback((startTime, endTime) -> {
                    //曝光结束回调，传入曝光时长
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                });
                ImageView iv_goods_pic = holder.getView(R.id.iv_goods_pic);
                ImageView iv_sell_out_pic = holder.getView(R.id.iv_sell_out_pic);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_goods_specification = holder.getView(R.id.tv_goods_specification);
                TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
                TextView tv_goods_count = holder.getView(R.id.tv_goods_count);
                ImageView iv_sell_out_flag = holder.getView(R.id.iv_sell_out_flag);
               ImageView iv_mast_sel = holder.getView(R.id.iv_mast_sel);
                CheckBox cb_goods_sel = holder.getView(R.id.cb_goods_sel);
                LinearLayout ll_right = holder.getView(R.id.ll_right);

                ImageLoadUtils.loadNetImageGlide(comboGoodsBean.picUrl, iv_goods_pic);
                // Only 0 hides the sold-out overlay on the picture; any other value shows it.
                if(comboGoodsBean.goodsSellOut==0){//0-未售罄，1-全部售罄
                    iv_sell_out_pic.setVisibility(View.GONE);
                }else {
                    iv_sell_out_pic.setVisibility(View.VISIBLE);
                }
                SellLabelUtils.setSellLabe(comboGoodsBean.sellLabel, comboGoodsBean.goodsName, tv_goods_name);
                tv_goods_specification.setText(comboGoodsBean.specification);
                GlobalUtils.setAuditPassTest(tv_goods_price,"¥" + PriceUtil.changeF2Y(comboGoodsBean.sellPrice));
                tv_goods_count.setText("x" + comboGoodsBean.goodsNumber);
                // The selection controls go through three checks in order: comboType 1 hides both
                // flag and checkbox; otherwise a sold-out combo shows the flag; otherwise the
                // item's own goodsSellOut decides. For example, an optional item in stock with
                // isSelecet true shows a checked box and no flag.
                if (mComboShopBean.comboType == 1){
                    iv_sell_out_flag.setVisibility(View.GONE);
                    cb_goods_sel.setVisibility(View.GONE);
                }else if (mComboShopBean.sellOut == 1){//1-全部售罄
                    iv_sell_out_flag.setVisibility(View.VISIBLE);
                    cb_goods_sel.setVisibility(View.GONE);
                }else {
                    //普通状态
                    if(comboGoodsBean.goodsSellOut ==1){//1.全部售罄
                        iv_sell_out_flag.setVisibility(View.VISIBLE);
                        cb_goods_sel.setVisibility(View.GONE);
                    }else {
                        iv_sell_out_flag.setVisibility(View.GONE);
                        cb_goods_sel.setVisibility(View.VISIBLE);
                        // Both states are set explicitly because row views are reused and could
                        // otherwise keep an earlier row's check state.
                        if(comboGoodsBean.isSelecet){
                            cb_goods_sel.setChecked(true);
                        }else {
                            cb_goods_sel.setChecked(false);
                        }
                        // For a required item the mark replaces the checkbox, undoing the VISIBLE
                        // set a few lines above.
                        if(comboGoodsBean.comboChoice == 1){//1-必选商品
                            iv_mast_sel.setVisibility(View.VISIBLE);
                            cb_goods_sel.setVisibility(View.GONE);
                        }else {
                            iv_mast_sel.setVisibility(View.GONE);
                            cb_goods_sel.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The listener is set again on every bind so it closes over the bean of the row
                // now shown.
                ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on required items, on a sold-out combo or on a sold-out item fall
                        // into the empty branches and change nothing.
                        if(comboGoodsBean.comboChoice == 1 ){//1-必选商品
                            //必选商品不能被取消
                        }else if(mComboShopBean.sellOut == 1){//1-全部售罄
                            //全部售卖不能被取消
                        }else if(comboGoodsBean.goodsSellOut ==1){//1.全部售罄
                            //全部售卖不能被取消
                        }else {
                            // After flipping the flag, every row is redrawn and the bottom totals
                            // are recomputed from the whole list.
                            comboGoodsBean.isSelecet = !comboGoodsBean.isSelecet;
                            mAdapter.notifyDataSetChanged();
                            calculationMoney();
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mComboShopBean.comboGoods, which is the same list handed to
                // setNewData, so row and bean stay aligned.
                ComboGoodsBean comboGoodsBean = mComboShopBean.comboGoods.get(position);
                Intent intent = new Intent(SpecialDetailActivity.this, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intentSource", "");
                intent.putExtra("goodsId", String.valueOf(comboGoodsBean.goodsId));
                startActivity(intent);
                HashMap<String, Object> exposure1 = new HashMap<>();
                exposure1.put("goodsId", comboGoodsBean.goodsId);
                exposure1.put("sellPrice", comboGoodsBean.sellPrice);
                exposure1.put("position", position);
                PageEventUtils.clickJumpPageEvent(
                        view, 3010, 3009, exposure1);
            }
        });
        // When the audit check fails both bottom bars are hidden; opBottomInfo repeats the hide
        // for llBotton because it sets that bar visible again.
        if (!GlobalUtils.isAuditPass()) {
            llBotton.setVisibility(View.GONE);
            rl_bottom_view.setVisibility(View.GONE);
        }else {
            llBotton.setVisibility(View.VISIBLE);
            rl_bottom_view.setVisibility(View.VISIBLE);
        }
        // Observed with this activity as owner, so the reload only runs while the screen is alive;
        // it uses false as the second argument, as pull-to-refresh does.
        LiveDataBus.get().with("addGoods_ok").observe(this, o -> {
            //添加到购物车成功后刷新数据
            presenter.getComboDetailData(goodsId,false);
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, o -> {
            //添加到购物车成功后刷新数据
            presenter.getComboDetailData(goodsId,false);
        });
    }

    /**
     * Sets up pull-down only: load-more is off, the header height is 60 dp, and the rebound after
     * release takes 800 ms.
     */
    private void setRefreshLayout() {
        trlGoodsDetail.setRefreshHeader(new PinPianYiView(this));
        trlGoodsDetail.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        trlGoodsDetail.setReboundDuration(800);
        trlGoodsDetail.setHeaderHeight(60);
        trlGoodsDetail.setEnableOverScrollBounce(false);//是否开启超过限制的越界回弹
        trlGoodsDetail.setEnableLoadMore(false);
        trlGoodsDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation is ended by hideDialog or error, both of which call
                // finishRefresh once the request settles.
                presenter.getComboDetailData(goodsId,false);
            }
        });
    }

    /**
     * Items count when selected or required. Example: A selected, comboPrice 500, goodsNumber 2,
     * sellPrice 600; B required, comboPrice 0, goodsNumber 1, sellPrice 300. needPay = 1000 + 0 =
     * 1000 and alReady = 1200 + 300 = 1500, so the bar later shows a saving of 500 before
     * conversion by PriceUtil.changeF2Y.
     */
    private void calculationMoney() {//计算金额
        List<ComboGoodsBean> list = mComboShopBean.comboGoods;
        long needPay = 0, alReady = 0;
        for (int i = 0; i < list.size(); i++) {
            ComboGoodsBean comboGoodsBean = list.get(i);
            if (comboGoodsBean.isSelecet ||comboGoodsBean.comboChoice == 1) {//选中的或者是必选商品
                // An item with a zero or negative combo price adds nothing to the amount due but
                // still adds its full sell price to alReady, which raises the shown saving.
                if (comboGoodsBean.comboPrice <= 0) {//套餐价
                    needPay = needPay + 0;
                } else {
                    needPay = needPay + comboGoodsBean.comboPrice * comboGoodsBean.goodsNumber;
                }
                alReady = alReady + comboGoodsBean.sellPrice * comboGoodsBean.goodsNumber;//原价
            }
        }
        opBottomInfo(needPay, alReady);
    }

    /**
     * For comboType 1 the selection bar is hidden and the add button depends only on sellOut;
     * other types gate the button on the minimum selection count.
     */
    private void opBottomInfo(long needPay, long alReady) {//处理底部显示
        //套餐状态
        if (mComboShopBean.comboType == 1){
            llBotton.setVisibility(View.GONE);
            if (mComboShopBean.sellOut == 1){//商品全部售罄
                tvAddGoods.setClickable(false);
                tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main3);
            }else {
                tvAddGoods.setClickable(true);
                tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main2);
            }
        }else {
            llBotton.setVisibility(View.VISIBLE);
            // getCurrentCount counts only isSelecet, not required items, while calculationMoney
            // includes both. Example: minMatchNumber 3 with two required items and one selected
            // gives a count of 1, so the button stays disabled and the hint asks for 3.
            if (getCurrentCount() < mComboShopBean.minMatchNumber) {//如果选中商品数小于最小起卖直接显示最小起卖数量
                llGoodsPriceDes.setVisibility(View.GONE);
                tvSelminGoods.setVisibility(View.VISIBLE);
                tvSelminGoods.setText("请最少选择" + mComboShopBean.minMatchNumber + "件商品");
                tvAddGoods.setClickable(false);
                tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main3);
                tvGoodsPrice.setText("¥" + mComboShopBean.priceRangeText);
                if (mComboShopBean.comboType == 1) {
                    tvCrossPrice.setText("¥" + PriceUtil.changeF2Y(mComboShopBean.crossOutPrice));
                    tvCrossPrice.setPaintFlags(tvCrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvCrossPrice.setVisibility(View.GONE);
                }
                // With too few items chosen, the price shows the combo's price range and the
                // struck-through price is hidden.
                opMoney(false, "¥" + mComboShopBean.priceRangeText, "¥" + PriceUtil.changeF2Y(mComboShopBean.crossOutPrice));
            } else {
                llGoodsPriceDes.setVisibility(View.VISIBLE);
                tvSelminGoods.setVisibility(View.GONE);
                // With enough items chosen, the bar shows the amount due, the saving alReady minus
                // needPay, and the struck-through original total.
                GlobalUtils.setAuditPassTest(tvCurrentPrice,"¥" + PriceUtil.changeF2Y(needPay));
                GlobalUtils.setAuditPassTest(tvDiscount,"已省" + PriceUtil.changeF2Y(alReady - needPay) + "元");
                opMoney(true, "¥" + PriceUtil.changeF2Y(needPay), "¥" + PriceUtil.changeF2Y(alReady));
                tvAddGoods.setClickable(true);
                tvAddGoods.setBackgroundResource(R.drawable.shape_circle_main2);
            }
        }
        if (!GlobalUtils.isAuditPass()) {
            llBotton.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the first character, the ¥ sign every caller prefixes, to 70% size; setSpan over
     * 0..1 needs a non-empty price, which that prefix guarantees.
     */
    private void opMoney(boolean isCross, String price, String corssPrice) {
        SpannableString span = new SpannableString(price);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        GlobalUtils.setAuditPassTest(tvGoodsPrice,span);
        if (isCross) {
            tvCrossPrice.setVisibility(View.VISIBLE);
            GlobalUtils.setAuditPassTest(tvCrossPrice,corssPrice);
            // OR-ing the flag keeps the paint flags already set and only adds the strikethrough.
            tvCrossPrice.setPaintFlags(tvCrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCrossPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Counts only items whose isSelecet is true; required items not flagged as selected are left
     * out.
     */
    private int getCurrentCount() {
        int num = 0;
        List<ComboGoodsBean> list = mComboShopBean.comboGoods;
        for (ComboGoodsBean comboGoodsBean : list) {
            if (comboGoodsBean.isSelecet) {
                num++;
            }
        }
        return num;
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The cast needs the caller to pass an ArrayList, which initBanner does; the viewer always
     * opens at the first image.
     */
    public void toPhotoView(List<String> url_list) {
        Intent picIntent = new Intent(this, BrowserPicActivity.class);
        picIntent.putExtra("index", 0);
        picIntent.putStringArrayListExtra("pathList", (ArrayList<String>) url_list);
        startActivity(picIntent);
        overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * 接口返回数据进行处理.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Logs the page exposure with one map per item (id, sell price, count), then stores the bean
     * before initBanner, setNewData and calculationMoney, all of which read mComboShopBean.
     */
    @Override
    public void setComboDetailDataSuccess(ComboShopBean comboShopBean) {
        //打开该界面时曝光事件，作为一个曝页的结束事件
        HashMap<String, Object> exposure = new HashMap<>();
        exposure.put("comboId", comboShopBean.comboId);
        exposure.put("priceRangeText", comboShopBean.priceRangeText);
        List<Map<String,Object>> list = new ArrayList<>();
        if (comboShopBean.comboGoods != null){
            for (ComboGoodsBean popularGoods : comboShopBean.comboGoods) {
                Map<String,Object> goods = new HashMap<>();
                goods.put("goodsId", popularGoods.goodsId);
                goods.put("sellPrice", popularGoods.sellPrice);
                goods.put("goodsCount", popularGoods.goodsNumber);
                list.add(goods);
            }
        }
        exposure.put("comboGoods", list);
        PageEventUtils.viewExposure(3009, 3006, exposure);
        mComboShopBean = comboShopBean;
        initBanner();
        // Only sellOut 1 shows the sold-out mark on the whole combo.
        if(comboShopBean.sellOut==1){//1.售罄
            ivSellOut.setVisibility(View.VISIBLE);
        }else {
            ivSellOut.setVisibility(View.GONE);
        }
        // A positive expireTime starts the countdown; the time-out listener is empty, so reaching
        // zero changes nothing on this screen.
        if (comboShopBean.expireTime > 0) {
            llLimitGoods.setVisibility(View.VISIBLE);
            cdtGoodsDetailTimer.setTimeBg(R.drawable.shape_circle_32);
            cdtGoodsDetailTimer.setStartDHMSTime(comboShopBean.expireTime);
            cdtGoodsDetailTimer.setOnLimitTimeListener(timeOut -> {
            });
        } else {
            llLimitGoods.setVisibility(View.GONE);
        }
        // Sets the first price line; calculationMoney below calls opBottomInfo, which may
        // overwrite it with the computed totals.
        opMoney(comboShopBean.comboType == 1, "¥" + comboShopBean.priceRangeText, "¥" + PriceUtil.changeF2Y(comboShopBean.crossOutPrice));
        tvGoodsName.setText(comboShopBean.comboName);
        tvgoodsDes.setText(comboShopBean.comboDescription);
        initSellLab(comboShopBean);
        // calculationMoney and getCurrentCount loop over comboGoods directly, so this path expects
        // a non-null item list even though the exposure loop above checks for null.
        mAdapter.setNewData(comboShopBean.comboGoods);
        calculationMoney();
        // A count of 0 hides the cart quantity; any other value is shown as "x" plus the number.
        if(mComboShopBean.cartGoodsBuyCount==0){
            tv_car_num.setVisibility(View.GONE);
        }else {
            tv_car_num.setVisibility(View.VISIBLE);
            tv_car_num.setText("x" + mComboShopBean.cartGoodsBuyCount);
        }
    }

    /**
     * Shared with the tag adapter below and cleared on every load, so labels from a previous load
     * never pile up.
     */
    List<String> serLabel = new ArrayList<>();

    /**
     * A non-empty comboRuleText adds the no-red-packet label first, then each service name follows
     * in order; with no labels at all the flow layout is hidden.
     */
    private void initSellLab(ComboShopBean bean) {
        serLabel.clear();
        if (!TextUtils.isEmpty(bean.comboRuleText)) {//判断是否享有优惠卷
            serLabel.add("不可用红包");
        }
        if (bean.serviceNames != null) {
            for (String tag : bean.serviceNames) {//服务标签
                serLabel.add(tag);
            }
        }
        if (serLabel.size() > 0) {
            tfSalesFlag.setVisibility(View.VISIBLE);
            tflSalesFlagAdapter = new TagAdapter<String>(serLabel) {

                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated without a parent, so the flow layout supplies the layout params
                    // when it adds the view; the lint warning is suppressed for that reason.
                    TextView tv = (TextView) LayoutInflater.from(SpecialDetailActivity.this).inflate(R.layout.item_add_goods_flag, null);
                    tv.setBackgroundResource(R.drawable.shape_circle_fffbe8);
                    tv.setTextColor(0xffed6a0c);
                    tv.setText(s);
                    return tv;
                }
            };
            tfSalesFlag.setAdapter(tflSalesFlagAdapter);
        } else {
            tfSalesFlag.setVisibility(View.GONE);
        }
    }

    TagAdapter tflSalesFlagAdapter;

    /**
     * Runs only when imageUrls has entries, and calls size() on it, so the list must not be null;
     * with no images the banner and indicator keep what they showed before.
     */
    private void initBanner() {
        ArrayList<String> url_list = new ArrayList<>();
        if (mComboShopBean != null && mComboShopBean.imageUrls.size() > 0) {
            url_list.addAll(mComboShopBean.imageUrls);
            bannerGoodsDetail.setAdapter(new ImageAdapter(url_list) {
                @Override
                public void onBindView(BannerViewHolder holder, String data, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadUtils.loadNetImageGlide(data, holder.imageView);
                }
            }).setOnBannerListener((data, position) -> {
                // Any banner tap opens the full-screen viewer with the whole list, starting at the
                // first image.
                toPhotoView(url_list);
            });
            // With three images the indicator starts as "1/3"; with a single image it is hidden.
            if (url_list.size() > 1) {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText("1/" + (url_list.size()));
            } else {
                tvBannerIndicator.setVisibility(View.GONE);
            }
            bannerGoodsDetail.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so selecting the second of three images shows "2/3".
                    tvBannerIndicator.setText(position + 1 + "/" + (url_list.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    String buringId, pageEventId;
    /**
     * Set only in processData; every reload and the exposure and cart event ids read it.
     */
    private String goodsId = null;
    private String referrerEventId;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so the badge catches cart changes made on
        // other screens.
        updateGoodsCarRedTag(RedPointManager.getRedPointNum());
    }

    @Override
    public void updateGoodsCarRedTag(String redPointNum) {
        if (!TextUtils.isEmpty(redPointNum)) {
            // Integer.parseInt throws on text that is not a whole number, so the red point count
            // must be numeric when non-empty.
            int carGoodsNumber = Integer.parseInt(redPointNum);
            // Counts 1 to 999 are shown as numbers, anything above 999 uses the string resource
            // (for example 1200), and 0 or negatives hide the badge.
            if (carGoodsNumber > 0 && carGoodsNumber < 1000) {
                tvGoodsDetailCarNumber.setVisibility(View.VISIBLE);
                tvGoodsDetailCarNumber.setText(String.valueOf(carGoodsNumber));
            } else if (carGoodsNumber > 999) {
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
    public void onScroll(int scrollY) {

    }

    @Override
    public void setShowGoodsDialog(NewGoodsList newGoodsList) {
        // The popup's bottom-click listener is empty, so choosing in it has no effect here.
        bottomSetMealPopupWindow(newGoodsList);
    }

    @Deprecated
    private void bottomSetMealPopupWindow(NewGoodsList newGoodsList) {
        //底部弹窗
        BottomSetMealPopup bottomPopup = new BottomSetMealPopup(SpecialDetailActivity.this,newGoodsList);
        bottomPopup.setBottomOrderListener(new BottomSetMealPopup.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList newGoods) {
            }
        });
        bottomPopup.showBottomPopup();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon is handled; finish also plays the exit animation.
        if (id == R.id.rl_goods_detail_back_icon) {
            finish();
        }
    }

    /**
     * ButterKnife wires both ids to this method; the cart button and the add button are told apart
     * by view id.
     */
    @OnClick({R.id.rl_goods_detail_shopping_car, R.id.tv_add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_goods_detail_shopping_car://购物车
                //套餐详情购物车
                String carBuringId = System.currentTimeMillis() + "-3013-comboGoods:" + goodsId;
                Intent carIntent = new Intent(this, PurchaseCarActivity.class);
                // With CLEAR_TOP, an existing cart screen in the task is brought forward and the
                // activities above it are closed.
                carIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(carIntent);
                PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null);
                break;
            case R.id.tv_add_goods://加车
                openAddGoodsView();
                break;
        }
    }

    /**
     * Wraps the current combo in a NewGoodsList with refId 3009, promotionsType "03" and unit "套",
     * and shows it in BuyGoodsPop; the confirm callback fills in the cart fields and sends the
     * request through the presenter.
     */
    private void openAddGoodsView() {
        NewGoodsList newGoods = new NewGoodsList();
        newGoods.refId = 3009;
        newGoods.promotionsType = "03";
        newGoods.comboMeal = mComboShopBean;
        newGoods.goodsPacketUnit = "套";
        //底部弹窗
        BuyGoodsPop bottomPopup = BuyGoodsPop.newInstance(newGoods);
        bottomPopup.setOnBuyGoodsClickListener(NewGoods -> {
            NewGoods.isCarAdd = false;
            // The combo id stands in as the goods id and its stockCount as the count to add.
            NewGoods.goodsId = NewGoods.comboMeal.comboId;
            NewGoods.goodsCount = NewGoods.comboMeal.stockCount;
            // Clearing first makes the combo's id list a copy of the popup's list instead of
            // appending to it.
            NewGoods.comboMeal.goodsIdList.clear();
            NewGoods.comboMeal.goodsIdList.addAll(NewGoods.goodsIdList);
            NewGoods.preGoods = NewGoods.comboMeal.preGoods;//加车
            //添加购物车
            String buringId = System.currentTimeMillis() + "-3007-comboGoods:" + newGoods.goodsId;
            presenter.addGoodsToCar(buringId,newGoods);
            addBuryingMothed(buringId,NewGoods);
        });
        bottomPopup.show(getSupportFragmentManager(),"special_detail");
    }

        /**
         * Recomputes the same amount due and original total as calculationMoney, over the combo's
         * own item list, then builds one map per item together with the totals and the saving.
         */
        private void addBuryingMothed(String buringId, NewGoodsList newGoods) {//计算金额
        List<ComboGoodsBean> list = newGoods.comboMeal.comboGoods;
        long needPay = 0, alReady = 0;
        for (int i = 0; i < list.size(); i++) {
            ComboGoodsBean comboGoodsBean = list.get(i);
            if (comboGoodsBean.isSelecet||comboGoodsBean.comboChoice == 1) {
                if (comboGoodsBean.comboPrice <= 0) {//套餐价
                    needPay = needPay + 0;
                } else {
                    needPay = needPay + comboGoodsBean.comboPrice * comboGoodsBean.goodsNumber;
                }
                alReady = alReady + comboGoodsBean.sellPrice * comboGoodsBean.goodsNumber;//原价
            }
        }
        List<Map<String,Object>> goodsList = new ArrayList<>();
            for (ComboGoodsBean bean : list) {
            Map<String,Object> param = new HashMap<>();
            param.put("goodsId",bean.goodsId);
            param.put("goodsCount",bean.goodsNumber);
            param.put("goodsPrice",bean.comboPrice);
            // requiredGoods follows isSelecet only, so a required item not flagged as selected is
            // recorded as 0.
            param.put("requiredGoods",bean.isSelecet?1:0);
            goodsList.add(param);
        }
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("comboList",goodsList);
        paramMap.put("comboPrice",needPay);
        paramMap.put("comboAddCartCount",newGoods.carCount);
        paramMap.put("comboDeductPrice",alReady-needPay);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Ends any running pull-to-refresh as well, so the header does not stay open after a
        // reload.
        trlGoodsDetail.finishRefresh();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
        setTitleBarIsShow(true);
        trlGoodsDetail.finishRefresh();
        // The retry reloads with true, as the first load does, and removes the error view from
        // base_content; the view is rebuilt on every error.
        errorView = EmptyViewErrorUtils.getEmpty(this, "请求数据失败", msg, "重新加载", () -> {
            presenter.getComboDetailData(goodsId,true);
            base_content.removeView(errorView);
        });
        base_content.addView(errorView);
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    View errorView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation for every close path, including the back icon handled in
        // onClick.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and resetting the countdown on destroy keeps it from ticking against a
        // destroyed screen.
        if (cdtGoodsDetailTimer != null) {
            cdtGoodsDetailTimer.stopTimeCount();
            cdtGoodsDetailTimer.resetInstance();
        }
    }
}
