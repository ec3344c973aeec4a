/*
 * A RecyclerView that asks its listener for more data while the user scrolls down, before the end
 * of the list is reached. A scroll listener, installed by every constructor, checks downward
 * scrolls only and skips lists of fewer than 10 items. It fires onScorllHalf when the last visible
 * position is within 7 of the item count. mCurrentItemCount remembers the item count at the last
 * trigger, so that check fires once per count until more items arrive or resetSize clears it. Only
 * LinearLayoutManager and its subclasses are inspected.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreloadingRecyclerView extends RecyclerView {
    /**
     * Item count at the last trigger; 0 means none yet.
     */
    int mCurrentItemCount = 0;
    public boolean isPreloading=false;
    public PreloadingRecyclerView(Context context) {
        super(context);
        initView();
    }

    public PreloadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PreloadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    /**
     * Clearing the remembered count lets a list of the same size as at the last trigger fire
     * again.
     */
    public void resetSize(){
        mCurrentItemCount=0;
    }
    private void initView() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) are checked, and the adapter must be set by
                // then, since its item count is read directly.
                if(dy>0){
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    if(itemCount<10){//条目不足10条时不预加载
                        return;
                    }
                    LayoutManager manager = recyclerView.getLayoutManager();
                    // Example: with 20 items, a last visible position of 13 meets 13 >= 20 - 7, so
                    // the listener fires and 20 is stored. Later scrolls skip this check until the
                    // count changes, for instance to 40 after a page loads.
                    if (mCurrentItemCount != itemCount) {
                        if (manager instanceof LinearLayoutManager) {
                            // 最后可见条目距末尾不足7条时触发预加载
                            int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                            int lastCompletelyItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                            if ((lastCompletelyItem >= (itemCount-7))) {
                                // The count is stored only when a listener exists, so without one
                                // this check keeps running on every scroll.
                                if (onScrollLoadListener != null) {
                                    mCurrentItemCount = itemCount;
                                    onScrollLoadListener.onScorllHalf();
                                }
                            }
                        }
                    }
                    // This second check ignores mCurrentItemCount and compares the last visible
                    // position with itemCount itself.
                    if(manager instanceof LinearLayoutManager){
                        int lastCompletelyItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        //判断是否滑到了底部
                        if(itemCount==lastCompletelyItem){
                            if (onScrollLoadListener != null) {
                                mCurrentItemCount = itemCount;
                                onScrollLoadListener.onScorllHalf();
                            }
                        }
                    }
                }
            }
        });
    }

    OnScrollLoadListener onScrollLoadListener;

    public void setOnScrollLoadListener(OnScrollLoadListener onScrollLoadListener) {
        this.onScrollLoadListener = onScrollLoadListener;
    }

    public interface OnScrollLoadListener {
        void onScorllHalf();
    }
}
