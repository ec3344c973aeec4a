/*
 * Shows logistics info for an order, with one tab and one PacketInfoFragment page per package.
 * processData reads the orderNo extra, shows the loading dialog and asks LogisticsPresenter for
 * the data. getLogisticsInfoOk builds fragments and custom tab views in one loop so their
 * positions match. initTab then attaches the pager adapter and keeps tabs and pages in sync in
 * both directions. The built-in title bar is hidden, and iv_logis_back acts as the back button.
 */
package com.bellavan.pinpianyi.view.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.LogisticsBean;
import com.bellavan.pinpianyi.presenter.order.ILogisticsView;
import com.bellavan.pinpianyi.presenter.order.LogisticsPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements ILogisticsView {


	@BindView(R.id.tab_layout)
	TabLayout tab_layout;
	@BindView(R.id.vp_packet_info)
	ViewPager vp_packet_info;
	@BindView(R.id.v_head_translucent)
	View v_head_translucent;
	@BindView(R.id.iv_logis_back)
	ImageView iv_logis_back;

	/**
	 * Filled in step with the tabs, so page i and tab i describe the same package.
	 */
	List<PacketInfoFragment> mFragments = new ArrayList<>();
	List<String> titles = new ArrayList<>();

	List<LogisticsBean> mLogisticsBeans;
	LogisticsPresenter mLogisticsPresenter;
	String orderNo;
	LayoutInflater mLayoutInflater;

	@Override
	protected void loadActivityLayout() {
		setOpenStatusBar(true, R.color.white);
		setStatusBarTextColor(true);
		setContentView(R.layout.activity_logistics);
		ButterKnife.bind(this);
		setShownTitle("物流信息");
		setTitleBarIsShow(false);
		setTitleTextColor(R.color.color_26);
		setTitleBackground(R.color.white);
		setBackIconResource(R.drawable.ic_back_arrow_black);
	}

	@Override
	protected void findId() {
	}

	@Override
	protected void addOnListener() {
		iv_logis_back.setOnClickListener(view -> {
			onBackPressed();
		});
	}

	@Override
	protected void processData() {
		mLogisticsPresenter = new LogisticsPresenter(this);
		mLayoutInflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		orderNo = intent.getStringExtra("orderNo");
		showDialog();
		mLogisticsPresenter.getLogisticsInfo(orderNo);
	}

	@Override
	public void getLogisticsInfoOk(List<LogisticsBean> logisticsBeans) {
		// Null beans are skipped for both the fragment and the tab, so the two counts stay equal.
		hideDialog();
		mLogisticsBeans = logisticsBeans;
		TabLayout.Tab tab;
		for (int i = 0; i < logisticsBeans.size(); i++) {
			LogisticsBean logisticsBean = logisticsBeans.get(i);
			if (logisticsBean == null) {
				continue;
			}
			mFragments.add(PacketInfoFragment.newInstance(logisticsBean));
			View inflate = mLayoutInflater.inflate(R.layout.item_logistics_tab_info, null);
			TextView tv_packet_num = inflate.findViewById(R.id.tv_packet_num);
			TextView tv_is_collect = inflate.findViewById(R.id.tv_is_collect);
			tv_packet_num.setText(logisticsBean.packageName);
			// With no status label the badge is hidden and the left margin is zeroed, so the
			// package name sits centred.
			if (TextUtils.isEmpty(logisticsBean.deliveryOrderStatusLabel)) {
				tv_is_collect.setVisibility(View.GONE);
				//修改文本居中
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_packet_num.getLayoutParams();
				params.leftMargin = 0;
				tv_packet_num.setLayoutParams(params);
			} else {
				tv_is_collect.setVisibility(View.VISIBLE);
				tv_is_collect.setText(logisticsBean.deliveryOrderStatusLabel);
			}

			// TabLayout selects the first tab added before the selection listener exists, so the
			// selected style is applied here by hand; the other tabs start with the unselected
			// style.
			if (i == 0) {
				tv_packet_num.setTextColor(0xFF323333);
				tv_packet_num.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				tv_packet_num.setTextColor(0xFF939496);
				tv_packet_num.setTypeface(Typeface.DEFAULT);
			}
			tab = tab_layout.newTab();
			tab.setCustomView(inflate);
			tab_layout.addTab(tab);
		}
		// Listeners are attached only after every tab exists.
		initTab();
	}

	private void initTab() {
		vp_packet_info.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				// Pages come straight from mFragments, so the pager count equals the tab count.
				return mFragments.get(i);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
		tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Any exception, such as a tab without a custom view, is printed and ignored.
				try {
					View customView = tab.getCustomView();
					TextView tv_packet_num = customView.findViewById(R.id.tv_packet_num);
					tv_packet_num.setTextColor(0xFF323333);
					tv_packet_num.setTypeface(Typeface.DEFAULT_BOLD);
					// The pager follows the tab here, and the tab follows the pager in
					// onPageSelected. Reselecting the current tab goes to onTabReselected, which
					// does nothing, so the two do not keep triggering each other.
					vp_packet_info.setCurrentItem(tab.getPosition());
					for (PacketInfoFragment packetInfoFragment : mFragments) {
						if (packetInfoFragment != null) {
							// Every fragment, not just the selected one, gets isOpenTranslucent(0)
							// on each tab change.
							packetInfoFragment.isOpenTranslucent(0);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				try {
					View customView = tab.getCustomView();
					TextView tv_packet_num = customView.findViewById(R.id.tv_packet_num);
					tv_packet_num.setTextColor(0xFF939496);
					tv_packet_num.setTypeface(Typeface.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		vp_packet_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The position is a valid tab index because tabs and pages were created in pairs.
				tab_layout.getTabAt(position).select();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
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
	public void error(String errorMessage) {
		ToastUtils.showShortToast(errorMessage);
	}

	@Override
	public void toast(String toastMsg) {
		ToastUtils.showShortToast(toastMsg);
	}
}
