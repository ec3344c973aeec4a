/*
 * Binds the fields of VoucherTaskActivity that are marked @BindView to their views, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. Each lookup uses ButterKnife's required-view
 * helpers, which fail when the id is absent or the view has the wrong type. The quoted field name
 * is used in that failure message.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.bellavan.pinpianyi.R;

public class VoucherTaskActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private VoucherTaskActivity target;

  public VoucherTaskActivity_ViewBinding(VoucherTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherTaskActivity_ViewBinding(VoucherTaskActivity target, View source) {
    this.target = target;

    // bg and view2 are plain Views, so they need no typed lookup.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.task_progress, "field 'taskProgress'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.taskDescribe = Utils.findRequiredViewAsType(source, R.id.task_describe, "field 'taskDescribe'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", MoneyTextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", TextView.class);
    target.takeRedPacket = Utils.findRequiredViewAsType(source, R.id.take_red_packet, "field 'takeRedPacket'", MaterialButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoucherTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.bg = null;
    target.taskProgress = null;
    target.title = null;
    target.taskDescribe = null;
    target.view2 = null;
    target.money = null;
    target.textView8 = null;
    target.limit = null;
    target.takeRedPacket = null;
    target.recyclerView = null;
  }
}
