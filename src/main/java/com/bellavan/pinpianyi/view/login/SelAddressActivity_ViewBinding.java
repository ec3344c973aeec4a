/*
 * Connects the activity's view fields to views found by id, and clears those fields again on
 * unbind. Each lookup is a required one, so a missing view or one of the wrong type raises an
 * error while binding.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.SelAddressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelAddressActivity_ViewBinding implements Unbinder {
  private SelAddressActivity target;

  @UiThread
  public SelAddressActivity_ViewBinding(SelAddressActivity target) {
    // Uses the window's decor view as the root that views are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelAddressActivity_ViewBinding(SelAddressActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", SmartRefreshLayout.class);
    target.rvSearResule = Utils.findRequiredViewAsType(source, R.id.rv_searResule, "field 'rvSearResule'", RecyclerView.class);
    target.ivStartLocation = Utils.findRequiredViewAsType(source, R.id.iv_start_location, "field 'ivStartLocation'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.mSelAddressView = Utils.findRequiredViewAsType(source, R.id.sav_change, "field 'mSelAddressView'", SelAddressView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rv_map = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'rv_map'", RelativeLayout.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", MyEditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelAddressActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.trlRefresh = null;
    target.rvSearResule = null;
    target.ivStartLocation = null;
    target.ivClose = null;
    target.mSelAddressView = null;
    target.llBottom = null;
    target.rv_map = null;
    target.etSearchInput = null;
    target.tvCity = null;
    target.tvEmpty = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
