/*
 * Hosts two AcGoodsChildFragment pages in a ViewPager2 under a pair of tab headers. Swiping is
 * turned off, so changeSel is the only path that switches pages; it moves the pager and restyles
 * both headers together. The first header shows type 1 goods and the second shows type 0.
 */
package com.bellavan.pinpianyi.view.home.coupon;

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
import butterknife.OnClick;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class AcGoodsListActivity extends BaseActivity {

    /**
     * Index of the selected tab, 0 or 1, updated by changeSel.
     */
    public int selPosition;
    @BindView(R.id.ll_join)
    LinearLayout ll_join;
    @BindView(R.id.tv_join_text)
    TextView tv_join_text;
    @BindView(R.id.v_join_ind)
    View v_join_ind;
    @BindView(R.id.ll_no_join)
    LinearLayout ll_no_join;
    @BindView(R.id.tv_no_join_text)
    TextView tv_no_join_text;
    @BindView(R.id.v_no_join_ind)
    View v_no_join_ind;
    @BindView(R.id.page)
    ViewPager2 page;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, AcGoodsListActivity.class);
        context.startActivity(intent);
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
        setContentView(R.layout.activity_ac_goods_list);
        // Binding must follow setContentView, because the BindView fields are looked up in the
        // content that was just set.
        ButterKnife.bind(this);
        setShownTitle("活动商品");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // With user input off, tab clicks are the only way to change page, which keeps the header
        // styling and the pager in step.
        page.setUserInputEnabled(false);
        // -1 is ViewPager2's default limit, so no extra offscreen pages are kept beyond
        // RecyclerView's own caching.
        page.setOffscreenPageLimit(-1);
        page.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // First tab lists type 1, second tab type 0
                return AcGoodsChildFragment.newInstance(position == 0 ? 1 : 0);
            }

            @Override
            public int getItemCount() {
                // Fixed at two pages, matching the two headers.
                return 2;
            }
        });
        // Sets the first header as active when the screen opens, since nothing else styles the
        // headers before the first click.
        changeSel(0);
    }

    @OnClick({R.id.ll_join, R.id.ll_no_join})
    public void onViewClick(View view) {
        // Clicks reach here through the binding class for the two header layouts; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_join:
                changeSel(0);
                break;
            case R.id.ll_no_join:
                changeSel(1);
                break;
        }
    }

    private void changeSel(int position) {
        selPosition = position;
        page.setCurrentItem(position);
        // The selected header gets bold text and a colored underline, and the other gets normal
        // text and a fully transparent underline. Both branches set all six properties, so no
        // style is left over from the previous selection.
        if (position == 0) {
            tv_join_text.setTextColor(0xFF323233);
            tv_join_text.setTypeface(null, Typeface.BOLD);
            v_join_ind.setBackgroundColor(0xFF4E8DFF);
            tv_no_join_text.setTextColor(0xFF7D7E80);
            tv_no_join_text.setTypeface(null, Typeface.NORMAL);
            v_no_join_ind.setBackgroundColor(0x00000000);
        } else {
            tv_join_text.setTextColor(0xFF7D7E80);
            tv_join_text.setTypeface(null, Typeface.NORMAL);
            v_join_ind.setBackgroundColor(0x00000000);
            tv_no_join_text.setTextColor(0xFF323233);
            tv_no_join_text.setTypeface(null, Typeface.BOLD);
            v_no_join_ind.setBackgroundColor(0xFF4E8DFF);
        }
    }
}
