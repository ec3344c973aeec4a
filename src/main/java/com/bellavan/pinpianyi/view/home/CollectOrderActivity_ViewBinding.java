/*
 * Binds the nine @BindView fields of CollectOrderActivity to views found by id and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor takes any root view and fails through findRequiredViewAsType when an id
 * is missing or has the wrong type. unbind drops the target first, so a second call throws instead
 * of silently doing nothing.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectOrderActivity_ViewBinding implements Unbinder {
  private CollectOrderActivity target;

  @UiThread
  public CollectOrderActivity_ViewBinding(CollectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectOrderActivity_ViewBinding(CollectOrderActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or its
    // type does not match.
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", SmartRefreshLayout.class);
    target.lvDutchInfo = Utils.findRequiredViewAsType(source, R.id.lv_dutch_info, "field 'lvDutchInfo'", PreloadingRecyclerView.class);
    target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
    target.tvRedPackerInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_packer_info, "field 'tvRedPackerInfo'", TextView.class);
    target.llPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_price_info, "field 'llPriceInfo'", LinearLayout.class);
    target.tvToCar = Utils.findRequiredViewAsType(source, R.id.tv_to_car, "field 'tvToCar'", TextView.class);
    target.tvBasketName = Utils.findRequiredViewAsType(source, R.id.tv_basket_name, "field 'tvBasketName'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectOrderActivity target = this.target;
    // Guards against unbinding twice; target is nulled before the fields so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.tkRefresh = null;
    target.lvDutchInfo = null;
    target.llNoGoods = null;
    target.tvRedPackerInfo = null;
    target.llPriceInfo = null;
    target.tvToCar = null;
    target.tvBasketName = null;
    target.tvGoodsAmount = null;
  }
}
