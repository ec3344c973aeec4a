/*
 * Assigns SelCityActivity's six view fields from views found by id under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. Every
 * lookup is required, so a missing id or a view of the wrong type fails while the binding is
 * built. unbind nulls the fields and the stored target.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.SideLetterBar;

public class SelCityActivity_ViewBinding implements Unbinder {
  private SelCityActivity target;

  public SelCityActivity_ViewBinding(SelCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelCityActivity_ViewBinding(SelCityActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mOverlay'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", MyEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SelCityActivity target = this.target;
    // The nulled target makes unbind single-use, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterBar = null;
    target.mOverlay = null;
    target.ivClose = null;
    target.etSearchInput = null;
    target.tvCancel = null;
  }
}
