/*
 * Shows the order confirmation page and turns the user's choices into an order submission through
 * SureOrderPresenter. The presenter reports back through the ISureOrderView callbacks.
 * showOrderData fills the receiver, goods, gift, discount, red packet, delivery and paper sections
 * and stores the SureOrder that the total depends on. The payable total is built in two steps:
 * redPackerInfo sets currentPrice from the order amounts and the red packet, then bottomPriceInfo
 * adds the monthly fee and the add-on goods sum smPrice and draws the result. The add-on goods
 * module, the pay-type buttons, the red packet page and the gift pop each update shared fields and
 * then rerun part of that chain. commitToSer sends the order, and setCommitOrderSuccess routes to
 * payment or result and closes the page.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.ISureOrderView;
import com.bellavan.pinpianyi.presenter.purchase.SureOrderPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.guide.GuideUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.purchase.bean.SmoothlyBuyGoods;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SureFullGivePop;
import com.bellavan.pinpianyi.widget.SureOrderGoodsPop;
import com.bellavan.pinpianyi.widget.bottomDialog.SureOrderDialog;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the view half of the presenter pair: processData creates the presenter with this
 * activity as its ISureOrderView. Its fields hold the state that the price chain and commitToSer
 * read.
 */
public class SureOrderActivity extends BaseActivity implements ISureOrderView {
    public static final String WAITDELIVER = "240";
    @BindView(R.id.cb_check_rule)
    CheckBox cb_check_rule;
    @BindView(R.id.cb_goods_sel)
    CheckBox cb_goods_sel;
    @BindView(R.id.cb_month_play)
    RadioButton cb_month_play;
    @BindView(R.id.cb_on_delivery)
    RadioButton cb_on_delivery;
    @BindView(R.id.cb_on_line)
    RadioButton cb_on_line;
    /**
     * This is the order total after the activity discount and the red packet, written only by
     * redPackerInfo. bottomPriceInfo adds the monthly fee and smPrice for display. commitToSer
     * sends this value without those additions.
     */
    long currentPrice;
    @BindView(R.id.iv_sel_one_smoothly)
    ImageView iv_sel_one_smoothly;
    @BindView(R.id.iv_smoothly_ad)
    ImageView iv_smoothly_ad;
    @BindView(R.id.iv_smoothly_goods_img)
    ImageView iv_smoothly_goods_img;
    public boolean isOpen = false;
    @BindView(R.id.ll_activity_info)
    LinearLayout ll_activity_info;
    @BindView(R.id.ll_goods_price)
    LinearLayout ll_goods_price;
    @BindView(R.id.ll_month_play)
    LinearLayout ll_month_play;
    @BindView(R.id.ll_month_rule)
    LinearLayout ll_month_rule;
    @BindView(R.id.ll_more_play_type)
    LinearLayout ll_more_play_type;
    @BindView(R.id.ll_one_smoothly)
    ExposureLayout ll_one_smoothly;
    @BindView(R.id.ll_order_remark)
    LinearLayout ll_order_remark;
    @BindView(R.id.ll_paper)
    LinearLayout ll_paper;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_red_packer_info)
    LinearLayout ll_red_packer_info;
    @BindView(R.id.ll_sel_smoothly)
    LinearLayout ll_sel_smoothly;
    @BindView(R.id.ll_send_goods_info)
    LinearLayout ll_send_goods_info;
    @BindView(R.id.ll_smoolth_info)
    ExposureLayout ll_smoolth_info;
    /**
     * This is the horizontal preview of currentGoods, which is filled in showOrderData.
     */
    BaseQuickAdapter mAdapter;
    private DiscountPop mDiscountPop;
    /**
     * This is null until setIsMonthPlay runs, or when no monthly info is given. While it is null,
     * bottomPriceInfo charges no fee and never shows the monthly note. The rule link in
     * onViewClicked reads protocolHtml from it.
     */
    SureOrder.MonthlyShopInfo mMonthlyShopInfo;
    /**
     * Its data is the list of currently selected add-on goods, rebuilt by selSmoothlyInfo. The
     * same list is handed to the selected-goods dialog.
     */
    BaseQuickAdapter mSelSmoothlyGoodsAdapter;
    BaseQuickAdapter mSendGoodsAdapter;
    /**
     * This adapter backs the style-1 add-on list. Its items are the same objects as
     * currentSmoothlyData.goodsList, so toggling isSel here changes the shared data.
     */
    BaseQuickAdapter mSmoothlyAdapter;
    SureOrderGoodsPop mSureOrderGoodsPop;
    private SureOrderPresenter presenter;
    private String referrerId;
    @BindView(R.id.rl_head_buy)
    RelativeLayout rl_head_buy;
    @BindView(R.id.rv_goods_info)
    RecyclerView rv_goods_info;
    @BindView(R.id.rv_sel_smoothly_goods)
    RecyclerView rv_sel_smoothly_goods;
    @BindView(R.id.rv_send_goods_info)
    RecyclerView rv_send_goods_info;
    @BindView(R.id.rv_smoothly_list)
    RecyclerView rv_smoothly_list;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    /**
     * This holds the exposure id of the whole add-on module. A new id is made each time the module
     * starts being exposed.
     */
    private String smoothlyModuleExposureId;
    /**
     * This is null until showOrderData runs. applyDefaultRedPacket checks for that.
     * selSmoothlyInfo, redPackerInfo and the scroll listener dereference it, so they expect the
     * order to be loaded.
     */
    private SureOrder sureOrder;
    @BindView(R.id.tv_activity_info)
    TextView tv_activity_info;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;
    @BindView(R.id.tv_change_sm_goods)
    TextView tv_change_sm_goods;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_more_play)
    TextView tv_more_play;
    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_red_packer_info)
    TextView tv_red_packer_info;
    @BindView(R.id.tv_sel_send_goods)
    TextView tv_sel_send_goods;
    @BindView(R.id.tv_sel_smoothly_count)
    TextView tv_sel_smoothly_count;
    @BindView(R.id.tv_send_goods_type)
    TextView tv_send_goods_type;
    @BindView(R.id.tv_smoothly_goods_count)
    TextView tv_smoothly_goods_count;
    @BindView(R.id.tv_smoothly_goods_cross_price)
    TextView tv_smoothly_goods_cross_price;
    @BindView(R.id.tv_smoothly_goods_name)
    TextView tv_smoothly_goods_name;
    @BindView(R.id.tv_smoothly_goods_sell_price)
    TextView tv_smoothly_goods_sell_price;
    @BindView(R.id.tv_smoothly_goods_sp)
    TextView tv_smoothly_goods_sp;
    @BindView(R.id.tv_total_cash)
    TextView tv_total_cash;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.v_line)
    View v_line;
    /**
     * This is the request code for the red packet page. onActivityResult only acts on results that
     * carry it.
     */
    private static final int SELECTREDPACKET = 188;
    /**
     * chooseGiftBack sets this after a gift choice succeeds. The gift pop's listener reads it to
     * decide whether to reload the order, then clears it.
     */
    boolean isSelGift = false;
    /**
     * This is the index into currentSmoothlyData.goodsList shown by the style-2 single card.
     * getSmoothlyBuyBack resets it to 0, and changeSmGoods wraps it around.
     */
    int selSmoothlyPosition = 0;
    /**
     * This holds the order goods without promotionsType "19" or "20". It feeds both the preview
     * list and the goods pop.
     */
    List<NewGoodsList> currentGoods = new ArrayList();
    float monthHandlingFee = 0.0f;
    /**
     * The remark starts empty, is replaced by the remark dialog, and is sent with the order.
     */
    String remark = "";
    /**
     * Together with isNotSelectRed this gives three states. Null with false means the pay type's
     * default packet applies. A non-null value means the user picked a packet. Null with true
     * means the user chose no packet.
     */
    private RedPacket redPacket = null;
    private boolean isNotSelectRed = false;
    SmoothlyBuyGoods currentSmoothlyData;
    /**
     * This is the sum of sellPrice × goodsCount over the selected add-on goods, written by
     * selSmoothlyInfo. It is added to the shown total but is not part of currentPrice.
     */
    long smPrice;

    /**
     * System back opens the leave-confirmation pop instead of closing the page. Only the pop's
     * agree button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        quitPageDialog();
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sure_order);
        // This bind call must follow setContentView so that the @BindView fields and @OnClick
        // handlers find their views.
        ButterKnife.bind(this);
        setShownTitle("确认订单");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String err) {
        ToastUtils.showShortToast(err);
    }

    @Override
    public void toast(String tip) {
        ToastUtils.showShortToast(tip);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        // Adapters and observers are set up before the presenter is created and asked for the
        // order data and the city remark config.
        initViews();
        this.presenter = new SureOrderPresenter(this, this);
        this.presenter.getOrderInfoData();
        this.presenter.getCityOrderRemarkConfig();
        // referrerId is read from the launching intent.
        this.referrerId = getIntent().getStringExtra("referrerId");
        // The three pay-type buttons uncheck each other by hand, so one stays checked after a tap.
        // Each handler then reapplies the default red packet and recomputes the bottom total.
        this.cb_on_line.setOnClickListener(v -> {
            this.cb_month_play.setChecked(false);
            this.cb_on_delivery.setChecked(false);
            applyDefaultRedPacket();
            this.ll_month_rule.setVisibility(View.GONE);
            bottomPriceInfo();
            this.tv_month_price.setVisibility(View.GONE);
        });
        this.cb_month_play.setOnClickListener(v -> {
            this.cb_on_line.setChecked(false);
            this.cb_on_delivery.setChecked(false);
            applyDefaultRedPacket();
            // The monthly rule row and note are shown before bottomPriceInfo runs. bottomPriceInfo
            // hides the note again when the total is not above zero.
            this.ll_month_rule.setVisibility(View.VISIBLE);
            this.tv_month_price.setVisibility(View.VISIBLE);
            bottomPriceInfo();
        });
        this.cb_on_delivery.setOnClickListener(v -> {
            this.cb_on_line.setChecked(false);
            this.cb_month_play.setChecked(false);
            applyDefaultRedPacket();
            this.ll_month_rule.setVisibility(View.GONE);
            bottomPriceInfo();
            this.tv_month_price.setVisibility(View.GONE);
        });
    }

    /**
     * The method returns early when the order is not loaded yet, when a packet was picked, or when
     * the user opted out. So a user's own choice is never replaced by a pay-type switch.
     */
    private void applyDefaultRedPacket() {
        // Until a red packet is chosen, the default packet follows the checked pay type.
        if (this.sureOrder == null || this.redPacket != null || this.isNotSelectRed) {
            return;
        }
        long redPacketAmount = 0;
        // Only cb_on_line is tested, so both the monthly and the cash-on-delivery buttons use the
        // cash-on-delivery default.
        if (this.cb_on_line.isChecked()) {
            if (this.sureOrder.onlinePaymentDefRedPacket != null) {
                redPacketAmount = this.sureOrder.onlinePaymentDefRedPacket.useRedPacketAmount;
            }
        } else if (this.sureOrder.cashOnDeliveryDefRedPacket != null) {
            redPacketAmount = this.sureOrder.cashOnDeliveryDefRedPacket.useRedPacketAmount;
        }
        // The order then sends the same default packet that the total deducts.
        this.presenter.getRedPacketData(this.cb_on_line.isChecked(), null);
        // This recomputes currentPrice with the default amount, which also redraws the bottom
        // total.
        redPackerInfo(redPacketAmount);
    }

    @Override
    public void setRedPacketSuccess(RedPacket redPacket) {
    }

    @Override
    public void setBottomOrderCash(String orderAmount, String amountOfPreferential) {
    }

    @Override
    public void setBottomOrderUseRedPacketCash(String payCash, String orderPreferentialCash, String useRedPacketCash, String currentRedPacketId) {
    }

    /**
     * The flag set here is what makes the gift pop reload the order when the pop closes.
     */
    @Override
    public void chooseGiftBack() {
        this.isSelGift = true;
        ToastUtils4.showToast("挑选赠品成功");
    }

    @Override
    public void getCityOrderRemarkConfigBack(boolean isOpen) {
        if (isOpen) {
            this.ll_order_remark.setVisibility(View.VISIBLE);
        } else {
            this.ll_order_remark.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findId() {
    }

    private void initViews() {
        // The observer is bound to this activity's lifecycle. Gift data posted under
        // "sure_order_sel_fg" is passed to presenter.chooseGift, which leads back to
        // chooseGiftBack.
        LiveDataBus.get().with("sure_order_sel_fg").observe(this, selFGData -> this.presenter.chooseGift(selFGData));
        this.mDiscountPop = new DiscountPop(this);
        this.rv_goods_info.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rv_goods_info.setNestedScrollingEnabled(false);
        this.rv_goods_info.setAdapter(this.mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_order_goods) {
            // Show at most four goods in the horizontal preview
            @Override
            public int getItemCount() {
                if (getData().size() > 4) {
                    return 4;
                }
                return getData().size();
            }

            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                RelativeLayout rl_parent = (RelativeLayout) helper.getView(R.id.rl_parent_size);
                ImageView iv_goods_img = (ImageView) helper.getView(R.id.iv_goods_img);
                ImageView iv_goods_explosive_flag = (ImageView) helper.getView(R.id.iv_goods_explosive_flag);
                TextView tv_count = (TextView) helper.getView(R.id.tv_count);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_parent.getLayoutParams();
                // Each preview cell is a 60-unit square scaled by ScreenUtils.getWidthByZoom to
                // match the screen.
                lp.width = (int) ScreenUtils.getWidthByZoom(60.0f);
                lp.height = (int) ScreenUtils.getWidthByZoom(60.0f);
                rl_parent.setLayoutParams(lp);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img, R.drawable.ic_default_goods_pic);
                GlobalUtils.goodsType(iv_goods_explosive_flag, item);
                tv_count.setText("x" + item.goodsCount);
            }
        });
        this.rv_send_goods_info.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rv_send_goods_info.setNestedScrollingEnabled(false);
        // The gift preview uses the same item layout and the same four-item cap as the goods
        // preview, without the goods-type flag.
        this.rv_send_goods_info.setAdapter(this.mSendGoodsAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_order_goods) {
            @Override
            public int getItemCount() {
                if (getData().size() > 4) {
                    return 4;
                }
                return getData().size();
            }

            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                RelativeLayout rl_parent = (RelativeLayout) helper.getView(R.id.rl_parent_size);
                ImageView iv_goods_img = (ImageView) helper.getView(R.id.iv_goods_img);
                TextView tv_count = (TextView) helper.getView(R.id.tv_count);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_parent.getLayoutParams();
                lp.width = (int) ScreenUtils.getWidthByZoom(60.0f);
                lp.height = (int) ScreenUtils.getWidthByZoom(60.0f);
                rl_parent.setLayoutParams(lp);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img, R.drawable.ic_default_goods_pic);
                tv_count.setText("x" + item.goodsCount);
            }
        });
        // Show the paper-receipt guide once, when the page is scrolled to the bottom
        this.scroll_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height. For example, 2400 of content in a 1600 view is at the bottom at scrollY 800.
            // The guide also needs paperSwitchFlag 1 and a stored "showPaper" of 0.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && this.sureOrder.paperSwitchFlag == 1 && PreferencesUtils.getInt(MyApplication.getContext(), "showPaper", 0) == 0) {
                // The flag is written before the guide is shown, so later scrolls to the bottom
                // fail the check at once.
                PreferencesUtils.putInt(MyApplication.getContext(), "showPaper", 1);
                GuideUtils.getInstance().showSendOrder(this, this.ll_paper);
            }
        });
        this.mSureOrderGoodsPop = new SureOrderGoodsPop(this);
        // Each time the module starts being exposed, a fresh id is made and stored on the layout.
        // The end callback then updates that same record.
        this.ll_smoolth_info.setExposureStartCallback(() -> {
            this.smoothlyModuleExposureId = UidUtils.getUid(43001);
            this.ll_smoolth_info.setExposureId(this.smoothlyModuleExposureId);
            PageEventUtils.viewExposure(this.smoothlyModuleExposureId, 43001, 31003, null);
        });
        this.ll_smoolth_info.setExposureCallback((startTime, endTime) -> PageEventUtils.updateEndTimeById(this.ll_smoolth_info.getExposureId()));
        this.rv_smoothly_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rv_smoothly_list.setAdapter(this.mSmoothlyAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_smoothly_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, final NewGoodsList item) {
                final ExposureLayout goods = (ExposureLayout) holder.getView(R.id.exposureLayout);
                ImageView iv_goods_img = (ImageView) holder.getView(R.id.iv_goods_img);
                TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
                TextView tv_sell_price = (TextView) holder.getView(R.id.tv_sell_price);
                TextView tv_cross_price = (TextView) holder.getView(R.id.tv_cross_price);
                TextView tv_goods_count = (TextView) holder.getView(R.id.tv_goods_count);
                final ImageView goodsCb = (ImageView) holder.getView(R.id.iv_sel_info);
                ExposureLayout exposureLayout = (ExposureLayout) holder.getView(R.id.exposureLayout);
                ViewGroup.LayoutParams params = exposureLayout.getLayoutParams();
                // The width is (screen width − 30dp − three 7dp gaps) / 3.5, truncated. For
                // example, 1080px at density 3 gives (1080 − 90 − 63) / 3.5 ≈ 264px.
                if (params != null) {
                    // Three and a half items fit across the screen
                    params.width = (int) ((((ScreenUtils.getScreenWidth(SureOrderActivity.this) - ScreenUtils.dpToPx(SureOrderActivity.this, 30)) - (ScreenUtils.dpToPx(SureOrderActivity.this, 7) * 3)) / 3.5f));
                    exposureLayout.setLayoutParams(params);
                }
                // Every item logs its own exposure with its own id. The item's goods fields are
                // added through buildSmoothlyExposureExt.
                goods.setExposureStartCallback(() -> {
                    String exposureId = UidUtils.getUid(43004);
                    goods.setExposureId(exposureId);
                    PageEventUtils.viewExposure(exposureId, 43004, 43001, SureOrderActivity.this.buildSmoothlyExposureExt(item));
                });
                goods.setExposureCallback((startTime, endTime) -> PageEventUtils.updateEndTimeById(goods.getExposureId()));
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img);
                tv_goods_name.setText(item.goodsName);
                tv_sell_price.setText(PriceUtil.changeF2YFormat(item.sellPrice));
                tv_cross_price.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                tv_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_goods_count.setText("x" + item.goodsCount);
                if (item.isSel) {
                    goodsCb.setImageResource(R.drawable.ic_check_true);
                } else {
                    goodsCb.setImageResource(R.drawable.ic_check_false);
                }
                // The event is reported with the new state (!item.isSel) before the flag is
                // flipped. The list is then redrawn and the totals are recomputed from the shared
                // goods list.
                holder.itemView.setOnClickListener(view -> {
                    SureOrderActivity.this.reportSmoothlySelectEvent(goods.getExposureId(), item, !item.isSel);
                    item.isSel = !item.isSel;
                    notifyDataSetChanged();
                    SureOrderActivity.this.selSmoothlyInfo();
                });
            }
        });
        this.rv_sel_smoothly_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rv_sel_smoothly_goods.setAdapter(this.mSelSmoothlyGoodsAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_sel_smoothly_goods_item) {
            @Override
            protected void convert(BaseViewHolder holder, NewGoodsList item) {
                ImageView iv_goods_img = (ImageView) holder.getView(R.id.iv_goods_img);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img);
            }
        });
        // A list of ids posted under "selSmoothlyBuyGoods" replaces the whole add-on selection
        // through changeSelInfo.
        LiveDataBus.get().with("selSmoothlyBuyGoods").observe(this, (List<String> selectedIds) -> changeSelInfo(selectedIds));
    }

    /**
     * The callback is ignored once the activity is destroyed. Null or empty data hides the module
     * and keeps the previous currentSmoothlyData. New data resets the single-card position to the
     * first item.
     */
    @Override
    public void getSmoothlyBuyBack(SmoothlyBuyGoods data) {
        if (isDestroy()) {
            return;
        }
        if (data == null || data.goodsList == null || data.goodsList.size() <= 0) {
            this.ll_smoolth_info.setVisibility(View.GONE);
            return;
        }
        this.ll_smoolth_info.setVisibility(View.VISIBLE);
        this.currentSmoothlyData = data;
        this.selSmoothlyPosition = 0;
        changeSmoothlyShow(data);
    }

    /**
     * styleType 1 shows the scrolling list, 2 shows one item card with a switch link, and 3 shows
     * only the banner image. Any other value leaves the current visibility unchanged.
     */
    private void changeSmoothlyShow(SmoothlyBuyGoods data) {
        if (data.styleType == 1) {
            this.rl_head_buy.setVisibility(View.VISIBLE);
            this.tv_change_sm_goods.setVisibility(View.GONE);
            this.rv_smoothly_list.setVisibility(View.VISIBLE);
            this.ll_one_smoothly.setVisibility(View.GONE);
            this.iv_smoothly_ad.setVisibility(View.GONE);
            this.mSmoothlyAdapter.setNewInstance(this.currentSmoothlyData.goodsList);
            this.mSmoothlyAdapter.notifyDataSetChanged();
        } else if (data.styleType == 2) {
            this.rl_head_buy.setVisibility(View.VISIBLE);
            this.tv_change_sm_goods.setVisibility(View.VISIBLE);
            this.rv_smoothly_list.setVisibility(View.GONE);
            this.ll_one_smoothly.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.ll_one_smoothly.getLayoutParams();
            // The single card's top margin is forced to 0 before it is shown.
            params.topMargin = 0;
            this.ll_one_smoothly.setLayoutParams(params);
            this.iv_smoothly_ad.setVisibility(View.GONE);
            fillOneSmoothlyInfo();
        } else if (data.styleType == 3) {
            this.rl_head_buy.setVisibility(View.GONE);
            this.tv_change_sm_goods.setVisibility(View.GONE);
            this.rv_smoothly_list.setVisibility(View.GONE);
            this.ll_one_smoothly.setVisibility(View.GONE);
            this.iv_smoothly_ad.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(data.bannerUrl, this.iv_smoothly_ad);
        }
    }

    /**
     * The method draws the item at selSmoothlyPosition and logs a new exposure for it. It then
     * recomputes totals, so every toggle or switch refreshes both the card and the price.
     */
    private void fillOneSmoothlyInfo() {
        NewGoodsList goods = this.currentSmoothlyData.goodsList.get(this.selSmoothlyPosition);
        ImageLoadUtils.loadNetImageGlide(goods.mainImageUrl, this.iv_smoothly_goods_img);
        this.tv_smoothly_goods_name.setText(goods.goodsName);
        this.tv_smoothly_goods_sp.setText(goods.specification);
        this.tv_smoothly_goods_count.setText("x" + goods.goodsCount);
        this.tv_smoothly_goods_sell_price.setText(PriceUtil.changeF2YFormat(goods.sellPrice));
        this.tv_smoothly_goods_cross_price.setText("¥" + PriceUtil.changeF2Y(goods.crossOutPrice));
        this.tv_smoothly_goods_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (goods.isSel) {
            this.iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_true);
        } else {
            this.iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_false);
        }
        reportSingleSmoothlyExposure(goods);
        selSmoothlyInfo();
    }

    /**
     * This builds the ext map for add-on exposure and click events, from the item's id, count and
     * both price fields.
     */
    private HashMap<String, Object> buildSmoothlyExposureExt(NewGoodsList goods) {
        HashMap<String, Object> extMap = new HashMap();
        extMap.put("goodsId", goods.goodsId);
        extMap.put("goodsCount", goods.goodsCount);
        extMap.put("goodsOriginalPrice", goods.sellPrice);
        extMap.put("goodsPromotionPrice", goods.crossOutPrice);
        return extMap;
    }

    /**
     * An exposure is logged only while the single card is visible. The new id is stored on
     * ll_one_smoothly, where oneSmoothlyClick reads it.
     */
    private void reportSingleSmoothlyExposure(NewGoodsList goods) {
        if (goods != null && this.ll_one_smoothly != null && this.ll_one_smoothly.getVisibility() == View.VISIBLE) {
            String exposureId = UidUtils.getUid(43004);
            this.ll_one_smoothly.setExposureId(exposureId);
            PageEventUtils.viewExposure(exposureId, 43004, 43001, buildSmoothlyExposureExt(goods));
        }
    }

    /**
     * isSelected is the state after the click. The event code is 43006 when the item becomes
     * selected and 43007 when it is cleared.
     */
    private void reportSmoothlySelectEvent(String exposureId, NewGoodsList goods, boolean isSelected) {
        if (goods == null) {
            return;
        }
        PageEventUtils.clickWithExposure(isSelected ? 43006 : 43007, exposureId, buildSmoothlyExposureExt(goods));
    }

    /**
     * The click is reported with the id from the previous fill. fillOneSmoothlyInfo then redraws
     * the card and logs a new exposure.
     */
    private void oneSmoothlyClick() {
        NewGoodsList goods = this.currentSmoothlyData.goodsList.get(this.selSmoothlyPosition);
        reportSmoothlySelectEvent(this.ll_one_smoothly.getExposureId(), goods, !goods.isSel);
        goods.isSel = !goods.isSel;
        fillOneSmoothlyInfo();
    }

    /**
     * The position steps forward and wraps to the start. With three goods, position 2 goes to 0,
     * and positions 0 and 1 go to 1 and 2.
     */
    private void changeSmGoods() {
        if (this.selSmoothlyPosition == this.currentSmoothlyData.goodsList.size() - 1) {
            this.selSmoothlyPosition = 0;
        } else {
            this.selSmoothlyPosition++;
        }
        fillOneSmoothlyInfo();
    }

    /**
     * Example: two selected items, with counts 2 and 3 and sell prices 100 and 250, give "2 kinds,
     * 5 pieces" and countPice = 2×100 + 3×250 = 950. The goods price line becomes
     * originalGoodsAmount + 950, and smPrice becomes 950. This method needs sureOrder to be
     * loaded.
     */
    private void selSmoothlyInfo() {
        int pieceCount = 0;
        List<NewGoodsList> sels = new ArrayList<>();
        int count = 0;
        long countPice = 0;
        if (this.currentSmoothlyData != null) {
            for (NewGoodsList item : this.currentSmoothlyData.goodsList) {
                if (item.isSel) {
                    count++;
                    pieceCount += item.goodsCount;
                    countPice += item.sellPrice * item.goodsCount;
                    sels.add(item);
                }
            }
        }
        // With nothing selected, the selected row is hidden and its adapter keeps its old data.
        if (count > 0) {
            this.ll_sel_smoothly.setVisibility(View.VISIBLE);
            this.tv_sel_smoothly_count.setText("共" + count + "种" + pieceCount + "件");
            this.mSelSmoothlyGoodsAdapter.setNewInstance(sels);
        } else {
            this.ll_sel_smoothly.setVisibility(View.GONE);
        }
        this.tv_goods_price.setText("¥" + PriceUtil.changeF2Y(this.sureOrder.originalGoodsAmount + countPice));
        this.smPrice = countPice;
        bottomPriceInfo();
    }

    /**
     * Every add-on item's isSel is set from whether its goodsId is in the list, so ids not listed
     * are deselected. The view and the totals are then redrawn.
     */
    private void changeSelInfo(List<String> selectedIds) {
        for (NewGoodsList item : this.currentSmoothlyData.goodsList) {
            if (selectedIds.contains(item.goodsId)) {
                item.isSel = true;
            } else {
                item.isSel = false;
            }
        }
        changeSmoothlyShow(this.currentSmoothlyData);
        selSmoothlyInfo();
    }

    /**
     * Each load replaces the stored order and rebuilds every order section. It is called again
     * after a gift choice reloads the order.
     */
    @Override
    public void showOrderData(SureOrder sureOrder) {
        this.sureOrder = sureOrder;
        // The presenter is asked for the add-on goods that belong to this order.
        this.presenter.getChangeGoodsInfo(sureOrder);
        if (sureOrder.thresholdList == null || sureOrder.thresholdList.size() <= 0) {
            this.tv_sel_send_goods.setVisibility(View.GONE);
        } else {
            this.tv_sel_send_goods.setVisibility(View.VISIBLE);
        }
        PersonStoresInfo user = sureOrder.user;
        this.tv_username.setText("收货人：" + user.contactUserName);
        this.tv_phone_num.setText(user.contactMobilePhone);
        this.tv_address.setText("配送至：" + user.shopAddress + " " + user.shopName);
        this.currentGoods.clear();
        for (NewGoodsList goods : sureOrder.goodsList) {
            // Goods with promotionsType "19" or "20" are left out of the preview and the goods
            // pop. sureOrder.goodsList itself keeps them.
            if (!"19".equals(goods.promotionsType) && !"20".equals(goods.promotionsType)) {
                this.currentGoods.add(goods);
            }
        }
        this.mAdapter.setNewInstance(this.currentGoods);
        this.mAdapter.notifyDataSetChanged();
        this.tv_goods_type.setText("共" + sureOrder.goodsTypeCount + "种" + sureOrder.goodsCount + "件商品");
        // The gift section is hidden when the order has no gift list, and otherwise shows its
        // counts and thumbnails.
        if (sureOrder.preferentialGiftList == null || sureOrder.preferentialGiftList.size() <= 0) {
            this.ll_send_goods_info.setVisibility(View.GONE);
        } else {
            this.ll_send_goods_info.setVisibility(View.VISIBLE);
            this.tv_send_goods_type.setText("共" + sureOrder.preferentialGiftGoodsTypeCount + "种" + sureOrder.preferentialGiftGoodsCount + "件");
            this.mSendGoodsAdapter.setNewInstance(sureOrder.preferentialGiftList);
        }
        this.tv_goods_price.setText("¥" + PriceUtil.changeF2Y(sureOrder.originalGoodsAmount));
        if (sureOrder.preferentialAmount == 0) {
            this.ll_activity_info.setVisibility(View.GONE);
        } else {
            this.tv_activity_info.setText("-¥" + PriceUtil.changeF2Y(sureOrder.preferentialAmount));
        }
        // The default packet is picked for the checked pay type, in the same way as
        // applyDefaultRedPacket.
        long redPacketAmount = 0;
        if (this.cb_on_line.isChecked()) {
            if (sureOrder.onlinePaymentDefRedPacket != null) {
                redPacketAmount = sureOrder.onlinePaymentDefRedPacket.useRedPacketAmount;
            }
        } else if (sureOrder.cashOnDeliveryDefRedPacket != null) {
            redPacketAmount = sureOrder.cashOnDeliveryDefRedPacket.useRedPacketAmount;
        }
        redPackerInfo(redPacketAmount);
        if (sureOrder.deliverRuleList != null && sureOrder.deliverRuleList.size() > 0) {
            this.tv_arrive_time.setText(sureOrder.deliverRuleList.get(0).deliverRuleText);
        }
        // The paper row shows for any paperSwitchFlag other than 0 or 2. commitToSer reads the
        // row's visibility to decide what to send.
        if (sureOrder.paperSwitchFlag == 0 || sureOrder.paperSwitchFlag == 2) {
            this.ll_paper.setVisibility(View.GONE);
        } else {
            this.ll_paper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: originalGoodsAmount 12000, preferentialAmount 1500 and a packet of 500 give
     * currentPrice 10000. An amount of 0 shows the no-packet text instead of a deduction.
     */
    private void redPackerInfo(long redPacketAmount) {
        if (redPacketAmount == 0) {
            this.tv_red_packer_info.setText("暂无可用红包");
        } else {
            this.tv_red_packer_info.setText("-¥ " + PriceUtil.changeF2Y(redPacketAmount));
        }
        this.currentPrice = (this.sureOrder.originalGoodsAmount - this.sureOrder.preferentialAmount) - redPacketAmount;
        bottomPriceInfo();
    }

    /**
     * Example: monthly is checked, currentPrice is 10000 and feeRate is 0.006. The fee is
     * 10000×0.006 + 0.5 = 60.5, and the long cast gives pCash 10060 + smPrice. The + 0.5 with
     * truncation rounds the fee half up.
     */
    void bottomPriceInfo() {
        if (this.mMonthlyShopInfo == null || !this.cb_month_play.isChecked()) {
            this.monthHandlingFee = 0.0f;
        } else {
            this.monthHandlingFee = (((float) this.currentPrice) * this.mMonthlyShopInfo.feeRate) + 0.5f;
        }
        long pCash = (long) (((float) this.currentPrice) + this.monthHandlingFee + this.smPrice);
        String desc = "";
        if (this.mMonthlyShopInfo == null || !this.cb_month_play.isChecked() || pCash <= 0) {
            this.tv_month_price.setVisibility(View.GONE);
        } else {
            this.tv_month_price.setVisibility(View.VISIBLE);
            desc = "（货款\u2f49结¥" + PriceUtil.changeF2Y(pCash) + ",实付¥0）";
            this.tv_month_price.setText("备注:下\u2f491\u2f47结算并\u2f40付账单");
        }
        String text = "¥" + PriceUtil.changeF2Y(pCash);
        SpannableStringBuilder spanStr = new SpannableStringBuilder("应付：" + text + desc);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE4C34"));
        // The "应付：" prefix is three characters long, so the price span starts at index 3 and ends
        // at 3 plus the length of the price text. The span is exclusive at both ends.
        spanStr.setSpan(colorSpan, 3, text.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The monthly description after the price is drawn at 12dp, using the dip flag of
        // AbsoluteSizeSpan.
        if (desc.length() > 0) {
            spanStr.setSpan(new AbsoluteSizeSpan(12, true), text.length() + 3, text.length() + 3 + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.tv_total_cash.setText(spanStr);
        boolean isZJJS = this.mMonthlyShopInfo != null && this.mMonthlyShopInfo.monthlyShop;
        // Monthly settlement is not offered for a zero amount
        if (pCash == 0) {
            // When the total reaches zero and monthly was checked, online payment is checked
            // instead. setChecked fires no OnClickListener, so the online handler's steps do not
            // run here.
            if (isZJJS) {
                this.ll_month_play.setVisibility(View.GONE);
                if (this.cb_month_play.isChecked()) {
                    this.cb_month_play.setChecked(false);
                    this.cb_on_line.setChecked(true);
                }
            }
        } else if (isZJJS) {
            this.ll_month_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a load error the cart pages are told to refresh, and this page closes.
     */
    @Override
    public void setOrderInfoError() {
        EventBusManager.sendRefreshCar();
        EventBusManager.sendRefreshActivityCar();
        finish();
    }

    /**
     * One handler serves every view id bound in the annotation and dispatches on the clicked id.
     */
    @OnClick({R.id.iv_smoothly_ad, R.id.tv_rule_info, R.id.tv_send_goods_type, R.id.tv_sure_order_commit, R.id.tv_goods_type, R.id.ll_order_remark, R.id.tv_more_play, R.id.ll_activity_info, R.id.ll_red_packer_info, R.id.ll_one_smoothly, R.id.tv_change_sm_goods, R.id.tv_sel_send_goods, R.id.ll_sel_smoothly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_smoothly_ad:
                // The banner opens the full add-on goods page with the current goods list.
                SmoothlyBuyGoodsActivity.startAc(this, this.currentSmoothlyData.goodsList);
                return;
            case R.id.ll_activity_info:
                showDisInfo();
                return;
            case R.id.ll_one_smoothly:
                oneSmoothlyClick();
                return;
            case R.id.ll_order_remark:
                // The dialog starts from the current remark. Its callback stores the new text and
                // shows it.
                SureOrderDialog.showSureOrderDialog(this, this.remark, newRemark -> {
                    this.remark = newRemark;
                    this.tv_order_remark.setText(newRemark);
                });
                return;
            case R.id.ll_red_packer_info:
                jumpToRedPacker();
                return;
            case R.id.ll_sel_smoothly:
                // The dialog gets the selected goods, and the ids it returns replace the selection
                // through changeSelInfo.
                SureOrderDialog.showSelSmoothlyBugGoods(this, this.mSelSmoothlyGoodsAdapter.getData(), selectedIds -> changeSelInfo(selectedIds));
                return;
            case R.id.tv_change_sm_goods:
                changeSmGoods();
                return;
            case R.id.tv_goods_type:
                // The goods pop is passed 0 with currentGoods here and 1 with the gift list for
                // tv_send_goods_type, and both are anchored at tv_username.
                this.mSureOrderGoodsPop.setData(0, this.currentGoods);
                this.mSureOrderGoodsPop.show(this.tv_username);
                return;
            case R.id.tv_more_play:
                openMorePlayType();
                return;
            case R.id.tv_rule_info:
                WebLoadActivity.startThisAc(this, "月结协议", this.mMonthlyShopInfo.protocolHtml);
                return;
            case R.id.tv_sel_send_goods:
                openSelGifGoods();
                return;
            case R.id.tv_send_goods_type:
                this.mSureOrderGoodsPop.setData(1, this.sureOrder.preferentialGiftList);
                this.mSureOrderGoodsPop.show(this.tv_username);
                return;
            case R.id.tv_sure_order_commit:
                commitToSer();
                return;
            default:
                return;
        }
    }

    /**
     * The link hides itself and reveals the hidden pay-type row.
     */
    private void openMorePlayType() {
        this.tv_more_play.setVisibility(View.GONE);
        this.ll_more_play_type.setVisibility(View.VISIBLE);
    }

    /**
     * A new pop is built on each open from the order's threshold list.
     */
    private void openSelGifGoods() {
        SureFullGivePop sureFullGivePop = new SureFullGivePop(this);
        sureFullGivePop.setData(this.sureOrder.thresholdList);
        // Reload the order when a gift was chosen in the pop
        sureFullGivePop.setOnClickListener(() -> {
            if (this.isSelGift) {
                this.presenter.getOrderInfoData();
            }
            this.isSelGift = false;
        });
        sureFullGivePop.show(this.tv_sel_send_goods);
    }

    private void changOpenClose() {
        this.isOpen = !this.isOpen;
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Monthly payment is blocked until the agreement box is checked. goodsDetailStatus is 0 when
     * the paper row is hidden, 1 when the box is checked and 2 when it is not. Online payment is
     * implied when both the delivery and monthly flags are false.
     */
    private void commitToSer() {
        int goodsDetailStatus;
        if (this.cb_month_play.isChecked() && !this.cb_check_rule.isChecked()) {
            ToastUtils4.showToast("请阅读月结协议并勾选");
            return;
        }
        if (this.ll_paper.getVisibility() == View.VISIBLE) {
            if (this.cb_goods_sel.isChecked()) {
                goodsDetailStatus = 1;
            } else {
                goodsDetailStatus = 2;
            }
        } else {
            goodsDetailStatus = 0;
        }
        // currentPrice does not include the monthly fee or smPrice. The add-on goods are sent
        // separately as currentSmoothlyData.
        this.presenter.commitOrder(this.cb_on_delivery.isChecked(), this.cb_month_play.isChecked(), this.currentPrice, this.redPacket, goodsDetailStatus, this.remark, this.currentSmoothlyData);
    }

    private void showDisInfo() {
        this.mDiscountPop.setData(this.sureOrder);
        this.mDiscountPop.show(this.tv_activity_info);
    }

    /**
     * The packet to preselect is chosen in this order. An opt-out is passed as a flag. A picked
     * packet passes its id. Otherwise the presenter's online default is used when online is
     * checked, and the other default for any other pay type.
     */
    private void jumpToRedPacker() {
        Intent intent = new Intent(this, MyRedPacketActivity.class);
        int noCanUseNum = 0;
        if (this.isNotSelectRed) {
            intent.putExtra("isNotSelectRed", true);
        } else {
            if (this.redPacket == null || TextUtils.isEmpty(this.redPacket.userRedPacketId)) {
                if (this.cb_on_line.isChecked()) {
                    if (this.presenter.getLineRedPacket() != null) {
                        intent.putExtra("redPacketId", this.presenter.getLineRedPacket().userRedPacketId);
                    }
                } else if (this.presenter.getWaitRedPacket() != null) {
                    intent.putExtra("redPacketId", this.presenter.getWaitRedPacket().userRedPacketId);
                }
            } else {
                intent.putExtra("redPacketId", this.redPacket.userRedPacketId);
            }
        }
        // The counts of available and unavailable packets come from the presenter's copy of the
        // order, and each falls back to 0 when its list is missing.
        intent.putExtra("canUseNum", (this.presenter.getSureOrder() == null || this.presenter.getSureOrder().availableRedPacketList == null) ? 0 : this.presenter.getSureOrder().availableRedPacketList.size());
        if (this.presenter.getSureOrder() != null && this.presenter.getSureOrder().notAvailableRedPacketList != null) {
            noCanUseNum = this.presenter.getSureOrder().notAvailableRedPacketList.size();
        }
        intent.putExtra("noCanUseNum", noCanUseNum);
        intent.putExtra("resourceType", "2");
        startActivityForResult(intent, SELECTREDPACKET);
    }

    /**
     * The agree button finishes the page. The disagree button does nothing, so the page stays
     * open.
     */
    private void quitPageDialog() {
        HideMsgInfoPop dialog = new HideMsgInfoPop(this);
        dialog.setTitle("");
        dialog.setContent("便宜不等人，请三思而行~");
        dialog.setDisagreeStyle("我再想想", 0);
        dialog.setAgreeStyle("去意已决", 0);
        dialog.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                SureOrderActivity.this.finish();
            }

            @Override
            public void onDisagree() {
            }
        });
        dialog.show(this.tv_activity_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTREDPACKET && resultCode == RESULT_OK) {
            // A non-null packet becomes the user's choice and clears the opt-out. A null extra
            // records an opt-out, so applyDefaultRedPacket stops applying defaults.
            this.redPacket = (RedPacket) data.getSerializableExtra("redPacket");
            if (this.redPacket != null) {
                this.isNotSelectRed = false;
                // The local total uses useRedPacketAmount, while the presenter's calculateCash is
                // given packetAmount.
                redPackerInfo(this.redPacket.useRedPacketAmount);
                this.presenter.setUseRedPacket(true);
                this.presenter.calculateCash(this.redPacket.packetAmount);
                return;
            }
            this.redPacket = null;
            this.isNotSelectRed = true;
            this.presenter.setUseRedPacket(false);
            redPackerInfo(0);
            setRedPacketSuccess(this.redPacket);
            this.presenter.calculateCash(0);
        }
    }

    /**
     * Online payment opens the pay page. Cash on delivery and monthly payment go straight to the
     * result page, marked as a success with cashOnDelivery set.
     */
    @Override
    public void setCommitOrderSuccess(PayOrder payOrder) {
        Intent intent;
        if (this.cb_on_line.isChecked()) {
            intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("payOrder", payOrder);
        } else {
            intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payType", "weChat");
            intent.putExtra("payOrder", payOrder);
            intent.putExtra("cashOnDelivery", true);
            intent.putExtra("eventType", 29005);
            intent.putExtra("payStatus", "paySuccess");
        }
        startActivity(intent);
        // After an order is placed, red points and the cart are cleared. An empty CarV2Bean is
        // posted on "addGoods_ok", and RESULT_OK is set before the page closes.
        RedPointManager.clearRedPointNum();
        EventBusManager.sendClearCarAll();
        EventBusManager.sendRefreshRedPointNum();
        EventBusManager.sendRefreshCar();
        LiveDataBus.get().with("addGoods_ok").postValue(new CarV2Bean());
        setResult(RESULT_OK);
        new HashMap().put("orderNo", payOrder.orderNo);
        // The jump is logged with the new order number in its ext map.
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("orderNo", payOrder.orderNo);
        PageEventUtils.clickJumpPageEvent(null, 18001, 31003, ext);
        finish();
    }

    /**
     * The pay section is made visible first. Without waiting pay the delivery button is hidden;
     * with it, the "more" link is shown so openMorePlayType can reveal the extra pay types.
     */
    @Override
    public void setIsOpenWaitingPay(boolean isOpenWaitingPay) {
        this.ll_pay_type.setVisibility(View.VISIBLE);
        if (!isOpenWaitingPay) {
            this.cb_on_delivery.setVisibility(View.GONE);
        } else {
            this.tv_more_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The info is stored for bottomPriceInfo. The monthly row and the "more" link are shown only
     * when monthlyShop is true. bottomPriceInfo hides the row again when the total is zero.
     */
    @Override
    public void setIsMonthPlay(SureOrder.MonthlyShopInfo flag) {
        this.mMonthlyShopInfo = flag;
        if (flag == null || !flag.monthlyShop) {
            this.ll_month_play.setVisibility(View.GONE);
            return;
        }
        this.ll_month_play.setVisibility(View.VISIBLE);
        this.tv_more_play.setVisibility(View.VISIBLE);
    }

    /**
     * The title bar's back icon goes through the same leave-confirmation pop as system back.
     */
    @Override
    public void onBackIconClick() {
        onBackPressed();
    }
}
