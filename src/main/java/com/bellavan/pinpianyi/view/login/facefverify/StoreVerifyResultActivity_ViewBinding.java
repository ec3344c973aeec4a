/*
 * Looks up each annotated view of StoreVerifyResultActivity in a root view, assigns it to the
 * activity's field and routes tv_next clicks to onViewClick. unbind later clears those fields and
 * the listener. One binding serves one activity: unbind clears target, so a second call throws.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class StoreVerifyResultActivity_ViewBinding implements Unbinder {
  private StoreVerifyResultActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own tv_next field is
   * nulled.
   */
  private View tvNextView;

  public StoreVerifyResultActivity_ViewBinding(StoreVerifyResultActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreVerifyResultActivity_ViewBinding(final StoreVerifyResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_social_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_social_credit_code, "field 'tv_social_credit_code'", TextView.class);
    target.tv_legal_representative = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative, "field 'tv_legal_representative'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener suppresses rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreVerifyResultActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.iv_photo = null;
    target.tv_company_name = null;
    target.tv_social_credit_code = null;
    target.tv_legal_representative = null;
    target.tv_id_card = null;
    target.tv_next = null;
    target.tv_user_name = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
