/*
 * Turns touches on a RecyclerView into item clicks, with optional hit tests on chosen child views
 * inside each item. A GestureDetector is fed every event from an OnItemTouchListener that never
 * intercepts, so normal scrolling keeps working. On a single tap it finds the item under the
 * finger and sends the tap to the first listed child whose screen bounds contain it. If no listed
 * child matches, it reports the item and its adapter position.
 */
package com.bellavan.pinpianyi.utils.recycleview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * des recycleView item 点击事件
 */
public class RecyclerViewClickHelper {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 监听整个item的点击
     *
     * @param recyclerView
     * @param listener
     */
    public static void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        setOnItemClickListener(recyclerView, listener, null);
    }

    /**
     * Each call adds a new touch listener and keeps earlier ones, so calling it twice on one view
     * handles each tap twice.
     */
    public static void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener itemListener, int[] childIds) {
        if (recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();

        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findChildViewUnder takes coordinates local to the RecyclerView, while the child
                // test below uses raw screen coordinates because isViewUnder compares them with
                // getLocationOnScreen.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    // 首先检查是否点击了子view
                    if (childIds != null) {
                        // Ids are tried in array order and the first hit wins; an id not found in
                        // this item is skipped.
                        for (int childId : childIds) {
                            View childView2 = childView.findViewById(childId);
                            if (childView2 != null && isViewUnder(childView2, e.getRawX(), e.getRawY())) {
                                // 点击了子view，将事件传递给子view，本监听不进行处理
                                childView2.performClick();
                                return true;
                            }
                        }
                    }
                    // 未点击子view，处理item点击事件
                    if (itemListener != null) {
                        // Can be NO_POSITION (-1) when the item's adapter position is not known,
                        // for example during a pending adapter update.
                        int position = recyclerView.getChildAdapterPosition(childView);
                        itemListener.onItemClick(childView, position);
                    }
                    // These return values are not read, because onInterceptTouchEvent below
                    // ignores the detector's result.
                    return true;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // When vertical movement outweighs horizontal, the parent is allowed to
                    // intercept again, so an outer vertical scroller can take the gesture.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false); // 允许上下滚动
                }
                return false;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Do nothing
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Do nothing
            }
        });
    }

    private static boolean isViewUnder(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Half-open bounds: a view at left 100 with width 50 accepts raw x from 100 up to but not
        // including 150.
        return rawX >= left && rawX < right && rawY >= top && rawY < bottom;
    }
}
