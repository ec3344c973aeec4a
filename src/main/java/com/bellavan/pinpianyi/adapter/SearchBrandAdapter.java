/*
 * Shows recommended brand chips in search results. While collapsed it shows at most 15 brands;
 * setting isOpen shows all of them. A brand whose checked flag is "1" gets highlighted colours and
 * a delete icon; any other value gets the plain style.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.BrandList;

import java.util.List;

/**
 * description: 搜索推荐品牌Adapter
 */

public class SearchBrandAdapter extends BaseQuickAdapter<BrandList, BaseViewHolder> {
    public boolean isOpen = false;

    public SearchBrandAdapter(List<BrandList> data) {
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
    protected void convert(BaseViewHolder helper, BrandList item) {
        LinearLayout layout = helper.getView(R.id.ll_conetnt);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_del = helper.getView(R.id.iv_del);
        tv_name.setText(item.brandName);
        String flag = item.checked;
        // "1".equals also covers a null flag, which falls into the plain style. Both styles set
        // every view, so recycled chips lose a previous highlight.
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
