/*
 * Supplies a pager with pages from a list of fragments and tab titles from a parallel list,
 * matched by index.
 */
package com.bellavan.baseutillib.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment pages with their tab titles (title i belongs to fragment i).
 */
public class FragPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        // The array is wrapped as a fixed-size list view over the same array; a null array stays
        // null.
        this(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages, so getItem is not asked for any position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the fragment list, gives a null title for each
        // page without one.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
