/*
 * Connects PickUpActivity's @BindView fields to their views and later releases them. The
 * two-argument constructor looks up each id under the given root view and assigns it to the
 * matching field; unbind clears the same five fields and drops the target reference.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;

public class PickUpActivity_ViewBinding implements Unbinder {
  private PickUpActivity target;

  public PickUpActivity_ViewBinding(PickUpActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // loadActivityLayout calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PickUpActivity_ViewBinding(PickUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.cdt_goods_detail_timer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdt_goods_detail_timer'", DownTimeDayLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_can_pick_money = Utils.findRequiredViewAsType(source, R.id.tv_can_pick_money, "field 'tv_can_pick_money'", TextView.class);
    target.tv_sel_info = Utils.findRequiredViewAsType(source, R.id.tv_sel_info, "field 'tv_sel_info'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdt_goods_detail_timer = null;
    target.rv_list = null;
    target.tv_can_pick_money = null;
    target.tv_sel_info = null;
    target.tv_commit = null;
  }
}
