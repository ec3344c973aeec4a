/*
 * ListView that measures its full content height and ignores its parent's height limit, so a
 * scrolling parent shows every row.
 */
package com.bellavan.baseutillib.widget.listgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the full height of its content (for use inside a ScrollView).
 */
public class FitListView extends ListView {

    public FitListView(Context context) {
        super(context);
    }

    public FitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec; AT_MOST lets the content set
        // the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
