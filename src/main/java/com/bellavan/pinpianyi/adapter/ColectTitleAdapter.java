/*
 * Shows a column of category titles in which the selected title is highlighted and expands a
 * nested list of its child categories. convert styles each row by item.isSelect and gives every
 * row a fresh SecondAdapter: the selected row gets item.receptionChild, and the others get null.
 * Tapping a child passes it and its index to mSubCategoryListener, then rebinds all rows. The
 * nested SecondAdapter colours each child by its own isSelect.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.tools.OnClickListener;

import java.util.List;

//分类标题adapter，选中项展开二级分类
public class ColectTitleAdapter extends BaseQuickAdapter<CollectTitleBean, BaseViewHolder> {

    /**
     * Receives child-category taps; while it is null, taps do nothing and the list is not rebound.
     */
    public OnClickListener<CollectTitleBean.ReceptionChild> mSubCategoryListener;

    public void setSubCategoryListBeanOnClickListener(OnClickListener<CollectTitleBean.ReceptionChild> listener) {
        mSubCategoryListener = listener;
    }

    public ColectTitleAdapter(List<CollectTitleBean> data) {
        super(R.layout.item_spell_sort_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectTitleBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.receptionName);
        if (item.isSelect) {
            //选中
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_main));
            helper.setBackgroundColor(R.id.tv_title, getContext().getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.view_item_menu, getContext().getResources().getColor(R.color.color_main));
            // Fake bold is set on the TextView's paint and cleared in the other branch, because
            // rows are recycled.
            tvTitle.getPaint().setFakeBoldText(true);
            List<CollectTitleBean.ReceptionChild> receptionChild = item.receptionChild;
            RecyclerView rvSecond = helper.getView(R.id.rv_second);
            rvSecond.setHasFixedSize(true);
            rvSecond.setLayoutManager(new LinearLayoutManager(this.getContext()));
            // A new nested adapter and layout manager are created on each bind of the selected
            // row.
            SecondAdapter secondAdapter = new SecondAdapter(receptionChild);
            rvSecond.setAdapter(secondAdapter);
            secondAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mSubCategoryListener != null) {
                        // Reads the child from the nested adapter's data, which is the
                        // receptionChild list passed in above.
                        List<CollectTitleBean.ReceptionChild> data = adapter.getData();
                        CollectTitleBean.ReceptionChild child = data.get(position);
                        mSubCategoryListener.onClick(child, position);
                        // Rebinds every title row, so each row and its nested list are drawn again
                        // from the current isSelect flags.
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.black_text_i));
            helper.setBackgroundColor(R.id.tv_title, getContext().getResources().getColor(R.color.bg_menu_title));
            helper.setBackgroundColor(R.id.view_item_menu, getContext().getResources().getColor(R.color.bg_menu_title));
            tvTitle.getPaint().setFakeBoldText(false);
            RecyclerView rvSecond = helper.getView(R.id.rv_second);
            rvSecond.setHasFixedSize(true);
            rvSecond.setLayoutManager(new LinearLayoutManager(this.getContext()));
            // Unselected rows still get a nested adapter, with null data, so a recycled row does
            // not keep the children of a previously selected title.
            SecondAdapter secondAdapter = new SecondAdapter(null);
            rvSecond.setAdapter(secondAdapter);
        }

    }


    /**
     * Child-category list: selected children take the main colour, and the others take the default
     * text colour.
     */
    public class SecondAdapter extends BaseQuickAdapter<CollectTitleBean.ReceptionChild, BaseViewHolder> {

        public SecondAdapter(List<CollectTitleBean.ReceptionChild> data) {
            super(R.layout.item_spell_sort_title_v1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectTitleBean.ReceptionChild item) {
            helper.setText(R.id.tv_title, item.receptionName);
            if (item.isSelect) {
                helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_main));
            } else {
                helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.black_text_i));
            }
        }
    }
}
