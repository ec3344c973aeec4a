/*
 * Shows four intro pages in a ViewPager. Two parallel arrays hold, for each position, the
 * background image and the indicator image. Each page is a GuideFragment built from its position
 * and those two drawables.
 */
package com.bellavan.pinpianyi.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.guide.GuideFragment;

/**
 * The intro after the terms are agreed: four GuideFragment pages; the last page's indicator opens
 * the login (GuideFragment does that for index 3).
 */
public class GuideActivity extends BaseActivity {

    private static final int[] IMAGES = {R.drawable.bg_guide_one, R.drawable.bg_guide_tow,
            R.drawable.bg_guide_three, R.drawable.bg_guide_four};
    /**
     * Must stay the same length as IMAGES and in the same order, because getCount reads only
     * IMAGES and getItem indexes both arrays with the same position.
     */
    private static final int[] INDICATORS = {R.drawable.ic_guide_text0_three, R.drawable.ic_guide_text1_three,
            R.drawable.ic_guide_text2_trhee, R.drawable.ic_guide_text3_three};

    private ViewPager mViewPager;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_guide);
        setTitleBarIsShow(false);
    }

    @Override
    protected void findId() {
        mViewPager = findViewById(R.id.vp_guide);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when no fragment exists yet for a position; after that the
                // FragmentManager reuses the existing one, so its arguments are set once here.
                return GuideFragment.newInstance(position, IMAGES[position], INDICATORS[position]);
            }

            @Override
            public int getCount() {
                return IMAGES.length;
            }
        });
    }
}
