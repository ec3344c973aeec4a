/*
 * Shows subcategories as pill-shaped chips, highlighting those whose isSelect is set, and passes
 * taps to an optional listener. Selection is not changed here, so a highlight only moves after the
 * data is updated and the list is refreshed.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.SubCategoryListBean;

public class SpellGoodsTypePopAdapter extends BaseQuickAdapter<SubCategoryListBean, BaseViewHolder> {

    OnSpellTypeClickListener mOnSpellTypeClickListener;

    public SpellGoodsTypePopAdapter() {
        super(R.layout.item_spell_goods_pop_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCategoryListBean item) {

        TextView textView=( helper.getView(R.id.tv_name));
        textView.setText(item.name);
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous item's style.
        if(item.isSelect){

            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_circle_main2);

        }else{

            textView.setBackgroundResource(R.drawable.shape_circle_f7);
            textView.setTextColor(0xFF323233);
        }
        textView.setOnClickListener(view -> {

            // Taps are ignored while no listener is registered.
            if (mOnSpellTypeClickListener != null) {

                mOnSpellTypeClickListener.onClick(item);
            }
        });
    }


    public void setOnSpellTypeClickListener(OnSpellTypeClickListener idwxListener) {
        this.mOnSpellTypeClickListener = idwxListener;
    }

    public interface OnSpellTypeClickListener {

        /**
         * Receives the tapped subcategory exactly as it is stored in the list.
         */
        void onClick(SubCategoryListBean item);


    }
}
