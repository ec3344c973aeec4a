/*
 * Connects ShopBossInfoActivity's button and two text fields to their views under the given root
 * and sends button clicks to onViewClick through a debouncing listener. unbind clears the fields
 * and removes the listener, and throws if called a second time.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class ShopBossInfoActivity_ViewBinding implements Unbinder {
  private ShopBossInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnNextView;

  public ShopBossInfoActivity_ViewBinding(ShopBossInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBossInfoActivity_ViewBinding(final ShopBossInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id makes the binding fail here.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_boss_name = Utils.findRequiredViewAsType(source, R.id.et_boss_name, "field 'et_boss_name'", MyEditText.class);
    target.et_boss_phone = Utils.findRequiredViewAsType(source, R.id.et_boss_phone, "field 'et_boss_phone'", MyEditText.class);
  }

  /**
   * The target is cleared first, so a repeated call throws instead of unbinding twice.
   */
  @Override
  public void unbind() {
    ShopBossInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.et_boss_name = null;
    target.et_boss_phone = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
