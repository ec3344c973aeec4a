/*
 * Connects CheckLogActivity's six view fields (search box, summary text, tab row, list, search
 * button and refresh layout) to layout views by id. unbind sets them back to null. The
 * one-argument constructor looks the views up under the activity window's decor view.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CheckLogActivity_ViewBinding implements Unbinder {
  private CheckLogActivity target;

  public CheckLogActivity_ViewBinding(CheckLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckLogActivity_ViewBinding(CheckLogActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The activity casts
    // children of ll_indicator further, but only its own type is checked here.
    target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
    target.tv_summary_info = Utils.findRequiredViewAsType(source, R.id.tv_summary_info, "field 'tv_summary_info'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckLogActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_input = null;
    target.tv_summary_info = null;
    target.ll_indicator = null;
    target.rv_list = null;
    target.tv_search = null;
    target.refresh = null;
  }
}
