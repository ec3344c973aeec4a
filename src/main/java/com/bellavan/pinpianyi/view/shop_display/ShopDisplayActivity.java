/*
 * Shows a brand display campaign page by loading its details and a paged goods grid through
 * ShopDisplayPresenter, which answers through displayDataBack, getDisplayGoodsBack and
 * remindCommonBack. refreshPage sets the presenter's pageNum to 1 and requests both; load-more
 * raises pageNum first, and getDisplayGoodsBack clears the grid only when pageNum is 1, so that
 * shared counter decides between replacing and appending. displayDataBack stores mShopDisplayBean
 * and then builds the countdown, reward rules, reminder button, progress panel and operate list
 * from it. LiveDataBus events sent from other screens update cart counts in the grid or reload the
 * page.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.common.CommonGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.HtmlFromUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.shop_display.adapter.OperateListAdapter;
import com.bellavan.pinpianyi.view.shop_display.adapter.ShopDisPlayGoodsAdapter;
import com.bellavan.pinpianyi.view.shop_display.adapter.ShopDisPlayMoneyAdapter;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;
import com.bellavan.pinpianyi.view.shop_display.presenter.ShopDisplayPresenter;
import com.bellavan.pinpianyi.view.shop_display.presenter.ShopDisplayView;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.progress.MyProgress;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌活动页
 */
public class ShopDisplayActivity extends BaseActivity implements ShopDisplayView {
    /**
     * Created in findId before any request is made; its public pageNum field is written here and
     * read back in getDisplayGoodsBack to choose between replacing and appending.
     */
    ShopDisplayPresenter mShopDisplayPresenter;
    /**
     * Cart badge, set in onResume from the stored goodsCount preference.
     */
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.iv_top_img)
    ImageView iv_top_img;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Horizontal list of cash-back thresholds, backed by mShopDisPlayMoneyAdapter and filled by
     * ruleInfo when rewardType is 2.
     */
    @BindView(R.id.rv_rules)
    RecyclerView rv_rules;
    //我达到活动门槛之前的陈列进度
    @BindView(R.id.ll_progress_all)
    LinearLayout ll_progress_all;
    @BindView(R.id.fl_progress1)
    FrameLayout fl_progress1;
    @BindView(R.id.iv_pro_img)
    ImageView iv_pro_img;
    @BindView(R.id.tv_purchased_text)
    TextView tv_purchased_text;
    @BindView(R.id.tv_next_gradient_text)
    TextView tv_next_gradient_text;
    @BindView(R.id.tv_guide_tips)
    TextView tv_guide_tips;
    /**
     * Drawn by progressBar from progressRate, only for progress statuses 2 and 3.
     */
    @BindView(R.id.my_progress)
    MyProgress my_progress;
    @BindView(R.id.tv_task1)
    TextView tv_task1;
    @BindView(R.id.tv_task2)
    TextView tv_task2;
    @BindView(R.id.ll_progress_bottom_goods)
    LinearLayout ll_progress_bottom_goods;
    @BindView(R.id.rv_progress_goods)
    RecyclerView rv_progress_goods;
    @BindView(R.id.tv_bottom_tips)
    TextView tv_bottom_tips;
    /**
     * Shown in place of the guide tips when there are no fixed goods and activityRuleType is 3 or
     * 4.
     */
    @BindView(R.id.ll_progress_bottom_second_ok)
    LinearLayout ll_progress_bottom_second_ok;

    /**
     * Panel for progress statuses 4 and 5: a warm gradient for 4 and a grey one for 5.
     */
    @BindView(R.id.fl_progress4)
    FrameLayout fl_progress4;
    @BindView(R.id.iv_progress4_left)
    ImageView iv_progress4_left;
    @BindView(R.id.iv_progress4_right)
    ImageView iv_progress4_right;
    @BindView(R.id.tv_progress4)
    TextView tv_progress4;
    @BindView(R.id.tv_progress1)
    TextView tv_progress1;
    /**
     * Detailed progress area, visible only for progress statuses 2 and 3.
     */
    @BindView(R.id.ll_progress_content)
    FrameLayout ll_progress_content;

    //金钻钱送
    @BindView(R.id.ll_send_money)
    LinearLayout ll_send_money;
    /**
     * Paged goods grid with three columns, filled by getDisplayGoodsBack.
     */
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.ll_send_goods)
    LinearLayout ll_send_goods;
    @BindView(R.id.rv_send_goods)
    public RecyclerView rv_send_goods;
    @BindView(R.id.rv_send_goods_top)
    public RecyclerView rv_send_goods_top;
    @BindView(R.id.v_send_goods_spl)
    public View v_send_goods_spl;
    @BindView(R.id.rv_money_goods)
    public RecyclerView rv_money_goods;
    @BindView(R.id.rl_money_goods)
    public RelativeLayout rl_money_goods;
    /**
     * Horizontal list of goods-reward thresholds, filled by ruleInfo when rewardType is not 2.
     */
    @BindView(R.id.rv_step_list)
    RecyclerView rv_step_list;
    /**
     * Countdown, made visible by timeInfo for statuses 0 and 1 and hidden by activityFinish.
     */
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdt_goods_detail_timer;
    @BindView(R.id.tv_ac_status_txt)
    TextView tv_ac_status_txt;

    @BindView(R.id.tv_shop_display_hide)
    public  TextView tv_shop_display_hide;//商品的隐藏规则
    @BindView(R.id.tv_ac_start_hide_me)
    TextView tv_ac_start_hide_me;
    /**
     * Rebuilt with a new OperateListAdapter on every displayDataBack, or hidden when the list is
     * empty.
     */
    @BindView(R.id.rv_operate_list)
    RecyclerView rv_operate_list;

    ShopDisPlayGoodsAdapter mShopDisPlayGoodsAdapter;
    ShopDisPlayMoneyAdapter mShopDisPlayMoneyAdapter;
    OperateListAdapter mOperateListAdapter;
    CommonGoodsAdapter mGoodsAdapter;
    /**
     * Read from the intent in findId; passed to every presenter request and to the exposure event
     * in onResume.
     */
    String activityRuleId;
    /**
     * Null until the first displayDataBack; the example-image click and jumpToRule check for null,
     * while the render helpers called from displayDataBack rely on it being set.
     */
    public ShopDisplayBean mShopDisplayBean;

    /**
     * Opens the page with only the rule id, so isShowReport falls back to false in findId.
     */
    public static void startAc(Context context , String activityRuleId){
        Intent intent = new Intent(context,ShopDisplayActivity.class);
        intent.putExtra("activityRuleId",activityRuleId);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form but also sends the isShowReport flag.
     */
    public static void startAc(Context context , String activityRuleId,boolean isShowReport){
        Intent intent = new Intent(context,ShopDisplayActivity.class);
        intent.putExtra("activityRuleId",activityRuleId);
        intent.putExtra("isShowReport",isShowReport);
        context.startActivity(intent);
    }
    /**
     * Sets up status bar, layout and title bar; the right-hand title text opens the display
     * example images.
     */
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_shop_display);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        setShownTitle("品牌活动");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("陈列示例");
        setRightTextVisibility(true);
        setRightTextColor(R.color.cl_4E8DFF);
        // Before data arrives it shows a wait toast; afterwards it opens the image browser at the
        // first picture, using the example URLs from the rule.
        tv_right.setOnClickListener(v -> {
            if (mShopDisplayBean == null) {
                ToastUtils4.showToast("请等待数据加载完成");
            } else {
                startActivity(new Intent(this, BrowserPicActivity.class)
                        .putExtra("index",0)
                        .putStringArrayListExtra("pathList",mShopDisplayBean.rule.displayExamplesUrl));
                overridePendingTransition(R.anim.activity_in,0);
            }
            // Logged on every click, whether or not the images were opened.
            PageEventUtils.clickJumpPageEvent(null,39035, 39016,null);
        });
        setBottomLineVisible(false);
    }

    /**
     * Reads the intent extras, creates the presenter, prepares the lists and the refresh layout,
     * starts the first load, then registers LiveDataBus observers tied to this activity's
     * lifecycle.
     */
    @Override
    protected void findId() {
        activityRuleId = getIntent().getStringExtra("activityRuleId");
        isShowReport = getIntent().getBooleanExtra("isShowReport",false);
        mShopDisplayPresenter = new ShopDisplayPresenter(this);
        // Runs before refreshPage so the adapters exist when the presenter callbacks arrive.
        initPage();
        initRefresh();
        refreshPage();

        // After goods are added elsewhere, updates cart data in the grid adapter and calls
        // onResume again to refresh the badge and resend the exposure event.
        LiveDataBus.get().with("addGoods_ok").observe(this, bean -> {
            CarUtils.changeAdapterData(mGoodsAdapter, (CarV2Bean) bean);
            onResume();
        });
        LiveDataBus.get().with("add_del_goods_follow").observe(this, bean -> {
            onResume();
        });
        // Lets another screen ask for a full reload of details and the first goods page.
        LiveDataBus.get().with("update_shop_display_page").observe(this, bean -> {
            refreshPage();
        });
        // Same adapter update as addGoods_ok but with a list payload, and without rerunning
        // onResume.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, bean -> {
            CarUtils.changeAdapterData(mGoodsAdapter, (List) bean);
        });
    }

    /**
     * Shows the badge only for a stored count above zero: "3" shows "3", while "0" or an empty
     * value hide it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String countNum = PreferencesUtils.getString(this, "goodsCount");
        if (!TextUtils.isEmpty(countNum)) {
            if (Integer.valueOf(countNum) > 0) {
                tv_car_num.setVisibility(View.VISIBLE);
                tv_car_num.setText(countNum);
            } else {
                tv_car_num.setVisibility(View.GONE);
            }
        } else {
            tv_car_num.setVisibility(View.GONE);
        }
        // Sent each time onResume runs, including the direct calls from the LiveDataBus observers.
        Map<String,String> expour=new HashMap<>();
        expour.put("activityId",activityRuleId);
        PageEventUtils.viewExposure(39044, 0,expour);
    }

    /**
     * Pull-down reloads everything from page 1; pull-up asks for the next goods page.
     */
    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so the callback sees a pageNum above 1 and appends
                // instead of clearing.
                mShopDisplayPresenter.pageNum++;
                mShopDisplayPresenter.getDisplayGoods(activityRuleId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    /**
     * Binds the threshold lists and the goods grid to their adapters once, before any data
     * arrives.
     */
    private void initPage() {
        rv_rules.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_rules.setAdapter(mShopDisPlayMoneyAdapter = new ShopDisPlayMoneyAdapter());
        mShopDisPlayMoneyAdapter.initGoodsView();

        rv_step_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_step_list.setAdapter(mShopDisPlayGoodsAdapter = new ShopDisPlayGoodsAdapter());
        mShopDisPlayGoodsAdapter.initGoodsView();

        rv_goods.setLayoutManager(new GridLayoutManager(this,3));
        rv_goods.setAdapter(mGoodsAdapter = new CommonGoodsAdapter());
        // Sets the event ids that the goods adapter reports for exposures and clicks.
        mGoodsAdapter.setExpIds(39042,39044,39043,39042);
        // Nested scrolling is off so the grid scrolls together with the outer page instead of on
        // its own.
        rv_goods.setNestedScrollingEnabled(false);
    }

    /**
     * Handles the cart entry and the rule link bound by ButterKnife.
     */
    @OnClick({R.id.ll_to_car, R.id.tv_ac_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_car:
                PurchaseCarActivity.startAc(this);
                break;
            case R.id.tv_ac_rule:
                jumpToRule();
                break;
        }
    }

    /**
     * Does nothing until details have loaded, because the rule page URL comes from
     * mShopDisplayBean.
     */
    private void jumpToRule() {
        if (mShopDisplayBean == null) return;
        WebLoadActivity.startThisAc(this,"活动规则",mShopDisplayBean.ruleExplainUrl,true);
        PageEventUtils.viewExposure(39036, 39016,null);
    }

    /**
     * pageNum must be reset before getDisplayGoods so that its callback clears the old grid; both
     * requests end the refresh animation when they return.
     */
    private void refreshPage() {
        mShopDisplayPresenter.pageNum = 1;
        mShopDisplayPresenter.displayData(activityRuleId);
        mShopDisplayPresenter.getDisplayGoods(activityRuleId);
    }

    /**
     * With pageNum 1 the old items are cleared and the new list is added; with pageNum 3 the list
     * is appended to the earlier two pages.
     */
    @Override
    public void getDisplayGoodsBack(List<NewGoodsList> list) {
        finishRefresh(refresh);
        if (mShopDisplayPresenter.pageNum == 1) {
            // Clears the adapter's backing list directly; the following addData then notifies the
            // grid.
            mGoodsAdapter.getData().clear();
        }
        mGoodsAdapter.addData(list);
    }

    /**
     * Sizes the banner, stores the bean, loads the banner image, sets the countdown for the
     * current stage, then draws the rules, reminder, progress panel and operate list.
     */
    @Override
    public void displayDataBack(ShopDisplayBean bean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_top_img.getLayoutParams();
        // Banner size is scaled from a 375 by 134 design size through ScreenUtils.
        params.weight = (int) ScreenUtils.getWidthByZoom(375);
        params.height = (int) ScreenUtils.getHeightByZoom(134);
        iv_top_img.setLayoutParams(params);
        finishRefresh(refresh);
        // Stored first because every helper called below reads mShopDisplayBean instead of taking
        // a parameter.
        mShopDisplayBean = bean;
        ImageLoadUtils.loadNetImageGlide(mShopDisplayBean.rule.bannerUrl, iv_top_img);
        //活动进行阶段：0- 未开始、1-进行中、2-已结束
        if (mShopDisplayBean.status == 0) {
            // Status 0: shows the text for the time left until the start and runs the countdown.
            activityNotStarted();
        } else if (mShopDisplayBean.status == 1) {
            // Status 1: shows the text for the time left until the end and runs the countdown.
            activityStarted();
        } else {
            // Any status other than 0 or 1 counts as finished.
            activityFinish();
        }
        ruleInfo();
        acStartHideMe();
        progressBar();
        operateList();
    }
    /**
     * Shows the operate list only when it is present and non-empty.
     */
    private void operateList() {
        if (mShopDisplayBean.operateList != null && mShopDisplayBean.operateList.size() > 0) {
            rv_operate_list.setVisibility(View.VISIBLE);
            rv_operate_list.setLayoutManager(new LinearLayoutManager(this));
            rv_operate_list.setAdapter(mOperateListAdapter = new OperateListAdapter(mShopDisplayBean.operateList));
            mOperateListAdapter.initView();
        } else {
            rv_operate_list.setVisibility(View.GONE);
        }
    }
    /**
     * 进度
     */
    private void progressBar() {
        // Hides the whole progress section when the rule or its progress bar is missing; statuses
        // other than 1 to 5 change nothing below.
        if (mShopDisplayBean.rule == null || mShopDisplayBean.rule.progressBar == null) {
            ll_progress_all.setVisibility(View.GONE);
            return;
        }
        ll_progress_all.setVisibility(View.VISIBLE);
        ShopDisplayBean.RuleDTO.ProgressBarDTO progressBarDTO = mShopDisplayBean.rule.progressBar;
        // Status 1 shows only the simple banner with guideTips rendered as HTML in a brown tone.
        if (progressBarDTO.progressStatus == 1) {
            fl_progress1.setVisibility(View.VISIBLE);
            fl_progress4.setVisibility(View.GONE);
            ll_progress_content.setVisibility(View.GONE);
            tv_progress1.setText(HtmlFromUtils.fromHtml(progressBarDTO.guideTips, "#62290A"));
        } else if (progressBarDTO.progressStatus == 2 || progressBarDTO.progressStatus == 3) {
            fl_progress1.setVisibility(View.GONE);
            fl_progress4.setVisibility(View.GONE);
            // Statuses 2 and 3 share this layout and differ only in colours, icon and which
            // gradient text is shown.
            ll_progress_content.setVisibility(View.VISIBLE);
            // 底色：#FFF8F1
            String goHexTxt;
            // Status 2 uses a brown theme with the current gradient text; status 3 uses a blue
            // theme with the next gradient text; goHexTxt carries the same colour into the HTML
            // text below.
            if (progressBarDTO.progressStatus == 2) {
                ll_progress_content.setBackgroundResource(R.drawable.shape_change_fff8f1_ffd8a2);
                tv_purchased_text.setTextColor(0xff62280A);
                tv_next_gradient_text.setTextColor(0xff62280A);
                tv_guide_tips.setTextColor(0xff62280A);
                tv_task1.setTextColor(0xff62280A);
                tv_task2.setTextColor(0xff62280A);
                tv_bottom_tips.setTextColor(0xff62280A);
                iv_pro_img.setImageResource(R.drawable.ic_shopdisplay_pro1);
                tv_next_gradient_text.setText(progressBarDTO.currentGradientText);
                goHexTxt = "#ff62280A";
            }else {
                ll_progress_content.setBackgroundResource(R.drawable.shape_change_fff8f1_85bcff);
                tv_purchased_text.setTextColor(0xff0A3462);
                tv_next_gradient_text.setTextColor(0xff0A3462);
                tv_guide_tips.setTextColor(0xff0A3462);
                tv_task1.setTextColor(0xff0A3462);
                tv_task2.setTextColor(0xff0A3462);
                tv_bottom_tips.setTextColor(0xff0A3462);
                iv_pro_img.setImageResource(R.drawable.ic_shopdisplay_pro2);
                tv_next_gradient_text.setText(progressBarDTO.nextGradientText);
                goHexTxt = "#ff0A3462";
            }
            // Draws the progress bar from the rate and status; the current gradient text is passed
            // in both statuses.
            my_progress.viewCreate(progressBarDTO.progressRate, progressBarDTO.progressStatus,progressBarDTO.currentGradientText,progressBarDTO.progressStatus);
            tv_purchased_text.setText(HtmlFromUtils.fromHtml(progressBarDTO.purchasedText, goHexTxt));
            tv_guide_tips.setText(HtmlFromUtils.fromHtml(progressBarDTO.guideTips, goHexTxt));
            // With fixed goods, the guide tips move into the bottom row beside the goods list, and
            // the upper tips stay INVISIBLE so the layout keeps their space.
            if (progressBarDTO.fixedGoodsList != null
                    && progressBarDTO.fixedGoodsList.size() > 0) {
                tv_guide_tips.setVisibility(View.INVISIBLE);
                ll_progress_bottom_goods.setVisibility(View.VISIBLE);
                tv_bottom_tips.setText(HtmlFromUtils.fromHtml(progressBarDTO.guideTips, goHexTxt));
                rv_progress_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // Each item shows the goods image and the count still needed, and a plus sign
                // after every item but the last.
                rv_progress_goods.setAdapter(new BaseQuickAdapter<ShopDisplayBean.RuleDTO.ProgressBarDTO.FixedGoodsListDTO, BaseViewHolder>(R.layout.layout_shop_display_rules_goods_item,progressBarDTO.fixedGoodsList) {
                    @Override
                    protected void convert(BaseViewHolder holder, ShopDisplayBean.RuleDTO.ProgressBarDTO.FixedGoodsListDTO item) {
                        ImageView iv_img = holder.getView(R.id.iv_img);
                        TextView tv_count = holder.getView(R.id.tv_count);
                        TextView tv_add_icon = holder.getView(R.id.tv_add_icon);
                        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_img);
                        // For example, a differenceGoodsCount of 2 is shown as "x2".
                        tv_count.setText("x" + item.differenceGoodsCount);
                        // With three goods, the plus sign shows after the first two and is hidden
                        // on the third.
                        if (holder.getLayoutPosition() == getItemCount() - 1) {
                            tv_add_icon.setVisibility(View.GONE);
                        } else {
                            tv_add_icon.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                tv_guide_tips.setVisibility(View.VISIBLE);
                ll_progress_bottom_goods.setVisibility(View.GONE);
                // Rule types 3 and 4 replace the tips with the second-stage row; the other types
                // keep the tips and hide that row.
                if (mShopDisplayBean.activityRuleType==3||mShopDisplayBean.activityRuleType==4){
                    tv_guide_tips.setVisibility(View.INVISIBLE);
                    ll_progress_bottom_second_ok.setVisibility(View.VISIBLE);
                }else {
                    ll_progress_bottom_second_ok.setVisibility(View.GONE);
                }
            }
            // Both task lines are shown only for rule types 3 and 4, whatever the goods list
            // holds.
            if (mShopDisplayBean.activityRuleType==3||mShopDisplayBean.activityRuleType==4){
                tv_task1.setVisibility(View.VISIBLE);
                tv_task2.setVisibility(View.VISIBLE);
            }else {
                tv_task1.setVisibility(View.GONE);
                tv_task2.setVisibility(View.GONE);
            }
        }else if (progressBarDTO.progressStatus == 4||progressBarDTO.progressStatus == 5){
            fl_progress1.setVisibility(View.GONE);
            fl_progress4.setVisibility(View.VISIBLE);
            // Status 4 uses a warm gradient with white text; status 5 uses grey with dark text.
            if (progressBarDTO.progressStatus == 4){
                fl_progress4.setBackgroundResource(R.drawable.shape_change_ff7272_ffbd78);
                iv_progress4_left.setImageResource(R.drawable.ic_shop_dis_pro_4left);
                iv_progress4_right.setImageResource(R.drawable.ic_shop_dis_pro_4right);
                tv_progress4.setTextColor(Color.WHITE);
            }else {
                fl_progress4.setBackgroundResource(R.drawable.shape_change_adadad_dddddd);
                iv_progress4_left.setImageResource(R.drawable.ic_shop_dis_pro_5left);
                iv_progress4_right.setImageResource(R.drawable.ic_shop_dis_pro_5right);
                tv_progress4.setTextColor(0xff2C2C2C);

            }
            ll_progress_content.setVisibility(View.GONE);
            // Guide tips are rendered with white as the HTML colour in both statuses 4 and 5.
            tv_progress4.setText(HtmlFromUtils.fromHtml(progressBarDTO.guideTips, "#FFFFFF"));
        }

    }

    /**
     * 活动开始
     */
    private void activityStarted() {
        // Counts down to expireTime.
        tv_ac_status_txt.setText("距活动结束还有");
        timeInfo(mShopDisplayBean.expireTime);
    }


    /**
     * 活动已结束
     */
    private void activityFinish() {
        // Hides the timer, so no end callback from it can trigger another reload.
        tv_ac_status_txt.setText("活动已结束");
        cdt_goods_detail_timer.setVisibility(View.GONE);
    }


    /**
     * 活动没有开始
     */
    private void activityNotStarted() {
        // 距离活动开始
        tv_ac_status_txt.setText("距活动开始还有");
        // Also counts down to expireTime, with the start text.
        timeInfo(mShopDisplayBean.expireTime);
    }

    /**
     * rewardType 2 shows the cash-back list; any other value shows the goods-reward list, and both
     * mark the first threshold as selected.
     */
    private void ruleInfo() {
        //奖励类型: 2-返现，其余为商品
        if (mShopDisplayBean.rewardType == 2) {
            ll_send_money.setVisibility(View.VISIBLE);
            ll_send_goods.setVisibility(View.GONE);
            // get(0) requires the rule, its reward rule and a threshold list with at least one
            // entry.
            ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO headBean = mShopDisplayBean.rule.rewardRule.thresholdList.get(0);
            headBean.isSel=true;
            // The money adapter gets the first threshold's goods before setList, so the selected
            // entry's goods are ready when its rows bind.
            mShopDisPlayMoneyAdapter.goodsInfoList(headBean.fixedGoodsList);
            mShopDisPlayMoneyAdapter.setList(mShopDisplayBean.rule.rewardRule.thresholdList);
        } else {
            ll_send_money.setVisibility(View.GONE);
            ll_send_goods.setVisibility(View.VISIBLE);
            ShopDisplayBean.RuleDTO.RewardRuleDTO.ThresholdListDTO headBean = mShopDisplayBean.rule.rewardRule.thresholdList.get(0);
            headBean.isSel=true;
            mShopDisPlayGoodsAdapter.setList(mShopDisplayBean.rule.rewardRule.thresholdList);
            // Passes the preselected first threshold so its reward goods are shown at once.
            mShopDisPlayGoodsAdapter.selShopSendGoods(headBean);
        }
    }


    /**
     * 活动提醒按钮的显示与点击
     */
    public void acStartHideMe() {
        // subscribeShow 0 hides the reminder; any other value shows it, and a click sends the
        // reminder request, whose callback reloads the page.
        if (mShopDisplayBean.rule.subscribeShow==0){
            tv_ac_start_hide_me.setVisibility(View.GONE);
        }else {
            tv_ac_start_hide_me.setVisibility(View.VISIBLE);
            tv_ac_start_hide_me.setOnClickListener(v -> {
                mShopDisplayPresenter.remindCommon(mShopDisplayBean.activityId,mShopDisplayBean.rule.activityRuleId);
            });
        }
    }

    @Override
    public void remindCommonBack(Boolean aBoolean) {
        // Reloads details and the first goods page so the reminder state shown comes from the
        // server.
        refreshPage();
    }


    /**
     * Read from the intent in findId; false when the extra is absent.
     */
    boolean isShowReport;
    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    /**
     * Sets the countdown to endTime; when it reports the end, waits 2000 ms and reloads only the
     * details, so the page can move to the next stage.
     */
    private void timeInfo(long endTime) {
        cdt_goods_detail_timer.setVisibility(View.VISIBLE);
        cdt_goods_detail_timer.setPointTextColor(0xFF323233);
        cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_white_corner2dp);
        cdt_goods_detail_timer.setOnLimitTimeListener(isEnd -> {
            if (isEnd) {
                new Handler().postDelayed(() -> {
                    // Skips the reload if the activity was destroyed during the delay.
                    if (isDestroy()) return;
                    mShopDisplayPresenter.displayData(activityRuleId);
                }, 2000);
            }
        });
        // Started only after the end listener is set, so an end reached right away is still
        // reported.
        cdt_goods_detail_timer.setStartDHMSTime(endTime, 0xFF323233);
        cdt_goods_detail_timer.setDayBg0();
        cdt_goods_detail_timer.setDayViewTextColor(0xFF323232);
    }
}
