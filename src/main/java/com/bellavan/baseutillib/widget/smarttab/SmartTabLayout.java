/*
 * Horizontally scrollable tab row bound to a ViewPager. setViewPager stores the pager, listens for
 * page selection and calls populateTabStrip. That method rebuilds one equally weighted tab per
 * adapter page inside the inner TabStrip, taken from the TabProvider when one is set or a plain
 * centred TextView otherwise. A tap on a tab moves the pager, and a page change calls selectTab,
 * which marks that one tab selected and tells TabStrip which child to underline.
 */
package com.bellavan.baseutillib.widget.smarttab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page (titles from the adapter, or views from a
 * TabProvider), the selected tab marked with an underline; tapping a tab shows its page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private TabProvider tabProvider;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to the scroll view's width, so the weighted
        // tabs share the full width when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /**
     * Tabs are made by {@code provider} from now on (rebuilt at once if a pager is set).
     */
    public void setCustomTabView(TabProvider provider) {
        this.tabProvider = provider;
        // A rebuild needs the pager's adapter, so without a pager the provider is only stored and
        // is used later, when setViewPager builds the tabs.
        if (viewPager != null) {
            populateTabStrip();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Keeps the selected tab and underline in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabStrip();
    }

    public View getTabAt(int position) {
        // Returns null for a position with no tab, for example before the tabs are built.
        return tabStrip.getChildAt(position);
    }

    private void populateTabStrip() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty. Setting an adapter later does not rebuild it
        // until setViewPager or setCustomTabView runs again.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider != null ? tabProvider.createTabView(tabStrip, i, adapter)
                    : createDefaultTabView(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share: three tabs in a 360px strip
            // get 120px each.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the page already showing, since no page-selected event fires for it.
        selectTab(viewPager.getCurrentItem());
    }

    private TextView createDefaultTabView(CharSequence title) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // The strip stores the index because its onDraw only sees its children; invalidate then
        // redraws the underline under the new tab.
        tabStrip.selected = position;
        tabStrip.invalidate();
    }

    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight;
        int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; clearing this flag lets the underline be
            // drawn.
            setWillNotDraw(false);
            paint.setColor(Color.parseColor("#FB4E44"));
            indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt returns null for an index outside the children, so nothing is drawn when
            // there are no tabs.
            View tab = getChildAt(selected);
            if (tab != null) {
                canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
            }
        }
    }
}
