/*
 * Connects AdvertisementActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view. Each id is
 * looked up with Utils.findRequiredViewAsType, which requires the view to exist and have the
 * stated type and names the field in its error. unbind nulls every field and may run only once.
 */
package com.bellavan.pinpianyi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // Delegates to the two-argument constructor with the whole window as the root, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    this.target = target;

    // The description string identifies the field in the failure message if the id is missing or
    // has another type.
    target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    target.iv_full_screen_ad = Utils.findRequiredViewAsType(source, R.id.iv_full_screen_ad, "field 'iv_full_screen_ad'", ImageView.class);
    target.rl_recommend_ad = Utils.findRequiredViewAsType(source, R.id.rl_recommend_ad, "field 'rl_recommend_ad'", RelativeLayout.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_goods_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount_price, "field 'tv_goods_discount_price'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.ll_ad_info = Utils.findRequiredViewAsType(source, R.id.ll_ad_info, "field 'll_ad_info'", LinearLayout.class);
    target.exposure_ad_goods = Utils.findRequiredViewAsType(source, R.id.exposure_ad_goods, "field 'exposure_ad_goods'", ExposureLayout.class);
    target.exposure_ad = Utils.findRequiredViewAsType(source, R.id.exposure_ad, "field 'exposure_ad'", ExposureLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws IllegalStateException because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump = null;
    target.iv_full_screen_ad = null;
    target.rl_recommend_ad = null;
    target.iv_goods_pic = null;
    target.tv_goods_title = null;
    target.tv_goods_discount_price = null;
    target.tv_goods_price = null;
    target.tv_buy = null;
    target.ll_ad_info = null;
    target.exposure_ad_goods = null;
    target.exposure_ad = null;
  }
}
