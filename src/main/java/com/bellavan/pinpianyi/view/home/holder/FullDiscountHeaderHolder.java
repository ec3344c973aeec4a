/*
 * Drives a home-page header that shows a set of discount activities one at a time, with a tab
 * strip, the selected activity's texts and either a goods strip or an all-goods image.
 * onBindViewHolder resets state and shows the first activity. showActivity is the single place
 * that updates the current position, both adapters and the texts; tab taps and a timer both reach
 * it. The timer is one Runnable posted on the root view; it is re-armed after each switch and tab
 * tap, cancelled while the user drags the goods strip and re-armed when the drag ends. Content
 * taps report a click event and open either the current activity's landing page or the category
 * tab.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.view.home.FullDiscountLandingActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.home.adapter.FullDiscountGoodsAdapter;
import com.bellavan.pinpianyi.view.home.adapter.FullDiscountTabAdapter;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 满折头部容器 Holder，管理 tab + 商品列表与自动轮播。
 */
public class FullDiscountHeaderHolder implements HomeHolderInterface {

    /**
     * Wait between automatic switches, passed to postDelayed in scheduleAutoSwitch.
     */
    private static final long AUTO_SWITCH_DELAY_MS = 5000L;
    /** 自动轮播开关，true：开启，false：关闭 */
    private static final boolean ENABLE_AUTO_SWITCH = true;

    private final Context mContext;
    private final View root;
    private final TextView tvSubtitle;
    private final TextView tvAll;
    private final RecyclerView rvTabs;
    private final LinearLayout llContent;
    private final TextView tvActivityTitle;
    private final TextView tvActivityDesc;
    private final TextView tvActivityTime;
    private final TextView tvGoActivity;
    private final ImageView ivAllGoods;
    private final TextView tvEmptyGoods;
    private final RecyclerView rvGoods;
    private final ExposureLayout exposureLayout;

    private final FullDiscountTabAdapter tabAdapter;
    private final FullDiscountGoodsAdapter goodsAdapter;

    /**
     * Set only by a non-empty onBindViewHolder. While it is null, the timer and landing-page paths
     * do nothing.
     */
    private List<FullDiscountActivityVO> activityList;
    /**
     * Index into activityList of the shown activity; the timer advances from it.
     */
    private int currentPosition = 0;
    private FullDiscountActivityVO currentActivity;
    /** 商品列表是否正在被用户手动横向滑动 */
    private boolean goodsListUserDragging = false;

    public FullDiscountHeaderHolder(Context context, View root) {
        mContext = context;
        this.root = root;
        tvSubtitle = root.findViewById(R.id.tv_full_discount_subtitle);
        tvAll = root.findViewById(R.id.tv_full_discount_all);
        rvTabs = root.findViewById(R.id.rv_full_discount_tabs);
        llContent = root.findViewById(R.id.ll_full_discount_content);
        tvActivityTitle = root.findViewById(R.id.tv_activity_title);
        tvActivityDesc = root.findViewById(R.id.tv_activity_desc);
        tvActivityTime = root.findViewById(R.id.tv_activity_time);
        tvGoActivity = root.findViewById(R.id.tv_go_activity);
        ivAllGoods = root.findViewById(R.id.iv_full_discount_all_goods);
        tvEmptyGoods = root.findViewById(R.id.tv_full_discount_empty);
        rvGoods = root.findViewById(R.id.rv_full_discount_goods);
        exposureLayout = root.findViewById(R.id.exposureLayout);
        // The exposure layout may be absent from the inflated view. Without it no exposure is
        // recorded, and click reports carry a null exposure id.
        if (exposureLayout != null) {
            // Each exposure start generates a new id and stores it on the layout. The end-time
            // update and later click reports then refer to that same exposure.
            exposureLayout.setExposureStartCallback(() -> {
                String uid = UidUtils.getUid(41001);
                exposureLayout.setExposureId(uid);
                PageEventUtils.viewExposure(uid, 41001, 1001, null);
            });
            exposureLayout.setExposureCallback((beginTime, endTime) -> {
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            });
        }

        rvTabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new FullDiscountTabAdapter(context);
        rvTabs.setAdapter(tabAdapter);

        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new FullDiscountGoodsAdapter(context);
        rvGoods.setAdapter(goodsAdapter);

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag pauses the timer. The flag makes the IDLE state re-arm the
                // timer only after a drag, not after every idle transition.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    goodsListUserDragging = true;
                    stopAutoSwitch();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (goodsListUserDragging) {
                        goodsListUserDragging = false;
                        scheduleAutoSwitch();
                    }
                }
            }
        });

        // Any goods tap opens the current activity's landing page, whichever item was tapped.
        goodsAdapter.setOnGoodsClickListener((position, vo) -> openLandingPage());

        // A tab tap shows that activity and restarts the full wait, so an automatic switch does
        // not follow soon after a manual choice.
        tabAdapter.setOnTabClickListener((position, vo) -> {
            showActivity(position, vo, true);
            scheduleAutoSwitch();
        });

        // The all button reports its click without activity details, unlike the content taps.
        tvAll.setOnClickListener(v -> {
            reportResourceClick(null);
            openLandingPageFromFirst();
        });
        // One listener serves the content block, its button and the all-goods image. It shows a
        // toast naming the activity, then opens the landing page.
        View.OnClickListener activityClickListener = v -> openActivityAndToast();
        tvGoActivity.setOnClickListener(activityClickListener);
        llContent.setOnClickListener(activityClickListener);
        ivAllGoods.setOnClickListener(activityClickListener);
    }

    public View getIRootView() {
        return root;
    }

    /**
     * 绑定数据并更新标题与 tab。
     */
    public void onBindViewHolder(List<FullDiscountActivityVO> list) {
        // A null or empty list hides the whole header and cancels the timer. The previously bound
        // activityList is not cleared.
        if (list != null && !list.isEmpty()) {
            root.setVisibility(View.VISIBLE);
            activityList = list;
            // Position and drag flag are reset, so every rebind starts from the first activity
            // with the timer free to run.
            currentPosition = 0;
            goodsListUserDragging = false;
            tvSubtitle.setText("买的越多 优惠越大");
            // 只有1个活动时，不显示全部和tab
            boolean showTabs = list.size() > 1;
            tvAll.setVisibility(showTabs ? View.VISIBLE : View.GONE);
            rvTabs.setVisibility(showTabs ? View.VISIBLE : View.GONE);
            // 更新llContent的topMargin：有tab时5dp，无tab时8dp
            updateContentTopMargin(showTabs);
            tabAdapter.setData(list);
            // Shows the first activity without scrolling the tab strip.
            showActivity(0, list.get(0), false);
            // 开始自动轮播
            scheduleAutoSwitch();
        } else {
            goodsListUserDragging = false;
            stopAutoSwitch();
            root.setVisibility(View.GONE);
        }
    }

    /**
     * 根据是否显示tab更新llContent的topMargin。
     */
    private void updateContentTopMargin(boolean showTabs) {
        // The cast requires llContent's parent to be a LinearLayout; any other parent would throw
        // a ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // Holds a dimension resource id, not a dp number. getDimensionPixelSize converts it to
        // pixels for the device density.
        int topMarginDp = showTabs ? R.dimen.num_5_dp : R.dimen.num_8_dp;
        params.topMargin = mContext.getResources().getDimensionPixelSize(topMarginDp);
        llContent.setLayoutParams(params);
    }

    /**
     * 展示某个活动的内容。
     */
    private void showActivity(int position, FullDiscountActivityVO vo, boolean scroll) {
        // A null entry is ignored, leaving the previous activity and position in place.
        if (vo == null) {
            return;
        }
        currentPosition = position;
        currentActivity = vo;

        goodsAdapter.setCurrentActivity(vo);
        tabAdapter.setSelectedPosition(position);
        if (scroll) {
            rvTabs.smoothScrollToPosition(position);
        }

        tvActivityTitle.setText(TextUtils.isEmpty(vo.activityTitle) ? "" : vo.activityTitle);
        tvActivityDesc.setText(TextUtils.isEmpty(vo.activityDesc) ? "" : vo.activityDesc);
        if (!TextUtils.isEmpty(vo.timePeriod)) {
            tvActivityTime.setVisibility(View.VISIBLE);
            tvActivityTime.setText("限时 " + vo.timePeriod);
        } else {
            tvActivityTime.setVisibility(View.GONE);
        }

        // isAll activities show the static image instead of goods. Otherwise a null or empty goods
        // list clears the adapter and shows the empty text.
        if (vo.isAll) {
            ivAllGoods.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            tvEmptyGoods.setVisibility(View.GONE);
        } else {
            ivAllGoods.setVisibility(View.GONE);
            if (vo.goodsList == null || vo.goodsList.isEmpty()) {
                rvGoods.setVisibility(View.GONE);
                tvEmptyGoods.setVisibility(View.VISIBLE);
                goodsAdapter.setData(null);
            } else {
                tvEmptyGoods.setVisibility(View.GONE);
                rvGoods.setVisibility(View.VISIBLE);
                goodsAdapter.setData(vo.goodsList);
            }
        }

    }

    /**
     * With three activities the positions cycle 0, 1, 2, 0, since (2 + 1) % 3 = 0. Each run
     * reschedules itself, so switching continues until stopAutoSwitch. With one activity it does
     * nothing and does not reschedule.
     */
    private final Runnable autoSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (activityList != null && activityList.size() > 1) {
                int nextPosition = (currentPosition + 1) % activityList.size();
                showActivity(nextPosition, activityList.get(nextPosition), true);
                scheduleAutoSwitch();
            }
        }
    };

    /**
     * 安排下一次轮播。
     */
    private void scheduleAutoSwitch() {
        // Removing first keeps at most one pending callback, so repeated calls never stack timers.
        stopAutoSwitch();
        if (!ENABLE_AUTO_SWITCH || activityList == null || activityList.size() <= 1) {
            return;
        }
        // Nothing is scheduled during a drag; the scroll listener re-arms the timer when the list
        // goes idle.
        if (goodsListUserDragging) {
            return;
        }
        // The callback is posted on root, and stopAutoSwitch removes it from the same view.
        root.postDelayed(autoSwitchRunnable, AUTO_SWITCH_DELAY_MS);
    }

    private void stopAutoSwitch() {
        root.removeCallbacks(autoSwitchRunnable);
    }

    private void openLandingPage() {
        // Needs a bound, non-empty list and a current activity. The click is reported with that
        // activity's id, name and type before navigating.
        if (activityList == null || activityList.isEmpty() || currentActivity == null) {
            return;
        }
        reportResourceClick(buildActivityExt());
        if (currentActivity.isAll) {
            openMainCategoryTab();
            return;
        }
        FullDiscountLandingActivity.startAc(mContext, currentActivity.activityId);
    }

    private void openMainCategoryTab() {
        // Inside MainActivity the category tab is switched in place; from any other context a
        // SpellSortActivity is started instead.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).getTabFragmentManager().switchTab(TabFragmentManager.TAB_SPELL_SORT);
        } else {
            Intent intent = new Intent(mContext, SpellSortActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void openLandingPageFromFirst() {
        // Does nothing before a non-empty bind, and never looks at which activity is current.
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        // 点击「全部」跳转到着陆页（activityId = 0）
        FullDiscountLandingActivity.startAc(mContext, 0L);
    }

    private void openActivityAndToast() {
        // A missing activity or an empty name falls back to the generic word in the toast text.
        String name = currentActivity == null ? "" : currentActivity.activityName;
        ToastUtils4.showToast("【" + (TextUtils.isEmpty(name) ? "活动" : name) + "】｜活动商品在此选购！");
        openLandingPage();
    }

    private void reportResourceClick(HashMap<String, Object> ext) {
        // The click is linked to the current exposure id when an exposure layout exists.
        String exposureId = exposureLayout != null ? exposureLayout.getExposureId() : null;
        PageEventUtils.clickJumpWithExposure(41002, exposureId, ext);
    }

    /**
     * Returns null before any activity is shown; otherwise maps the current activity's id, name
     * and type under the keys exactly as spelled below.
     */
    private HashMap<String, Object> buildActivityExt() {
        if (currentActivity == null) {
            return null;
        }
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("activiteId", currentActivity.activityId);
        ext.put("activiteName", currentActivity.activityName);
        ext.put("activiteType", currentActivity.activityType);
        return ext;
    }
}
