/*
 * Shows one brand-distribution task, picked by the mainId extra. The screen has a header with
 * status, countdown and counts, and a tabbed ViewPager2 whose pages depend on the task's status
 * and reward rule. findId creates the presenter and requests the detail. preferentialDetailBack
 * stores the result, fills the header through headData and builds the tabs with createPage. When
 * the countdown finishes, the detail is requested again, so both callbacks can run more than once.
 * Page views and clicks are reported through PageEventUtils.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanActivityDetailBean;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanActivityDetailPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanActivityDetailView;
import com.bellavan.pinpianyi.widget.ShareOtherPop;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanActivityDetailActivity extends BaseActivity implements ScanActivityDetailView {


    @BindView(R.id.tv_activity_info)
    TextView tv_activity_info;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdt_goods_detail_timer;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @BindView(R.id.tv_send_count)
    TextView tv_send_count;
    @BindView(R.id.tv_share_wechat)
    TextView tv_share_wechat;
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;
    @BindView(R.id.tv_get_price)
    TextView tv_get_price;
    @BindView(R.id.tv_check_price)
    TextView tv_check_price;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_pages)
    ViewPager2 vp_pages;


    /**
     * Task id read from the intent; used for every detail request and passed on to
     * CheckLogActivity.
     */
    String mainId;

    public ScanActivityDetailPresenter mScanActivityDetailPresenter;
    /**
     * Stays null until the first detail response arrives, which is why the right-hand title button
     * checks it.
     */
    ScanActivityDetailBean mScanActivityDetailBean;

    TabLayoutMediator mediator;
    /**
     * When true, createPage opens on the reward tab, but only when three tabs are built.
     */
    boolean selAward;

    /**
     * The overload below omits this extra, and findId then reads it as false.
     */
    public static void startAc(Context context, String mainId, boolean selAward) {
        Intent intent = new Intent(context, ScanActivityDetailActivity.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("selAward", selAward);
        context.startActivity(intent);
    }


    public static void startAc(Context context, String mainId) {
        Intent intent = new Intent(context, ScanActivityDetailActivity.class);
        intent.putExtra("mainId", mainId);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_scan_detail);
        ButterKnife.bind(this);
        setShownTitle("任务详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(0xFF252525);
        setRightText("核销记录");
        // The log screen needs the activity name from the loaded detail, so taps before the first
        // response only show a wait message.
        tv_right.setOnClickListener(v -> {
            if (mScanActivityDetailBean == null) {
                toast("请等待数据加载完成");
                return;
            }
            CheckLogActivity.startAc(this, mainId, mScanActivityDetailBean.activityMain.consumerPreferentialName);
            PageEventUtils.clickJumpPageEvent(null, 39019, 39016, null);
        });

    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mainId = getIntent().getStringExtra("mainId");
        selAward = getIntent().getBooleanExtra("selAward", false);
        mScanActivityDetailPresenter = new ScanActivityDetailPresenter(this);
        mScanActivityDetailPresenter.preferentialDetail(mainId);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    public void preferentialDetailBack(ScanActivityDetailBean activityMain) {
        Map<String, String> data = new HashMap();
        data.put("activityId", mainId);
        data.put("activityId", activityMain.activityMain.brandName);
        PageEventUtils.viewExposure(39016, 39008, data);
        mScanActivityDetailBean = activityMain;
        headData(activityMain.activityMain);
        // Status 1 and 2 start with the purchase tab, while 4 leaves it out; rewardRule 1 adds the
        // reward tab. For example, status 2 with rewardRule 1 gives three tabs, and status 4 with
        // rewardRule 0 gives only the notice tab. Any other status builds no pages and leaves the
        // pager as it was.
        switch (activityMain.activityMain.mainStatus) {
            case 1:
            case 2:
                if (activityMain.activityMain.rewardRule == 1) {
                    createPage("采购任务", "任务奖励", "任务需知");
                } else {
                    createPage("采购任务", "任务需知");
                }
                break;
            case 4:
                if (activityMain.activityMain.rewardRule == 1) {
                    createPage("任务奖励", "任务需知");
                } else {
                    createPage("任务需知");
                }
                break;
        }
    }

    private void headData(ScanCouponsBean scanCouponsBean) {
        // Status 1 counts down to the start and status 2 to the end, both using expireTime; every
        // other status hides the timer.
        if (scanCouponsBean.mainStatus == 1) {
            tv_activity_info.setText("距活动开始:");
            timeInfo(scanCouponsBean.expireTime);
        } else if (scanCouponsBean.mainStatus == 2) {
            tv_activity_info.setText("距活动结束:");
            timeInfo(scanCouponsBean.expireTime);
        } else {
            tv_activity_info.setText("本次活动已结束");
            cdt_goods_detail_timer.setVisibility(View.GONE);
        }
        tv_brand_name.setText("推广品牌:" + scanCouponsBean.brandName);
        tv_activity_name.setText("活动名称:" + scanCouponsBean.consumerPreferentialName);
        // Appending "" turns each count into a String, so the CharSequence setText is used rather
        // than the int overload, which treats a number as a string resource id.
        tv_send_count.setText(scanCouponsBean.remainCount + "");
        tv_send_price.setText(scanCouponsBean.verificationCount + "");
        tv_get_price.setText(scanCouponsBean.receivedCount + "");
        tv_check_price.setText(scanCouponsBean.verifiedCount + "");
        // Sharing appears only while the task is running (status 2) and its remaining count is
        // above zero.
        if (scanCouponsBean.remainCount > 0 && scanCouponsBean.mainStatus == 2) {
            tv_share_wechat.setVisibility(View.VISIBLE);
        } else {
            tv_share_wechat.setVisibility(View.GONE);
        }
        tv_share_wechat.setOnClickListener(v -> {
            ShareOtherPop shareOtherPop = new ShareOtherPop(this);
            shareOtherPop.show(tv_share_wechat);
            PageEventUtils.clickEvent(null, 39020, 39016, null);
        });
    }

    private void timeInfo(long endTime) {
        cdt_goods_detail_timer.setVisibility(View.VISIBLE);
        cdt_goods_detail_timer.setPointTextColor(0xFF323233);
        cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_32);

        // Reload the detail shortly after the countdown runs out
        cdt_goods_detail_timer.setOnLimitTimeListener((isLastSecond) -> {
            // Only the last-second tick triggers the reload. The two-second delay runs on a
            // Handler tied to the calling thread's looper, and isDestroy skips the request if the
            // activity has gone meanwhile.
            if (isLastSecond)
                new Handler().postDelayed(() -> {
                    if (!isDestroy())
                        mScanActivityDetailPresenter.preferentialDetail(mainId);
                }, 2000);
        });
        cdt_goods_detail_timer.setStartDHMSTime(endTime, -1);
        cdt_goods_detail_timer.setDayBg0();
        cdt_goods_detail_timer.setDayViewTextColor(0xFF323232);
    }


    /**
     * Tab titles double as page keys. createFragment, the tab labels and the exposure events all
     * look pageInfo up by position, so the argument order is the tab order.
     */
    void createPage(String... pageInfo) {
        vp_pages.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        vp_pages.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                switch (pageInfo[position]) {
                    case "采购任务":
                        return TaskBuyFragment.newInstance();
                    case "任务奖励":
                        return TaskAwardFragment.newInstance();
                    // default shares the notice case, so any title not matched above yields the
                    // notice page.
                    default:
                    case "任务需知":
                        return TaskNoticeFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return pageInfo.length;
            }
        });
        // 与 TabLayout 进行关联
        mediator = new TabLayoutMediator(tab_layout, vp_pages, (tab, position) -> {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            // ColorStateList takes the first matching state set. Selected tabs get blue, and the
            // empty set matches everything else, so it must stay last.
            int[][] states = {{android.R.attr.state_selected}, {}};
            int[] colors = new int[]{0xFF4E8DFF, 0xFF323233};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            textView.setText(pageInfo[position]);
            textView.setTextSize(14);
            textView.setTextColor(colorStateList);
            tab.setCustomView(textView);
        });
        // attach needs the adapter set above, because the mediator builds one tab per adapter
        // item.
        mediator.attach();
        tab_layout.setSelectedTabIndicator(R.drawable.tab_indicator2);
        tab_layout.setSelectedTabIndicatorColor(0xFF4E8DFF);
        vp_pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (pageInfo[position]) {
                    case "采购任务":
                        PageEventUtils.viewExposure(39023, 39016, null);
                        break;
                    case "任务奖励":
                        PageEventUtils.viewExposure(39024, 39016, null);
                        break;
                    default:
                    case "任务需知":
                        PageEventUtils.viewExposure(39026, 39016, null);
                        break;
                }
            }
        });
        // selAward only applies to the three-tab layout (status 1 or 2 with rewardRule 1); in
        // every other case no page is selected here.
        if (!selAward || pageInfo.length != 3)
            return;
        for (int i = 0; i < pageInfo.length; i++) {
            if ("任务奖励".equals(pageInfo[i])) {
                vp_pages.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The mediator is null when no detail response has arrived yet, hence the check.
        if (mediator != null) mediator.detach();
        super.onDestroy();
    }
}
