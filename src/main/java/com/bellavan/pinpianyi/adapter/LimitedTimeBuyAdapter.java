/*
 * Binds the rows of a limited-time sale goods list and reports exposure and click tracking for
 * each row. When a row starts being exposed, a new exposure id is generated, stored on the row's
 * layout and logged with the goods, position, page and the host activity's selected category. When
 * the exposure ends, that id's end time is updated, and a later click reuses the same id. The
 * adapter assumes its context is a LimitedTimeBuyActivity, which supplies the category fields and
 * the cart view for the add animation.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.goodsdetail.LimitedTimeBuyActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LimitedTimeBuyAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    public interface OnLimiterTimeClickListener {
        void onBuyClick(View view, final NewGoodsList info, final int pos, BuryingCollectBean buryingCollectBean);

        void onItemClick(final NewGoodsList info, final int pos);
    }

    public LimitedTimeBuyAdapter(List<NewGoodsList> data) {
        super(R.layout.limited_time_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewGoodsList item) {
        final ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // Storing the id on the layout lets the end callback and the item click refer to the same
        // exposure record.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(2005);
            exposureLayout.setExposureId(exposureId);//设置曝光的ui的Id

            HashMap<String,Object> map = new HashMap<>();

            map.put("goodsId",item.goodsId);
            map.put("sellPrice",item.sellPrice);
            map.put("position",helper.getLayoutPosition());
            // Positions are zero-based and each page holds 10 rows, so positions 0–9 give page 1
            // and position 23 gives 23/10+1 = 3.
            map.put("pageNum",helper.getLayoutPosition()/10+1);

            // If the context is not a LimitedTimeBuyActivity, the cast throws and the two category
            // entries are simply left out. A null selected category is reported as code "-1" with
            // name "全部".
            try {
                LimitedTimeBuyActivity context = (LimitedTimeBuyActivity) getContext();
                map.put("categoryCode",context.selLimitCategory==null?"-1":context.selLimitCategory.id);
                map.put("categoryName",context.selLimitCategory==null?"全部":context.selLimitCategory.groupSimpleName);
            } catch (Exception ignored) { }
            PageEventUtils.viewExposure(exposureId, 2005, 31003, map);
        });
        exposureLayout.setExposureCallback((attachTime,detachTime) -> {
            // Closes the exposure record opened by the start callback, looked up by the id stored
            // on the layout.
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) exposureLayout.getLayoutParams();
        // Positions 2, 5, 8 and so on (remainder 2 modulo 3) get a 12dp right margin and all
        // others get 4dp. The margin is reset on every bind because holders are recycled.
        if(helper.getLayoutPosition() % 3==2){
            layoutParams.rightMargin = SizeConvertUtil.dpTopx(getContext(), 12);
        }else {
            layoutParams.rightMargin = SizeConvertUtil.dpTopx(getContext(), 4);
        }
        exposureLayout.setLayoutParams(layoutParams);

        final ImageView ivGoodsPic = helper.getView(R.id.iv_goods_pic);
        ImageView ivSellOut = helper.getView(R.id.iv_sell_out);
        RelativeLayout rlSellBg = helper.getView(R.id.rl_sell_bg);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        LabelView labelView = helper.getView(R.id.labelView);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);

        CarAddGoodsView carAdd = helper.getView(R.id.car_add);


        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, ivGoodsPic,R.drawable.ic_default_goods_pic);
        //购物车加号
        carAdd.setGoodsInfo(item, null);
        carAdd.setOnOpGoodsFinish(success -> {
            if (success) {
                LimitedTimeBuyActivity context = (LimitedTimeBuyActivity) getContext();
                // The fly-to-cart animation runs only after the add succeeds, starting from this
                // row's picture and ending at the host activity's rl_car view.
                CarUtils.startAddAnim(context, ivGoodsPic, context.rl_car,item.mainImageUrl);
            }
        });

        // Both branches set the sold-out mark, the background and the price colour, so a recycled
        // holder does not keep the previous item's look.
        if (item.sellOut) {// 是否售罄
            ivSellOut.setVisibility(View.VISIBLE);
            rlSellBg.setBackgroundResource(R.drawable.ic_limit_bg2);
            tvGoodsPrice.setTextColor(0xffffffff);// 价格文字颜色
        } else {
            ivSellOut.setVisibility(View.GONE);
            rlSellBg.setBackgroundResource(R.drawable.ic_limit_bg);
            tvGoodsPrice.setTextColor(0xffe74141);// 价格文字颜色
        }
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, tvGoodsName);
        // Labels keep this order: the ladder activity label, then the first-order label (both type
        // 1), then each service label in list order (type 2).
        List<Label> labels = new ArrayList<>();
        // 满赠活动标签
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {
            labels.add(new Label(1, item.ladderActivityLabel));
        }
        //首单立减标签
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
            labels.add(new Label(1, item.moneyOffFirstTopic));
        }
        // 商品 服务标签
        if (item.serviceLabelList != null) {
            for (int i = 0; i < item.serviceLabelList.size(); i++) {
                labels.add(new Label(2, item.serviceLabelList.get(i)));
            }
        }
        // 标签控件处理
        if (labels.size() > 0) {
            // With no labels the view becomes INVISIBLE rather than GONE, so it still reserves its
            // space in the row.
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labels);
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }


        //转换价格
        String price = "¥" + PriceUtil.changeF2Y(item.sellPrice);
        SpannableString spannableString = new SpannableString(price);
        // The "¥" sign and, when there is one, the decimal point with everything after it are
        // drawn at 70% size. For example, "¥12.50" shrinks "¥" and ".50" and leaves "12" at full
        // size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int index;
        if (price.contains(".")) {
            index = price.indexOf(".");
            spannableString.setSpan(new RelativeSizeSpan(0.7f), index, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        GlobalUtils.setAuditPassTest(tvGoodsPrice, spannableString);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set after binding. While it
                // is null, a click does nothing, not even tracking.
                if (mOnLimiterTimeClickListener != null) {//只有item的点击

                    HashMap<String,Object> map = new HashMap<>();
                    map.put("goodsId",item.goodsId);
                    map.put("sellPrice",item.sellPrice);
                    map.put("position",helper.getLayoutPosition());
                    map.put("pageNum",helper.getLayoutPosition()/10+1);

                    try {
                        LimitedTimeBuyActivity context = (LimitedTimeBuyActivity) getContext();
                        map.put("categoryCode",context.selLimitCategory==null?"-1":context.selLimitCategory.id);
                        map.put("categoryName",context.selLimitCategory==null?"全部":context.selLimitCategory.groupSimpleName);
                    } catch (Exception ignored) { }
                    // Logs the click against the row's current exposure id and then passes the
                    // item with its adapter position.
                    PageEventUtils.clickJumpWithExposure(2006,exposureLayout.getExposureId(),map);
                    mOnLimiterTimeClickListener.onItemClick(item,helper.getAdapterPosition());
                }

            }
        });

    }

    /**
     * Null until setOnLimiterTimeClickListener is called.
     */
    OnLimiterTimeClickListener mOnLimiterTimeClickListener;

    public void setOnLimiterTimeClickListener(OnLimiterTimeClickListener onLimiterTimeClickListener) {
        mOnLimiterTimeClickListener = onLimiterTimeClickListener;
    }

}
