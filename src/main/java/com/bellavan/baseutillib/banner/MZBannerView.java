/*
 * Turns pages on an inner ViewPager in a loop. With two or more pages, the pager adapter reports
 * Integer.MAX_VALUE / 2 positions and maps each to position % page count, so the ends are far away
 * in either direction. With fewer pages it reports the real count, and the loop does nothing.
 * start posts mLoopRunnable on a main-thread Handler; the runnable moves one page and reposts
 * itself every DELAY_MILLIS while isRunning is true. pause, touches and detaching remove the
 * pending post, and releasing a touch reposts it if the banner is running.
 */
package com.bellavan.baseutillib.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.banner.holder.MZHolderCreator;
import com.bellavan.baseutillib.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping banner: pages from setPages, turned every 3 s while started (start / pause); a touch
 * holds it; a tap on a page tells the BannerPageClickListener the page's index in the list.
 */
public class MZBannerView extends FrameLayout {

    private static final long DELAY_MILLIS = 3000;

    private final ViewPager mViewPager;
    /**
     * Uses the main looper, so the runnable always changes the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List mDatas = new ArrayList();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private boolean isRunning;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so pause, or new data with one page or none, stops the loop
            // without posting again.
            if (isRunning && getRealCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    public <T> void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas = datas == null ? new ArrayList() : datas;
        mHolderCreator = mzHolderCreator;
        mViewPager.setAdapter(new BannerPagerAdapter());
        int count = getRealCount();
        if (count > 1) {
            // start in the middle so the user can swipe both ways
            int middle = Integer.MAX_VALUE / 4;
            // Example: Integer.MAX_VALUE / 4 is 536870911. With 3 pages, 536870911 % 3 is 1, so
            // the pager starts at 536870910, which maps to page 0 and leaves about half a billion
            // positions on each side.
            mViewPager.setCurrentItem(middle - middle % count, false);
        }
    }

    public void start() {
        // Removes any pending step first, so calling start twice does not post two loops that
        // would each advance the pager.
        pause();
        isRunning = true;
        mHandler.postDelayed(mLoopRunnable, DELAY_MILLIS);
    }

    public void pause() {
        isRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isRunning || ev.getAction() == MotionEvent.ACTION_DOWN) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mHandler.removeCallbacks(mLoopRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a running banner restarts its timer on release, which gives a full
                    // DELAY_MILLIS after the finger lifts.
                    if (isRunning) {
                        mHandler.removeCallbacks(mLoopRunnable);
                        mHandler.postDelayed(mLoopRunnable, DELAY_MILLIS);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // isRunning is left unchanged, so a banner that is attached again stays still until start
        // is called.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // Example: 3 pages give 1073741823 positions, while a single page gives 1, so it
            // neither loops nor swipes.
            return count > 1 ? Integer.MAX_VALUE / 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is identified by its own view, which instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // getCount is 0 when there are no pages, so this modulo only runs when there is at
            // least one page.
            final int realPosition = position % getRealCount();
            // A new holder and view are made for each instantiated page; destroyItem only removes
            // the view.
            MZViewHolder holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // Reports the index in the data list (0 to size - 1), not the pager
                        // position.
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
