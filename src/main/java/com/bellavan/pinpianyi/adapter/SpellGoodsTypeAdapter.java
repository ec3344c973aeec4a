/*
 * Renders a category sidebar in which a parent category can be selected and expanded to show its
 * subcategories inline. Selection and expansion live on the items themselves as the isSelect and
 * isOpen flags. Click handlers change those flags across the data and then call
 * notifyDataSetChanged, so convert redraws every row from the flags. Child rows are inflated again
 * into the parent's container on every bind. After the refresh request a parent tap calls
 * onParentClick and a subcategory tap calls onChildClick, and every row reports exposure tracking
 * keyed by its category code.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.home.SubCategoryListBean;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class SpellGoodsTypeAdapter extends BaseQuickAdapter<SpellSort, BaseViewHolder> {
    Context mContext;
    /**
     * Used by createChildView to inflate one row per subcategory.
     */
    LayoutInflater mLayoutInflater;
    private OnSpellGoodsClickListener mSpellGoodsClickListener;

    public SpellGoodsTypeAdapter(Context context) {
        super(R.layout.item_goods_type);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, SpellSort item) {

        FrameLayout cardView=helper.getView(R.id.cv_card);
        LinearLayout llRootView=helper.getView(R.id.ll_root_view);

        ImageView ivTypeIcon=  helper.getView(R.id.iv_type_icon);
        TextView tvName=helper.getView(R.id.tv_name);
        View vLine=helper.getView(R.id.v_line);
        ImageView tvOpenFlag=helper.getView(R.id.tv_open_flag);
        LinearLayout llChildView=helper.getView(R.id.ll_child_view);

        buryingMethod(helper, item);

        // An empty code shows the good icon, code "01" shows the hot icon, and any other code
        // hides the icon.
        if (TextUtils.isEmpty(item.code)) {

            ivTypeIcon.setVisibility(View.VISIBLE);
            ivTypeIcon.setImageResource(R.drawable.ic_good);

        } else if ("01".equals(item.code)) {
            ivTypeIcon.setVisibility(View.VISIBLE);
            ivTypeIcon.setImageResource(R.drawable.ic_hot);

        } else {
            ivTypeIcon.setVisibility(View.GONE);

        }
        tvName.setText(item.name);
        // Views are recycled and this runs on every bind, so old child rows must be cleared first
        // or they would pile up.
        llChildView.removeAllViews();
        if (item.isSelect) {

            vLine.setVisibility(View.VISIBLE);
            cardView.setBackgroundColor(Color.WHITE);
            // The expand arrow appears only when there are subcategories, and its image reflects
            // isOpen.
            if(item.subCategoryList==null||item.subCategoryList.size()==0){

                tvOpenFlag.setVisibility(View.GONE);

            }else{

                if(item.isOpen){
                    tvOpenFlag.setImageResource(R.drawable.ic_spell_close);
                }else{
                    tvOpenFlag.setImageResource(R.drawable.ic_spell_open);
                }
                tvOpenFlag.setVisibility(View.VISIBLE);

            }

            if(item.isOpen) {
                createChildView(llChildView,item);
                // Once a subcategory is selected, the parent name turns dark and the blue
                // highlight moves to that child; otherwise the parent name stays blue.
                if(childSel(item.subCategoryList)){

                    tvName.setTextColor(0xFF323233);
                }else{

                    tvName.setTextColor(0xFF4E8DFF);
                }
            }else{

                tvName.setTextColor(0xFF4E8DFF);
            }
            tvName.setTypeface(Typeface.DEFAULT_BOLD);

            // The card is 80dp wide in both the selected and unselected state.
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(DensityUtil.dip2px(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(frameLayout);

        }  else {

            tvOpenFlag.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            cardView.setBackgroundResource(R.drawable.shape_f7);
            tvName.setTypeface(Typeface.DEFAULT);
            tvName.setTextColor(0xFF7C7C7C);
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(DensityUtil.dip2px(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(frameLayout);

        }

        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are matched by code: the tapped parent becomes selected, its isOpen flips
                // so a second tap collapses it, and its children are deselected; every other
                // parent is deselected and collapsed.
                for (SpellSort data : SpellGoodsTypeAdapter.this.getData()) {
                    if (item.code.equals(data.code)) {
                        data.isSelect =true;
                        data.isOpen=!data.isOpen;
                        if (item.subCategoryList != null) {
                            for(SubCategoryListBean childItem:item.subCategoryList){
                                childItem.isSelect=false;
                            }
                        }
                    } else {
                        data.isSelect = false;
                        data.isOpen=false;
                    }
                }

                SpellGoodsTypeAdapter.this.notifyDataSetChanged();
                if (mSpellGoodsClickListener != null) {
                    mSpellGoodsClickListener.onParentClick(item);
                }
            }
        });

    }
    private void buryingMethod(BaseViewHolder helper, SpellSort item) {
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(16025);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            // An empty code is reported as "-1" so exposure events always carry a code.
            map.put("code", TextUtils.isEmpty(item.code) ? "-1" : item.code);
            PageEventUtils.viewExposure(exposureId, 16025, 16023, map);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }
    /**
     * Marks the item at this index as selected and open without deselecting the others or clearing
     * child selection; the index must be within the data.
     */
    public void selectItem(int position){
        SpellSort item = getData().get(position);
        item.isSelect=true;
        item.isOpen=true;
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any child is selected; a null or empty list gives false.
     */
    private boolean childSel(List<SubCategoryListBean> data){
        if (data == null) {
            return false;
        }
        for(SubCategoryListBean item:data){
            if(item.isSelect){
                return true;
            }
        }

        return false;
    }
    private void createChildView(LinearLayout llChildView, SpellSort item) {

        // A parent without a subcategory list gets no child rows.
        if (item.subCategoryList==null)
            return;
        for (SubCategoryListBean data : item.subCategoryList) {
            View childView = mLayoutInflater.inflate(R.layout.item_goods_type_child, llChildView, false);
            TextView tvName=childView.findViewById(R.id.tv_name);
            tvName.setText(data.name);
            if (data.isSelect) {
                tvName.setTextColor(0xFF4E8DFF);
            } else {
                tvName.setTextColor(0xFF7C7C7C);
            }


            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps single selection within this parent's children by code, and leaves the
                    // children of other parents untouched.
                    for (SubCategoryListBean d : item.subCategoryList) {
                        if (d.code.equals(data.code)) {
                            d.isSelect = true;
                        } else {
                            d.isSelect = false;
                        }
                    }

                    // The full refresh redraws the parent too, so its name switches to dark now
                    // that a child is selected.
                    SpellGoodsTypeAdapter.this.notifyDataSetChanged();
                    if (mSpellGoodsClickListener != null) {
                        mSpellGoodsClickListener.onChildClick(data);
                    }
                }
            });
            llChildView.addView(childView);

        }


    }


    public void setSpellGoodsClickListener(OnSpellGoodsClickListener idwxListener) {
        this.mSpellGoodsClickListener = idwxListener;
    }

    public interface OnSpellGoodsClickListener {
        /**
         * 点击组合类型的父分类
         *
         * @param item
         */
        void onParentClick(SpellSort item);

        /**
         * 点击子分类
         *
         * @param item
         */
        void onChildClick(SubCategoryListBean item);
    }
}
