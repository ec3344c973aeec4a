/*
 * Shows a scan activity's goods in a three-column grid, along with its task image and a buy
 * button, all read from the hosting ScanActivityDetailActivity. findId does every step. It takes
 * the host's mScanActivityDetailBean, fills the adapter from goodsList, loads
 * activityMain.taskImageUrl, and enables or disables the button by activityMain.cartAddFlag. A
 * click opens ScanBuyGoodsActivity with the host's mainId and logs a page event. processData and
 * addOnListener are empty, so the page is filled once and not refreshed.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;

public class TaskBuyFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_to_buy)
    TextView tv_to_buy;
    @BindView(R.id.iv_task_img)
    ImageView iv_task_img;
    /**
     * Host activity, assigned in findId; the fragment reads its detail bean and mainId from it.
     */
    ScanActivityDetailActivity parent;
    BaseQuickAdapter mAdapter;

    public static TaskBuyFragment newInstance() {
        TaskBuyFragment fragment = new TaskBuyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_task_buy;
    }

    @Override
    public void findId() {
        // The cast throws ClassCastException under any other host, and mScanActivityDetailBean
        // must already be loaded, since every later step in this method dereferences it.
        parent = (ScanActivityDetailActivity) getActivity();
        ButterKnife.bind(this, rootView);
        rootView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        // Three columns, so seven goods lay out as rows of 3, 3 and 1.
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_task_buy_goods_item) {
            @Override
            protected void convert(BaseViewHolder holder, NewGoodsList list) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                ImageView iv_sell_out = holder.getView(R.id.iv_sell_out);
                LabelView labelView = holder.getView(R.id.labelView);
                TextView tv_sell_price = holder.getView(R.id.tv_sell_price);
                ImageView iv_goods_explosive_flag = holder.getView(R.id.iv_goods_explosive_flag);

                ImageLoadUtils.loadNetImageGlide(list.mainImageUrl,iv_image);
                // Both branches are needed because holders are reused: setting only VISIBLE would
                // leave the sold-out mark on a recycled row that now shows an in-stock item.
                if(list.sellOut){
                    iv_sell_out.setVisibility(View.VISIBLE);
                }else{
                    iv_sell_out.setVisibility(View.GONE);
                }
                SellLabelUtils.setSellLabe(list.sellLabel,list.goodsName,tv_goods_name);
                GlobalUtils.labviewCreate(labelView,list);
                GlobalUtils.goodsType(iv_goods_explosive_flag,list);
                // The price text comes from PriceUtil.changeF2YFormat applied to the raw sellPrice
                // value.
                tv_sell_price.setText(PriceUtil.changeF2YFormat(list.sellPrice));
            }
        });
        tv_to_buy.setOnClickListener((v) -> {
            ScanBuyGoodsActivity.startAc(getContext(),parent.mainId);
            PageEventUtils.clickJumpPageEvent(null,39021,39016,null);
        });
        // The adapter gets the bean's goodsList as its data.
        mAdapter.setList(parent.mScanActivityDetailBean.goodsList);
        ImageLoadUtils.loadNetImageGlide(parent.mScanActivityDetailBean.activityMain.taskImageUrl,iv_task_img);
        // The click listener stays attached in both branches. setOnClickListener marks a view
        // clickable, so setClickable(false) has to run after the listener is set above, or the
        // button would be re-enabled.
        if(parent.mScanActivityDetailBean.activityMain.cartAddFlag){
            tv_to_buy.setClickable(true);
            tv_to_buy.setBackgroundResource(R.drawable.selector_login_button_commit);
        }else{
            tv_to_buy.setClickable(false);
            tv_to_buy.setBackgroundResource(R.drawable.shape_circle_no_data);
        }
    }

    @Override
    public void processData() {

    }

    @Override
    public void addOnListener() {

    }
}
