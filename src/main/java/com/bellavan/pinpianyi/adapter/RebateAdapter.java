package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * Binds goods rows into item_rebate_recycle; null items are skipped and leave the recycled row's
 * old content in place.
 */
public class RebateAdapter  extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    public RebateAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_rebate_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        if (item!=null){
            ImageView iv_rebate_img = helper.getView(R.id.iv_rebate_img);
            GlideUtil.setImageView(mContext,item.mainImageUrl,iv_rebate_img);
            helper.setText(R.id.tv_rebate_name,item.goodsName);
            // String concatenation turns a null part into the text "null" rather than skipping it.
            helper.setText(R.id.tv_rebate_limit,item.specification+" "+item.buyCountLimitText+" "+item.salesMonthCountText );

            // When the list is null or empty the container is not cleared, so a recycled row keeps
            // the previous item's tags.
            if (item.activityInfoVOList!=null && item.activityInfoVOList.size()!=0){
                LinearLayout ll_rebate_return_cash = helper.getView(R.id.ll_rebate_return_cash);
                // Rows are recycled, so old tags must be cleared first or each rebind would append
                // another copy of the tags.
                ll_rebate_return_cash.removeAllViews();
                for (NewGoodsList.ActivityInfoVOListBean activityInfo:item.activityInfoVOList) {
                    View rebate_tag_view = LayoutInflater.from(mContext).inflate(R.layout.item_rebate_tag,null,false);
                    TextView tv_rebate_tag = rebate_tag_view.findViewById(R.id.tv_rebate_tag);
                    tv_rebate_tag.setText(activityInfo.activityTag);
                    ll_rebate_return_cash.addView(rebate_tag_view);
                }
            }
            helper.setText(R.id.tv_cash, PriceUtil.changeF2Y(item.sellPrice)+"");

            TextView view = helper.getView(R.id.tv_before_price);
            // OR-ing keeps the existing paint flags and only adds the strike-through.
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setText("¥ "+PriceUtil.changeF2Y(item.crossOutPrice));
            // Registers tv_add with the adapter's child click listener, so handling happens there
            // rather than here.
            helper.addOnClickListener(R.id.tv_add);
        }
    }



}
