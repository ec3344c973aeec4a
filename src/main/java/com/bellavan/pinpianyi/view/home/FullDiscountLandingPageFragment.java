/*
 * Shows a tab strip of full-discount promotions and a child page for the selected one. findId
 * binds views, reads the preselected id and creates the presenter. processData logs an exposure
 * and asks for the list without goods. getActivityListBack builds the tabs, opens the selected
 * activity and then asks again with goods; that second answer only refreshes the list and keeps
 * the selection. Tabs, the popup and the callbacks all end in switchActivity, which keeps
 * currentPosition and selectedActivityId in step and swaps the child fragment.
 */
package com.bellavan.pinpianyi.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2PageFragment;
import com.bellavan.pinpianyi.view.home.presenter.FullDiscountLandingPresenter;
import com.bellavan.pinpianyi.view.home.presenter.FullDiscountLandingView;
import com.bellavan.pinpianyi.view.home.widget.FullDiscountActivityListPop;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebatePageFragment;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.PageEventUtils;

import java.util.ArrayList;
import java.util.List;

public class FullDiscountLandingPageFragment extends BaseFragment implements FullDiscountLandingView {
    private static final String ARG_SELECTED_ACTIVITY_ID = "selectedActivityId";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_all_activity)
    LinearLayout llAllActivity;

    private Unbinder unbinder;
    private FullDiscountLandingPresenter presenter;
    /**
     * Shared by the tabs, the popup and the callbacks. currentPosition and tab indexes point into
     * this list.
     */
    private final ArrayList<FullDiscountActivityVO> activityList = new ArrayList<>();
    private long selectedActivityId;
    private int currentPosition = 0;
    /**
     * Set once the first non-empty list has produced tabs. Later results that include goods then
     * go to the in-place update.
     */
    private boolean hasBoundActivityTabs = false;

    public static FullDiscountLandingPageFragment newInstance(long selectedActivityId) {
        FullDiscountLandingPageFragment fragment = new FullDiscountLandingPageFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SELECTED_ACTIVITY_ID, selectedActivityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_full_discount_landing_page;
    }

    @Override
    public void findId() {
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            selectedActivityId = getArguments().getLong(ARG_SELECTED_ACTIVITY_ID, 0L);
        }
        llAllActivity.setOnClickListener(v -> showActivityListPop());
        presenter = new FullDiscountLandingPresenter(this);
    }

    @Override
    public void processData() {
        PageEventUtils.viewExposure(41003, 41002, BuryingStatus.TYPE_PAGE.getValue(), null);
        if (presenter != null) {
            presenter.getActivityList(false);
        }
    }

    @Override
    public void getActivityListBack(List<FullDiscountActivityVO> list, boolean includedGoods) {
        if (includedGoods && hasBoundActivityTabs) {
            updateActivityListWithGoods(list);
            return;
        }

        activityList.clear();
        if (list != null) {
            activityList.addAll(list);
        }
        // An empty list clears the tabs and leaves the flag unset, so no goods request follows.
        if (activityList.isEmpty()) {
            tabLayout.removeAllTabs();
            return;
        }

        // Example: preselected id 7 in a list with ids 3, 7, 9 gives position 1. An id not in the
        // list falls back to 0.
        currentPosition = resolveSelectedPosition();
        bindTabs();
        switchActivity(currentPosition, activityList.get(currentPosition));
        hasBoundActivityTabs = true;
        // The second request asks for the same list with goods, and its answer takes the branch at
        // the top.
        if (!includedGoods && presenter != null) {
            presenter.getActivityList(true);
        }
    }

    private void updateActivityListWithGoods(List<FullDiscountActivityVO> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // The id is saved before the list is replaced, so the selection is found again by id
        // rather than by index.
        long previousSelectedId = selectedActivityId;
        int previousSize = activityList.size();
        activityList.clear();
        activityList.addAll(list);
        int selectedPosition = findActivityPosition(previousSelectedId);
        if (selectedPosition >= 0) {
            currentPosition = selectedPosition;
            selectedActivityId = previousSelectedId;
        } else {
            currentPosition = resolveSelectedPosition();
        }
        // Tabs are rebuilt only when the count changed, which avoids recreating the strip and its
        // listener when the list only gained goods.
        if (previousSize != activityList.size() || tabLayout.getTabCount() != activityList.size()) {
            bindTabs();
        }
        // The child page is replaced only when the selected id vanished; in that case position 0
        // is opened. Otherwise the page already shown stays.
        if (selectedPosition < 0 && !activityList.isEmpty()) {
            switchActivity(currentPosition, activityList.get(currentPosition));
        }
    }

    private void bindTabs() {
        // The listener is removed first so that clearing and re-adding tabs cannot trigger
        // switchActivity. It is attached again after the loop.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < activityList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(TextUtils.isEmpty(activityList.get(i).activityName) ? "" : activityList.get(i).activityName);
            // Passing true selects the current tab while no listener is attached, so this
            // selection opens no page.
            tabLayout.addTab(tab, i == currentPosition);
        }
        selectTabAndScroll(currentPosition);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position >= 0 && position < activityList.size()) {
                    switchActivity(position, activityList.get(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private int resolveSelectedPosition() {
        int selectedPosition = findActivityPosition(selectedActivityId);
        return selectedPosition >= 0 ? selectedPosition : 0;
    }

    private int findActivityPosition(long activityId) {
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i).activityId == activityId) {
                return i;
            }
        }
        return -1;
    }

    private void switchActivity(int position, FullDiscountActivityVO activity) {
        // isAdded is checked because getChildFragmentManager fails on a detached fragment. The
        // fields are updated before the replace so the popup sees the new selection.
        if (activity == null || !isAdded()) {
            return;
        }
        currentPosition = position;
        selectedActivityId = activity.activityId;
        BaseFragment fragment;
        // Type 2 opens a FullRebatePageFragment and every other type opens a
        // TopicGoods2PageFragment, both keyed by the id as a string.
        if (activity.activityType == 2) {
            fragment = FullRebatePageFragment.newInstance(String.valueOf(activity.activityId), false, false);
        } else {
            fragment = TopicGoods2PageFragment.newInstance(String.valueOf(activity.activityId), "", "", false);
        }
        // The timestamp makes each tag unique, even when the same id is reopened.
        // commitAllowingStateLoss lets the swap run after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment,
                        "full_discount_" + activity.activityId + "_" + System.currentTimeMillis())
                .commitAllowingStateLoss();
    }

    private void showActivityListPop() {
        if (activityList.isEmpty()) {
            return;
        }
        // The popup gets the list itself and the current id, and it reports a click back through
        // selectActivityFromPop.
        FullDiscountActivityListPop pop = new FullDiscountActivityListPop(mContext, activityList, selectedActivityId);
        pop.setOnActivityClickListener((position, activity) -> selectActivityFromPop(activity));
        pop.show(rootView);
    }

    private void selectActivityFromPop(FullDiscountActivityVO activity) {
        if (activity == null) {
            return;
        }
        int selectedPosition = -1;
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i).activityId == activity.activityId) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition < 0) {
            return;
        }
        if (selectedPosition == currentPosition) {
            return;
        }
        // Selecting an existing tab fires onTabSelected, which calls switchActivity. The page is
        // switched directly only when no tab exists at that index.
        TabLayout.Tab tab = tabLayout.getTabAt(selectedPosition);
        if (tab != null) {
            selectTabAndScroll(selectedPosition);
        } else {
            switchActivity(selectedPosition, activityList.get(selectedPosition));
        }
    }

    private void selectTabAndScroll(int position) {
        // Out-of-range positions are ignored, and so is every position while the strip is empty.
        if (position < 0 || position >= tabLayout.getTabCount()) {
            return;
        }
        // Posting defers the work until the strip has been laid out, so scrolling can reach the
        // tab. The tab is looked up again because the strip may change before the post runs.
        tabLayout.post(() -> {
            TabLayout.Tab targetTab = tabLayout.getTabAt(position);
            if (targetTab != null) {
                tabLayout.selectTab(targetTab);
                tabLayout.setScrollPosition(position, 0f, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is nulled after use because the binding throws if unbind is called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void addOnListener() {

    }
}
