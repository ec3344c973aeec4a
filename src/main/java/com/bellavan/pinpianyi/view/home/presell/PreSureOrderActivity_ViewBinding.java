/*
 * Wires PreSureOrderActivity's views for ButterKnife. The constructor looks up each required view
 * in a source view, the window's decor view by default, and assigns it to the activity's field.
 * The activity-info row and the commit button also get debouncing click listeners that forward to
 * onViewClick. unbind undoes all of this and may be called only once.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PreSureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PreSureOrderActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View llActivityInfoView;

  private View txSureOrderCommitView;

  public PreSureOrderActivity_ViewBinding(PreSureOrderActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PreSureOrderActivity_ViewBinding(final PreSureOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rv_goods_info = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rv_goods_info'", RecyclerView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    // Views that need both a field and a click handler are found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_activity_info, "field 'll_activity_info' and method 'onViewClick'");
    target.ll_activity_info = Utils.castView(view, R.id.ll_activity_info, "field 'll_activity_info'", LinearLayout.class);
    llActivityInfoView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession before handing
    // one to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_activity_info = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tv_activity_info'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    target.tv_total_cash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tv_total_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_order_commit, "field 'tv_sure_order_commit' and method 'onViewClick'");
    target.tv_sure_order_commit = Utils.castView(view, R.id.tv_sure_order_commit, "field 'tv_sure_order_commit'", TextView.class);
    txSureOrderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
  }

  @Override
  public void unbind() {
    PreSureOrderActivity target = this.target;
    // A second unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.tv_phone_num = null;
    target.tv_address = null;
    target.rv_goods_info = null;
    target.tv_goods_price = null;
    target.ll_activity_info = null;
    target.tv_activity_info = null;
    target.tv_arrive_time = null;
    target.tv_total_cash = null;
    target.tv_sure_order_commit = null;
    target.tv_goods_count = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    llActivityInfoView.setOnClickListener(null);
    llActivityInfoView = null;
    txSureOrderCommitView.setOnClickListener(null);
    txSureOrderCommitView = null;
  }
}
