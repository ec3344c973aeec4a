/*
 * Binds NewGoodsList items into rebate product rows. Each row gets an image loaded through
 * GlideUtil, the name, a line of specification and limit texts, one inflated tag view per activity
 * entry, the sell price and a struck-through crossed-out price. Clicks on tv_add are not handled
 * here but reported through the adapter's child click listener.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class RebateAdapter  extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    /**
     * tv_add is registered with the adapter's child click listener, so clicks are handled there.
     */
    public RebateAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_rebate_recycle, data);
        addChildClickViewIds(R.id.tv_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        if (item!=null){
            ImageView iv_rebate_img = helper.getView(R.id.iv_rebate_img);
            GlideUtil.setImageView(getContext(),item.mainImageUrl,iv_rebate_img);
            helper.setText(R.id.tv_rebate_name,item.goodsName);
            // The three texts are joined with single spaces, so a spec "500g", limit "Limit 2" and
            // sales "Sold 30" show as "500g Limit 2 Sold 30".
            helper.setText(R.id.tv_rebate_limit,item.specification+" "+item.buyCountLimitText+" "+item.salesMonthCountText );

            LinearLayout ll_rebate_return_cash = helper.getView(R.id.ll_rebate_return_cash);
            // Rows are recycled, so old tags must be cleared first, also for an item without tags,
            // or a row would keep or append to the previous item's tags.
            ll_rebate_return_cash.removeAllViews();
            if (item.activityInfoVOList!=null && item.activityInfoVOList.size()!=0){
                // One item_rebate_tag view is inflated per activity entry, in list order, each
                // showing that entry's activityTag.
                for (NewGoodsList.ActivityInfoVOListBean activityInfo:item.activityInfoVOList) {
                    View rebate_tag_view = LayoutInflater.from(getContext()).inflate(R.layout.item_rebate_tag,null,false);
                    TextView tv_rebate_tag = rebate_tag_view.findViewById(R.id.tv_rebate_tag);
                    tv_rebate_tag.setText(activityInfo.activityTag);
                    ll_rebate_return_cash.addView(rebate_tag_view);
                }
            }
            // Appending an empty string turns the formatted sell price into the text set on
            // tv_cash.
            helper.setText(R.id.tv_cash, PriceUtil.changeF2Y(item.sellPrice)+"");

            TextView view = helper.getView(R.id.tv_before_price);
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags, and setting it
            // again on a recycled row changes nothing.
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setText("¥ "+PriceUtil.changeF2Y(item.crossOutPrice));
        }
    }



}
