/*
 * Keeps a two-page screen's tab strip ll_tab and its ViewPager2 vp_pages in step. Tapping a tab
 * and swiping a page both go through selPosition, which moves the pager and restyles every tab.
 * Each page is a PickUpRecodeFragment built with its page index as its type. loadActivityLayout
 * sets the layout and binds the views before findId wires the tabs and the pager, because findId
 * uses the bound fields.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class PickUpRecodeActivity extends BaseActivity {
    @BindView(R.id.vp_pages)
    ViewPager2 vp_pages;

    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pick_up_recode);
        ButterKnife.bind(this);
        setShownTitle("领取记录");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        selPosition(0);
        // Copies i into a per-iteration local so each lambda keeps its own tab index; tab i maps
        // to page i.
        for (int i=0;i<ll_tab.getChildCount();i++){
            int position=i;
            ll_tab.getChildAt(i).setOnClickListener(v->{
                selPosition(position);
            });
        }
        // There are exactly two pages, and positions 0 and 1 go straight to newInstance as the
        // type, so the number of tabs in ll_tab must match getItemCount.
        vp_pages.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return PickUpRecodeFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // Swipes reach the tabs through this callback, so the highlight follows a page change made
        // by dragging as well as by tapping.
        vp_pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selPosition(position);
            }
        });
    }

    /**
     * 修改 切换样式
     *
     * @param position
     */
    void selPosition(int position) {
        vp_pages.setCurrentItem(position);
        // Each ll_tab child must be a LinearLayout holding a TextView at index 0 and an indicator
        // view at index 1. Any other child shape throws ClassCastException or NullPointerException
        // here.
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            LinearLayout fl = (LinearLayout) ll_tab.getChildAt(i);
            TextView tv_title = (TextView) fl.getChildAt(0);
            View view_indicator = fl.getChildAt(1);
            if (position == i) {
                tv_title.setTextColor(0xff323233);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view_indicator.setVisibility(View.VISIBLE);
            } else {
                tv_title.setTextColor(0xff939496);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // INVISIBLE rather than GONE keeps the indicator's space, so unselected tabs keep
                // the same height as the selected one.
                view_indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }


    /**
     * Opens the screen with no extras, so it starts on the first tab.
     */
    public static void startAc(Context mContext){
        Intent i=new Intent(mContext,PickUpRecodeActivity.class);
        mContext.startActivity(i);
    }
}
