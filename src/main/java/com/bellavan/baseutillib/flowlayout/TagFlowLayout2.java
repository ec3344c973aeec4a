package com.bellavan.baseutillib.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Set;

/**
 * TagFlowLayout whose tags are texts coloured by their state (setCheckColors) and that reports
 * every change of the selection (setOnSelectListener).
 */
public class TagFlowLayout2 extends TagFlowLayout {

    private OnSelectListener mOnSelectListener;
    private boolean hasColors;
    private int checkedColor;
    private int uncheckedColor;

    public TagFlowLayout2(Context context) {
        super(context);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * @param checkedColor   text colour (ARGB) of a selected tag
     * @param uncheckedColor text colour (ARGB) of the others
     */
    public void setCheckColors(int checkedColor, int uncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.hasColors = true;
    }

    /**
     * Colours the tag at {@code position} as selected and every other tag as not selected.
     */
    public void chageTextColor(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            setTagTextColor(i, i == position);
        }
    }

    private void setTagTextColor(int index, boolean checked) {
        if (!hasColors) {
            return;
        }
        View child = getChildAt(index);
        View tag = child instanceof TagView ? ((TagView) child).getTagView() : child;
        if (tag instanceof TextView) {
            ((TextView) tag).setTextColor(checked ? checkedColor : uncheckedColor);
        }
    }

    @Override
    protected void onSelectedChanged(Set<Integer> selectPosSet) {
        for (int i = 0; i < getChildCount(); i++) {
            setTagTextColor(i, selectPosSet.contains(i));
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(selectPosSet);
        }
    }
}
