/*
 * Connects ShopAddressActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view by id under the given root, which by default is the window's decor
 * view. It casts each view into the target's field and sends clicks on the four clickable views to
 * onViewClick. The clickable views are also kept here so unbind can remove their listeners. unbind
 * clears both the target's fields and the listeners, and it works only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View tvSelMapAddressView;
  private View btnNextView;
  private View tvSelAddressView;
  private View ivSelAddressMapView;

  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sel_map_address, "field 'tv_sel_map_address' and method 'onViewClick'");
    target.tv_sel_map_address = Utils.castView(view, R.id.tv_sel_map_address, "field 'tv_sel_map_address'", TextView.class);
    tvSelMapAddressView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so the handler does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_scope_hide = Utils.findRequiredViewAsType(source, R.id.tv_scope_hide, "field 'tv_scope_hide'", TextView.class);
    target.et_address_info = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'et_address_info'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_address, "field 'tv_sel_address' and method 'onViewClick'");
    target.tv_sel_address = Utils.castView(view, R.id.tv_sel_address, "field 'tv_sel_address'", TextView.class);
    tvSelAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_sel_address = Utils.findRequiredViewAsType(source, R.id.ll_sel_address, "field 'll_sel_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_address_map, "field 'iv_sel_address_map' and method 'onViewClick'");
    target.iv_sel_address_map = Utils.castView(view, R.id.iv_sel_address_map, "field 'iv_sel_address_map'", ImageView.class);
    ivSelAddressMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressActivity target = this.target;
    // The target is set to null below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sel_map_address = null;
    target.tv_scope_hide = null;
    target.et_address_info = null;
    target.btn_next = null;
    target.tv_sel_address = null;
    target.ll_sel_address = null;
    target.iv_sel_address_map = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // classes.
    tvSelMapAddressView.setOnClickListener(null);
    tvSelMapAddressView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSelAddressView.setOnClickListener(null);
    tvSelAddressView = null;
    ivSelAddressMapView.setOnClickListener(null);
    ivSelAddressMapView = null;
  }
}
