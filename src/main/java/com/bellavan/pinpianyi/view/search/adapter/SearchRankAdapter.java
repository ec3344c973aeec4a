/*
 * Renders each ranking list as one card: a title row that opens the full ranking screen and a
 * nested vertical list of its goods. Each call to convert builds a fresh child adapter for the
 * card's goods and appends it to mChildAdapter. Exposure callbacks on the card report analytics
 * events tagged with originType and the rank's code and name. The title click reports a click
 * event and then launches RankListActivity.
 */
package com.bellavan.pinpianyi.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.search.RankListActivity;
import com.bellavan.pinpianyi.view.search.bean.RankListDTO;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRankAdapter extends BaseQuickAdapter<RankListDTO, BaseViewHolder> {
    /**
     * Grows by one child adapter on every bind, including rebinds of the same position, so its
     * size follows bind calls rather than the number of ranks.
     */
    public List<BaseQuickAdapter> mChildAdapter = new ArrayList<>();
    /**
     * Passed unchanged into every analytics map and into RankListActivity.startAc.
     */
    int originType;

    public SearchRankAdapter(List<RankListDTO> data, int originType) {
        super(R.layout.item_search_rank_item, data);
        this.originType = originType;
        mChildAdapter.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListDTO item) {
        ExposureLayout exposureLayout = helper.getView(R.id.exposure);
        LinearLayout llRankInfo = helper.getView(R.id.ll_rank_info);
        LinearLayout llRankName = helper.getView(R.id.ll_rank_name);
        TextView tvRankName = helper.getView(R.id.tv_rank_name);
        // On exposure start a new uid is generated for event 23018 and stored on the layout, so
        // the end callback below can close that same event.
        exposureLayout.setExposureStartCallback(() -> {
            String uid = UidUtils.getUid(23018);
            exposureLayout.setExposureId(uid);
            HashMap<String, Object> map = new HashMap<>();
            map.put("originType", originType);
            map.put("categoryId", item.rankCode);
            map.put("categoryName", item.rankName);
            PageEventUtils.viewExposure(uid, 23018, 0, map);
        });
        // Uses the id stored by the start callback, so it depends on the start callback having run
        // first for this layout.
        exposureLayout.setExposureCallback((startDate, endDate) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) exposureLayout.getLayoutParams();
        // With a single card, new layout params replace the current ones (full width, wrapped
        // height); otherwise the card is 216dp wide with a 10dp right margin, converted to pixels.
        if (getItemCount() == 1) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = SizeConvertUtil.dpTopx(getContext(), 216);
            params.rightMargin = SizeConvertUtil.dpTopx(getContext(), 10);
        }
        exposureLayout.setLayoutParams(params);
        tvRankName.setText(item.rankName);
        // Logs the click with the same rank fields as the exposure event, then opens the full
        // list, also passing rankType.
        llRankName.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("originType", originType);
            map.put("categoryId", item.rankCode);
            map.put("categoryName", item.rankName);
            PageEventUtils.clickJumpPageEvent(null, 23019, 23018, map);
            RankListActivity.startAc(getContext(), originType, item.rankCode, item.rankName, item.rankType);
        });
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // Turning off nested scrolling keeps the inner goods list from taking scroll gestures from
        // the enclosing list.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each bind makes a new adapter over item.rankDataList, so a card always shows the current
        // item's goods.
        BaseQuickAdapter childAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_search_rank_child_item, item.rankDataList) {

            @Override
            protected void convert(BaseViewHolder helpers, NewGoodsList items) {
                ImageView iv_goods_pic = helpers.getView(R.id.iv_goods_pic);
                ImageView iv_bg = helpers.getView(R.id.iv_bg);
                TextView tv_position = helpers.getView(R.id.tv_position);
                TextView tv_goods_name = helpers.getView(R.id.tv_goods_name);
                TextView tv_discount_price = helpers.getView(R.id.tv_discount_price);
                TextView tv_sell_price = helpers.getView(R.id.tv_sell_price);
                CarAddGoodsView car_add = helpers.getView(R.id.car_add);
                ImageLoadUtils.loadNetImageGlide(items.mainImageUrl, iv_goods_pic);
                // The child's adapter position picks the badge tint: positions 0, 1 and 2 each get
                // their own color, and every later position shares one.
                switch (helpers.getAdapterPosition()) {//前三名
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
                // Shows a one-based rank; for example, position 0 shows "1".
                tv_position.setText("" + (helpers.getAdapterPosition() + 1));
                tv_goods_name.setText(items.goodsName);
                // A zero value hides the label with INVISIBLE, which keeps its layout space. Any
                // other value is converted by PriceUtil.changeF2Y and wrapped in the "最高降…元" text.
                if (items.goodsDiscountRankSubPrice == 0L) {
                    tv_discount_price.setVisibility(View.INVISIBLE);
                } else {
                    tv_discount_price.setVisibility(View.VISIBLE);
                    tv_discount_price.setText("最高降" + PriceUtil.changeF2Y(items.goodsDiscountRankSubPrice) + "元");
                }
                tv_sell_price.setText(PriceUtil.changeF2YFormat(items.sellPrice));
                // Hands the whole goods item to the add-to-cart widget, with null as the second
                // argument.
                car_add.setGoodsInfo(items, null);
                // Tapping the row opens goods detail for this item's goodsId.
                helpers.itemView.setOnClickListener(view -> {
                    GoodsDetailActivity.startAc(getContext(), items.goodsId);
                });
            }
        };
        rvGoods.setAdapter(childAdapter);
        mChildAdapter.add(childAdapter);

    }
}
