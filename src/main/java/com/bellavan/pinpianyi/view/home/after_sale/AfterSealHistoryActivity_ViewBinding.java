/*
 * Connects AfterSealHistoryActivity's three @BindView fields (order label, list and empty layout)
 * to its views. The one-argument constructor searches the window's decor view, and each lookup
 * throws if the id is missing or has a different type. unbind clears all three fields and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class AfterSealHistoryActivity_ViewBinding implements Unbinder {
  private AfterSealHistoryActivity target;

  @UiThread
  public AfterSealHistoryActivity_ViewBinding(AfterSealHistoryActivity target) {
    // The decor view spans the whole window, so it contains every view that setContentView added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSealHistoryActivity_ViewBinding(AfterSealHistoryActivity target, View source) {
    this.target = target;

    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSealHistoryActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_no = null;
    target.rv_list = null;
    target.ll_empty = null;
  }
}
