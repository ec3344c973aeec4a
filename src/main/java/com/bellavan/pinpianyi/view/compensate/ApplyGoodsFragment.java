/*
 * Lists goods a user can claim compensation for, in one of two modes, and opens the claim screen
 * when an item is tapped. findId binds the views and reads the fragment arguments. initPage then
 * builds the presenter, the mode tabs, pull-to-refresh and the list adapter, and loads page 1.
 * Searches, tab switches and pull-down reset the presenter's shared pageNum to 1, while load-more
 * raises it first. The presenter answers through queryPageCarefreeApplyGoodsBack or error, which
 * use pageNum to decide whether to replace or append rows, or to undo a failed page step.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyGoodsBean;
import com.bellavan.pinpianyi.view.compensate.presenter.ApplyGoodsPresenter;
import com.bellavan.pinpianyi.view.compensate.presenter.IApplyGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

//申请商品

public class ApplyGoodsFragment  extends BaseFragment implements IApplyGoodsView {
	@BindView(R.id.et_search_input)
	MyEditText et_search_input;
	@BindView(R.id.tv_search)
	TextView tv_search;
	@BindView(R.id.tv_expensive)
	TextView tv_expensive;
	@BindView(R.id.tv_over_time)
	TextView tv_over_time;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	
	Unbinder bind;
	String type;//01 贵就赔 其他为过期赔
	String orderNo;
	int selType;//异常类型
	//0 过期赔 1 贵就赔
	ApplyGoodsPresenter mApplyGoodsPresenter;
	
	BaseQuickAdapter mAdapter;
	/**
	 * Both values go into the argument bundle so they survive fragment recreation; findId reads
	 * them back under the same keys.
	 */
	public  static  ApplyGoodsFragment newInstance(String type,String orderNo){
		ApplyGoodsFragment applyGoodsFragment=new ApplyGoodsFragment();
		Bundle bundle=new Bundle();
		bundle.putString("type", type);
		bundle.putString("orderNo", orderNo);
		applyGoodsFragment.setArguments(bundle);
		return applyGoodsFragment;
	}
	@Override
	public int getLayoutView() {
		return R.layout.fragment_apply_goods;
	}

	@Override
	public void findId() {
		// Binding must happen before initPage, which touches every bound view.
		bind=ButterKnife.bind(this,rootView);
		type=getArguments().getString("type");
		orderNo=getArguments().getString("orderNo");
		initPage();
	}
	
	private void initPage(){
		mApplyGoodsPresenter=new ApplyGoodsPresenter(this);
		et_search_input.setText(orderNo);
		// Only the exact string "01" starts in mode 1; any other value, including null, starts in
		// mode 0.
		if("01".equals(type)){
			selType(1);
		}else{
			selType(0);
		}
		tv_search.setOnClickListener(v -> {refresh();
		});
		tv_expensive.setOnClickListener(v -> {selType(1);refresh();});
		tv_over_time.setOnClickListener(v -> {
			selType(0);
			refresh();
		});
		refresh.setRefreshHeader(new PinPianYiViewWhite(mContext));
		refresh.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_main_2));
		refresh.setReboundDuration(800);
		refresh.setHeaderHeight(60);
		refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page number is raised before the request so the presenter fetches the next
				// page; error rolls it back if the request fails.
				mApplyGoodsPresenter.pageNum++;
				String searchInput = et_search_input.getText().toString().trim();
				mApplyGoodsPresenter.queryPageCarefreeApplyGoods(selType,searchInput);
			}
			
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refresh();
			}
		});
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_list.setAdapter(mAdapter = new BaseQuickAdapter<ApplyGoodsBean, BaseViewHolder>(R.layout.layout_apply_goods_item) {
			@Override
			protected void convert(BaseViewHolder helper, ApplyGoodsBean item) {
				ImageView rvImages = helper.getView(R.id.rv_images);
				TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
				TextView tvOrderNum = helper.getView(R.id.tv_order_num);
				TextView tvTime = helper.getView(R.id.tv_time);
				TextView tvPayInfo = helper.getView(R.id.tv_pay_info);
				TextView tvMoney = helper.getView(R.id.tv_money);
				TextView tvApplyType = helper.getView(R.id.tv_apply_type);
				ImageLoadUtils.loadNetImageGlide(item.goodsImg, rvImages);
				tvGoodsName.setText(item.goodsName);
				tvOrderNum.setText("订单号：" + item.orderNo);
				tvTime.setText("下单时间：" + item.createOrderTime);
				// When the converted discount reads "0", the discount part is left out, so the
				// line reads "¥price*count" instead of "¥price*count  优惠¥discount".
				if ("0".equals(PriceUtil.changeF2Y(item.subtotalPreferentialAmount))){
					tvPayInfo.setText("¥" + PriceUtil.changeF2Y(item.goodsUnitPrice) + "*" + item.accessibleGoodsNum);
				}else {
					tvPayInfo.setText("¥" + PriceUtil.changeF2Y(item.goodsUnitPrice) + "*" + item.accessibleGoodsNum + "  优惠¥" + PriceUtil.changeF2Y(item.subtotalPreferentialAmount));
				}
				tvMoney.setText("¥" + PriceUtil.changeF2Y(item.payAmount));
				// The code passed to the claim screen comes from the mode when the row is bound:
				// mode 0 sends "10" and mode 1 sends "01".
				String t = "";
				if (selType == 0){
					tvApplyType.setText("申请过期赔");
					t = "10";
				}else {
					tvApplyType.setText("申请贵就赔");
					t = "01";
				}
				// Copied to an effectively final local so the click lambda can capture it.
				String finalT = t;
				helper.itemView.setOnClickListener(v -> ApplyPayActivity.startAc(getContext(), finalT,item.suborderDetailId,item.preferentialId));
			}
		});
		// The first load runs only after the listeners and mAdapter exist, because the result
		// callback writes into mAdapter.
		refresh();
	}
	
	

	
	@Override
	public void addOnListener() {
	
	}
	
	@Override
	public void processData() {
	
	}
	
	@Override
	public void queryPageCarefreeApplyGoodsBack(List<ApplyGoodsBean> list) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		// Page 1 replaces the list and later pages append; with pageNum 3, ten returned rows are
		// added after the existing ones.
		if (mApplyGoodsPresenter.pageNum == 1){
			mAdapter.getData().clear();
		}
		mAdapter.addData(list);
		// The empty view is set only when the combined data, not just this page, has no rows.
		if (mAdapter.getData().size() == 0){
			mAdapter.setEmptyView(R.layout.empty_view3);
		}
	}

	/**
	 * Goes back to the first page and queries with the trimmed search text and the current mode.
	 */
	private void refresh() {
		mApplyGoodsPresenter.pageNum=1;
		String searchInput = et_search_input.getText().toString().trim();
		mApplyGoodsPresenter.queryPageCarefreeApplyGoods(selType,searchInput);
	}
	
	/**
	 * Records the mode used by the next query and by item clicks, and shows the active tab in blue
	 * and the other in dark grey.
	 */
	private void selType(int type){
		selType=type;
		if(type==0){
			tv_expensive.setTextColor(0xff252525);
			tv_over_time.setTextColor(0xff4e8dff);
		}else{
			tv_expensive.setTextColor(0xff4e8dff);
			tv_over_time.setTextColor(0xff252525);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(bind!=null){
			bind.unbind();
		}
	}
	
	@Override
	public void showDialog() {
		showLoadingDialog(getActivity());
	}
	
	@Override
	public void hideDialog() {
		hideLoadingDialog();
	}
	
	@Override
	public void error(String msg) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		// Only pages above 1 are rolled back. A failed load-more at page 2 returns to 1, so the
		// next load-more retries page 2; a failed page-1 request stays at 1.
		if (mApplyGoodsPresenter.pageNum > 1) {
			mApplyGoodsPresenter.pageNum--;
		}
		toast(msg);
	}
	
	@Override
	public void toast(String msg) {
		ToastUtils2.showToast(msg);
	}
}
