/*
 * Binds BindWechatActivity's five fields to views found under the source view, and sends clicks on
 * btn_bind to the activity's no-argument onClick. Only btn_bind gets a listener, so it alone is
 * kept in view7f0900ab for unbind to clear. unbind nulls every field and throws if called a second
 * time.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BindWechatActivity_ViewBinding implements Unbinder {
  private BindWechatActivity target;

  private View view7f0900ab;

  /**
   * The decor view is the search root, so the content view must already be set, or the required
   * lookups throw.
   */
  public BindWechatActivity_ViewBinding(BindWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWechatActivity_ViewBinding(final BindWechatActivity target, View source) {
    this.target = target;

    View view;
    target.lb1 = Utils.findRequiredViewAsType(source, R.id.lb1, "field 'lb1'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.rvWechatUsers = Utils.findRequiredViewAsType(source, R.id.rv_wechat_users, "field 'rvWechatUsers'", RecyclerView.class);
    // Found once as a plain View because the same view serves both the btnBind field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", MaterialButton.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_rfl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BindWechatActivity target = this.target;
    // target is nulled before the fields are cleared, so it also marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lb1 = null;
    target.flBottom = null;
    target.rvWechatUsers = null;
    target.btnBind = null;
    target.smartRefreshLayout = null;

    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
