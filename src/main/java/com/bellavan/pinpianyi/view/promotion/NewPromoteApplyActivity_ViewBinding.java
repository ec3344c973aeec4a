/*
 * Connects NewPromoteApplyActivity's view fields to the views in its layout by id, wires the
 * submit button to onViewClicked, and undoes all of it on unbind. Each lookup uses ButterKnife's
 * required-view helpers, which throw if the id is absent or the view has the wrong type, naming
 * the field in the message. The button's view is also kept in its own field so unbind can detach
 * its listener.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.baseutillib.widget.listgrid.FitGridView;
import com.bellavan.pinpianyi.R;

public class NewPromoteApplyActivity_ViewBinding implements Unbinder {
  private NewPromoteApplyActivity target;

  private View tvNewPromoteApplyBtnView;

  public NewPromoteApplyActivity_ViewBinding(NewPromoteApplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewPromoteApplyActivity_ViewBinding(final NewPromoteApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvNewPromoteApplyStoresName = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_apply_stores_name, "field 'tvNewPromoteApplyStoresName'", TextView.class);
    target.checkboxNewPromoteApplyFree = Utils.findRequiredViewAsType(source, R.id.checkbox_new_promote_apply_free, "field 'checkboxNewPromoteApplyFree'", SmoothCheckBox.class);
    target.checkboxNewPromoteApplyRed = Utils.findRequiredViewAsType(source, R.id.checkbox_new_promote_apply_red, "field 'checkboxNewPromoteApplyRed'", SmoothCheckBox.class);
    target.checkboxNewPromoteApplyScene = Utils.findRequiredViewAsType(source, R.id.checkbox_new_promote_apply_scene, "field 'checkboxNewPromoteApplyScene'", SmoothCheckBox.class);
    target.gridNewPromoteUpImg = Utils.findRequiredViewAsType(source, R.id.grid_new_promote_up_img, "field 'gridNewPromoteUpImg'", FitGridView.class);
    target.etNewPromoteApplyAdvantageInfo = Utils.findRequiredViewAsType(source, R.id.et_new_promote_apply_advantage_info, "field 'etNewPromoteApplyAdvantageInfo'", EditText.class);
    target.scrollNewPromoteApply = Utils.findRequiredViewAsType(source, R.id.scroll_new_promote_apply, "field 'scrollNewPromoteApply'", ScrollView.class);
    // The button is looked up once and serves both the field, cast to TextView, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_new_promote_apply_btn, "field 'tvNewPromoteApplyBtn' and method 'onViewClicked'");
    target.tvNewPromoteApplyBtn = Utils.castView(view, R.id.tv_new_promote_apply_btn, "field 'tvNewPromoteApplyBtn'", TextView.class);
    tvNewPromoteApplyBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables them on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_new_promote_apply = Utils.findRequiredViewAsType(source, R.id.activity_new_promote_apply, "field 'activity_new_promote_apply'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPromoteApplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewPromoteApplyStoresName = null;
    target.checkboxNewPromoteApplyFree = null;
    target.checkboxNewPromoteApplyRed = null;
    target.checkboxNewPromoteApplyScene = null;
    target.gridNewPromoteUpImg = null;
    target.etNewPromoteApplyAdvantageInfo = null;
    target.scrollNewPromoteApply = null;
    target.tvNewPromoteApplyBtn = null;
    target.activity_new_promote_apply = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    tvNewPromoteApplyBtnView.setOnClickListener(null);
    tvNewPromoteApplyBtnView = null;
  }
}
