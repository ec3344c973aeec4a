/*
 * Shows the user's orders in seven tabs. Each tab is an AllOrderFragment built from a status
 * string and a position, held in a ViewPager that an XTabLayout follows. The "pageStatus" intent
 * extra picks the tab shown first. A "update_order_list" LiveDataBus event refreshes whichever
 * fragment is on screen. The right title icon opens a bubble menu leading to the pre-sale and
 * after-sale screens, and callPhone dials the stored service number once CALL_PHONE is granted.
 * handleAllFragNew needs the bound ViewPager and tab layout, because it sets the adapter on them.
 */
package com.bellavan.pinpianyi.view.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSaleActivity;
import com.bellavan.pinpianyi.view.home.presell.PreSellOrderActivity;
import com.bellavan.pinpianyi.widget.BubblePopupWindow;
import com.bellavan.pinpianyi.widget.Order3PointOpPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    /**
     * Status values handed to each fragment and compared with the pageStatus extra. SIGNFINISH is
     * a text key rather than a number like the others.
     */
    public static final String WAITPAY = "100";
    public static final String WAITDELIVER = "240";
    public static final String WAITTAKEUP = "250";
    public static final String FINISH = "290";
    public static final String CLOSE = "295";
    public static final String SIGNFINISH = "delayPayOrders";
    @BindView(R.id.activity_my_order)
    LinearLayout activityMyOrder;
    @BindView(R.id.viewPager_my_order)
    ViewPager viewPagerMyOrder;
    /**
     * Pages in tab order, so index i pairs with titles[i]. The update observer casts the entry at
     * the current pager index, so only AllOrderFragment instances may be added here.
     */
    List<Fragment> fragList = new ArrayList<>();
    /**
     * Seven titles, one per entry of fragList, read by the adapter at the same index, so adding a
     * tab means changing both.
     */
    private String[] titles = {"全部", "待付款", "待发货", "配送中", "已签收未付款", "已完成", "已关闭"};
    private AllOrderFragment allOrderFrag;
    private AllOrderFragment waitPayFrag;
    private AllOrderFragment waitDeliverFrag;
    private AllOrderFragment waitTakeOverFrag;
    private AllOrderFragment finishFrag;
    private AllOrderFragment CloseFrag;
    private String pageStatus;
    @BindView(R.id.viewPager_tab)
    XTabLayout viewPager_tab;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setShownTitle("我的订单");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBottomLineVisible(false);
        setRightTextColor(R.color.color_26);
        setRightImageVisibility(true);
        setRightImage(R.drawable.ic_3point);
        // Each tap builds a new BubblePopupWindow and inflates a fresh menu view. Each menu item
        // starts its screen and then dismisses that window.
        iv_right.setOnClickListener(view -> {
            BubblePopupWindow menuWindow = new BubblePopupWindow(this);
            View menuView = LayoutInflater.from(this).inflate(R.layout.item_order_3pointop_pop, null);
            menuView.findViewById(R.id.tv_pre_sell).setOnClickListener(view1 -> {
                startActivity(new Intent(this, PreSellOrderActivity.class));
                menuWindow.dismiss();
            });
            menuView.findViewById(R.id.tv_after_sell).setOnClickListener(view1 -> {
                startActivity(new Intent(this, AfterSaleActivity.class));
                menuWindow.dismiss();
            });
            menuWindow.setBubbleView(menuView);
            // The bubble is anchored below the right icon, with 0.95f passed as the third show
            // argument.
            menuWindow.show(iv_right, Gravity.BOTTOM, 0.95f);
        });
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {
    }

    /**
     * Set up in findId. Both of its callbacks dismiss the popup before starting the chosen screen.
     */
    Order3PointOpPop mOrder3PointOpPop;

    @Override
    protected void findId() {
        mOrder3PointOpPop = new Order3PointOpPop(this);
        mOrder3PointOpPop.setOnPopClickListener(new Order3PointOpPop.OnPopClickListener() {
            @Override
            public void preSell() {
                mOrder3PointOpPop.dismiss();
                startActivity(new Intent(MyOrderActivity.this, PreSellOrderActivity.class));
            }

            @Override
            public void afterSell() {
                mOrder3PointOpPop.dismiss();
                startActivity(new Intent(MyOrderActivity.this, AfterSaleActivity.class));
            }
        });
    }

    @Override
    protected void processData() {
        // May be null, in which case handleAllFragNew skips the tab selection and the pager stays
        // on tab 0.
        pageStatus = getIntent().getStringExtra("pageStatus");
        // The observer is tied to this activity's lifecycle. Each event refreshes only the page
        // currently shown by the ViewPager, so other tabs keep their loaded data.
        LiveDataBus.get().with("update_order_list").observe(this, o -> {
            int currentItem;
            currentItem = viewPagerMyOrder.getCurrentItem();
            AllOrderFragment mFrag = (AllOrderFragment) fragList.get(currentItem);
            mFrag.refreshPage();
        });
        handleAllFragNew();
    }

    private void handleAllFragNew() {
        // Cleared first so a repeated call replaces the seven pages rather than appending seven
        // more.
        fragList.clear();
        allOrderFrag = AllOrderFragment.newInstance("", 0);
        waitPayFrag = AllOrderFragment.newInstance(WAITPAY, 1);
        waitDeliverFrag = AllOrderFragment.newInstance(WAITDELIVER, 2);
        waitTakeOverFrag = AllOrderFragment.newInstance(WAITTAKEUP, 3);
        // The delay-pay fragment sits at index 4, between the delivery tab and the finished tab,
        // matching the fifth title.
        mDelayPayOrdersFragment = AllOrderFragment.newInstance(SIGNFINISH, 4);
        finishFrag = AllOrderFragment.newInstance(FINISH, 5);
        CloseFrag = AllOrderFragment.newInstance(CLOSE, 6);
        fragList.add(allOrderFrag);
        fragList.add(waitPayFrag);
        fragList.add(waitDeliverFrag);
        fragList.add(waitTakeOverFrag);
        fragList.add(mDelayPayOrdersFragment);
        fragList.add(finishFrag);
        fragList.add(CloseFrag);
        FragPagerAdapter pagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragList, Arrays.asList(titles));
        viewPagerMyOrder.setAdapter(pagerAdapter);
        // A limit equal to the page count (7) keeps every page's fragment alive while the user
        // swipes, instead of letting distant pages be destroyed.
        viewPagerMyOrder.setOffscreenPageLimit(fragList.size());
        viewPager_tab.setupWithViewPager(viewPagerMyOrder);
        // Maps the status to its tab index, which does not follow the order of the constants:
        // FINISH goes to 5, CLOSE to 6 and SIGNFINISH to 4. An unmatched value such as "999" hits
        // no branch and leaves tab 0.
        if (pageStatus != null) {
            if (pageStatus.equals(WAITPAY)) {
                viewPagerMyOrder.setCurrentItem(1);
            } else if (pageStatus.equals(WAITDELIVER)) {
                viewPagerMyOrder.setCurrentItem(2);
            } else if (pageStatus.equals(WAITTAKEUP)) {
                viewPagerMyOrder.setCurrentItem(3);
            } else if (pageStatus.equals(FINISH)) {
                viewPagerMyOrder.setCurrentItem(5);
            } else if (pageStatus.equals(CLOSE)) {
                viewPagerMyOrder.setCurrentItem(6);
            } else if (pageStatus.equals(SIGNFINISH)) {
                viewPagerMyOrder.setCurrentItem(4);
            }
        }
    }

    /**
     * Public, so code holding this activity can start a call. PermissionManager answers through
     * exactly one of the three callbacks below.
     */
    public void callPhone() {
        PermissionManager.requestRunPermission(
                new String[]{Manifest.permission.CALL_PHONE},
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Read from preferences under "servicePhone". When nothing is stored, a
                        // fixed text is substituted and put into the tel: URI as it is.
                        String servicePhone = PreferencesUtils.getString(MyOrderActivity.this, "servicePhone");
                        if (servicePhone == null) {
                            servicePhone = "会员中心底部";
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                        // Checks the permission again just before starting the dial intent, and
                        // returns without dialing if it is not held.
                        if (ActivityCompat.checkSelfPermission(MyOrderActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissonList) {
                        // On denial, passes the denied list and the requested permission to the
                        // base class dialog.
                        cancelPermissionDialog(deniedPermissonList, new String[]{Manifest.permission.CALL_PHONE});
                    }

                    @Override
                    public void onNoAsked(List<String> noAskedPermissonList) {
                        // For the list PermissionManager reports as no-asked, delegates to
                        // userRefusePermissionsDialog.
                        userRefusePermissionsDialog(noAskedPermissonList);
                    }
                },
                MyOrderActivity.this);
    }

    @Override
    protected void onDestroy() {
        // After super, hides any loading dialog still showing and passes EventBusManager three
        // zeros with the "updateOrderInfo" tag.
        super.onDestroy();
        hideLoadingDialog();
        EventBusManager.setMainItemType(0, 0, 0, "updateOrderInfo");
    }

    /**
     * Fragment for the SIGNFINISH status at tab index 4, created in handleAllFragNew.
     */
    AllOrderFragment mDelayPayOrdersFragment;


}
