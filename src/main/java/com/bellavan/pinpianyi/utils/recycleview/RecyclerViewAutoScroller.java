/*
 * Moves a RecyclerView forward without user input, either by nudging it a few pixels every frame
 * (MODE_SMOOTH) or by smooth-scrolling a set number of items every interval ms (MODE_INTERVAL).
 * One Runnable built in the constructor reposts itself on the main-thread Handler while isRunning
 * is true. start posts it once, and stop clears the flag and removes pending posts. A scroll
 * listener keeps isScrolling in step with the view, and an attach listener starts and stops the
 * loop with the view's window. release ends the loop and drops the view, context and runnable.
 */
package com.bellavan.pinpianyi.utils.recycleview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAutoScroller {
    /**
     * Any mode other than MODE_SMOOTH, not only MODE_INTERVAL, selects the interval runnable in
     * the constructor.
     */
    public static final int MODE_SMOOTH = 0;
    public static final int MODE_INTERVAL = 1;

    private RecyclerView recyclerView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scrollRunnable;
    /**
     * Guards start so a second call while running does not post a second copy of the runnable;
     * both runnables check it before reposting.
     */
    private boolean isRunning = false;
    private long interval;
    private Context context;
    /**
     * Any non-idle state sets it, including the settling caused by this class's own smooth scroll,
     * so an interval tick that lands mid-animation waits.
     */
    private boolean isScrolling = false;  // 标记是否正在滚动
    private View.OnAttachStateChangeListener attachListener;


    /**
     * interval is the delay in ms before the first tick and between interval-mode ticks; itemCount
     * is how many positions each interval tick advances; smoothSpeed is the pixels per frame in
     * smooth mode.
     */
    public RecyclerViewAutoScroller(RecyclerView recyclerView, int mode, long interval, int itemCount, int smoothSpeed) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.interval = interval;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动完成，恢复自动滚动
                    isScrolling = false;
                } else {
                    // 正在滚动（拖拽、惯性滑动等），暂停自动滚动
                    isScrolling = true;
                }
            }
        });
        recyclerView.addOnAttachStateChangeListener(attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-attaching resumes the loop; a runnable that fires while the view is detached
                // stops itself, so this is how it comes back.
                start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stop();
            }
        });

        if (mode == MODE_SMOOTH) {
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null || !recyclerView.isAttachedToWindow() || recyclerView.getAdapter() == null) {
                        stop();
                        return;
                    }
                    // Horizontal only; at the default 10 px every 16 ms this is about 625 px per
                    // second.
                    recyclerView.smoothScrollBy(smoothSpeed, 0); // 平滑滚动

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Once the last item is visible the list jumps back to position 0 without
                    // animation, which makes the loop endless. With an empty adapter
                    // findLastVisibleItemPosition returns -1, which also meets -1 and jumps to 0.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) {
                        recyclerView.scrollToPosition(0); // 滚到顶部
                    }

                    if (isRunning) {
                        handler.postDelayed(this, 16);
                    }
                }
            };
        } else {
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("AutoScroller", "run: interval mode");
                    if (recyclerView == null || !recyclerView.isAttachedToWindow() || recyclerView.getAdapter() == null) {
                        Log.d("AutoScroller", "RecyclerView not available, stopping");
                        stop();
                        return;
                    }
                    // 如果正在滚动，暂停这一次自动滚动
                    if (isScrolling) {
                        Log.d("AutoScroller", "isScrolling, skip");
                        if (isRunning) {
                            // Retries after 500 ms instead of the full interval, so the next step
                            // comes soon after the user lets go or the last animation settles.
                            handler.postDelayed(this, 500); // 稍后再试
                        }
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Log.d("AutoScroller", "layoutManager: " + (layoutManager != null ? layoutManager.getClass().getSimpleName() : "null"));
                    // GridLayoutManager is tested first because it is itself a
                    // LinearLayoutManager; both branches do the same work.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager glm = (GridLayoutManager) layoutManager;
                        int firstVisible = glm.findFirstVisibleItemPosition();

                        // 1. 计算目标位置
                        int targetPosition = firstVisible + itemCount;
                        Log.d("AutoScroller", "GridLayout: first=" + firstVisible + ", itemCount=" + itemCount + ", target=" + targetPosition);

                        // 2. 创建一个带动画效果的平滑滚动器
                        // LinearSmoothScroller 是实现平滑滚动的核心类
                        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                            // Milliseconds per pixel: 100 / densityDpi makes one inch take 100 ms,
                            // so at 480 dpi a pixel takes about 0.21 ms and 1000 px about 208 ms.
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // 返回滚动每个像素所需的毫秒数，这里约为 100ms/inch
                                // 默认值约为 25ms/inch，值越大速度越慢，值越小速度越快
                                return 100f / displayMetrics.densityDpi;
                            }

                            // SNAP_TO_START lines the target item's leading edge up with the
                            // list's start edge when the scroll ends.
                            @Override
                            protected int getHorizontalSnapPreference() {
                                // 设置对齐方式为置于屏幕之前
                                return LinearSmoothScroller.SNAP_TO_START; // 或者 -1，效果相同
                            }
                        };

                        // 3. 设置目标位置并启动滚动
                        smoothScroller.setTargetPosition(targetPosition);
                        // For example, first visible 4 and itemCount 3 give target 7, and the
                        // scroll ends with item 7 at the start edge.
                        glm.startSmoothScroll(smoothScroller);

                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int first = llm.findFirstVisibleItemPosition();

                        // 1. 计算目标位置
                        int targetPosition = first + itemCount;
                        Log.d("AutoScroller", "LinearLayout: first=" + first + ", itemCount=" + itemCount + ", target=" + targetPosition);

                        // 2. 创建一个带动画效果的平滑滚动器
                        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // 返回滚动每个像素所需的毫秒数，这里约为 100ms/inch
                                // 默认值约为 25ms/inch，值越大速度越慢，值越小速度越快
                                return 100f / displayMetrics.densityDpi;
                            }

                            @Override
                            protected int getHorizontalSnapPreference() {
                                // 设置对齐方式为置于屏幕之前
                                return LinearSmoothScroller.SNAP_TO_START; // 或者 -1，效果相同
                            }
                        };

                        // 3. 设置目标位置并启动滚动
                        smoothScroller.setTargetPosition(targetPosition);
                        llm.startSmoothScroll(smoothScroller);
                    }


                    // A layout manager of any other type gets no scroll, but the loop still keeps
                    // its schedule.
                    if (isRunning) {
                        handler.postDelayed(this, interval);
                    }
                }
            };
        }
        start();
    }

    public RecyclerViewAutoScroller(RecyclerView recyclerView, int mode) {
        this(recyclerView, mode, 3000, 1, 10);
    }

    /**
     * Posts after interval rather than at once, so the first move comes one full delay after
     * start.
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            handler.postDelayed(scrollRunnable, interval);
        }
    }

    public void stop() {
        isRunning = false;
        // Removing callbacks also drops a tick that is already queued, so after stop no further
        // scroll runs.
        handler.removeCallbacks(scrollRunnable);
    }

    // 释放资源
    public void release() {
        stop();
        if (recyclerView != null) {
            // Removing the attach listener means a later attach of the same view cannot start this
            // scroller again.
            recyclerView.removeOnAttachStateChangeListener(attachListener);
        }
        recyclerView = null;
        context = null;
        scrollRunnable = null;
    }
}
