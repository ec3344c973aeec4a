/*
 * Connects the activity's annotated fields to the views in its layout. Clicks on the other-types
 * header and on the next button both go to onViewClick, which tells them apart by view id. unbind
 * reverses this once, after which the activity's view fields are null.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PlatformSelShopTypeActivity_ViewBinding implements Unbinder {
  private PlatformSelShopTypeActivity target;

  private View llOtherInfoView;

  private View btnNextView;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set.
   */
  public PlatformSelShopTypeActivity_ViewBinding(PlatformSelShopTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformSelShopTypeActivity_ViewBinding(final PlatformSelShopTypeActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must stay in step.
    target.rv_shop_type = Utils.findRequiredViewAsType(source, R.id.rv_shop_type, "field 'rv_shop_type'", RecyclerView.class);
    target.rv_shop_type_other = Utils.findRequiredViewAsType(source, R.id.rv_shop_type_other, "field 'rv_shop_type_other'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'll_other_info' and method 'onViewClick'");
    target.ll_other_info = Utils.castView(view, R.id.ll_other_info, "field 'll_other_info'", LinearLayout.class);
    // Kept separately so unbind can still detach the listener after the field has been cleared.
    llOtherInfoView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_other_text = Utils.findRequiredViewAsType(source, R.id.tv_other_text, "field 'tv_other_text'", TextView.class);
    target.iv_other_ind = Utils.findRequiredViewAsType(source, R.id.iv_other_ind, "field 'iv_other_ind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformSelShopTypeActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_shop_type = null;
    target.rv_shop_type_other = null;
    target.ll_other_info = null;
    target.tv_other_text = null;
    target.iv_other_ind = null;
    target.btn_next = null;

    // Detaching the listeners removes their reference to the activity.
    llOtherInfoView.setOnClickListener(null);
    llOtherInfoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
