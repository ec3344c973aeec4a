/*
 * Shows a two-column, paged grid of goods that can be filtered by search text, with a cart counter
 * and add-to-cart controls on each item. refresh() and loadMore() send the current search text to
 * MoreStepGoodsPresenter, and the result returns through ladderGoodsBack. The presenter's pageNum
 * is shared state: it is reset to 1 or incremented before each request and read again when the
 * result arrives, to choose between replacing and appending rows. Cart changes reach the list
 * through two LiveDataBus channels, and the cart badge is refreshed on resume and after each add.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.goodsdetail.IMoreStepGoodsView;
import com.bellavan.pinpianyi.presenter.goodsdetail.MoreStepGoodsPresenter;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoreStepGoodsActivity extends BaseActivity implements IMoreStepGoodsView {
    @BindView(R.id.iv_more_back)
    ImageView iv_more_back;
    @BindView(R.id.car_num)
    CarNumInfoView car_num;
    @BindView(R.id.et_search_input)
    MyEditText et_search_input;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rl_empty_loading_page)
    RelativeLayout rl_empty_loading_page;
    MoreStepGoodsPresenter mMoreStepGoodsPresenter;
    /**
     * Raw-typed adapter for NewGoodsList rows; it is assigned in findId and later updated both by
     * page results and by cart events from the bus.
     */
    BaseQuickAdapter mAdapter;

    /**
     * Starts this screen with no extras; everything shown is fetched after it opens.
     */
    public static final void startThisAc(Context context) {
        context.startActivity(new Intent(context, MoreStepGoodsActivity.class));
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_more_step_goods);
        // Binding must follow setContentView, because the views are looked up inside the content
        // that was just set.
        ButterKnife.bind(this);
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        // The shared title bar is hidden; iv_more_back provides the back action instead.
        setTitleBarIsShow(false);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void addOnListener() {

    }
    private void setCarNum(){
        // Called on resume and after each add, so the badge follows cart changes made here and on
        // screens visited in between.
        car_num.refreshNum();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setCarNum();
    }
    @Override
    protected void findId() {
        // Both subscriptions are tied to this activity's lifecycle. Their callbacks read mAdapter
        // when an event arrives, not when subscribing, so assigning the adapter further down in
        // this method is enough.
        LiveDataBus.get().with("addGoods_ok").observe(this, new Observer<CarV2Bean>() {
            @Override
            public void onChanged(CarV2Bean bean) {
                CarUtils.changeAdapterData(mAdapter,bean);
            }
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, object -> {
            // Unchecked cast: a payload on this channel that is not a List throws
            // ClassCastException here.
            List<NewGoodsList> dataList = (List<NewGoodsList>)object;
            CarUtils.changeAdapterData(mAdapter,dataList);
        });
        iv_more_back.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setFooterHeight(30f);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        // Pull-down reloads from page 1; pull-up requests the next page with the same search text.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
       rv_list.setLayoutManager(new GridLayoutManager(this,2));
       rv_list.setAdapter(mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_more_step_goods) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                TextView tv_name = (TextView)helper.getView(R.id.tv_name);
                TextView tv_buy_hide = helper.getView(R.id.tv_buy_hide);
                LabelView labelView = helper.getView(R.id.labelView);
                TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
                TextView tv_cross_price =(TextView)helper.getView(R.id.tv_cross_price);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl,iv_image);
                tv_name.setText(item.goodsName);
                tv_buy_hide.setText(item.ladderActivityText);
                List<Label> list = new ArrayList<>();
                // Labels are collected in a fixed order: ladder label and money-off topic as type
                // 1, then each service label as type 2. For example, ladder "A", an empty
                // money-off topic and services ["B","C"] give [1:A, 2:B, 2:C].
                if(!TextUtils.isEmpty(item.ladderActivityLabel)){
                    list.add(new Label(1, item.ladderActivityLabel));
                }
                if(!TextUtils.isEmpty(item.moneyOffFirstTopic)){
                    list.add(new Label(1, item.moneyOffFirstTopic));
                }
                if(item.serviceLabelList != null){
                    for (String string : item.serviceLabelList) {
                        list.add(new Label(2, string));
                    }
                }
                // With no labels the view is set to GONE, so a recycled row does not keep the
                // previous item's labels.
                if(list.size() > 0){
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setLabel(list);
                }else{
                    labelView.setVisibility(View.GONE);
                }
                tv_sell_price.setText(PriceUtil.changeF2YFormat(item.sellPrice));
                tv_cross_price.setText("¥"+ PriceUtil.changeF2Y(Long.valueOf(item.crossOutPrice)));
                // OR-ing with the current flags adds strike-through while keeping the flags
                // already set on the paint.
                tv_cross_price.setPaintFlags( tv_cross_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                CarAddGoodsView car_add = (CarAddGoodsView)helper.getView(R.id.car_add);
                car_add.setGoodsInfo(item,null);
                // The isAdd flag is not consulted, so the badge refresh and the fly-to-cart
                // animation from the item image to car_num run after every finished operation.
                car_add.setOnOpGoodsFinish((isAdd)->{
                    setCarNum();
                    CarUtils.startAddAnim(MoreStepGoodsActivity.this,iv_image,car_num,item.mainImageUrl);

                });
                // Tapping anywhere on the row opens the goods detail for that goodsId.
                helper.itemView.setOnClickListener(v -> GoodsDetailActivity.startAc(MoreStepGoodsActivity.this,item.goodsId));
            }
        });
        // Any editor action restarts from page 1 with the current text and hides the keyboard;
        // returning false leaves the action to the default handling.
        et_search_input.setOnEditorActionListener((v, actionId, event) -> {
            refresh();
            KeyboardUtils.hideSoftInput(et_search_input);
            return false;
        });
    }

    @Override
    protected void processData() {
        mMoreStepGoodsPresenter = new MoreStepGoodsPresenter(this);
        // The dialog opened here is closed in ladderGoodsBack.
        showDialog();
        refresh();
    }
    private void refresh(){
        // The trimmed text is the search key; an empty field sends an empty string.
        String searchId = et_search_input.getText().toString().trim();
        // Must be reset before the request, because ladderGoodsBack reads pageNum to decide
        // whether to clear the list.
        mMoreStepGoodsPresenter.pageNum =1;
        mMoreStepGoodsPresenter.ladderGoods(searchId);
    }
    private void loadMore(){
        String searchId = et_search_input.getText().toString().trim();
        // Incremented before the request, so after page 1 the next pull-up asks for page 2.
        mMoreStepGoodsPresenter.pageNum++;
        mMoreStepGoodsPresenter.ladderGoods(searchId);
    }

    @Override
    public void ladderGoodsBack(List<NewGoodsList> list) {
        // Both indicators are stopped because the result may answer either a pull-down or a
        // pull-up.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        hideDialog();
        // Page 1 replaces the rows and later pages append; for example, 10 rows on screen plus 10
        // from page 2 gives 20.
        if(mMoreStepGoodsPresenter.pageNum ==1){
            mAdapter.getData().clear();
        }
        mAdapter.addData(list);
        // The empty page appears only when the merged list is empty, so a later page with no
        // results keeps the rows already shown.
        if(mAdapter.getData().size() == 0){
            rl_empty_loading_page.setVisibility(View.VISIBLE);
        }else{
            rl_empty_loading_page.setVisibility(View.GONE);
        }

    }
}
