/*
 * Connects BussinessActivity to its layout. The constructor finds each listed view by id, casts it
 * and stores it in the activity's field. It also gives the four clickable views a debouncing
 * listener that forwards to onViewClick. Those clickable views are kept here so unbind can detach
 * their listeners. unbind nulls the activity's view fields and may run only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class BussinessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BussinessActivity target;

  /**
   * Held only so unbind can remove the click listeners. btn_next and fl_add_pic have no field in
   * the activity, so these are the only references to them.
   */
  private View establishDateView;
  private View btnNextInputView;
  private View btnNextView;
  private View flAddPicView;

  @UiThread
  public BussinessActivity_ViewBinding(BussinessActivity target) {
    // Binds against the window's decor view, so the activity's content has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BussinessActivity_ViewBinding(final BussinessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view has the wrong type.
    target.socialCreditCode = Utils.findRequiredViewAsType(source, R.id.socialCreditCode, "field 'socialCreditCode'", MyEditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", MyEditText.class);
    target.legalRepresentative = Utils.findRequiredViewAsType(source, R.id.legalRepresentative, "field 'legalRepresentative'", MyEditText.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", MyEditText.class);
    // establishDate is both a field and a click target, so it is found once, cast into the field,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.establishDate, "field 'establishDate' and method 'onViewClick'");
    target.establishDate = Utils.castView(view, R.id.establishDate, "field 'establishDate'", TextView.class);
    establishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", MyEditText.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.companyType, "field 'companyType'", MyEditText.class);
    target.iv_bussiness_pic = Utils.findRequiredViewAsType(source, R.id.iv_bussiness_pic, "field 'iv_bussiness_pic'", SimpleDraweeView.class);
    target.iv_bussiness_door = Utils.findRequiredViewAsType(source, R.id.iv_bussiness_door, "field 'iv_bussiness_door'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_input, "field 'btn_next_input' and method 'onViewClick'");
    target.btn_next_input = Utils.castView(view, R.id.btn_next_input, "field 'btn_next_input'", Button.class);
    btnNextInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btn_next is only a click target, so it is found and wired but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_pic, "method 'onViewClick'");
    flAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinessActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialCreditCode = null;
    target.companyName = null;
    target.legalRepresentative = null;
    target.companyAddress = null;
    target.establishDate = null;
    target.validity = null;
    target.companyType = null;
    target.iv_bussiness_pic = null;
    target.iv_bussiness_door = null;
    target.btn_next_input = null;

    // Removing the listeners drops their references to the activity, whose fields were nulled
    // above.
    establishDateView.setOnClickListener(null);
    establishDateView = null;
    btnNextInputView.setOnClickListener(null);
    btnNextInputView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    flAddPicView.setOnClickListener(null);
    flAddPicView = null;
  }
}
