/*
 * Connects the activity's view fields to the views found by id, and routes clicks on the delete
 * icon, apply button and add-picture frame to onViewClick. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches the given root.
 * Utils.findRequiredView fails when an id is not found. Each listener is a
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. unbind
 * nulls every field and listener and throws if it is called a second time.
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

public class ApplyShopDisplayAwareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null as the already-unbound signal.
   */
  private ApplyShopDisplayAwareActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivAddPicDelView;

  private View tvApplyView;

  private View flAddPicView;

  public ApplyShopDisplayAwareActivity_ViewBinding(ApplyShopDisplayAwareActivity target) {
    // Uses the decor view as the root, so every bound id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyShopDisplayAwareActivity_ViewBinding(final ApplyShopDisplayAwareActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_add_pic_bg = Utils.findRequiredViewAsType(source, R.id.iv_add_pic_bg, "field 'iv_add_pic_bg'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", RoundedImageView.class);
    // Looked up once as a plain View, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_add_pic_del, "field 'iv_add_pic_del' and method 'onViewClick'");
    target.iv_add_pic_del = Utils.castView(view, R.id.iv_add_pic_del, "field 'iv_add_pic_del'", ImageView.class);
    ivAddPicDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rv_apply_img = Utils.findRequiredViewAsType(source, R.id.rv_apply_img, "field 'rv_apply_img'", RecyclerView.class);
    target.rv_display_example = Utils.findRequiredViewAsType(source, R.id.rv_display_example, "field 'rv_display_example'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add_pic, "field 'fl_add_pic' and method 'onViewClick'");
    target.fl_add_pic = Utils.castView(view, R.id.fl_add_pic, "field 'fl_add_pic'", FrameLayout.class);
    flAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rv_aware_goods = Utils.findRequiredViewAsType(source, R.id.rv_aware_goods, "field 'rv_aware_goods'", RecyclerView.class);
    target.fl_aware_money = Utils.findRequiredViewAsType(source, R.id.fl_aware_money, "field 'fl_aware_money'", FrameLayout.class);
    target.tv_aware_money = Utils.findRequiredViewAsType(source, R.id.tv_aware_money, "field 'tv_aware_money'", TextView.class);
    target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
    target.tv_current_status = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tv_current_status'", TextView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ApplyShopDisplayAwareActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without view references after unbinding.
    target.iv_add_pic_bg = null;
    target.iv_content = null;
    target.iv_add_pic_del = null;
    target.rv_apply_img = null;
    target.rv_display_example = null;
    target.tv_apply = null;
    target.ll_bottom = null;
    target.ll_error = null;
    target.tv_error = null;
    target.fl_add_pic = null;
    target.rv_aware_goods = null;
    target.fl_aware_money = null;
    target.tv_aware_money = null;
    target.tv_error_title = null;
    target.tv_current_status = null;
    target.fl_head = null;

    // Removing the listeners drops their references to the activity.
    ivAddPicDelView.setOnClickListener(null);
    ivAddPicDelView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    flAddPicView.setOnClickListener(null);
    flAddPicView = null;
  }
}
