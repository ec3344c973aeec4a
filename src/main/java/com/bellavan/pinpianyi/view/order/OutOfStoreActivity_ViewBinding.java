/*
 * Binds the three header TextViews of OutOfStoreActivity by id and clears them again in unbind.
 * ButterKnife.bind(this, headView) uses the two-argument constructor, so the ids are looked up
 * inside the header view.
 */
package com.bellavan.pinpianyi.view.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class OutOfStoreActivity_ViewBinding implements Unbinder {
  private OutOfStoreActivity target;

  @UiThread
  public OutOfStoreActivity_ViewBinding(OutOfStoreActivity target) {
    // Without a source view, the ids are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutOfStoreActivity_ViewBinding(OutOfStoreActivity target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOfStoreActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
  }
}
