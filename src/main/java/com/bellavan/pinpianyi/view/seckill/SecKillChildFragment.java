/*
 * Shows the flash-sale goods of one time slot and one category in a pull-to-refresh list, with
 * both taken from the fragment arguments. findId wires everything once the layout exists: it
 * creates the presenter, subscribes to cart-change events, sets up refresh and load-more, builds
 * the row adapter and scroll handling, and finally requests page 1. The presenter answers through
 * the SecKillView callbacks. getGoodsInfoBack replaces or appends rows depending on the
 * presenter's pageNum, which this fragment both sets and reads. A buy tap only asks the presenter
 * for purchase info; the cart add happens later in userBuyGoodsInfoOk, using the item and cart
 * view remembered at tap time.
 */
package com.bellavan.pinpianyi.view.seckill;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillGoodsBean;
import com.bellavan.pinpianyi.view.seckill.bean.SecKillTImeBean;
import com.bellavan.pinpianyi.view.seckill.bean.SeckCategoryBean;
import com.bellavan.pinpianyi.view.seckill.bean.UserBuyGoodsInfo;
import com.bellavan.pinpianyi.view.seckill.presenter.SecKillPresenter;
import com.bellavan.pinpianyi.view.seckill.presenter.SecKillView;
import com.bellavan.pinpianyi.widget.AnimDownloadProgressButton;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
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

public class SecKillChildFragment extends BaseFragment implements SecKillView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.rl_size)
    RelativeLayout rl_size;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_to_top)
    ImageView iv_to_top;

    /**
     * Raw-typed handle to the NewGoodsList adapter built in findId; shared by the cart observers,
     * getGoodsInfoBack and countPosition.
     */
    BaseQuickAdapter goodsAdapter;
    LinearLayoutManager mGoodsManager;
    SecKillPresenter mSecKillPresenter;
    SecKillTImeBean selSecKillTime;
    SeckCategoryBean selSeckCategoryBean;
    /**
     * Set together with mClickGoods by a qualifying buy tap and consumed in userBuyGoodsInfoOk; a
     * later tap overwrites both, so only the most recent tapped item is added when a response
     * arrives.
     */
    CarAddGoodsView mClickCarAddView;
    NewGoodsList mClickGoods;

    /**
     * Public no-arg constructor lets the system recreate the fragment; the slot and category come
     * back through the arguments set by newInstance.
     */
    public SecKillChildFragment() {
    }

    /**
     * Stores both beans under the same keys onCreate reads back, so they are restored with the
     * fragment's arguments.
     */
    public static SecKillChildFragment newInstance(SecKillTImeBean selSecKillTime, SeckCategoryBean selSeckCategoryBean) {
        SecKillChildFragment fragment = new SecKillChildFragment();
        Bundle args = new Bundle();
        args.putParcelable("selCategory", selSeckCategoryBean);
        args.putParcelable("time", selSecKillTime);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so both beans are already set when it runs; without arguments
        // both stay null and the tracking maps below fall back to placeholder values.
        if (getArguments()!=null){
            selSecKillTime= getArguments().getParcelable("time");
            selSeckCategoryBean= getArguments().getParcelable("selCategory");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_sec_kill_child;
    }

    @Override
    public void findId() {
        // The bound view fields must exist before any of the setup below touches refresh, rv_goods
        // or iv_to_top.
        ButterKnife.bind(this, rootView);
        mSecKillPresenter=new SecKillPresenter(this);
        // Cart changes made elsewhere arrive on these two channels, one carrying a single
        // NewGoodsList and one a list, and CarUtils updates the matching rows; observing with this
        // fragment as owner ties each subscription to its lifecycle.
        LiveDataBus.get().with("addGoods_ok").observe(this, goodsList -> {
            CarUtils.changeAdapterData(goodsAdapter,(NewGoodsList) goodsList);
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, list -> {
            CarUtils.changeAdapterData(goodsAdapter,(List) list);
        });
        refresh.setRefreshHeader(new PinPianYiView(getContext()));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setFooterHeight(30f);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load-more advances the presenter's shared page counter before fetching, so
            // getGoodsInfoBack sees a page above 1 and appends.
            mSecKillPresenter.pageNum++;
            getGoodsInfo();

        }

        // Pull-to-refresh reloads the category list through the host activity instead of
        // refetching goods here; the cast assumes the host is SecKillActivity.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            ((SecKillActivity)getActivity()).getCategoryGroupList();
        }
    });
        rv_goods.setLayoutManager(mGoodsManager=new LinearLayoutManager(getContext()));
        rv_goods.setAdapter(goodsAdapter=new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_kill_goods_item) {
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposureLayout);
                ImageView goods_pic = (ImageView) helper.getView(R.id.iv_goods_img);
                ImageView iv_finish = (ImageView) helper.getView(R.id.iv_finish);
                TextView tv_goods_name = (TextView) helper.getView(R.id.tv_goods_name);
                LabelView labelView = (LabelView) helper.getView(R.id.labelView);
                AnimDownloadProgressButton progress = (AnimDownloadProgressButton) helper.getView(R.id.progress);
                TextView tv_remain = (TextView) helper.getView(R.id.tv_remain);
                LinearLayout ll_price_info = (LinearLayout) helper.getView(R.id.ll_price_info);
                TextView tv_sell_price = (TextView) helper.getView(R.id.tv_sell_price);
                TextView tv_sell_out = (TextView) helper.getView(R.id.tv_sell_out);
                TextView tv_buy_hide = (TextView) helper.getView(R.id.tv_buy_hide);
                TextView tv_max_buy = (TextView) helper.getView(R.id.tv_max_buy);
                LinearLayout ll_buy = (LinearLayout) helper.getView(R.id.ll_buy);
                ImageView iv_ele = (ImageView) helper.getView(R.id.iv_ele);
                CarAddGoodsView car_add = (CarAddGoodsView) helper.getView(R.id.car_add);
                // On each exposure start a new id is created and logged with the item, its adapter
                // position, the current page, and the slot and category, using placeholder values
                // when a bean is null; the id is stored on the layout so the end-time update and
                // the row-click event refer to the same exposure.
                exposureLayout.setExposureStartCallback(() -> {
                    String exposureId = UidUtils.getUid(37005);
                    exposureLayout.setExposureId(exposureId);
                    HashMap<String , Object> txt_cont = new HashMap<>();
                    txt_cont.put("goodsId", item.goodsId);
                    txt_cont.put("sellPrice",item.sellPrice);
                    txt_cont.put("position", helper.getAdapterPosition());
                    txt_cont.put("pageNum", mSecKillPresenter.pageNum);
                    txt_cont.put("categoryCode", selSeckCategoryBean == null ? "-1" : selSeckCategoryBean.groupId);
                    txt_cont.put("categoryName", selSeckCategoryBean == null ? "全部" : selSeckCategoryBean.groupSimpleName);
                    txt_cont.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
                    txt_cont.put("status", selSecKillTime == null ? "-1" : selSecKillTime.periodStatusDesc);
                    PageEventUtils.viewExposure(exposureId, 37005, 31003, txt_cont);
                });
                exposureLayout.setExposureCallback((viewTime, quitTime) -> {
                    // 更新结束时间点
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                });
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl,goods_pic);
                tv_goods_name.setText(item.goodsName);
                // Activity labels (type 1) are added before service labels (type 2); with no
                // labels the view becomes INVISIBLE rather than GONE, so the row keeps its height.
                List<Label> labelList=new ArrayList<>();
                if (!TextUtils.isEmpty(item.ladderActivityLabel)){
                    labelList.add(new Label(1,item.ladderActivityLabel));
                }
                if (!TextUtils.isEmpty(item.moneyOffFirstTopic)){
                    labelList.add(new Label(1,item.moneyOffFirstTopic));
                }
                if(item.serviceLabelList!=null){
                    for (String str:
                            item.serviceLabelList) {
                        labelList.add(new Label(2,str));
                    }
                }
                if(labelList.size()>0){
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setLabel(labelList);
                }else {
                    labelView.setVisibility(View.INVISIBLE);
                }
                // The sell price is the main price and crossOutPrice is shown struck through; both
                // go through PriceUtil converters before display.
                tv_sell_price.setText(PriceUtil.changeF2YFormat2(item.sellPrice));
                tv_sell_out.setText("¥"+PriceUtil.changeF2Y(Long.valueOf(item.crossOutPrice)));
                // 删除线 + 抗锯齿
                tv_sell_out.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_max_buy.setText("限抢"+item.maxBuyCount+item.goodsPacketUnit);
                // Holders are recycled, so each bind first resets progress, the remaining-percent
                // text and the cart button to defaults, and the status branches below override
                // them.
                progress.setButtonRadius(20);
                progress.setState(1);
                tv_remain.setVisibility(View.INVISIBLE);
                car_add.setVisibility(View.VISIBLE);
                car_add.setGoodsInfo(item,null);
                // On a successful cart add, the row image is animated toward the host activity's
                // cart counter.
                car_add.setOnOpGoodsFinish(isSuc -> {
                   if(isSuc){
                       SecKillActivity secKillActivity=(SecKillActivity)getContext();
                       CarUtils.startAddAnim(secKillActivity,goods_pic,secKillActivity.car_num,item.mainImageUrl);
                   }
                });
                // periodStatus chooses the row style: 1 is an ended slot, 2 an active slot, and
                // any other value a slot that has not started; only an active row that is not sold
                // out keeps car_add visible and a coloured progress bar.
                if(selSecKillTime.periodStatus==1){
                    car_add.setVisibility(View.GONE);
                    tv_buy_hide.setText("已结束");
                    progress.setBackgroundColor(0xFFC8C9CC);
                    progress.setBackgroundSecondColor(0xFFC8C9CC);
                   progress.setProgressAndStart(0);
                    ll_price_info.setBackgroundResource(R.drawable.shape_circle_c9c9c9);
                    ll_buy.setBackgroundResource(R.drawable.ic_kill_buy_bg1);
                    iv_ele.setImageResource(R.drawable.ic_kill_ele2);
                }else if (selSecKillTime.periodStatus==2){
                    // Sold out means sellOut is set or activityProcess has reached 100, the same
                    // test the buy listener applies.
                    if(item.sellOut||item.activityProcess>=100){
                        car_add.setVisibility(View.GONE);
                        iv_finish.setVisibility(View.VISIBLE);
                        tv_buy_hide.setText("抢完了");
                        tv_remain.setTextColor(0xFF7D7E80);
                        progress.setBackgroundColor(0xFFC8C9CC);
                        progress.setBackgroundSecondColor(0xFFC8C9CC);
                        progress.setProgressAndStart(0);
                        ll_price_info.setBackgroundResource(R.drawable.shape_circle_c9c9c9);
                        ll_buy.setBackgroundResource(R.drawable.ic_kill_buy_bg1);
                        iv_ele.setImageResource(R.drawable.ic_kill_ele2);
                    }else {
                        tv_buy_hide.setText("抢购");
                        iv_finish.setVisibility(View.GONE);
                        tv_remain.setTextColor(0xFFE74141);
                        progress.setBackgroundColor(0xFFEA3C40);
                        progress.setBackgroundSecondColor(0xFFF6D0D3);
                        progress.setProgressAndStart(item.activityProcess);
                        ll_price_info.setBackgroundResource(R.drawable.shape_circle_ff3048_2);
                        ll_buy.setBackgroundResource(R.drawable.ic_kill_buy_bg2);
                        iv_ele.setImageResource(R.drawable.ic_kill_ele);
                    }
                    tv_remain.setVisibility(View.VISIBLE);
                   // Remaining share is 100 minus activityProcess, truncated to int: a progress of
                   // 37.5 shows 62%. Both active branches show this text.
                   tv_remain.setText("剩"+(int)(100f-item.activityProcess)+"%");
                }else {
                    car_add.setVisibility(View.GONE);
                    tv_buy_hide.setText("未开始");
                   progress.setBackgroundColor(0xFFC8C9CC);
                   progress.setBackgroundSecondColor(0xFFC8C9CC);
                   progress.setProgressAndStart(0);
                    ll_price_info.setBackgroundResource(R.drawable.shape_circle_c9c9c9);
                    ll_buy.setBackgroundResource(R.drawable.ic_kill_buy_bg1);
                    iv_ele.setImageResource(R.drawable.ic_kill_ele2);
                }
                // A tap on an active, not-sold-out row remembers the item and its cart view, then
                // asks the presenter for purchase info by promotionsId; every other state opens
                // the goods detail page instead.
                ll_buy.setOnClickListener(v -> {
                    if(!item.sellOut&&selSecKillTime.periodStatus==2&&item.activityProcess<100){
                        mClickCarAddView=car_add;
                        mClickGoods=item;
                        mSecKillPresenter.userBuyGoodsInfo(item.promotionsId);
                    }else {
                        GoodsDetailActivity.startAc(getContext(),item.goodsId);
                    }
                });
                // A whole-row tap logs a click tied to this row's exposure id, then opens the
                // detail page.
                helper.itemView.setOnClickListener(v -> {
                    HashMap<String,Object> map = new HashMap();
                    map.put("goodsId", item.goodsId);
                    map.put("sellPrice",item.sellPrice);
                    map.put("position", helper.getAdapterPosition());
                    map.put("categoryCode", selSeckCategoryBean == null ? "-1" : selSeckCategoryBean.groupId);
                    map.put("categoryName", selSeckCategoryBean == null ? "全部" : selSeckCategoryBean.groupSimpleName);
                    map.put("period", selSecKillTime == null ? "-1" : selSecKillTime.startDate + " " + selSecKillTime.startTime);
                    map.put("status", selSecKillTime == null ? "-1" : selSecKillTime.periodStatusDesc);
                    PageEventUtils.clickJumpWithExposure(37006, exposureLayout.getExposureId(), map);
                    GoodsDetailActivity.startAc(getContext(),item.goodsId);
                });
            }
        });
        // The back-to-top button hides on every scroll movement and shows again only when
        // scrolling settles away from the first item while no refresh is running.
        rv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position=mGoodsManager.findFirstVisibleItemPosition();
                if(position==0){
                    iv_to_top.setVisibility(View.GONE);
                }else {
                    //滚动状态
                    if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                        if(!refresh.isRefreshing()){
                            iv_to_top.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                iv_to_top.setVisibility(View.GONE);
                // Keeps the position counter current while the list moves.
                countPosition();
            }
        });
        iv_to_top.setOnClickListener(v -> {
            if(mGoodsManager!=null){
                // smoothScrollToPosition needs a RecyclerView.State, so an empty one is passed to
                // return to row 0.
                mGoodsManager.smoothScrollToPosition(rv_goods,new RecyclerView.State(),0);
            }
        });
        // Page 1 is requested last, after the adapter exists, because getGoodsInfoBack writes into
        // it.
        refreshGoodsData();
    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void processData() {

    }


    /**
     * Callback for the purchase-info request started by a buy tap: any message is shown, and the
     * remembered goods are then added through the remembered cart view in either case.
     */
    @Override
    public void userBuyGoodsInfoOk(UserBuyGoodsInfo userBuyGoodsInfo) {
        if(!TextUtils.isEmpty(userBuyGoodsInfo.message)){
            Toast.makeText(mContext, userBuyGoodsInfo.message, Toast.LENGTH_SHORT).show();
        }
        mClickCarAddView.addGoods(mClickGoods);
    }

    /**
     * Resetting pageNum to 1 makes the next response replace the list instead of appending to it.
     */
    private void refreshGoodsData() {
        mSecKillPresenter.pageNum=1;
        getGoodsInfo();
    }
    private void getGoodsInfo() {
        // The page number travels inside the presenter; only the slot and category are passed
        // here.
        mSecKillPresenter.getGoodsInfo(selSecKillTime,selSeckCategoryBean);

    }

    @Override
    public void showDialog() {
        ((SecKillActivity)getActivity()).showDialog();
    }

    @Override
    public void hideDialog() {
        // By the time a response arrives the host may be gone or destroyed, and then hiding the
        // dialog is skipped.
        SecKillActivity secKillActivity=(SecKillActivity)getActivity();
        if(secKillActivity!=null&&!secKillActivity.isDestroy()){
            secKillActivity.hideDialog();
        }
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils2.showToast(message);
    }

    /**
     * Ignored here: this fragment reacts only to goods and purchase-info results.
     */
    @Override
    public void remindCommonBack(Boolean isRemind) {

    }

    @Override
    public void getGoodsInfoBack(SecKillGoodsBean secKillGoodsBean) {
        // Both indicators are stopped, whichever of refresh or load-more started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // On page 1 the old rows are dropped before appending. The counter, total and back-to-top
        // reset then run 500 ms later through a Handler; tv_all shows the server's totalSize, not
        // the number of rows loaded.
        if(mSecKillPresenter.pageNum==1){
            goodsAdapter.getData().clear();
            new Handler().postDelayed(() -> {
                countPosition();
                iv_to_top.setVisibility(View.GONE);
                tv_all.setText(""+secKillGoodsBean.totalSize);
            },500);
        }
        goodsAdapter.addData(secKillGoodsBean.pageData);
    }

    /**
     * The counter overlay shows only with more than 4 loaded rows. tv_current is the 1-based last
     * visible position: index 9 shows 10, and with nothing visible the -1 result shows 0.
     */
    private void countPosition() {
        if(goodsAdapter.getData().size()>4){
            rl_size.setVisibility(View.VISIBLE);
        }else {
            rl_size.setVisibility(View.GONE);
        }
        if(mGoodsManager!=null){
            int position=mGoodsManager.findLastVisibleItemPosition();
            tv_current.setText(""+(position+1));
        }
    }

    /**
     * Left empty: category and slot lists go to the host activity, not to this fragment.
     */
    @Override
    public void getCategoryGroupListBack(List<SeckCategoryBean> seckCategoryBeans) {

    }

    @Override
    public void secKillPeriodListBack(List<SecKillTImeBean> secKillTImeBeans) {

    }

}
