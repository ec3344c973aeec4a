/*
 * Keeps at most one auto-scroller per RecyclerView and maps a numeric style to its settings. start
 * always releases the view's current scroller first, then builds a new one for styles 1, 2, 3 and
 * 5. Style 4 or any other value leaves the view with none, which turns auto-scrolling off. stop
 * and release do the same thing.
 */
package com.bellavan.pinpianyi.utils.recycleview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public class RecyclerViewAutoScrollerHelp {
    private static final WeakHashMap<RecyclerView, RecyclerViewAutoScroller> scrollerMap = new WeakHashMap<>();

    /**
     * @param columns 列数，横向是列 竖向是行
     */
    public static void start(RecyclerView recyclerView, int style, int columns) {
        // Defaults lines to 1, so styles 2 and 5 step by columns items.
        start(recyclerView, style, columns, 1);
    }

    /**
     * @param columns 列数，横向是列 竖向是行
     * @param lines   行
     */
    public static void start(RecyclerView recyclerView, int style, int columns, int lines) {
        stop(recyclerView);
        RecyclerViewAutoScroller scroller = null;
        // Items per tick: style 1 uses lines, and styles 2 and 5 use lines * columns. For example,
        // 2 columns by 2 lines step 4 items, every 3000 ms for style 2 and every 6000 ms for style
        // 5.
        if (style == 1) {
            //纵向轮播
            scroller = new RecyclerViewAutoScroller(recyclerView, RecyclerViewAutoScroller.MODE_INTERVAL, 3000, lines, 10);
        } else if (style == 2) {
            //横向轮播
            scroller = new RecyclerViewAutoScroller(recyclerView, RecyclerViewAutoScroller.MODE_INTERVAL, 3000, lines * columns, 10);
        } else if (style == 3) {
            //平滑滚动
            scroller = new RecyclerViewAutoScroller(recyclerView, RecyclerViewAutoScroller.MODE_SMOOTH);
        } else if (style == 4) {
            //不自动滚动
        } else if (style == 5) {
            //横向的，6秒
            scroller = new RecyclerViewAutoScroller(recyclerView, RecyclerViewAutoScroller.MODE_INTERVAL, 6000, lines * columns, 10);
        }

        if (scroller != null) {
            scrollerMap.put(recyclerView, scroller);
            // The constructor has already started it, so isRunning makes this call a no-op.
            scroller.start();
        }
    }

    public static void stop(RecyclerView recyclerView) {
        RecyclerViewAutoScroller scroller = scrollerMap.get(recyclerView);
        if (scroller != null) {
            // Released, not only stopped: a stopped scroller would start again with its view's
            // next attach, alongside the new one.
            scroller.release();
            scrollerMap.remove(recyclerView);
        }
    }

    public static void release(RecyclerView recyclerView) {
        RecyclerViewAutoScroller scroller = scrollerMap.get(recyclerView);
        if (scroller != null) {
            scroller.release();
            scrollerMap.remove(recyclerView);
        }
    }

}
