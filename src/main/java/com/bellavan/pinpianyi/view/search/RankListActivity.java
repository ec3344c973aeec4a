/*
 * Shows one goods ranking list. startAc packs the rank parameters into an Intent, and findId reads
 * them back, fills both title views and the subtitle, and sets up the toolbar fade and the row
 * adapter. It then asks RankListPresenter for data, which comes back through getRankListBack. Each
 * row sends exposure and click events tagged with the rank fields and opens goods detail on tap.
 * Cart events from LiveDataBus patch the row data and re-run onResume so both cart count views
 * refresh.
 */
package com.bellavan.pinpianyi.view.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.search.bean.RankListDTO;
import com.bellavan.pinpianyi.view.search.presenter.RankListPresenter;
import com.bellavan.pinpianyi.view.search.presenter.RankListView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListActivity extends BaseActivity implements RankListView {

    /**
     * The extra keys must match the ones findId reads. A missing int extra falls back to 0 there.
     */
    public static void startAc(Context ac, int originType, String rankCode, String rankName, int rankType) {
        Intent intent = new Intent(ac, RankListActivity.class);
        intent.putExtra("originType", originType);
        intent.putExtra("rankCode", rankCode);
        intent.putExtra("rankName", rankName);
        intent.putExtra("rankType", rankType);
        ac.startActivity(intent);
    }

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.car_num1)
    CarNumInfoView car_num1;
    @BindView(R.id.car_num2)
    CarNumInfoView car_num2;
    @BindView(R.id.tv_title_info1)
    TextView tv_title_info1;
    @BindView(R.id.tv_title_info2)
    TextView tv_title_info2;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_txt_type)
    TextView tv_txt_type;

    /**
     * Copied from the Intent in findId and reused in every tracking map, so they must be set
     * before any row is bound.
     */
    int originType;
    String rankCode;
    String rankName;
    int rankType;

    /**
     * Raw type; getRankListBack replaces its whole list, while the LiveDataBus observers update
     * individual items through CarUtils.
     */
    BaseQuickAdapter mAdapter;
    RankListPresenter mRankListPresenter;

    /**
     * Both cart count views re-read their count on every resume; the cart observers in findId call
     * this method directly to get the same refresh after a cart change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        car_num1.refreshNum();
        car_num2.refreshNum();
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.transparent);
        setContentView(R.layout.activity_rank_list);
        setStatusTopIsShow(false);
        setTitleBarIsShow(false);
        setBackIconVisibility(false);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and it must precede findId, which uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        //购物车数量双向绑定
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) carV2Bean -> {
            CarUtils.changeAdapterData(mAdapter, carV2Bean);
            onResume();
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<List>) noGetNumGoodsList -> {
            CarUtils.changeAdapterData(mAdapter, noGetNumGoodsList);
            onResume();
        });

        originType = getIntent().getIntExtra("originType", 0);
        rankCode = getIntent().getStringExtra("rankCode");
        rankName = getIntent().getStringExtra("rankName");
        rankType = getIntent().getIntExtra("rankType", 0);
        tv_title_info1.setText(rankName);
        tv_title_info2.setText(rankName);
        // Only the exact discount-rank name gets the discount-based subtitle; any other name,
        // including null, gets the "updated daily from the last 7 days of sales" text.
        if ("商品折扣榜".equals(rankName))
            tv_txt_type.setText("根据商品折扣金额实时更新");
        else
            tv_txt_type.setText("根据最近7天销量每日更新");

        // Page-level exposure event carrying the same three rank fields the rows later send.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("originType", originType);
        map1.put("categoryId", rankCode);
        map1.put("categoryName", rankName);
        PageEventUtils.viewExposure(23020, 23018, map1);

        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            Log.i("tag", appBarLayout.getTotalScrollRange() + "," + verticalOffset);
            // Alpha grows with how far the app bar has collapsed: with a scroll range of 300 and
            // an offset of -150 it is 0.5. Below 0.1 (less than 30 of 300 collapsed) the toolbar
            // is removed with GONE so it doesn't sit invisibly on top.
            float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            toolbar.setAlpha(alpha);
            if (toolbar.getAlpha() < 0.1) {
                toolbar.setVisibility(View.GONE);
            } else
                toolbar.setVisibility(View.VISIBLE);
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The assignment inside setAdapter keeps the reference that getRankListBack and the cart
        // observers use.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_rank_list) {

            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {

                ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposure);
                LinearLayout ll_root = (LinearLayout) helper.getView(R.id.ll_root);
                ImageView iv_goods_pic = (ImageView) helper.getView(R.id.iv_goods_pic);
                ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
                TextView tv_position = (TextView) helper.getView(R.id.tv_position);
                TextView tv_goods_name = (TextView) helper.getView(R.id.tv_goods_name);
                TextView tv_discount_price = (TextView) helper.getView(R.id.tv_discount_price);
                TextView tv_sell_price = (TextView) helper.getView(R.id.tv_sell_price);
                CarAddGoodsView car_add = (CarAddGoodsView) helper.getView(R.id.car_add);

                // A new session id is made when the row starts being seen and is stored on the
                // layout, so the end callback can update the end time of that same event.
                exposureLayout.setExposureStartCallback(() -> {
                    String sessionId = UidUtils.getUid(23021);
                    exposureLayout.setExposureId(sessionId);
                    Map<String, Object> map = new HashMap<>();
                    map.put("originType", originType);
                    map.put("categoryId", rankCode);
                    map.put("categoryName", rankName);
                    map.put("sellPrice", item.sellPrice);
                    map.put("goodsId", item.goodsId);
                    map.put("position", helper.getAdapterPosition());
                    map.put("pageNum", 1);
                    PageEventUtils.viewExposure(sessionId, 23021, 23020, map);
                });
                exposureLayout.setExposureCallback((exposureDuration, registerTime) -> PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_pic);
                // Badge background colour for the top three ranks
                switch (helper.getAdapterPosition()) {
                    case 0:
                        iv_bg.setColorFilter(0xFFFBB65D);
                        break;
                    case 1:
                        iv_bg.setColorFilter(0xFFB1C5D8);
                        break;
                    case 2:
                        iv_bg.setColorFilter(0xFFDFB3A4);
                        break;
                    default:
                        iv_bg.setColorFilter(0xFFD7CAC0);
                        break;
                }
                // Rank is shown 1-based: adapter position 0 displays "1".
                tv_position.setText(helper.getAdapterPosition() + 1 + "");
                tv_goods_name.setText(item.goodsName);
                // A zero discount uses INVISIBLE rather than GONE, so the view keeps its space and
                // rows stay aligned.
                if (item.goodsDiscountRankSubPrice == 0) {
                    tv_discount_price.setVisibility(View.INVISIBLE);
                } else {
                    tv_discount_price.setVisibility(View.VISIBLE);
                    tv_discount_price.setText("最高降" + PriceUtil.changeF2Y(item.goodsDiscountRankSubPrice) + "元");
                }
                tv_sell_price.setText(PriceUtil.changeF2YFormat(item.sellPrice));
                car_add.setGoodsInfo(item, null);
                // Rebound on every convert so the click uses the item currently shown in this
                // recycled holder.
                helper.itemView.setOnClickListener(v -> {

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("originType", originType);
                    map.put("categoryId", rankCode);
                    map.put("categoryName", rankName);
                    map.put("sellPrice", item.sellPrice);
                    map.put("goodsId", item.goodsId);
                    map.put("position", helper.getAdapterPosition());
                    map.put("pageNum", 1);
                    PageEventUtils.clickJumpPageEvent(null, 23022, 23021, map);
                    GoodsDetailActivity.startAc(getContext(), item.goodsId);
                });

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_root.getLayoutParams();
                // Only the last row gets a 10dp bottom margin; every other row resets it to 0,
                // because a recycled holder keeps the margin from its previous position.
                if (helper.getAdapterPosition() + 1 == getItemCount()) {
                    layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 10.0f);
                } else
                    layoutParams.bottomMargin = 0;
                ll_root.setLayoutParams(layoutParams);
            }
        });

        // Created after the adapter exists, since the result callback writes straight into
        // mAdapter.
        mRankListPresenter = new RankListPresenter(this);
        mRankListPresenter.getRankList(rankCode, rankName, rankType);
    }

    @Override
    public void getRankListBack(List<RankListDTO> rankListDTOList) {
        // A null or empty result leaves the current list untouched; only the first DTO's
        // rankDataList is shown.
        if (rankListDTOList != null && rankListDTOList.size() > 0) {
            RankListDTO rankListDTO = rankListDTOList.get(0);
            mAdapter.setList(rankListDTO.rankDataList);
        }
    }

    /**
     * Both back icons simply close the page.
     */
    @OnClick({R.id.iv_back_info, R.id.iv_back_info2})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_info:
            case R.id.iv_back_info2:
                finish();
                break;
        }
    }
}
