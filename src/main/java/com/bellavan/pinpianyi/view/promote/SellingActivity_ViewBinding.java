/*
 * Binds SellingActivity's two views for ButterKnife. It finds the list and the
 * TwinklingRefreshLayout by id in the given root, or in the window's decor view, and stores them
 * in the activity's package-visible fields. A missing view or one of the wrong type makes
 * findRequiredViewAsType fail. unbind clears both fields.
 */
package com.bellavan.pinpianyi.view.promote;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class SellingActivity_ViewBinding implements Unbinder {
  private SellingActivity target;

  @UiThread
  public SellingActivity_ViewBinding(SellingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellingActivity_ViewBinding(SellingActivity target, View source) {
    this.target = target;

    target.recycleSelling = Utils.findRequiredViewAsType(source, R.id.recycle_selling, "field 'recycleSelling'", RecyclerView.class);
    target.trlSelling = Utils.findRequiredViewAsType(source, R.id.trl_selling, "field 'trlSelling'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SellingActivity target = this.target;
    // Calling unbind again throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSelling = null;
    target.trlSelling = null;
  }
}
