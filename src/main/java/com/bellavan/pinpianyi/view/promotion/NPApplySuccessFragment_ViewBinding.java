/*
 * Binds the four text views of NPApplySuccessFragment and routes clicks on the continue and return
 * buttons to its onViewClicked; unbind reverses both steps. The plain views of the two buttons are
 * kept in fields because unbind needs them to remove the listeners.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class NPApplySuccessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private NPApplySuccessFragment target;

  private View tvFragNpapplyContinueApplyView;

  private View tvFragNpapplyResultReturnMainView;

  public NPApplySuccessFragment_ViewBinding(final NPApplySuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvFragNpapplyResult = Utils.findRequiredViewAsType(source, R.id.tv_frag_npapply_result, "field 'tvFragNpapplyResult'", TextView.class);
    target.tvFragNpapplyResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_frag_npapply_result_info, "field 'tvFragNpapplyResultInfo'", TextView.class);
    // findRequiredView and castView are split so the plain View can be stored for unbind while the
    // field still gets its TextView type. Both throw if the view is missing or has another type.
    view = Utils.findRequiredView(source, R.id.tv_frag_npapply_continue_apply, "field 'tvFragNpapplyContinueApply' and method 'onViewClicked'");
    target.tvFragNpapplyContinueApply = Utils.castView(view, R.id.tv_frag_npapply_continue_apply, "field 'tvFragNpapplyContinueApply'", TextView.class);
    tvFragNpapplyContinueApplyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the post that
    // re-enables it, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_npapply_result_return_main, "field 'tvFragNpapplyResultReturnMain' and method 'onViewClicked'");
    target.tvFragNpapplyResultReturnMain = Utils.castView(view, R.id.tv_frag_npapply_result_return_main, "field 'tvFragNpapplyResultReturnMain'", TextView.class);
    tvFragNpapplyResultReturnMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NPApplySuccessFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFragNpapplyResult = null;
    target.tvFragNpapplyResultInfo = null;
    target.tvFragNpapplyContinueApply = null;
    target.tvFragNpapplyResultReturnMain = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, so the
    // views would otherwise keep it reachable.
    tvFragNpapplyContinueApplyView.setOnClickListener(null);
    tvFragNpapplyContinueApplyView = null;
    tvFragNpapplyResultReturnMainView.setOnClickListener(null);
    tvFragNpapplyResultReturnMainView = null;
  }
}
