/*
 * Binds CategoryTypeBean items into a category strip with a name, a circular image, a background
 * and blue text when the item is selected, and a "finished" marker when rebateStatus is 2.
 * Selection is kept in each bean's isSel flag, so the data list holds the state. A tap marks the
 * tapped category selected through changSel and then passes the item to the listener.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.CategoryTypeBean;

public class FullReturnCategoryAdapter extends BaseQuickAdapter<CategoryTypeBean, BaseViewHolder> {
    private OnCategoryClick mOnCategoryClick;

    public FullReturnCategoryAdapter() {
        super(R.layout.item_full_return_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryTypeBean item) {

        TextView mTvName = helper.getView(R.id.tv_name);
        ImageView mIvBg = helper.getView(R.id.iv_bg);
        ImageView mIvFullReturnGoodsImg = helper.getView(R.id.iv_full_return_goods_img);
        TextView mTvFinised = helper.getView(R.id.tv_finish);

        mTvName.setText(item.rebateCategoryName);
        ImageLoadUtils.loadNetImageGlideCricle(item.rebateCategoryImg, mIvFullReturnGoodsImg,
                R.drawable.ic_default_goods_pic);

        if (item.isSel) {
            mIvBg.setVisibility(View.VISIBLE);
            mTvName.setTextColor(0xff4e8dff);
        } else {
            mIvBg.setVisibility(View.GONE);
            mTvName.setTextColor(0xff7d7e80);
        }
        // 2: the rebate has ended
        if (2 == item.rebateStatus
        ) {
            mTvFinised.setVisibility(View.VISIBLE);
        } else {
            mTvFinised.setVisibility(View.GONE);
        }
        // While no listener is set, a tap does nothing, and selection does not change either.
        helper.itemView.setOnClickListener(v -> {
            if (mOnCategoryClick != null) {
                changSel(item);
                mOnCategoryClick.onCategoryClick(item);
            }
        });

    }

    /**
     * Sets isSel to true on every bean whose rebateId equals the tapped one and to false on all
     * others, then rebinds every row. Beans that share a rebateId are selected together, and each
     * bean's rebateId must be non-null because equals is called on it.
     */
    private void changSel(CategoryTypeBean item) {
        for (CategoryTypeBean bean : getData()) {
            if (bean.rebateId.equals(item.rebateId)
            ) {
                bean.isSel = true;
            } else {
                bean.isSel = false;
            }
        }

        notifyDataSetChanged();
    }

    public void setOnCategoryClick(OnCategoryClick onCategoryClick) {
        mOnCategoryClick = onCategoryClick;
    }

    public interface OnCategoryClick {
        void onCategoryClick(CategoryTypeBean bean);
    }
}
