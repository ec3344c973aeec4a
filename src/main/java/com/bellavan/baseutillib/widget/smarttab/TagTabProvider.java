/*
 * A TabProvider for SmartTabLayout that inflates each tab from the given layout, which must hold
 * TextViews with the ids tv_tab_title and tv_tab_tag. Tabs start with the badge hidden. showTag
 * and hideTag find a tab later through the tab layout, so they only affect tabs already built, and
 * both then mark the pager's current tab selected again.
 */
package com.bellavan.baseutillib.widget.smarttab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.R;

/**
 * Tabs made from a layout that holds the title (tv_tab_title) and a number badge (tv_tab_tag);
 * showTag / hideTag set the badge of one tab.
 */
public class TagTabProvider implements SmartTabLayout.TabProvider {

    private final LayoutInflater inflater;
    private final SmartTabLayout tabLayout;
    private final int layoutRes;

    public TagTabProvider(Context context, SmartTabLayout tabLayout, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.tabLayout = tabLayout;
        this.layoutRes = layoutRes;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false because SmartTabLayout adds the view itself with weighted params.
        // The container is still passed so the root's layout attributes are read.
        View tab = inflater.inflate(layoutRes, container, false);
        TextView title = tab.findViewById(R.id.tv_tab_title);
        title.setText(adapter.getPageTitle(position));
        tab.findViewById(R.id.tv_tab_tag).setVisibility(View.GONE);
        return tab;
    }

    /**
     * Shows {@code num} on the badge of tab {@code position} (99+ above 99).
     */
    public void showTag(int position, int num, ViewPager viewPager) {
        TextView tag = getTag(position);
        if (tag != null) {
            // A count of 120 shows 99+, while 99 shows 99.
            tag.setText(num > 99 ? "99+" : String.valueOf(num));
            tag.setVisibility(View.VISIBLE);
        }
        // Re-asserts the selected state of the tab for the pager's current page after the badge
        // changes.
        markSelected(viewPager);
    }

    public void hideTag(int position, int num, ViewPager viewPager) {
        TextView tag = getTag(position);
        if (tag != null) {
            tag.setVisibility(View.GONE);
        }
        markSelected(viewPager);
    }

    private TextView getTag(int position) {
        View tab = tabLayout.getTabAt(position);
        // A position with no tab yields null, and callers then leave the badge alone.
        return tab == null ? null : (TextView) tab.findViewById(R.id.tv_tab_tag);
    }

    private void markSelected(ViewPager viewPager) {
        View current = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            current.setSelected(true);
        }
    }
}
