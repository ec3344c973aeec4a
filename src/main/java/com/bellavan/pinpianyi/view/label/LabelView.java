/*
 * Draws a single row of coloured tag labels and drops those that do not fit its width. setLabel
 * stores a copy of the caller's list. Each onMeasure pass then removes all children and inflates a
 * fresh TextView per label. It styles the view by label type, measures it, and adds it only while
 * the running width stays within the measured width. The list is the only state kept between
 * passes, so the shown children always come from the latest setLabel call.
 */
package com.bellavan.pinpianyi.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends LinearLayout {

    /**
     * Source of the labels; setLabel fills it, and each measure pass rebuilds the children from
     * it.
     */
    private List<Label> mLabels = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public LabelView(Context context) {
        super(context);

        initView(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are rebuilt on every measure pass, so clearing first keeps labels from being
        // added twice.
        removeAllViews();
        // Base height is 15dp; a type-4 label below raises it to 26dp. The width passed here is
        // what the fit check compares against.
        setMeasuredDimension(widthMeasureSpec, DensityUtil.dip2px(mContext, 15));
        int width = 0;
        //只添加能在当前宽度内放下的标签
        for (Label label : mLabels) {
            TextView labelView = (TextView) mLayoutInflater.inflate(R.layout.item_label_info, this, false);
            // Types 1 to 4 pick a text colour and background; type 4 also adds padding and a
            // taller row. Any other type keeps the layout's own style.
            if (label.type == 1){
                labelView.setTextColor(0xFFE74141);
                labelView.setBackgroundResource(R.drawable.shape_circle_l_e74141);
            } else if (label.type == 2){
                labelView.setTextColor(0xFF4E8DFF);
                labelView.setBackgroundResource(R.drawable.shape_circle_l_4e8dff);
            } else if (label.type == 3){
                labelView.setTextColor(0xFF4E8DFF);
                labelView.setBackgroundResource(R.drawable.shape_circle_l_4e8dff_2);
            }else if (label.type == 4){
                labelView.setTextColor(0xFF4E8DFF);
                setMeasuredDimension(widthMeasureSpec, DensityUtil.dip2px(mContext, 26));
                labelView.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 12),  DensityUtil.dip2px(mContext, 4));
                labelView.setBackgroundResource(R.drawable.shape_circle_l_4e8dff_4);

            }
            labelView.setText(label.name);

            // A spec of 0 is UNSPECIFIED with size 0, so the label reports its natural width.
            labelView.measure(0, 0);
            int currentWidth = labelView.getMeasuredWidth();
            // The cast works because inflating with this view as the root gives LinearLayout
            // params taken from the item layout.
            int mMarginRight = ((LayoutParams) labelView.getLayoutParams()).rightMargin;
            // The measured width already holds the padding, so each label counts its measured
            // width plus its margin.
            width += (currentWidth + mMarginRight);

            // The width keeps growing after a miss, so once one label overflows, every later label
            // is skipped too. Example: with a measured width of 200 and labels taking 80, 90 and
            // 50, the totals are 80, 170 and 220, so only the first two are shown.
            if (width > getMeasuredWidth()) {
                continue;
            }
            addView(labelView);

        }
    }

    /**
     * 设置数据源，即标签的内容
     * */
    public void setLabel(List<Label> labels) {
        // A null list makes addAll throw a NullPointerException after the old labels are already
        // cleared.
        removeAllViews();
        mLabels.clear();
        mLabels.addAll(labels);

        invalidate();   // 该函数会导致重新绘制view
    }
}
