/*
 * Binds NewPromoteListActivity's list and refresh-layout fields by id through ButterKnife's
 * required-view lookups, which throw if a view is missing or of the wrong type, and clears both
 * fields on unbind.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class NewPromoteListActivity_ViewBinding implements Unbinder {
  private NewPromoteListActivity target;

  public NewPromoteListActivity_ViewBinding(NewPromoteListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewPromoteListActivity_ViewBinding(NewPromoteListActivity target, View source) {
    this.target = target;

    target.lvNewPromoteList = Utils.findRequiredViewAsType(source, R.id.lv_new_promote_list, "field 'lvNewPromoteList'", ListView.class);
    target.refreshNewPromoteList = Utils.findRequiredViewAsType(source, R.id.refresh_new_promote_list, "field 'refreshNewPromoteList'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewPromoteListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNewPromoteList = null;
    target.refreshNewPromoteList = null;
  }
}
