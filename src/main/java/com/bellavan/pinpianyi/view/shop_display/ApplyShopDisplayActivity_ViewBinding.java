/*
 * Connects ApplyShopDisplayActivity's annotated fields to views in its layout and sends clicks on
 * the delete icon, the submit button and the storefront tile to onViewClick. The constructor looks
 * up each required view by id and fails if one is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners and null every field.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellavan.pinpianyi.R;

public class ApplyShopDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private ApplyShopDisplayActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0902af;

  private View view7f09099a;

  private View view7f0901f8;

  /**
   * Binds against the activity's decor view, which contains the content set by setContentView, so
   * the layout must be set before this runs.
   */
  public ApplyShopDisplayActivity_ViewBinding(ApplyShopDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyShopDisplayActivity_ViewBinding(final ApplyShopDisplayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type throws here, with the quoted field name in the
    // message.
    target.iv_add_pic_bg = Utils.findRequiredViewAsType(source, R.id.iv_add_pic_bg, "field 'iv_add_pic_bg'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic_del, "field 'iv_add_pic_del' and method 'onViewClick'");
    target.iv_add_pic_del = Utils.castView(view, R.id.iv_add_pic_del, "field 'iv_add_pic_del'", ImageView.class);
    view7f0902af = view;
    // Debounced, so a rapid second tap is ignored instead of calling onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_apply_img = Utils.findRequiredViewAsType(source, R.id.rv_apply_img, "field 'rv_apply_img'", RecyclerView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    target.rv_display_example = Utils.findRequiredViewAsType(source, R.id.rv_display_example, "field 'rv_display_example'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    view7f09099a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_current_status = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tv_current_status'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add_pic, "field 'fl_add_pic' and method 'onViewClick'");
    target.fl_add_pic = Utils.castView(view, R.id.fl_add_pic, "field 'fl_add_pic'", FrameLayout.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call throws because target is already null. It nulls each field so
   * the activity no longer holds the views, then detaches the three click listeners.
   */
  @Override
  public void unbind() {
    ApplyShopDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_pic_bg = null;
    target.iv_content = null;
    target.iv_add_pic_del = null;
    target.rv_apply_img = null;
    target.fl_head = null;
    target.rv_display_example = null;
    target.tv_apply = null;
    target.ll_bottom = null;
    target.tv_error_title = null;
    target.ll_error = null;
    target.tv_current_status = null;
    target.tv_error = null;
    target.fl_add_pic = null;

    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f09099a.setOnClickListener(null);
    view7f09099a = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
