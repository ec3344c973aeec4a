/*
 * Binds three views of a home fragment's layout into its fields and clears them again. The
 * constructor looks up each view by id in the given root and fails if one is absent or of the
 * wrong type; unbind nulls those fields.
 */
package com.bellavan.pinpianyi.view.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.trlMainFrag = Utils.findRequiredViewAsType(source, R.id.trl_main_frag, "field 'trlMainFrag'", TwinklingRefreshLayout.class);
    target.recycleViewMain = Utils.findRequiredViewAsType(source, R.id.recycle_view_main, "field 'recycleViewMain'", RecyclerView.class);
    target.ivReturnTop = Utils.findRequiredViewAsType(source, R.id.iv_return_top, "field 'ivReturnTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trlMainFrag = null;
    target.recycleViewMain = null;
    target.ivReturnTop = null;
  }
}
