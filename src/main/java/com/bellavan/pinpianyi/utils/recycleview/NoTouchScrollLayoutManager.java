package com.bellavan.pinpianyi.utils.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * des 违规展示布局  滑动不触发 ，item滑动判断
 */
public class NoTouchScrollLayoutManager extends LinearLayoutManager {
    /**
     * LinearLayoutManager的构造函数
     * @param context   上下文对象
     * @param orientation 布局排列方向，HORIZONTAL表示水平排列
     * @param reverseLayout 是否反向布局
     */
    public NoTouchScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The reverseLayout flag and orientation are passed through unchanged; only horizontal
        // scrolling is blocked.
        super(context, orientation, reverseLayout);
    }

    /**
     * 重写canScrollHorizontally()方法，该方法用于判断当前布局是否可以水平滚动
     * @return 返回false，表示水平方向不可以滚动
     */
    @Override
    public boolean canScrollHorizontally() {
        // Blocking horizontal scroll also stops the user from dragging items sideways, while
        // vertical lists behave as normal.
        return false;
    }
}
