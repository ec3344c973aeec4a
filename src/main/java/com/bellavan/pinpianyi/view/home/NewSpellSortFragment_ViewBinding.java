/*
 * Binds the category fragment's eleven views into its fields and wires the search bar's click to
 * onViewClicked. Each lookup by id fails if the view is missing or of the wrong type. unbind nulls
 * every field and removes the click listener. A second call to unbind throws.
 */
package com.bellavan.pinpianyi.view.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class NewSpellSortFragment_ViewBinding implements Unbinder {
  private NewSpellSortFragment target;

  /**
   * The search view is kept here so unbind can detach its click listener after the fragment's
   * fields are cleared.
   */
  private View llSerchView;

  @UiThread
  public NewSpellSortFragment_ViewBinding(final NewSpellSortFragment target, View source) {
    this.target = target;

    target.tvDutchStreet = Utils.findRequiredViewAsType(source, R.id.tv_dutch_street, "field 'tvDutchStreet'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_serch, "field 'llSerch' and method 'onViewClicked'");
    target.llSerch = Utils.castView(view, R.id.ll_serch, "field 'llSerch'", LinearLayout.class);
    llSerchView = view;
    // DebouncingOnClickListener ignores a second click that arrives while an earlier one is still
    // being handled, so one tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.lvDutchInfo = Utils.findRequiredViewAsType(source, R.id.lv_dutch_info, "field 'lvDutchInfo'", ListView.class);
    target.btn_empty_again_loading = Utils.findRequiredViewAsType(source, R.id.btn_empty_again_loading, "field 'btn_empty_again_loading'", Button.class);
    target.ll_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.ll_empty_loading_page, "field 'll_empty_loading_page'", LinearLayout.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.llNogoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNogoods'", LinearLayout.class);
    target.llNewSpellTop = Utils.findRequiredViewAsType(source, R.id.ll_new_spell_top, "field 'llNewSpellTop'", LinearLayout.class);
    target.ll_no_error = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'll_no_error'", LinearLayout.class);
    target.rl_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.rl_empty_loading_page, "field 'rl_empty_loading_page'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSpellSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDutchStreet = null;
    target.llSerch = null;
    target.rvTitle = null;
    target.lvDutchInfo = null;
    target.btn_empty_again_loading = null;
    target.ll_empty_loading_page = null;
    target.tkRefresh = null;
    target.llNogoods = null;
    target.llNewSpellTop = null;
    target.ll_no_error = null;
    target.rl_empty_loading_page = null;

    // Removing the listener drops its reference to target, so a click after unbind cannot reach a
    // fragment whose fields are null.
    llSerchView.setOnClickListener(null);
    llSerchView = null;
  }
}
