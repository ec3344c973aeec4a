/*
 * Looks up the eight views the location screen uses in a given view tree and stores each in the
 * activity's matching field, throwing if any id is missing or has the wrong type. unbind nulls
 * those fields once and throws on any later call; no click listeners are set here, since the
 * activity registers its own.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bellavan.pinpianyi.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // The map view is found like any other view; forwarding its lifecycle calls is left to the
    // activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tvMapNotice = Utils.findRequiredViewAsType(source, R.id.tv_map_notice, "field 'tvMapNotice'", TextView.class);
    target.ivMapNoticeClose = Utils.findRequiredViewAsType(source, R.id.iv_map_notice_close, "field 'ivMapNoticeClose'", ImageView.class);
    target.ivMapCenter = Utils.findRequiredViewAsType(source, R.id.iv_map_center, "field 'ivMapCenter'", ImageView.class);
    target.llMapFlag = Utils.findRequiredViewAsType(source, R.id.ll_map_flag, "field 'llMapFlag'", LinearLayout.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RecyclerView.class);
    target.tvEmptyLocation = Utils.findRequiredViewAsType(source, R.id.tv_empty_location, "field 'tvEmptyLocation'", TextView.class);
    target.tvLocPosition = Utils.findRequiredViewAsType(source, R.id.tv_loc_position, "field 'tvLocPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvMapNotice = null;
    target.ivMapNoticeClose = null;
    target.ivMapCenter = null;
    target.llMapFlag = null;
    target.rlAddr = null;
    target.tvEmptyLocation = null;
    target.tvLocPosition = null;
  }
}
