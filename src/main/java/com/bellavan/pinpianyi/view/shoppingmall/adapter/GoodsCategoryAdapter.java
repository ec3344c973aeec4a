/*
 * Binds CategoryDetailBean.CategoryListBean items as selectable category chips. Selected chips get
 * a highlighted background and blue text; the others get a white background and dark text. A tap,
 * when a listener is set, marks the chip selected by name, rebinds all rows, passes the item to
 * the listener, then logs a click event with the category id and name.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;

public class GoodsCategoryAdapter extends BaseQuickAdapter<CategoryDetailBean.CategoryListBean, BaseViewHolder> {

    /**
     * Null until setOnGoodsCategoryListener is called; while null, taps change nothing and log
     * nothing.
     */
    OnGoodsCategoryListener mOnItemClickListener;

    public GoodsCategoryAdapter() {
        super(R.layout.layout_rebate_goods_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean.CategoryListBean item) {

        TextView mTvCategory = helper.getView(R.id.tv_category);
        if (item.isSel) {
            mTvCategory.setBackgroundResource(R.drawable.shape_circle_after_sale_commit);
            mTvCategory.setTextColor(0xff4e8dff);
        } else {
            mTvCategory.setBackgroundResource(R.drawable.shape_circle_white4);
            mTvCategory.setTextColor(0xff323233);
        }
        mTvCategory.setText(item.name);
        helper.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                for (CategoryDetailBean.CategoryListBean bean : getData()) {
                    // Selection matches by name, not id, so categories that share a name are
                    // selected together, and each bean's name must be non-null.
                    if (bean.name.equals(item.name)) {
                        bean.isSel = true;
                    } else {
                        bean.isSel = false;
                    }
                }
                notifyDataSetChanged();
                mOnItemClickListener.categoryClick(item);
                // The event is logged after the listener runs and sends the tapped item's id and
                // name.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("rebateCategoryId", item.id);
                maps.put("rebateCategoryName", item.name);
                PageEventUtils.clickEvent(36005,
                        36001, maps);
            }
        });
    }

    public void setOnGoodsCategoryListener(OnGoodsCategoryListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnGoodsCategoryListener {
        void categoryClick(CategoryDetailBean.CategoryListBean data);
    }
}
