/*
 * Shows one page of a shared item list in a grid, where curIndex picks the page and pageSize its
 * length. Positions the grid passes in are page-relative and are offset by curIndex * pageSize
 * before reading mDatas. Each bind draws the item's name and selection state. It then hands the
 * item its icon view and its whole cell view through setIcon and setItemView. Taps report the
 * page-relative position to OnItemClickListener.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.ItemModel;

import java.util.List;

public class GridViewAdapter<T extends ItemModel> extends BaseAdapter {
    private Context mContext;
    private List<T> mDatas;

    /**
     * Zero-based page number and items per page, fixed at construction.
     */
    private int curIndex;
    private int pageSize;
    private LayoutInflater inflater;

    public GridViewAdapter(Context context, List<T> datas,
                           int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * Swaps in a new list while the page and page size stay, so getCount recomputes from the new
     * size.
     */
    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A full page when more items follow, else the remainder. For example, 10 items with
        // pageSize 8 give 8 on page 0 (10 > 8) and 2 on page 1 (10 > 16 fails, so 10 - 8).
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas
                .size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_view_category, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView;
            viewHolder.iv = convertView.findViewById(R.id.im_item_icon);
            viewHolder.tv = convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Index of this cell in the whole list.
        int pp = position + curIndex * pageSize;
        if (viewHolder.tv != null) {
            viewHolder.tv.setText(mDatas.get(pp).getItemName());
            if (mDatas.get(pp).isSelect()) {//已被选中
                this.itemIsSelect(viewHolder, R.color.color_main,
                        mContext.getResources().getColor(R.color.color_main),
                        R.color.white);
            } else {
                this.itemIsSelect(viewHolder, R.color.black_text_i,
                        mContext.getResources().getColor(R.color.black_text_j),
                        R.color.white);
            }
        }
        if (viewHolder.iv != null) {
            // The model sets up its own icon on the reused ImageView.
            mDatas.get(pp).setIcon(viewHolder.iv);
        }

        mDatas.get(pp).setItemView(viewHolder.itemView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Passes the page-relative position; add curIndex * pageSize to reach the item
                    // in the whole list.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 按选中状态设置文字颜色和背景
     *
     * @param viewHolder  item的ViewHolder
     * @param textColorId 文字颜色资源id
     * @param strokeColor 边框颜色值
     * @param bgColor     背景颜色资源id
     */
    private void itemIsSelect(ViewHolder viewHolder, int textColorId, int strokeColor, int bgColor) {
        viewHolder.tv.setTextColor(mContext.getResources().getColor(textColorId));
        // A new rounded background is built per bind, with 5px corners and a 1px stroke;
        // strokeColor is already a colour value, while the fill is resolved from the bgColor
        // resource id.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setStroke(1, strokeColor);
        gradientDrawable.setColor(mContext.getResources().getColor(bgColor));
        viewHolder.tv.setBackgroundDrawable(gradientDrawable);
    }

    class ViewHolder {
        public View itemView;
        public ImageView iv;
        public TextView tv;
    }

    /**
     * item点击回调
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
