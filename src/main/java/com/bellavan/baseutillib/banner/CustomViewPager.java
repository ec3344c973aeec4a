/*
 * A ViewPager that lets pages draw into its padding and turns off overscroll effects. When asked
 * for a child drawing order, it draws children from farthest to nearest by the horizontal distance
 * of their centers from its own, so the centered page lands on top.
 */
package com.bellavan.baseutillib.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    /**
     * 进行排序的
     */
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Because the list sorts ascending, slot i reads entry childCount-1-i: the farthest child is
     * drawn first and the nearest last.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        //第一次循环子view的时候初始化数据
        if (i == 0 || childIndex.size() != childCount) {
            // Rebuilt when the first slot is requested or the child count changed; later slots in
            // the same pass reuse the sorted table.
            childCenterXAbs.clear();
            childIndex.clear();
            //计算一下viewpager容器中心点的X坐标
            final int index = getViewCenterX(this);
            for (int key = 0; key < childCount; key++) {
                //遍历获取子view的中心X坐标与容器中心点的距离
                int stepIndex = Math.abs(index - getViewCenterX(getChildAt(key)));
                //因为效果是关联在一起的所以分数可能是相同的  所以利用累加先去重。
                if (childIndex.get(stepIndex) != null) stepIndex += 1;
                // Equal distances would overwrite each other as SparseArray keys, so a repeat is
                // raised by one; e.g. two pages both 300 px from center get keys 300 and 301.
                childCenterXAbs.add(stepIndex);
                //存储一下childView对应的下标
                childIndex.append(stepIndex, key);
            }
            //进行一顿排序

            Collections.sort(childCenterXAbs);
        }

        //childCenterXAbs中存放的是ViewGroup中心点和子View的中心点的距离
        //i是第一view。所以i=0时 childCenterXAbs中最后一个值。距离中间点最近的那个View，应该是最后绘制，绘制在上面的
        //childIndex存储的是距离: view在ViewGroup中位置
        int resultIndex = childIndex.get(childCenterXAbs.get(childCount - 1 - i));
        //循环顺序，依次展示控件，内部值越大展示的位置越靠前。
        return resultIndex;
    }

    /**
     * 返回对应子View的中心X坐标
     *
     * @param view
     * @return
     */
    private int getViewCenterX(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
