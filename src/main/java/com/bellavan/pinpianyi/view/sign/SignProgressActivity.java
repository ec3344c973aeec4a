/*
 * Drives a contract-signing progress screen. A summary request fills the tip bars, the base and
 * extra reward tabs, two progress bars, a rebate-period picker and a contract-state button, and a
 * paged goods grid is filtered by tab, category chip and a month flag. SignProgressPresenter runs
 * both requests and answers through signProgressBack, hotGoodsBack and error. The activity keeps
 * the filter state (isExtra, itemId, monthNotBuy, rebate times) that each request reads. Each
 * summary arrival calls selPosition(0), which rebuilds the category chips and reloads goods from
 * page 1, while paging goes through the presenter's pageNum.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.view.sign.bean.SignProgressBean;
import com.bellavan.pinpianyi.view.sign.presenter.SignProgressPresenter;
import com.bellavan.pinpianyi.view.sign.presenter.SignProgressView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.GradientSegmentProgressView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.ShopConsigmentFinishPop;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SignProgressView so the presenter can hand back summary data, goods pages and errors.
 * All state below is read and written on the UI thread by listeners and those callbacks.
 */
public class SignProgressActivity extends BaseActivity implements SignProgressView {
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_exp_tips)
    LinearLayout ll_exp_tips;
    @BindView(R.id.ll_look)
    LinearLayout ll_look;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_month_not_buy)
    TextView tv_month_not_buy;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    @BindView(R.id.tv_tip_txt)
    TimeTextView tv_tip_txt;
    @BindView(R.id.tv_exp_tip_txt)
    TimeTextView tv_exp_tip_txt;

    @BindView(R.id.iv_close_tip)
    ImageView iv_close_tip;
    @BindView(R.id.iv_exp_close_tip)
    ImageView iv_exp_close_tip;
    @BindView(R.id.tv_grade_text)
    TextView tv_grade_text;
    @BindView(R.id.tv_in_money)
    TextView tv_in_money;
    @BindView(R.id.tv_diff_money)
    TextView tv_diff_money;

    @BindView(R.id.zz_in_pro)
    GradientSegmentProgressView zz_in_pro;

    @BindView(R.id.zz_diff_pro)
    GradientSegmentProgressView zz_diff_pro;

    @BindView(R.id.tv_diff_type_count)
    TextView tv_diff_type_count;

    @BindView(R.id.tv_type_count)
    TextView tv_type_count;

    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;

    @BindView(R.id.tv_contract_status)
    TextView tv_contract_status;

    /**
     * Category filter for the goods request. It starts at 0 and follows the highlighted category
     * chip: the tapped one, or the first one after a tab change or summary reload.
     */
    int itemId=0;
    /**
     * Month filter flag sent to hotGoods: 0 or 1, flipped by each tap on tv_month_not_buy.
     */
    int monthNotBuy=0;
    /**
     * Owns pageNum, which this class sets to 1 for a fresh list and increments for the next page.
     */
    SignProgressPresenter mSignProgressPresenter;
    @BindView(R.id.refresh_load_more)
    SmartRefreshLayout refresh_load_more;
    /**
     * Holds the ApplicableGoodsListDTO chips of the current tab, as filtered by chageCategoryData.
     */
    BaseQuickAdapter categoryAdapter;
    BaseQuickAdapter<NewGoodsList, BaseViewHolder> goodsAdapter;

    /**
     * Empty until a period is picked; the start and end values are passed unchanged to every
     * signProgress call.
     */
    String rebateStartTime="";
    String rebateEndTime="";
    /**
     * Label of the picked period; once non-empty, signProgressBack shows it instead of the entry
     * flagged currentTime.
     */
    String selTime="";
    /**
     * Starts this screen with no extras; all data is loaded by requests made in findId.
     */
    public static void startAc(Context context) {
        context.startActivity(new Intent(context, SignProgressActivity.class));


    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mSignProgressPresenter = new SignProgressPresenter(this);
       // First requests use empty rebate times, and goods use itemId 0, monthNotBuy 0 and isExtra
       // 0 because no tab or chip is chosen yet.
       mSignProgressPresenter.signProgress(rebateStartTime,rebateEndTime);
        refreshGoodsData();
        changeMonthInfo();
        // Both observers are bound to this activity's lifecycle and read the goodsAdapter field
        // only when an event fires, so registering before the adapter is built is fine.
        LiveDataBus.get().with("addGoods_ok").observe(this, observer -> CarUtils.changeAdapterData(goodsAdapter, (CarV2Bean) observer));
        LiveDataBus.get().with("addGoods_new_ok").observe(this, observer -> CarUtils.changeAdapterData(goodsAdapter, (List<NewGoodsList>) observer));

        // The tip bar and its icon do the same thing: follow signTips.linkUrl or hide the bar when
        // there is none.
        ll_tips.setOnClickListener(v -> {
           jumpToOther();
        });
        iv_close_tip.setOnClickListener(v -> {
           jumpToOther();

        });
        ll_exp_tips.setOnClickListener(v -> {
            jumpToExpTips();
        });
        iv_exp_close_tip.setOnClickListener(v -> {
            jumpToExpTips();
        });
        // Tab 0 is base reward and tab 1 is extra reward; the position becomes isExtra for
        // category and goods filtering.
        ll_base.setOnClickListener((View v) -> {
            selPosition(0);
        });
        ll_other.setOnClickListener((View v) -> {
            selPosition(1);
        });

        // mSignProgressBean is still null here, so chageCategoryData only sets isExtra and returns
        // before touching categoryAdapter, which is created further down.
        selPosition(0);
        tv_month_not_buy.setOnClickListener(v -> {
            // Flips between 0 and 1, recolours the label, then reloads goods from page 1.
            if (monthNotBuy == 0) {
                monthNotBuy = 1;
            } else {
                monthNotBuy = 0;
            }
            changeMonthInfo();
            refreshGoodsData();
        });
        tv_contract_status.setOnClickListener((View v) -> {
            clickJump();

        });


        // Picker entries are the rebateTime labels in the order of mSignProgressBean.timeSelect,
        // so the loaded summary must be present.
        tv_time.setOnClickListener(v -> {
            //条件选择器
            OptionPicker picker = new OptionPicker(this);
            List<String> list=new ArrayList<>();
            for (SignProgressBean.TimeSelectDTO timeSelectDTO:mSignProgressBean.timeSelect){
                list.add(timeSelectDTO.rebateTime);
            }
            picker.setData(list);
            picker.setOnOptionPickedListener((position, item) -> {
                //单选变动回调
                tv_time.setText(item.toString());
                // The picked position indexes timeSelect directly because the list was built from
                // it in the same order.
                SignProgressBean.TimeSelectDTO timeSelectDTO=mSignProgressBean.timeSelect.get(position);
                selTime= timeSelectDTO.rebateTime;
                rebateStartTime= timeSelectDTO.rebateStartTime;
                rebateEndTime=timeSelectDTO.rebateEndTime;
                // Reloads the summary for the chosen period; its callback resets to the base tab
                // and reloads goods.
                mSignProgressPresenter.signProgress( rebateStartTime,rebateEndTime);
            });
            picker.show();
        });

        rv_category.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Draws one chip per category, blue with an outlined background when isSel, grey
        // otherwise.
        categoryAdapter = new BaseQuickAdapter<SignProgressBean.ApplicableGoodsListDTO, BaseViewHolder>(R.layout.layout_sign_category_item) {
            @Override
            protected void convert(BaseViewHolder holder, SignProgressBean.ApplicableGoodsListDTO item) {
                TextView tv_cate = holder.getView(R.id.tv_cate);
                tv_cate.setText(item.itemName);
                if (item.isSel) {
                    tv_cate.setTextColor(0xFF4E8DFF);
                    tv_cate.setBackgroundResource(R.drawable.shape_line_4e8dff_c_white);
                } else {
                    tv_cate.setTextColor(0xFF323233);
                    tv_cate.setBackgroundResource(R.drawable.shape_circle_white4);

                }
                tv_cate.setOnClickListener(v -> {
                    // Marks every entry with the tapped itemId as selected and clears the rest,
                    // then redraws all chips and reloads goods for that category from page 1.
                    itemId=item.itemId;
                    for (SignProgressBean.ApplicableGoodsListDTO applicableGoodsListDTO:getData()){
                        applicableGoodsListDTO.isSel=item.itemId==applicableGoodsListDTO.itemId;
                    }
                    notifyDataSetChanged();
                    refreshGoodsData();
                });

            }
        };
        rv_category.setAdapter(categoryAdapter);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        // Goods cells in a three-column grid: image, type flag, name, labels, price and an
        // add-to-cart control.
        goodsAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_sign_goods_item) {
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                TextView tv_name = helper.getView(R.id.tv_name);
                LabelView labelView = helper.getView(R.id.labelView);
                TextView tv_money = helper.getView(R.id.tv_cash);
                CarAddGoodsView iv_add = helper.getView(R.id.iv_add);

                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_pic);
                GlobalUtils.goodsType((ImageView) helper.getView(R.id.iv_goods_explosive_flag), item);
                //商品浮层状态
                if (item.sellOut) {
                    helper.setGone(R.id.view_goods_floor, false);
                } else {
                    helper.setGone(R.id.view_goods_floor, true);
                }
                tv_name.setText(item.goodsName);

                GlobalUtils.labviewCreate(labelView,item);
                // sellPrice is passed to PriceUtil.changeF2YFormat, which formats it for display
                // as the price text.
                tv_money.setText(PriceUtil.changeF2YFormat(item.sellPrice));
                iv_add.setGoodsInfo(item,null);
                helper.itemView.setOnClickListener((v -> {
                    GoodsDetailActivity.startAc(SignProgressActivity.this, item.goodsId);
                }));
            }
        };
        rv_list.setAdapter(goodsAdapter);
        // Pull-to-refresh on the outer layout only; paging is handled by refresh_load_more, so
        // load-more is turned off here.
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setBackgroundColor(
                getResources().
                        getColor(R.
                                color.
                                        color_f5));
        refresh.setFooterHeight(40f);
        refresh.setEnableLoadMore(false);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the summary and goods page 1; when the summary arrives, selPosition(0)
                // requests page 1 again with the reset filters.
                mSignProgressPresenter.signProgress(rebateStartTime,rebateEndTime);
                refreshGoodsData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refresh_load_more.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next page with the current category, month flag and tab; hotGoodsBack
            // appends because pageNum is no longer 1.
            mSignProgressPresenter.pageNum++;
            mSignProgressPresenter.hotGoods(itemId, monthNotBuy,isExtra);
        });
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_progress);
        ButterKnife.bind(this);
        setShownTitle("签约进度");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("领取记录");
        tv_right.setTextSize(14);
        tv_right.setTextColor(0xFF323233);
        tv_right.setOnClickListener((View v) -> {
            GiftCenterActivity.startAc(this);
        });

    }

    /**
     * Ends every loading indicator first, so a finished request never leaves a spinner running.
     */
    @Override
    public void hotGoodsBack(List<NewGoodsList> data) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        refresh_load_more.finishLoadMore();
        // Page 1 replaces the list; later pages are appended after the current items.
        if (mSignProgressPresenter.pageNum == 1) {
            goodsAdapter.getData().clear();
        }
        goodsAdapter.addData(data);
        // The empty view is set only when no goods are held after adding this page.
        if (goodsAdapter.getData().size() == 0) {
            goodsAdapter.setEmptyView(R.layout.empty_view_show);
        }
    }

    /**
     * Stores the summary before anything else, because selPosition, clickJump and the tip handlers
     * below read it from the field.
     */
    @Override
    public void signProgressBack(SignProgressBean mSignProgressBean) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        this.mSignProgressBean = mSignProgressBean;
        if (mSignProgressBean.signTips == null) {
            tv_tip_txt.stop();
            ll_tips.setVisibility(View.GONE);
        } else {
            ll_tips.setVisibility(View.VISIBLE);
            // With effectiveTime, the tip becomes a countdown to that time built by tv_tip_txt;
            // without it, the server tip text is shown as is, and the counter is stopped in both
            // cases.
            if (TextUtils.isEmpty(mSignProgressBean.signTips.effectiveTime)) {
                tv_tip_txt.stop();
                tv_tip_txt.setText(mSignProgressBean.signTips.tips);
            } else {
                tv_tip_txt.stop();
                tv_tip_txt.setSplitPoint(false);
                String timeStr = tv_tip_txt.getCountTimeByLong(TimeUtil.getCurrentToEnd(mSignProgressBean.signTips.effectiveTime), false);
                tv_tip_txt.setText("恭喜您已达标," + timeStr + "后可领取奖励");

            }
            // The icon signals the click result: close when there is no link (tap hides the bar),
            // enter when tapping follows linkUrl.
            if (TextUtils.isEmpty(mSignProgressBean.signTips.linkUrl)) {
               iv_close_tip.setImageResource(R.drawable.ic_sign_pro_close);
            }else {
                iv_close_tip.setImageResource(R.drawable.ic_sign_pro_enter);
            }
        }
        if (mSignProgressBean.expireTips == null) {
            tv_exp_tip_txt.stop();
            ll_exp_tips.setVisibility(View.GONE);
        } else {
            ll_exp_tips.setVisibility(View.VISIBLE);
            tv_exp_tip_txt.setText(mSignProgressBean.expireTips.tips);
            if (TextUtils.isEmpty(mSignProgressBean.expireTips.linkUrl)) {
                iv_exp_close_tip.setImageResource(R.drawable.ic_sign_pro_close);
            }else {
                iv_exp_close_tip.setImageResource(R.drawable.ic_sign_pro_enter);
            }
        }
        // A tab is shown only when its reward block exists; selPosition(1) needs extraReward, and
        // ll_other is hidden when it is null.
        if (mSignProgressBean.baseReward != null) {
            ll_base.setVisibility(View.VISIBLE);
        } else {
            ll_base.setVisibility(View.GONE);
        }
        if (mSignProgressBean.extraReward != null) {
            ll_other.setVisibility(View.VISIBLE);
        } else {
            ll_other.setVisibility(View.GONE);
        }

        // With periods, the label shows the user's pick or else the first entry flagged
        // currentTime; with none, the picker button is hidden.
        if (mSignProgressBean.timeSelect!=null&&mSignProgressBean.timeSelect.size()>0){
            if (TextUtils.isEmpty(selTime)){
                tv_time.setVisibility(View.VISIBLE);
                for (SignProgressBean.TimeSelectDTO vTimeSelectDTO:mSignProgressBean.timeSelect){
                    if (vTimeSelectDTO.currentTime){
                        tv_time.setText(vTimeSelectDTO.rebateTime);
                        break;
                    }
                }
            }else {
                tv_time.setText(selTime);
            }
        }else {
            tv_time.setVisibility(View.GONE);

        }



        tv_grade.setText(mSignProgressBean.ruleName);
        // Each summary returns to the base tab, which rebuilds the chips from the new
        // applicableGoodsList and reloads goods from page 1.
        selPosition(0);
        // States 1 to 4 each set a button label; any other value leaves the previous text.
        if (mSignProgressBean.contractState==1){
            tv_contract_status.setText("合同详情");
        }else if (mSignProgressBean.contractState==2){
            tv_contract_status.setText("已到期，立即续签");
        }else if (mSignProgressBean.contractState==3){
            tv_contract_status.setText(mSignProgressBean.contractStopTime+" 合同终止");
        }else if (mSignProgressBean.contractState==4){
            tv_contract_status.setText("合同已拒绝");
        }
        // The termination popup opens at most once per activity instance, only for state 3 with
        // isActivity 1, after 300 ms; its button runs clickJump.
        if (mSignProgressBean.contractState==3&&this.mSignProgressBean.isActivity==1&&isFirst){
            isFirst=false;
            new Handler().postDelayed(()->{
                ShopConsigmentFinishPop shopConsigmentFinishPop=new ShopConsigmentFinishPop(this);
                shopConsigmentFinishPop.setText(mSignProgressBean.contractStopReason);
                shopConsigmentFinishPop.setOnPopListener(this::clickJump);
                shopConsigmentFinishPop.show(tv_tip_txt);
            },300);
        }
    }

    /**
     * Current tab for goods filtering: 0 base, 1 extra; set by chageCategoryData even before the
     * summary arrives.
     */
    public int isExtra=0;
    /**
     * Null until the first signProgressBack; clickJump and selPositionData check for this.
     */
    SignProgressBean mSignProgressBean;

    /**
     * Cleared the first time the termination popup is scheduled, so refreshes do not show it
     * again.
     */
    boolean isFirst=true;


    /**
     * Only the label colour reflects the flag: dark grey for 0, blue for 1.
     */
    void changeMonthInfo() {
        if (monthNotBuy == 0) {
            tv_month_not_buy.setTextColor(0xFF323233);

        } else {
            tv_month_not_buy.setTextColor(0xFF4E8DFF);

        }

    }

    /**
     * isExtra is set before the null check, so later goods requests use the chosen tab even before
     * the summary arrives. Only categories whose isExtra matches are kept. Their selection is
     * cleared and the first one is selected, so exactly one chip is highlighted when the list is
     * not empty. itemId follows that chip, or goes back to 0 when the tab has no categories.
     */
    void chageCategoryData(int type) {
        isExtra=type;
        if (mSignProgressBean == null) {
            return;
        }
        List<SignProgressBean.ApplicableGoodsListDTO> mList = new ArrayList<>();
        for (SignProgressBean.ApplicableGoodsListDTO applicableGoodsListDTO : mSignProgressBean.applicableGoodsList) {
            if (applicableGoodsListDTO.isExtra == type) {
                // isSel lives on the DTOs inside mSignProgressBean, so this reset also holds when
                // the same tab is chosen again later.
                applicableGoodsListDTO.isSel=false;
                mList.add(applicableGoodsListDTO);
            }
        }
        itemId=0;
        if (mList.size()>0){
            mList.get(0).isSel=true;
            itemId=mList.get(0).itemId;
        }
        categoryAdapter.setList(mList);
        refreshGoodsData();
    }

    /**
     * Resets paging to page 1 and requests goods with the current filters; hotGoodsBack then
     * replaces the list.
     */
    void refreshGoodsData() {
        mSignProgressPresenter.pageNum = 1;
        mSignProgressPresenter.hotGoods(itemId, monthNotBuy,isExtra);

    }



    /**
     * Reached only from ll_tips and its icon; signProgressBack shows that bar only when signTips
     * is non-null.
     */
    void jumpToOther() {
        if (TextUtils.isEmpty(mSignProgressBean.signTips.linkUrl)){
            ll_tips.setVisibility(View.GONE);
        }else {
            PushRoute.jumpToOther(SignProgressActivity.this, mSignProgressBean.signTips.linkUrl, "");
        }
    }

    /**
     * Same rule for the expiry tip: no link hides the bar, a link is routed through PushRoute.
     */
    void jumpToExpTips() {
        if (TextUtils.isEmpty(mSignProgressBean.expireTips.linkUrl)){
            ll_exp_tips.setVisibility(View.GONE);
        }else {
            PushRoute.jumpToOther(SignProgressActivity.this, mSignProgressBean.expireTips.linkUrl, "");
        }
    }

    /**
     * Routes by contractState after checking the summary has loaded. State 1 opens
     * SignTempActivity with the contract data. States 2 and 3 open SignGradeActivity only when
     * isActivity is 1. Every other state opens SignResultActivity with a detail bean. The signType
     * preference (3, 2 or 4) is written before each of the first three routes start.
     */
    private void clickJump(){
        if (mSignProgressBean==null){
            toast("请等待数据加载完成");
            return;
        }
        if (mSignProgressBean.contractState==1){
            PreferencesUtils.putInt(this, "signType", 3);
            SignTempActivity.startAc(SignProgressActivity.this, mSignProgressBean.ruleId, mSignProgressBean.contractSignUrl, mSignProgressBean.effectiveStartTime,mSignProgressBean.isActivity);
        }else if (mSignProgressBean.contractState==2){
            if (mSignProgressBean.isActivity==1){
                PreferencesUtils.putInt(this, "signType", 2);
                SignGradeActivity.startAc(this, null);
            }

        }else  if (mSignProgressBean.contractState==3){
            if (mSignProgressBean.isActivity==1){
                PreferencesUtils.putInt(this, "signType", 4);
                SignGradeActivity.startAc(this, null);
            }
        }else {
            // Any state other than 1, 2 or 3 is sent as signContractState 3, with
            // contractStopReason passed as the reject reason.
            ContractStateDetailBean detailBean=new ContractStateDetailBean();
            detailBean.signContractState=3;
            detailBean.contractRejectReason=mSignProgressBean.contractStopReason;
            SignResultActivity.startAc(this,detailBean ,mSignProgressBean.isActivity);
        }

    }
    /**
     * Fills the amount and variety rows for the chosen tab. It returns when the summary or
     * baseReward is missing. Position 1 reads extraReward, which selPosition can reach only when
     * the extra tab is visible or clicked.
     */
    private void selPositionData(int position){
        if (mSignProgressBean==null||mSignProgressBean.baseReward==null) {
            return;
        }
        tv_grade_text.setText(position == 0 ? mSignProgressBean.baseReward.rebateRateDesc : mSignProgressBean.extraReward.rebateRateDesc);
        // Example: gmvAchieve 320.5 and orderAmount 500 give the signed amount 320.50 and a grey
        // divider followed by a pending amount of 179.50.
        String string1 = "已签收  <font color=\"#7D7E80\">" + formatToTwoDecimals(position == 0 ? mSignProgressBean.baseReward.gmvAchieve : mSignProgressBean.extraReward.gmvAchieve) + "元" + "</font>";
        String string2 = "";
        if (position == 0) {
            // The pending segment appears only when orderAmount exceeds gmvAchieve; otherwise the
            // row shows only the signed amount.
            if (mSignProgressBean.baseReward.orderAmount -mSignProgressBean.baseReward.gmvAchieve > 0) {
                string2 = "     <font color=\"#DEDEDE\">|</font>      待签收  <font color=\"#7D7E80\">" + formatToTwoDecimals(mSignProgressBean.baseReward.orderAmount - mSignProgressBean.baseReward.gmvAchieve) + "元" + "</font>";
            }
        } else {
            if (mSignProgressBean.extraReward.orderAmount - mSignProgressBean.extraReward.gmvAchieve > 0) {
                string2 = "        <font color=\"#DEDEDE\">|</font>     待签收  <font color=\"#7D7E80\">" + formatToTwoDecimals(mSignProgressBean.extraReward.orderAmount - mSignProgressBean.extraReward.gmvAchieve) + "元" + "</font>";
            }
        }
        tv_in_money.setText(Html.fromHtml(string1 + string2));
        // The shortfall texts come ready-made from the server and are shown as given.
        String diffMoney = position == 0 ? mSignProgressBean.baseReward.gmvLackDesc : mSignProgressBean.extraReward.gmvLackDesc;
        tv_diff_money.setText(diffMoney);
        zzInPro(position);
        // Variety row: skuAchieve signed kinds, plus goodsKindCount minus skuAchieve pending when
        // that difference is positive.
        string1 = "已签收  <font color=\"#7D7E80\">" + (position == 0 ? mSignProgressBean.baseReward.skuAchieve : mSignProgressBean.extraReward.skuAchieve) + "种" + "</font>";
        string2 = "";
        if (position == 0) {
            if (mSignProgressBean.baseReward.goodsKindCount - mSignProgressBean.baseReward.skuAchieve > 0) {
                string2 = "  |  待签收  <font color=\"#7D7E80\">" + (mSignProgressBean.baseReward.goodsKindCount - mSignProgressBean.baseReward.skuAchieve) + "种" + "</font>";
            }
        } else {
            if (mSignProgressBean.extraReward.goodsKindCount - mSignProgressBean.extraReward.skuAchieve > 0) {
                string2 = "  |  待签收  <font color=\"#7D7E80\">" + (mSignProgressBean.extraReward.goodsKindCount - mSignProgressBean.extraReward.skuAchieve) + "种" + "</font>";
            }
        }
        tv_type_count.setText(Html.fromHtml(string1 + string2));
        String diffTypeCount = position == 0 ? mSignProgressBean.baseReward.skuLackDesc : mSignProgressBean.extraReward.skuLackDesc;
        tv_diff_type_count.setText(diffTypeCount);
        zzDiffPro(position);
    }

    /**
     * Switches the reward tab: blocks tab 1 with a toast while extraBarGrey is set, otherwise
     * filters chips and goods, restyles both tab headers and refills the progress rows.
     */
    private void selPosition(int position) {
        if (position == 1) {
           if (mSignProgressBean!=null&&mSignProgressBean.extraBarGrey){
               Toast.makeText(this, "达成基础奖励进度后，额外奖励进度才可累计", Toast.LENGTH_SHORT).show();
               return;
           }
        }
        // Runs before the header restyling and also sets isExtra and reloads goods page 1.
        chageCategoryData(position);
        // Each tab layout is expected to hold its title TextView at child 0 and its underline view
        // at child 1.
        TextView tv_base_tip = (TextView) ll_base.getChildAt(0);
        View line_base_tip = ll_base.getChildAt(1);
        TextView tv_other_tip = (TextView) ll_other.getChildAt(0);
        View line_other_tip = ll_other.getChildAt(1);
        if (position == 0) {
            tv_base_tip.setTextColor(0xFF323233);
            tv_base_tip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line_base_tip.setVisibility(View.VISIBLE);
            tv_other_tip.setTextColor(0xFF939496);
            tv_other_tip.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            line_other_tip.setVisibility(View.INVISIBLE);

        } else {
            tv_base_tip.setTextColor(0xFF939496);
            tv_base_tip.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            line_base_tip.setVisibility(View.INVISIBLE);
            tv_other_tip.setTextColor(0xFF323233);
            tv_other_tip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            line_other_tip.setVisibility(View.VISIBLE);

        }
        selPositionData(position);


    }

    /**
     * Formats with two decimals using the default locale, for example 1.5 becomes "1.50".
     */
    private String formatToTwoDecimals(double value) {
        return String.format("%.2f", value);
    }

    /**
     * Only stops the loading indicators; the message is not shown and the current lists stay as
     * they are.
     */
    @Override
    public void error(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        refresh_load_more.finishLoadMore();
    }

    /**
     * Sets the variety bar: the main segment is achieved kinds over the minimum, and the second
     * segment is kinds still pending, both clipped to the bar's full length.
     */
    private void zzDiffPro(int position) {
        float skuAchieve = position == 0 ? mSignProgressBean.baseReward.skuAchieve : mSignProgressBean.extraReward.skuAchieve;
        float skuMin = position == 0 ? mSignProgressBean.baseReward.skuMin : mSignProgressBean.extraReward.skuMin;

        float mainProgress = 1f;  // 初始主进度
        float subProgress = 0f;   // 初始偏差进度

        // When the minimum is met the bar is full with no pending part; a skuMin of 0 with a
        // non-negative skuAchieve also lands here, so the divisions below are skipped.
        if (skuAchieve >= skuMin) {
            // 已完成目标，主进度100%，无偏差
            mainProgress = 1f;
            subProgress = 0f;
        } else {
            // 未达成目标，计算进度
            int goodsKindCount = position == 0 ? mSignProgressBean.baseReward.goodsKindCount : mSignProgressBean.extraReward.goodsKindCount;
            // Example: skuAchieve 3, skuMin 10, goodsKindCount 6 gives 0.3 achieved and 0.6
            // possible, so the pending segment is 0.3.
            float achievableRatio = skuAchieve / skuMin; // 当前达成率
            float maxPossibleRatio = (float) goodsKindCount / skuMin; // 最大可能达成率
            float diffRatio = maxPossibleRatio - achievableRatio; // 偏差率

            mainProgress = achievableRatio;

            // 确保总进度不超过1
            float totalRatio = achievableRatio + diffRatio;
            if (totalRatio > 1f) {
                diffRatio = 1f - achievableRatio; // 调整偏差至剩余空间
            }

            subProgress = diffRatio;
        }
        // 设置主进度和偏差进度
        zz_diff_pro.setProgress(mainProgress, subProgress);
    }

    /**
     * Sets the amount bar: signed amount over gmvMin as the main segment, and ordered but not yet
     * signed amount as the second segment.
     */
    private void zzInPro(int position) {
        float gmvAchieve = position == 0 ? mSignProgressBean.baseReward.gmvAchieve : mSignProgressBean.extraReward.gmvAchieve;
        float gmvMin = position == 0 ? mSignProgressBean.baseReward.gmvMin : mSignProgressBean.extraReward.gmvMin;

        float yjzRatio = 1f;      // 主进度（已签收）
        float diffRatio = 0f;    // 偏差进度（待签收空间）

        // Meeting gmvMin leaves the main ratio at 1 and no pending part, which also avoids
        // dividing by a gmvMin of 0 when gmvAchieve is not negative.
        if (gmvAchieve >= gmvMin) {
            diffRatio = 0f;  // 已完成目标，无偏差
        } else {
            float orderAmount = position == 0 ? mSignProgressBean.baseReward.orderAmount : mSignProgressBean.extraReward.orderAmount;
            yjzRatio = gmvAchieve / gmvMin;
            float diffRatio2 = (orderAmount - gmvAchieve) / gmvMin; // 待签收占比
            // Example: gmvAchieve 300, gmvMin 1000 and orderAmount 500 give 0.3 and min(0.7, 0.2)
            // = 0.2; with orderAmount 1500 the pending part is capped at 0.7.
            diffRatio = Math.min(1 - yjzRatio, diffRatio2);
        }

        // 主进度为yjzRatio，偏差进度为diffRatio
        zz_in_pro.setProgress(yjzRatio, diffRatio);
    }
}
