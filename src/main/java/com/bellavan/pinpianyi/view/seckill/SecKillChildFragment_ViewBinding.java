/*
 * Fills the fragment's seven view fields from the bound root view and clears them again on unbind.
 * findRequiredViewAsType looks up each id in source and checks the view's type, failing if the
 * view is absent. unbind drops the target reference before nulling the fields, so a second call
 * throws instead of touching the fragment again.
 */
package com.bellavan.pinpianyi.view.seckill;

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

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment between bind and unbind; a null target means the bindings have already been
 * cleared.
 */
public class SecKillChildFragment_ViewBinding implements Unbinder {
  private SecKillChildFragment target;

  @UiThread
  public SecKillChildFragment_ViewBinding(SecKillChildFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.rl_size = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.iv_to_top = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'iv_to_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv_goods = null;
    target.rl_size = null;
    target.ll_num = null;
    target.tv_current = null;
    target.tv_all = null;
    target.iv_to_top = null;
  }
}
