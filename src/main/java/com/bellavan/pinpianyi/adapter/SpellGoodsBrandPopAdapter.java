/*
 * Shows brands as pill-shaped chips, highlighting those whose isSelect is set, and forwards taps
 * to an optional listener. The adapter never changes isSelect itself, so a highlight only moves
 * when the data is updated and the list is refreshed.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.BrandList;

public class SpellGoodsBrandPopAdapter extends BaseQuickAdapter<BrandList, BaseViewHolder> {

    OnSpellBrandClickListener mOnSpellBrandClickListener;

    public SpellGoodsBrandPopAdapter() {
        super(R.layout.item_spell_goods_pop_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandList item) {

        TextView textView=( helper.getView(R.id.tv_name));
        textView.setText(item.brandName);
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous brand's look.
        if(item.isSelect){

            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_circle_main2);

        }else{

            textView.setBackgroundResource(R.drawable.shape_circle_f7);
            textView.setTextColor(0xFF323233);
        }
        textView.setOnClickListener(view -> {

            // Taps are ignored while no listener is registered.
            if (mOnSpellBrandClickListener != null) {

                mOnSpellBrandClickListener.onClick(item);
            }
        });
    }


    public void setOnSpellBrandClickListener(OnSpellBrandClickListener idwxListener) {
        this.mOnSpellBrandClickListener = idwxListener;
    }

    public interface OnSpellBrandClickListener {

        /**
         * Receives the tapped brand item as it is stored in the list.
         */
        void onClick(BrandList item);


    }
}
