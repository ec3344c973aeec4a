/*
 * Supplies the compensation screen's pages to ViewPager2: position 0 creates the current-period
 * fragment, any other position creates the records fragment, and the count is fixed at two.
 */
package com.bellavan.pinpianyi.view.compensation2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class Compensate2PagerAdapter extends FragmentStateAdapter {

    public Compensate2PagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new CompensateCurrentFragment() : new CompensateRecordFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
