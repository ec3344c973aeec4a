/*
 * Runs a flash-sale screen with a horizontal strip of sale periods, a strip of categories for the
 * chosen period, and a ViewPager2 with one goods page per category. findId reads the requested
 * date and time from the intent and asks the presenter for periods. secKillPeriodListBack picks a
 * period, redraws the banner through pageAcHideInfo and requests categories, and
 * getCategoryGroupListBack then rebuilds the pager. The current choice lives in selSecKillTime and
 * selSeckCategoryBean, which adapters, click handlers and callbacks all read and write. A finished
 * countdown or a successful reminder subscription asks for the period list again, which runs the
 * whole chain once more.
 */
package com.bellavan.pinpianyi.view.seckill;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillGoodsBean;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillTImeBean;
import com.bellavan.pinpianyi.view.seckill.bean.SeckCategoryBean;
import com.bellavan.pinpianyi.view.seckill.bean.UserBuyGoodsInfo;
import com.bellavan.pinpianyi.view.seckill.presenter.SecKillPresenter;
import com.bellavan.pinpianyi.view.seckill.presenter.SecKillView;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.List;

public class SecKillActivity extends BaseActivity implements SecKillView {
    @BindView(R.id.car_num)
    public CarNumInfoView car_num;
    SecKillPresenter mSecKillPresenter;
    /**
     * The two extras are read back in findId; a null pair or one that matches no period falls back
     * to the default choice in secKillPeriodListBack.
     */
    public static void startAc(Context context, String startDate, String startTime) {
        Intent intent = new Intent(context, SecKillActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("startTime", startTime);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.transparent);
        setContentView(R.layout.activity_sec_kill);
        setStatusTopIsShow(false);
        setTitleBarIsShow(false);
        setBackIconVisibility(false);
        // Binding comes after setContentView so that the id lookups find the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is recounted each time the screen comes back to the foreground.
        car_num.refreshNum();
    }

    @Override
    protected void findId() {
        // The badge also refreshes on each "addGoods_ok" bus event; the activity is the lifecycle
        // owner, so observation ends with it.
        LiveDataBus.get().with("addGoods_ok").observe(this, v -> car_num.refreshNum());
        ll_kill_back.setOnClickListener(v -> onBackPressed());
        // These are kept as fields because secKillPeriodListBack matches them against the returned
        // periods; tapping a period overwrites them, so a later reload keeps that period chosen.
        startDate = getIntent().getStringExtra("startDate");
        startTime = getIntent().getStringExtra("startTime");
        mSecKillPresenter = new SecKillPresenter(this);
        mSecKillPresenter.secKillPeriodList();

        rv_time.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Period strip: each row shows the start time and a status text, or a live countdown while
        // the period is running.
        timeAdapter = new BaseQuickAdapter<SecKillTImeBean, BaseViewHolder>(R.layout.layout_kill_time_item) {
            @Override
            protected void convert(BaseViewHolder helper, SecKillTImeBean item) {

                LinearLayout ll_root = helper.getView(R.id.ll_root);
                TextView tv_time_name = helper.getView(R.id.tv_time_name);
                TimeTextView tv_time_back = helper.getView(R.id.tv_time_back);

                tv_time_name.setText(item.startTime);
                // A recycled row may still hold a running countdown from another period, so it is
                // stopped before the row is rebound.
                tv_time_back.stop();
                tv_time_back.setText(item.periodStatusDesc);
                int padTop = DensityUtil.dip2px(getContext(), 2);

                int screenWidth = ScreenUtils.getScreenWidth();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
                // Row width depends on the item count: 1 fills the screen, 2 take half each, 3 a
                // third each, and more use width/3.8. For example, 1080 px gives 284 px, so about
                // 3.8 rows show and the strip scrolls.
                if (getItemCount() == 1) {
                    layoutParams.width = screenWidth;
                } else if (getItemCount() == 2) {
                    layoutParams.width = screenWidth / 2;
                } else if (getItemCount() == 3) {
                    layoutParams.width = screenWidth / 3;
                } else {
                    layoutParams.width = (int) (screenWidth / 3.8);
                }
                ll_root.setLayoutParams(layoutParams);

                // Status 2 gets a countdown of the time left until endTime; when it reaches 0, the
                // period list is requested again after one second so the statuses refresh.
                if (item.periodStatus == 2) {
                    tv_time_back.setAppendHead("剩余");
                    tv_time_back.setTimes(TimeUtil.getCurrentToEnd(item.startDate, item.endTime));
                    tv_time_back.setOnTimeStepListener(time -> {
                        //时间结束
                        if (time == 0) {
                            new Handler().postDelayed(() -> mSecKillPresenter.secKillPeriodList(), 1000);
                        }
                    });
                }

                // The chosen period gets a white pill with red text and side padding; the others
                // get plain white text.
                if (item.isSel) {
                    tv_time_back.setTextColor(0xFFE74141);
                    int padRight = DensityUtil.dip2px(getContext(), 7);
                    tv_time_back.setBackgroundResource(R.drawable.shape_circle_white4);
                    tv_time_back.setPadding(padRight, padTop, padRight, padTop);
                } else {
                    tv_time_back.setTextColor(0xFFFFFFFF);
                    tv_time_back.setBackgroundColor(0x00000000);
                    tv_time_back.setPadding(0, padTop, 0, padTop);
                }
                // Tapping clears every mark and marks this period, then copies its date and time
                // into startDate and startTime. The category is reset to null so
                // getCategoryGroupListBack falls back to the first category. The banner and the
                // category request both read selSecKillTime, so it is set before either runs.
                ll_root.setOnClickListener(v -> {
                    for (SecKillTImeBean item1 : getData()) {
                        item1.isSel = false;
                    }
                    item.isSel = true;
                    selSecKillTime = item;

                    startDate = item.startDate;
                    startTime = item.startTime;
                    selSeckCategoryBean = null;
                    notifyDataSetChanged();

                    getCategoryGroupList();
                    pageAcHideInfo();
                    HashMap map = new HashMap<>();
                    // The period key is "startDate startTime", or "-1" when no period is chosen.
                    map.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
                    PageEventUtils.clickEvent(null, 37010, 31003, map);
                });
            }
        };
        rv_time.setAdapter(timeAdapter);
        rv_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Category strip: the chosen category gets a red pill and white text.
        typeAdapter = new BaseQuickAdapter<SeckCategoryBean, BaseViewHolder>(R.layout.layout_kill_type_item) {
            @Override
            protected void convert(BaseViewHolder helper, SeckCategoryBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item.groupSimpleName);
                if (item.isSel) {
                    tv_name.setBackgroundResource(R.drawable.shape_circle_ff3048);
                    tv_name.setTextColor(0xFFffffff);
                } else {
                    tv_name.setBackgroundColor(0x00000000);
                    tv_name.setTextColor(0xFF323233);
                }
                // Tapping marks this category and turns the pager to the same index. Pages are
                // built in the same order as this list, so adapter position and page index match.
                helper.itemView.setOnClickListener(v -> {
                    for (SeckCategoryBean item1 : getData()) {
                        item1.isSel = false;
                    }
                    item.isSel = true;
                    selSeckCategoryBean = item;
                    notifyDataSetChanged();

                    HashMap map = new HashMap<>();
                    map.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
                    map.put("categoryCode", selSeckCategoryBean == null || TextUtils.isEmpty(selSeckCategoryBean.groupId) ? "-1" : selSeckCategoryBean.groupId);
                    map.put("categoryName", selSeckCategoryBean == null ? "全部" : selSeckCategoryBean.groupSimpleName);
                    PageEventUtils.clickEvent(null, 37007, 31003, map);

                    vp_pages.setCurrentItem(helper.getPosition());
                });
            }
        };
        rv_type.setAdapter(typeAdapter);
    }

    /**
     * Both adapters are held raw because the period callbacks and the pager callback reuse them
     * with different item types.
     */
    BaseQuickAdapter timeAdapter;
    BaseQuickAdapter typeAdapter;
    SeckCategoryBean selSeckCategoryBean;
    String startDate;
    String startTime;
    /**
     * This must be set before pageAcHideInfo or getCategoryGroupList runs, since both dereference
     * it.
     */
    SecKillTImeBean selSecKillTime;

    @Override
    public void secKillPeriodListBack(List<SecKillTImeBean> secKillPeriodList) {
        // With no periods, only the empty page is shown and the method returns; the selection, the
        // strips and the pager stay as they were.
        if (secKillPeriodList == null || secKillPeriodList.size() == 0) {
            rl_empty_loading_page.setVisibility(View.VISIBLE);
            iv_empty.setImageResource(R.drawable.ic_empty_2);
            tv_empty.setText("暂无秒杀活动");
            return;
        }
        rl_empty_loading_page.setVisibility(View.GONE);
        // selSecKillTime is cleared first, so on a reload a bean from the new list is always
        // marked and selected.
        selSecKillTime = null;
        // With no requested period, the first one whose status is not 1 is chosen, and the first
        // overall if all are 1. For example, statuses [1, 2, 3] choose index 1.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(startTime)) {
            //未指定选中
            for (SecKillTImeBean bean : secKillPeriodList) {
                if (bean.periodStatus != 1) {
                    bean.isSel = true;
                    selSecKillTime = bean;
                    break;
                }
            }
            if (selSecKillTime == null) {
                SecKillTImeBean secKillTImeBean = secKillPeriodList.get(0);
                secKillTImeBean.isSel = true;
                selSecKillTime = secKillTImeBean;
            }
        } else {
            // A requested period must match on both date and time; otherwise the first period is
            // chosen.
            for (SecKillTImeBean timeItem : secKillPeriodList) {
                if (startDate.equals(timeItem.startDate) && startTime.equals(timeItem.startTime)) {
                    timeItem.isSel = true;
                    selSecKillTime = timeItem;
                    break;
                }
            }
            if (selSecKillTime == null) {
                SecKillTImeBean secKillTImeBean = secKillPeriodList.get(0);
                secKillTImeBean.isSel = true;
                selSecKillTime = secKillTImeBean;
            }
        }
        timeAdapter.setList(secKillPeriodList);

        // The banner is drawn before the category request, and both use the period chosen above.
        pageAcHideInfo();
        getCategoryGroupList();
        // Scrolls the strip to the first marked period so that the choice is on screen.
        for (int i = 0; i < secKillPeriodList.size(); i++) {
            SecKillTImeBean item = secKillPeriodList.get(i);
            if (item.isSel) {
                rv_time.getLayoutManager().scrollToPosition(i);
                break;
            }
        }
    }

    @BindView(R.id.ll_ac_hide)
    LinearLayout ll_ac_hide;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdt_goods_detail_timer;
    @BindView(R.id.tv_after_buy_txt)
    TextView tv_after_buy_txt;
    @BindView(R.id.tv_remind_me)
    TextView tv_remind_me;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.tv_remind_ok)
    TextView tv_remind_ok;

    /**
     * Redraws the banner for the chosen period. Status 1 shows only the "over" text and cancels
     * the timer, and status 2 hides the banner. Any other status counts down to startDate plus
     * startTime; the value is divided by 1000 before it is handed to the timer. That branch also
     * reloads periods one second after the count ends and shows either the reminder switch or the
     * confirmed label.
     */
    private void pageAcHideInfo() {
        if (selSecKillTime.periodStatus == 1) {
            ll_ac_hide.setVisibility(View.VISIBLE);
            cdt_goods_detail_timer.setVisibility(View.GONE);
            cdt_goods_detail_timer.cancel();
            tv_after_buy_txt.setVisibility(View.GONE);
            tv_remind_me.setVisibility(View.GONE);
            iv_remind.setVisibility(View.GONE);
            tv_over.setVisibility(View.VISIBLE);
            tv_remind_ok.setVisibility(View.GONE);
        } else if (selSecKillTime.periodStatus == 2) {
            ll_ac_hide.setVisibility(View.GONE);
        } else {
            ll_ac_hide.setVisibility(View.VISIBLE);
            tv_after_buy_txt.setVisibility(View.VISIBLE);
            cdt_goods_detail_timer.setVisibility(View.VISIBLE);
            cdt_goods_detail_timer.setPointTextColor(0xFF323233);
            cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_32);
            cdt_goods_detail_timer.setOnLimitTimeListener(isLimitComple -> {
                if (isLimitComple) {
                    new Handler().postDelayed(() -> mSecKillPresenter.secKillPeriodList(), 1000);
                }
            });
            cdt_goods_detail_timer.setStartDHMSTime(TimeUtil.getCurrentToEnd(selSecKillTime.startDate, selSecKillTime.startTime)/1000, -1);
            cdt_goods_detail_timer.setDayBg0();
            cdt_goods_detail_timer.setDayViewTextColor(0xFF323232);

            // The switch is offered when notifications are off or userRemindStatus is not 1; only
            // both conditions together show the confirmed label.
            if (!NotificationUtils.isNotifyEnabled(this) || selSecKillTime.userRemindStatus != 1) {
                tv_remind_ok.setVisibility(View.GONE);
                tv_remind_me.setVisibility(View.VISIBLE);
                iv_remind.setVisibility(View.VISIBLE);
                iv_remind.setImageResource(R.drawable.ic_setting_close);
                // A tap on the text is forwarded to the icon, so both share one handler.
                tv_remind_me.setOnClickListener(viewv -> iv_remind.performClick());
                iv_remind.setOnClickListener(v -> {
                    if (NotificationUtils.isNotifyEnabled(SecKillActivity.this)) {
                        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item
                        // id, and by default the item id is the position. This looks up the goods
                        // page that is currently visible. The first goods item's promotionsId
                        // identifies the subscription, so nothing is sent while its list is empty.
                        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + vp_pages.getCurrentItem());
                        if (f instanceof SecKillChildFragment) {
                            List<NewGoodsList> data = ((SecKillChildFragment) f).goodsAdapter.getData();
                            if (!data.isEmpty()) {
                                NewGoodsList newGoodsList = data.get(0);
                                mSecKillPresenter.remindCommon(newGoodsList.promotionsId, 16, 5);
                            }
                        }
                    } else {
                        // When notifications are off, a popup offers the system settings. Agreeing
                        // opens them and sends the subscription request at once, using the same
                        // first-goods lookup as the branch above.
                        HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(SecKillActivity.this);
                        hideMsgInfoPop.setContent("检测到您还未打开通知权限\n打开通知，便于及时获取活动通知");
                        hideMsgInfoPop.setDisagreeStyle("稍后再说", 0);
                        hideMsgInfoPop.setAgreeStyle("去打开", 0);
                        hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                            @Override
                            public void onAgree() {
                                NotificationUtils.startNotificationSetting(SecKillActivity.this);
                                Fragment f = getSupportFragmentManager().findFragmentByTag("f" + vp_pages.getCurrentItem());
                                if (f instanceof SecKillChildFragment) {
                                    List<NewGoodsList> data = ((SecKillChildFragment) f).goodsAdapter.getData();
                                    if (!data.isEmpty()) {
                                        NewGoodsList newGoodsList = data.get(0);
                                        mSecKillPresenter.remindCommon(newGoodsList.promotionsId, 16, 5);
                                    }
                                }
                            }

                            @Override
                            public void onDisagree() {

                            }
                        });
                        hideMsgInfoPop.show(iv_remind);
                    }
                    // The click is logged in both branches, whether or not a request was sent.
                    HashMap map = new HashMap<>();
                    map.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
                    PageEventUtils.clickEvent(null, 37009, 31003, map);
                });
            } else {
                tv_remind_me.setVisibility(View.GONE);
                iv_remind.setVisibility(View.GONE);
                tv_remind_ok.setVisibility(View.VISIBLE);
            }
            tv_over.setVisibility(View.GONE);
        }
    }

    @Override
    public void remindCommonBack(Boolean data) {
        toast("订阅成功");
        mSecKillPresenter.secKillPeriodList();
    }

    @Override
    public void getGoodsInfoBack(SecKillGoodsBean data) {

    }

    @Override
    public void userBuyGoodsInfoOk(UserBuyGoodsInfo data) {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    @BindView(R.id.ll_kill_back)
    LinearLayout ll_kill_back;

    /**
     * The result comes back in getCategoryGroupListBack for the period held in selSecKillTime.
     */
    public void getCategoryGroupList() {
        mSecKillPresenter.getCategoryGroupList(selSecKillTime);
    }

    @BindView(R.id.rv_time)
    RecyclerView rv_time;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.vp_pages)
    ViewPager2 vp_pages;
    @BindView(R.id.rl_empty_loading_page)
    RelativeLayout rl_empty_loading_page;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    public void getCategoryGroupListBack(List<SeckCategoryBean> data) {
        // beginIndex is the page to open at the end; it stays 0 unless a kept category is found
        // further along the list.
        int beginIndex = 0;
        // With no categories, the strip is hidden and the pager later builds a single page with a
        // null category.
        if (data == null || data.size() == 0) {
            rv_type.setVisibility(View.GONE);
            selSeckCategoryBean = null;
        } else {
            rv_type.setVisibility(View.VISIBLE);
            // A category kept across a reload is matched by groupSimpleName. If none matches, no
            // bean is marked, beginIndex stays 0, and the old bean remains in selSeckCategoryBean.
            if (selSeckCategoryBean != null) {
                for (int i = 0; i < data.size(); i++) {
                    SeckCategoryBean bean = data.get(i);
                    if (bean.groupSimpleName.equals(selSeckCategoryBean.groupSimpleName)) {
                        bean.isSel = true;
                        selSeckCategoryBean = bean;
                        beginIndex = i;
                    } else {
                        bean.isSel = false;
                    }
                }
            } else {
                SeckCategoryBean seckCategoryBean = data.get(0);
                seckCategoryBean.isSel = true;
                selSeckCategoryBean = seckCategoryBean;
            }
            typeAdapter.setList(data);
        }
        // The exposure event uses "-1" for a missing category code and "全部" for a missing category
        // name.
        HashMap map = new HashMap<>();
        map.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
        map.put("categoryCode", selSeckCategoryBean == null || TextUtils.isEmpty(selSeckCategoryBean.groupId) ? "-1" : selSeckCategoryBean.groupId);
        map.put("categoryName", selSeckCategoryBean == null ? "全部" : selSeckCategoryBean.groupSimpleName);
        PageEventUtils.viewExposure(37007, 31003, map);

        vp_pages.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // A new adapter on each call recreates every page for the current period. The pages
        // capture this data list, and each page gets either its own category or, when the list is
        // empty, the single fallback.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (data == null || data.size() == 0) {
                    return SecKillChildFragment.newInstance(selSecKillTime, selSeckCategoryBean);
                } else {
                    return SecKillChildFragment.newInstance(selSecKillTime, data.get(position));
                }
            }

            @Override
            public int getItemCount() {
                if (data == null || data.size() == 0) {
                    return 1;
                } else {
                    return data.size();
                }
            }
        };
        vp_pages.setAdapter(fragmentStateAdapter);
        // Turning a page marks the matching category, so swiping and tapping leave both strips in
        // step; only the isSel flags change here.
        vp_pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    SeckCategoryBean seckCategoryBean = (SeckCategoryBean) typeAdapter.getData().get(i);
                    if (i == position) {
                        seckCategoryBean.isSel = true;
                    } else {
                        seckCategoryBean.isSel = false;
                    }
                }
                typeAdapter.notifyDataSetChanged();
                rv_type.getLayoutManager().scrollToPosition(position);
            }
        });
        // Opens the page of the kept category; for example, a match at index 2 opens page 2.
        vp_pages.setCurrentItem(beginIndex);
    }
}
