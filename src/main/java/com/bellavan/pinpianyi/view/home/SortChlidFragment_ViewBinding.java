/*
 * Binds sixteen views from an inflated root view into fields of SortChlidFragment and later clears
 * them. The constructor looks up each view by its resource id and stores it, cast to the expected
 * widget class, in the matching fragment field. unbind releases the fragment and nulls every one
 * of those fields. The two steps must run in that order, and unbind may run only once per binding.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.viewpager.NoScrollViewPager;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

/**
 * Holds the fragment between binding and unbinding; a null target marks a binding that has already
 * been cleared.
 */
public class SortChlidFragment_ViewBinding implements Unbinder {
  private SortChlidFragment target;

  public SortChlidFragment_ViewBinding(SortChlidFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception instead of returning null when the id is
    // absent from source or the view has another class; the quoted text names the field in that
    // error message.
    target.tvBland = Utils.findRequiredViewAsType(source, R.id.tv_bland, "field 'tvBland'", TextView.class);
    target.tvBland1 = Utils.findRequiredViewAsType(source, R.id.tv_bland1, "field 'tvBland1'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
    target.llBlandRoot = Utils.findRequiredViewAsType(source, R.id.ll_bland_root, "field 'llBlandRoot'", LinearLayout.class);
    target.llBlandPopLeft = Utils.findRequiredViewAsType(source, R.id.ll_bland_pop_left, "field 'llBlandPopLeft'", LinearLayout.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gv_pop, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.ivCategoryPopRight = Utils.findRequiredViewAsType(source, R.id.iv_category_pop_right, "field 'ivCategoryPopRight'", ImageView.class);
    target.rlCategoryPopRight = Utils.findRequiredViewAsType(source, R.id.rl_category_pop_right, "field 'rlCategoryPopRight'", RelativeLayout.class);
    target.llBlandPop = Utils.findRequiredViewAsType(source, R.id.ll_bland_pop, "field 'llBlandPop'", LinearLayout.class);
    target.lvDutchInfo = Utils.findRequiredViewAsType(source, R.id.lv_dutch_info, "field 'lvDutchInfo'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SortChlidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call hits the check above and
    // throws rather than silently repeating the work.
    this.target = null;

    // Dropping these references lets the views be collected while the fragment instance itself
    // lives on.
    target.tvBland = null;
    target.tvBland1 = null;
    target.tvSort = null;
    target.tvCom = null;
    target.llBlandRoot = null;
    target.llBlandPopLeft = null;
    target.mNoScrollViewPager = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.ivCategoryPopRight = null;
    target.rlCategoryPopRight = null;
    target.llBlandPop = null;
    target.lvDutchInfo = null;
    target.tkRefresh = null;
    target.llRoot = null;
    target.llNoGoods = null;
  }
}
