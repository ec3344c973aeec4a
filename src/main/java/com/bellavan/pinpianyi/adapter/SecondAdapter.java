/*
 * Binds subcategory names into title rows, coloring the selected one with the main color and the
 * others with the default black text color; each bind sets one of the two colors, so recycled rows
 * do not keep an old highlight.
 */
package com.bellavan.pinpianyi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.SubCategoryListBean;

import java.util.List;

public class SecondAdapter extends BaseQuickAdapter<SubCategoryListBean, BaseViewHolder> {

    public SecondAdapter( List<SubCategoryListBean> data) {
        super(R.layout.item_spell_sort_title_v1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  SubCategoryListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.name);
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_main));
        } else {
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.black_text_i));
        }
    }
}
