/*
 * Binds combo-meal cards from MainComboMeals beans with an image, name, save badge, price range
 * and sold-out overlay. A trailing bottom image is shown only on the item flagged isLastItem.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.ShapeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainComboMeals;
import com.bellavan.pinpianyi.utils.GlobalUtils;

import java.util.List;

public class SpecialChildAdapter extends BaseQuickAdapter<MainComboMeals, BaseViewHolder> {

    public SpecialChildAdapter(List<MainComboMeals> data) {
        super(R.layout.special_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainComboMeals item) {
        ImageView mImageView = (ImageView) helper.getView(R.id.iv_head_img);
        ImageLoadUtils.loadNetImageGlide(item.comboImageUrl, mImageView,R.drawable.ic_default_goods_pic);
        helper.setText(R.id.tv_name, item.comboName);
        helper.setText(R.id.tv_limit, item.maxSaveText);
        TextView tv_limit = (TextView) helper.getView(R.id.tv_limit);
        ShapeUtil.setShape(getContext(),tv_limit,2,1,getContext().getResources().getColor(R.color.color_main_red),getContext().getResources().getColor(R.color.white));

        TextView moneyText= (TextView) helper.getView(R.id.tv_cash);
        GlobalUtils.setAuditPassTest(moneyText,item.priceRangeText);
        // sellOut 0 hides the overlay and 1 shows it with "已抢完". Any other value leaves the
        // overlay as the recycled view last had it.
        if (item.sellOut == 0){
            helper.setGone(R.id.view_goods_floor,true);
        }else if (item.sellOut == 1){
            helper.setGone(R.id.view_goods_floor,false);
            helper.setText(R.id.view_goods_floor,"已抢完");
        }
        ImageView iv_bottom = (ImageView) helper.getView(R.id.iv_bottom);
        LinearLayout ll_bottom = (LinearLayout) helper.getView(R.id.ll_bottom);
        // Only the item marked isLastItem shows iv_bottom and gives ll_bottom a width of 50dp,
        // converted to pixels by DensityUtil. Every other item sets that width to 0, so the bottom
        // section takes no horizontal space.
        if (item.isLastItem) {
            iv_bottom.setVisibility(View.VISIBLE);
            ll_bottom.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 50), LinearLayout.LayoutParams.WRAP_CONTENT));

        } else {
            iv_bottom.setVisibility(View.GONE);
            ll_bottom.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 0), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

}
