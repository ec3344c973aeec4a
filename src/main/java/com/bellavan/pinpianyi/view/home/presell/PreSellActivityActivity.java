/*
 * Shows one pre-sale campaign. It reads the campaign id from the launching intent, asks
 * PreSellActivityPresenter for the campaign detail, and rebuilds the screen each time the
 * presenter answers through preSellDetailOk. Both goods lists (all goods, and the subset with
 * buyCount above zero) pass add and reduce taps to the presenter, whose fresh detail then redraws
 * the lists, countdown and bottom cart bar. countDownType picks the header: a timer to the start
 * with a reminder button, a timer to the end that also sends one delayed analytics upload, or an
 * ended state. Pull-to-refresh, countdown expiry and an add with id 0 all request the detail
 * again.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.car.PreSellGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.pre_sell.PreSellActivityBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.IPreSellActivityView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.PreSellActivityPresenter;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.PreDiscountPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @描述:预售活动页面
 */

public class PreSellActivityActivity extends BaseActivity implements IPreSellActivityView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.tv_empty_view)
    LinearLayout tv_empty_view;

    @BindView(R.id.tv_hide_msg)
    TextView tv_hide_msg;

    /**
     * Adapter for the full goods list; its add taps carry the image view used for the fly-to-cart
     * animation.
     */
    PreSellGoodsAdapter mGoodsAdapter;

    //预售活动页面的请求
    PreSellActivityPresenter mPreSellActivityPresenter;
    /**
     * Last detail received from the presenter; stays null until the first successful load, which
     * jumpToRule checks for.
     */
    PreSellActivityBean mPreSellActivityBean;

    @BindView(R.id.cdt_timer)
    DownTimeDayLayout cdt_timer;

    @BindView(R.id.cdt_start_timer)
    DownTimeDayLayout cdt_start_timer;

    /**
     * Campaign id from the "preSellId" intent extra; every presenter request and analytics event
     * in this screen sends it.
     */
    String preSellId;

    @BindView(R.id.tv_buy_count)
    TextView tv_bug_count;

    @BindView(R.id.tv_buy_des)
    TextView tv_buy_des;

    @BindView(R.id.tv_pre_sell)
    TextView tv_pre_sell;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_pre_time)
    TextView tv_pre_time;

    @BindView(R.id.ll_sel_goods)
    LinearLayout ll_sel_goods;

    @BindView(R.id.rl_sel_goods)
    RelativeLayout rl_sel_goods;

    @BindView(R.id.rv_sel_goods)
    RecyclerView rv_sel_goods;


    @BindView(R.id.tv_remind)
    TextView tv_remind;

    @BindView(R.id.tv_preferentialAmount)
    TextView tv_preferentialAmount;

    @BindView(R.id.tv_settlementAmount)
    TextView tv_settlementAmount;

    @BindView(R.id.v_line1)
    View v_line1;

    @BindView(R.id.v_line2)
    View v_line2;

    @BindView(R.id.exposure_page)
    ExposureLayout exposure_page;

    /**
     * Popup listing the discount breakdown; it is filled from the current cart each time the
     * discount text is tapped.
     */
    PreDiscountPop mPreDiscountPop;

    /**
     * Adapter for the selected-goods panel; it shows selData, and its add taps never start the
     * animation.
     */
    PreSellGoodsAdapter mSelAdapter;

    /**
     * Goods from the last detail with buyCount above zero; the same list is cleared and refilled
     * on every load.
     */
    List<PreSellActivityBean.PreSellGoodListBean> selData=new ArrayList<>();

    private BuryingPointCountUtils buryingPoint;

    /**
     * Keeps buryData to a single upload even though every load that counts down to the end calls
     * it.
     */
    private boolean isFirstLoad=true;

    /**
     * Image view of the latest add from the main list. preSellDetailOk reads it to decide whether
     * to animate, so paths that should not animate set it to null.
     */
    View mAnimView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.col_4E8DFF);
        // ButterKnife.bind must follow setContentView, or the @BindView fields stay unbound.
        setContentView(R.layout.activity_pre_sell_activity);
        ButterKnife.bind(this);
        setShownTitle("");
        // The right-hand title text becomes the "活动规则" entry, which onViewClick sends to
        // jumpToRule.
        setRightTextVisibility(true);
        view_line_break_up.setVisibility(View.GONE);
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setText("活动规则");
    }

    @Override
    protected void findId() {
        buryingPoint = new BuryingPointCountUtils();
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setFooterHeight(40f);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(false);
        // Each callback reads mPreSellActivityPresenter when it runs. processData assigns it, so
        // no callback may fire before then.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. It is disabled just above, so this only runs
                // if load-more is turned back on.
                mPreSellActivityPresenter.pageNum++;
                mPreSellActivityPresenter.preSellDetail(preSellId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 before asking for the detail again.
                mPreSellActivityPresenter.pageNum = 1;
                mPreSellActivityPresenter.preSellDetail(preSellId);
            }
        });
        cdt_timer.setTimeBg(R.drawable.shape_circle_00);
        cdt_start_timer.setTimeBg(R.drawable.shape_circle_00);

        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setAdapter(mGoodsAdapter = new PreSellGoodsAdapter());
        mGoodsAdapter.setOnPreClickListener(new PreSellGoodsAdapter.OnPreClickListener() {
            @Override
            public void reduceGoods(int goodsInfoId, String activityGoodsInfoId) {
                mPreSellActivityPresenter.reduceGoods(goodsInfoId, preSellId, activityGoodsInfoId);
            }

            @Override
            public void addGoods(View animImgView, int goodsInfoId, String activityGoodsInfoId) {
                // An id of 0 starts no add request. The screen reloads the detail instead, and
                // mAnimView is cleared so no animation plays when it arrives.
                if (goodsInfoId == 0) {
                    mAnimView=null;
                    mPreSellActivityPresenter.preSellDetail(preSellId);
                } else {
                    // Remembered so preSellDetailOk can animate from this view once the add
                    // request returns with isAnim set.
                    mAnimView=animImgView;
                    mPreSellActivityPresenter.addGoods(goodsInfoId, preSellId, activityGoodsInfoId);
                }

            }
        });

        rv_sel_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_sel_goods.setAdapter(mSelAdapter = new PreSellGoodsAdapter());
        mSelAdapter.setOnPreClickListener(new PreSellGoodsAdapter.OnPreClickListener() {
            @Override
            public void reduceGoods(int goodsInfoId, String activityGoodsInfoId) {
                mPreSellActivityPresenter.reduceGoods(goodsInfoId, preSellId, activityGoodsInfoId);
            }

            @Override
            public void addGoods(View animImgView, int goodsInfoId, String activityGoodsInfoId) {
                mAnimView=null;
                mPreSellActivityPresenter.addGoods(goodsInfoId, preSellId, activityGoodsInfoId);
            }
        });

        mPreDiscountPop=new PreDiscountPop(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        // getStringExtra returns null when the extra is missing; the null id is then passed on to
        // the presenter as it is.
        preSellId = getIntent().getStringExtra("preSellId");

        mPreSellActivityPresenter = new PreSellActivityPresenter(this);
        mPreSellActivityPresenter.preSellDetail(preSellId);

        // The end callback updates the record by exposure id, so it relies on the start callback
        // having stored that id first.
        exposure_page.setExposureCallback((startTime, endTime) -> PageEventUtils.updateEndTimeById(exposure_page.getExposureId()));
        exposure_page.setExposureStartCallback(() -> {
            // A new uid for event 32001 is made each time exposure starts and stored on the layout
            // for the matching end callback.
            String uid = UidUtils.getUid(32001);
            exposure_page.setExposureId(uid);

            Map<String, Object> param;
            param = new HashMap<>();
            param.put("presellId", preSellId);
            PageEventUtils.viewExposure(uid, 32001, 0, param);
        });
    }


    @Override
    public void preSellDetailOk(PreSellActivityBean data,boolean isAnim) {
        // The animation plays only when both the presenter flags this result as animated and the
        // latest add came from the main list. The view's tag is cast to String and used as the
        // image URL.
        if (mAnimView!=null&&isAnim) {
            String imgUrl=(String) mAnimView.getTag();
            CarUtils.startAddAnim(this, mAnimView, rl_sel_goods, imgUrl);
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        this.mPreSellActivityBean = data;
        setShownTitle(mPreSellActivityBean.preSellInfo.preSellName);
        mGoodsAdapter.setNewInstance(data.preSellGoodList);
        selData.clear();
        // Rebuilds the selected subset. For example, buyCounts of 0, 2 and 1 put the second and
        // third goods in the panel.
        for (PreSellActivityBean.PreSellGoodListBean bean:data.preSellGoodList
             ) {
                if(bean.buyCount>0){
                    selData.add(bean);
                }
        }
        mSelAdapter.setNewInstance(selData);
        mSelAdapter.notifyDataSetChanged();
        // An empty selection hides the panel. A non-empty one does not open it here; only
        // showHideSelGoods does that.
        if(selData.size()==0){
            ll_sel_goods.setVisibility(View.GONE);
        }

        // countDownType 1 counts down to the start, 2 counts down to the end, and any other value
        // shows the ended view.
        if (data.preSellInfo.countDownType == 1) {
            activityStart(data.preSellInfo, false);
        } else if (data.preSellInfo.countDownType == 2) {
            activityStart(data.preSellInfo, true);
        } else {
            activityEnd();
        }

        setBottomInfo(data.preSellCart);

    }

    /**
     * 活动结束了
     */
    private void activityEnd() {
        tv_empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * A null cart hides the discount text and leaves the rest of the bottom bar as it was.
     */
    private void setBottomInfo(PreSellActivityBean.PreSellCartBean preSellCart) {
        // With a null cart the amounts, counts and commit button keep what the previous load set.
        if (preSellCart == null) {
            tv_preferentialAmount.setVisibility(View.GONE);
            return;
        }
        if(TextUtils.isEmpty(preSellCart.shoppersText)){
            tv_hide_msg.setVisibility(View.GONE);
        }else {
            tv_hide_msg.setVisibility(View.VISIBLE);
            tv_hide_msg.setText(Html.fromHtml(preSellCart.shoppersText));
        }
        // The settlement amount goes through PriceUtil.changeF2Y before it is shown after "应付:¥".
        tv_settlementAmount.setText("应付:¥" + PriceUtil.changeF2Y(preSellCart.settlementAmount));
        if (preSellCart.preferentialAmount == 0) {
            tv_preferentialAmount.setVisibility(View.GONE);
        } else {
            tv_preferentialAmount.setVisibility(View.VISIBLE);
            tv_preferentialAmount.setText("已减:¥" + PriceUtil.changeF2Y(preSellCart.preferentialAmount));
        }

        tv_bug_count.setText(preSellCart.goodsTypeCount + "");
        // With no goods types selected the "x种y件" summary is hidden, while the count text still
        // shows 0.
        if (preSellCart.goodsTypeCount == 0) {
            tv_buy_des.setVisibility(View.GONE);
        } else {
            tv_buy_des.setVisibility(View.VISIBLE);
            tv_buy_des.setText(preSellCart.goodsTypeCount + "种" + preSellCart.goodsCount + "件");
        }

        // settlementFlag controls both the look of the commit button and whether it accepts taps.
        if (preSellCart.settlementFlag) {
            tv_commit.setBackgroundResource(R.drawable.shape_grandual_4e8dff);
            tv_commit.setClickable(true);
        } else {
            tv_commit.setBackgroundResource(R.drawable.shape_c_969799);
            tv_commit.setClickable(false);
        }
    }

    private void activityStart(PreSellActivityBean.PreSellInfoBean preSellInfo, boolean isEndTime) {
        if (isEndTime) {//活动结束时间
            tv_pre_sell.setVisibility(View.VISIBLE);
            v_line1.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.GONE);
            tv_remind.setVisibility(View.GONE);
            // Runs only on loads that count down to the end; buryData's own flag stops repeat
            // uploads.
            buryData();
            cdt_timer.setVisibility(View.GONE);
            cdt_start_timer.setVisibility(View.VISIBLE);
            cdt_start_timer.hideOpenDay();
            cdt_start_timer.setTimeBg(R.drawable.shape_circle_00);
            // countDownTime is in milliseconds and the timer takes seconds, e.g. 90,000,000
            // becomes 90,000.
            cdt_start_timer.setStartDHMSTime(preSellInfo.countDownTime / 1000);
            cdt_start_timer.setOnTimeTick(timeNum -> setPreTime(timeNum, isEndTime));
        } else {//距离活动开始时间
            tv_pre_sell.setVisibility(View.GONE);
            v_line1.setVisibility(View.GONE);
            v_line2.setVisibility(View.VISIBLE);
            // The reminder button shows when notifications are off, or when they are on but
            // remindFlag is false, so the user can turn on the reminder.
            if(!NotificationUtils.isNotifyEnabled(this)){
                tv_remind.setVisibility(View.VISIBLE);
            }else{
                if(!preSellInfo.remindFlag){
                    tv_remind.setVisibility(View.VISIBLE);
                }else{
                    tv_remind.setVisibility(View.GONE);
                }
            }
            cdt_timer.setVisibility(View.VISIBLE);
            cdt_start_timer.setVisibility(View.GONE);
            cdt_timer.hideOpenDay();
            cdt_timer.setTimeBg(R.drawable.shape_circle_00);
            cdt_timer.setStartDHMSTime(preSellInfo.countDownTime / 1000);
            cdt_timer.setOnTimeTick(timeNum -> setPreTime(timeNum, isEndTime));

            // When the start countdown hits its limit, the page reloads from page 1 after 500 ms.
            // The flag is cleared inside the delayed task, so once it has run, later limits no
            // longer reload.
            cdt_timer.setOnLimitTimeListener(time -> {
                if(isRefreshData) {
                    new Handler().postDelayed(() -> {
                        isRefreshData = false;
                        mPreSellActivityPresenter.pageNum = 1;
                        mPreSellActivityPresenter.preSellDetail(preSellId);
                    }, 500);
                }
            });
        }
        // Integer division gives whole days, e.g. 90,000,000 ms → 90,000 s → 1,500 min → 25 h → 1
        // day.
        setPreTime((int) (preSellInfo.countDownTime / 1000 / 60 / 60 / 24), true);
    }

    /**
     * Uses the executor shared from MyApplication, sets its deliver and an 800 ms delay, then
     * records which goods-list rows are shown and uploads them once.
     */
    private void buryData() {
        if(isFirstLoad) {
            PoolThread executor = MyApplication.getInstance().getExecutor();
            executor.setDeliver(new AndroidDeliver());
            executor.setDelay(800, TimeUnit.MILLISECONDS);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    buryingPoint.recordViewShowCount(rv_goods_list);
                    buryingPoint.upLoadFirstData();
                }
            });
            isFirstLoad=false;
        }
    }

    /**
     * Builds the countdown label: isEndTime picks "结束" over "开始", and a zero day count drops the
     * "N天" suffix, e.g. 3 gives "距活动开始仅剩3天".
     */
    private void setPreTime(int timeNum, boolean isEndTime) {
        String state;
        if (!isEndTime) {
            state = "开始";
        } else {
            state = "结束";
        }
        String result;
        if (timeNum != 0) {
            result = "距活动" + state + "仅剩" + timeNum + "天";
        } else {
            result = "距活动" + state + "仅剩";
        }
        tv_pre_time.setText(result);
    }

    /**
     * Guards the countdown-expiry reload; it is only cleared inside that reload's delayed task.
     */
    boolean isRefreshData=true;


    @OnClick({R.id.tv_right, R.id.tv_clean_all, R.id.rl_sel_goods, R.id.iv_close, R.id.tv_commit, R.id.tv_preferentialAmount,R.id.tv_remind})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                jumpToRule();
                break;
            case R.id.tv_clean_all:
                clearAll();
                break;
            // The close icon and the selected-goods bar both toggle the panel.
            case R.id.iv_close:
            case R.id.rl_sel_goods:
                showHideSelGoods();
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_preferentialAmount:
                // Reads the cart from the last loaded detail to fill the popup, which is anchored
                // to the count text.
                mPreDiscountPop.setData(mPreSellActivityBean.preSellCart.preferentialList,mPreSellActivityBean.preSellCart.preferentialAmount);
                mPreDiscountPop.show(tv_bug_count);
                break;
            case R.id.tv_remind:
                remindMe();
                break;

        }
    }

    /**
     * With notifications off this opens the system notification settings, and no reminder request
     * is sent.
     */
    private void remindMe() {
        if(!NotificationUtils.isNotifyEnabled(this)){
            NotificationUtils.startNotificationSetting(this);
        }else{
            // Asks the presenter to register the reminder with type 3 for this campaign;
            // remdinMeOk gets the result.
            mPreSellActivityPresenter.remdinMe(3,preSellId);
        }
    }

    @Override
    public void remdinMeOk(boolean isOk) {
        // Only a successful reminder hides the button; a failure leaves it visible so the user can
        // tap again.
        if(isOk){
            tv_remind.setVisibility(View.GONE);
        }
    }

    private void jumpToRule() {
        // Before the first detail arrives there is no rules URL, so the user gets a toast instead.
        if (mPreSellActivityBean == null) {
            toast("请等待数据加载完成");
            return;
        }
        Intent intent = new Intent(this, WebLoadActivity.class);
        intent.putExtra("url", mPreSellActivityBean.preSellInfo.activityRulesUrl);
        intent.putExtra("title", "预售活动规则");
        startActivity(intent);
    }

    private void clearAll() {
        // Only sends the request; the screen changes when the presenter reports back.
        mPreSellActivityPresenter.clearAll(preSellId);
    }

    /**
     * 显示隐藏底部下单商品
     */
    private void showHideSelGoods() {
        // Opening is refused while mSelAdapter has no data, so an empty panel never appears; an
        // open panel always closes.
        if (ll_sel_goods.getVisibility() == View.GONE) {
            if(mSelAdapter.getData().size() == 0){
                ll_sel_goods.setVisibility(View.GONE);
            }else{
                ll_sel_goods.setVisibility(View.VISIBLE);
            }
        } else {
            ll_sel_goods.setVisibility(View.GONE);
        }
    }

    /**
     * 提交订单，跳转到  预下单
     */
    private void commit() {
        // The order-confirm screen receives only the campaign id under the "preSellId" extra.
        Intent intent = new Intent(this, PreSureOrderActivity.class);
        intent.putExtra("preSellId", preSellId);
        startActivity(intent);


        Map<String, String> param = new HashMap<>();
        param.put("presellId", preSellId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("presellId", preSellId);
        // Logs click event 32005 with the campaign id; the event id argument is null here.
        PageEventUtils.clickEvent(null, 32005, 0, map);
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
    public void error(String msg) {
        // Both refresh states are closed on error too, so the pull header does not keep spinning
        // after a failed request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns are stopped when the screen is destroyed.
        cdt_timer.stopTimeCount();
        cdt_start_timer.stopTimeCount();
    }
}
