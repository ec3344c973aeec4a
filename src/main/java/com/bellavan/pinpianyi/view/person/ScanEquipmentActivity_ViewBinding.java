/*
 * Connects ScanEquipmentActivity's annotated fields to views under a root view, the decor view by
 * default. Clicks on the bind button tv_bind_eq go to onViewClick. The button has no field in the
 * activity, so its view is kept only here, for unbind to remove its listener. unbind nulls the
 * three fields and throws if called a second time.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.ScanView;

public class ScanEquipmentActivity_ViewBinding implements Unbinder {
  private ScanEquipmentActivity target;

  private View tvBindEqView;

  public ScanEquipmentActivity_ViewBinding(ScanEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanEquipmentActivity_ViewBinding(final ScanEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mFlrim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'mFlrim'", FrameLayout.class);
    target.scan_area = Utils.findRequiredViewAsType(source, R.id.scan_area, "field 'scan_area'", ScanView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_eq, "method 'onViewClick'");
    tvBindEqView = view;
    // The listener is debounced, so a rapid second tap does not send a second bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlrim = null;
    target.scan_area = null;
    target.et_code = null;

    tvBindEqView.setOnClickListener(null);
    tvBindEqView = null;
  }
}
