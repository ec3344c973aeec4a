/*
 * Connects the verification screen's annotated fields to its layout views. Clicks on the save
 * button and on the change-business link both go to onViewClick. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class StoreVerifyActivity_ViewBinding implements Unbinder {
  private StoreVerifyActivity target;

  private View tvSaveVerifyView;

  private View tvChangeBusinessView;

  /**
   * Looks the views up under the activity's decor view, so binding must follow setContentView.
   */
  public StoreVerifyActivity_ViewBinding(StoreVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreVerifyActivity_ViewBinding(final StoreVerifyActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the named type.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_society_code = Utils.findRequiredViewAsType(source, R.id.tv_society_code, "field 'tv_society_code'", TextView.class);
    target.tv_company_user_name = Utils.findRequiredViewAsType(source, R.id.tv_company_user_name, "field 'tv_company_user_name'", TextView.class);
    target.tv_company_user_name2 = Utils.findRequiredViewAsType(source, R.id.tv_company_user_name2, "field 'tv_company_user_name2'", TextView.class);
    target.tv_company_user_name3 = Utils.findRequiredViewAsType(source, R.id.tv_company_user_name3, "field 'tv_company_user_name3'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_input_ok = Utils.findRequiredViewAsType(source, R.id.iv_input_ok, "field 'iv_input_ok'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save_verify, "field 'tv_save_verify' and method 'onViewClick'");
    target.tv_save_verify = Utils.castView(view, R.id.tv_save_verify, "field 'tv_save_verify'", TextView.class);
    tvSaveVerifyView = view;
    // Quick repeated taps on the save button are collapsed into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The change-business link has no field in the activity, so this reference is the only handle
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_change_business, "method 'onViewClick'");
    tvChangeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVerifyActivity target = this.target;
    // Calling unbind twice throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code that touches these fields gets null.
    target.tv_company_name = null;
    target.tv_society_code = null;
    target.tv_company_user_name = null;
    target.tv_company_user_name2 = null;
    target.tv_company_user_name3 = null;
    target.et_name = null;
    target.et_code = null;
    target.iv_input_ok = null;
    target.tv_save_verify = null;

    // Removing the listeners stops the views from holding the activity through them.
    tvSaveVerifyView.setOnClickListener(null);
    tvSaveVerifyView = null;
    tvChangeBusinessView.setOnClickListener(null);
    tvChangeBusinessView = null;
  }
}
