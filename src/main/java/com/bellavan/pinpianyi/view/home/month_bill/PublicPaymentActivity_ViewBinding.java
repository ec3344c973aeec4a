/*
 * Binds the seven text views of PublicPaymentActivity by id into its fields when
 * ButterKnife.bind(this) runs, and sets them back to null on unbind.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PublicPaymentActivity_ViewBinding implements Unbinder {
  private PublicPaymentActivity target;

  public PublicPaymentActivity_ViewBinding(PublicPaymentActivity target) {
    // With no source view given, lookups run over the activity window's decor view, so every id
    // must exist in the content layout set just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PublicPaymentActivity_ViewBinding(PublicPaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or bound to a view that is not a TextView,
    // naming the field from the quoted string.
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_amount_words = Utils.findRequiredViewAsType(source, R.id.tv_amount_words, "field 'tv_amount_words'", TextView.class);
    target.tv_open_account_name = Utils.findRequiredViewAsType(source, R.id.tv_open_account_name, "field 'tv_open_account_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bank_code = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tv_bank_code'", TextView.class);
    target.tv_open_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_open_bank_name, "field 'tv_open_bank_name'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicPaymentActivity target = this.target;
    // A second unbind is rejected instead of silently passing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_amount = null;
    target.tv_amount_words = null;
    target.tv_open_account_name = null;
    target.tv_account = null;
    target.tv_bank_code = null;
    target.tv_open_bank_name = null;
    target.tv_copy = null;
  }
}
