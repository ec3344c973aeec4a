/*
 * Shows search category chips with the same collapse rule as the brand chips: at most 15 while
 * collapsed, all once isOpen is set. A category whose checked flag is "1" gets highlighted colours
 * and a delete icon; any other value gets the plain style.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.CategoryList;

import java.util.List;

/**
 * description: 搜索类别Adapter
 */

public class SearchCategoryAdapter extends BaseQuickAdapter<CategoryList, BaseViewHolder> {
    public boolean isOpen = false;

    public SearchCategoryAdapter(List<CategoryList> data) {
        super(R.layout.item_serach_recommend, data);
    }

    @Override
    public int getItemCount() {
        if (isOpen) {
            return super.getItemCount();
        } else {
            if (getData().size() > 15) {
                return 15;
            } else {
                return getData().size();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryList item) {
        LinearLayout layout = helper.getView(R.id.ll_conetnt);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_del = helper.getView(R.id.iv_del);
        tv_name.setText(item.categoryName);
        String flag = item.checked;
        // "1".equals also covers a null flag, which falls into the plain style. Both styles set
        // text colour, background and icon, so recycled chips lose a previous highlight.
        if ("1".equals(flag)) {
            tv_name.setTextColor(0xff4e8dff);
            layout.setBackgroundResource(R.drawable.shape_circle_e9f1ff);
            iv_del.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(0xff323233);
            layout.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
            iv_del.setVisibility(View.GONE);
        }
    }
}
