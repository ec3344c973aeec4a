/*
 * Hosts three gift-list pages in a ViewPager2 with a tab row above them, keeping the tab highlight
 * and the current page in step. Tapping a tab and swiping both end in selPosition, which moves the
 * pager and restyles every tab. Each page is a GiftCenterFragment built for gift status 1, 2 or 3.
 */
package com.bellavan.pinpianyi.view.home.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

/**
 * 我的赠品
 */
public class GiftCenterActivity extends BaseActivity {
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.vp_pages)
    ViewPager2 vp_pages;


    /**
     * Starts the screen with a plain explicit intent carrying no extras.
     */
    public static void startAc(Context src) {
        src.startActivity(new Intent(src, GiftCenterActivity.class));
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_gift_center);
        ButterKnife.bind(this);

        setShownTitle("我的赠品");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // Highlights the first tab before the adapter is attached.
        selPosition(0);
        // Tab i maps to page i, so the indicator children must be in page order.
        for (int i = 0; i < ll_indicator.getChildCount(); i++) {
            final int position = i;
            ll_indicator.getChildAt(i).setOnClickListener(v -> selPosition(position));
        }
        // -1 is ViewPager2's default offscreen limit, leaving page retention to RecyclerView
        // caching.
        vp_pages.setOffscreenPageLimit(-1);
        vp_pages.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public int getItemCount() {
                return 3;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 maps to status 1, page 1 to 2, and any other position to 3.
                switch (position) {
                    case 0:
                        return GiftCenterFragment.newInstance(1);
                    case 1:
                        return GiftCenterFragment.newInstance(2);
                    default:
                        return GiftCenterFragment.newInstance(3);
                }

            }
        });
        vp_pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes go through the same restyling as taps; selPosition's setCurrentItem then
                // targets the page already shown.
                GiftCenterActivity.this.selPosition(position);
            }
        });
    }

    private void selPosition(int position) {
        vp_pages.setCurrentItem(position);
        for (int i = 0; i < ll_indicator.getChildCount(); i++) {
            // Every indicator child must be a LinearLayout holding a TextView first and a marker
            // view second, or these casts fail.
            LinearLayout ll = (LinearLayout) ll_indicator.getChildAt(i);
            TextView tv = (TextView) ll.getChildAt(0);
            View view = ll.getChildAt(1);
            if (position == i) {
                tv.setTextColor(0xFF323233);
                tv.setTypeface(null, Typeface.BOLD);
                view.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(0xFF323233);
                tv.setTypeface(null, Typeface.NORMAL);
                // INVISIBLE rather than GONE keeps the marker's space, so the tab layout does not
                // shift when selection moves.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
