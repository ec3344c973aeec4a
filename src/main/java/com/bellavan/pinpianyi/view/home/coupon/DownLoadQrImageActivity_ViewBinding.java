/*
 * Connects DownLoadQrImageActivity to its views: it fills iv_qr_code and tv_shop_name from the
 * given root view and sends clicks on tv_down_now to onViewClick. unbind undoes this once and
 * releases the activity.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class DownLoadQrImageActivity_ViewBinding implements Unbinder {
  private DownLoadQrImageActivity target;

  private View tvDownNow;

  public DownLoadQrImageActivity_ViewBinding(DownLoadQrImageActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's own
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadQrImageActivity_ViewBinding(final DownLoadQrImageActivity target, View source) {
    this.target = target;

    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_down_now, "method 'onViewClick'");
    tvDownNow = view;
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // being dispatched, so one tap starts at most one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadQrImageActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
    target.tv_shop_name = null;

    tvDownNow.setOnClickListener(null);
    tvDownNow = null;
  }
}
