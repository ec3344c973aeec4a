/*
 * Fills each annotated view field of ApplyCashPrizeActivity by looking up its id under a root
 * view, checking the view's type as it does. unbind clears those fields and drops the target, so
 * the bindings can be cleared only once.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ApplyCashPrizeActivity_ViewBinding implements Unbinder {
  private ApplyCashPrizeActivity target;

  public ApplyCashPrizeActivity_ViewBinding(ApplyCashPrizeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCashPrizeActivity_ViewBinding(ApplyCashPrizeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type; the text names the
    // field in that error.
    target.iv_search_back = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_sel_info = Utils.findRequiredViewAsType(source, R.id.tv_sel_info, "field 'tv_sel_info'", TextView.class);
    target.tv_get_price = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'tv_get_price'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.rl_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.rl_empty_loading_page, "field 'rl_empty_loading_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplyCashPrizeActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping references to its views after unbinding.
    target.iv_search_back = null;
    target.et_search_input = null;
    target.tv_rule = null;
    target.refresh = null;
    target.rv_list = null;
    target.tv_sel_info = null;
    target.tv_get_price = null;
    target.tv_next = null;
    target.rl_empty_loading_page = null;
  }
}
