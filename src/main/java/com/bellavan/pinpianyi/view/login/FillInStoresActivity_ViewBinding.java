/*
 * Looks up every widget the store form screen needs in a given view tree, stores each in the
 * activity's fields, and hooks eight of them to the activity's single onViewClicked method. The
 * constructor has to run on the UI thread after the layout is set, because each lookup fails at
 * once when an id is missing or has the wrong type. unbind undoes the work a single time: it nulls
 * the activity's fields, then removes the click listeners through the views kept in this object's
 * own fields, and rejects any further call.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class FillInStoresActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private FillInStoresActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can still clear its listener
   * after the activity's matching field has been nulled.
   */
  private View rlStoresUpClickPhotoView;

  private View ivStoresClearNameView;

  private View ivStoresClearContactView;

  private View ivStoresClearPhoneView;

  private View rlFillInStoresZonesView;

  private View btnCommitView;

  private View llOpenMapView;

  private View llGetPositionView;

  /**
   * Binds against the window's decor view, so the activity's content view has to be set before
   * this is constructed.
   */
  @UiThread
  public FillInStoresActivity_ViewBinding(FillInStoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInStoresActivity_ViewBinding(final FillInStoresActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted string names the field in that message.
    target.etStoresUpName = Utils.findRequiredViewAsType(source, R.id.et_stores_up_name, "field 'etStoresUpName'", EditText.class);
    target.etStoresUpContact = Utils.findRequiredViewAsType(source, R.id.et_stores_up_contact, "field 'etStoresUpContact'", EditText.class);
    target.etStoresUpPhone = Utils.findRequiredViewAsType(source, R.id.et_stores_up_phone, "field 'etStoresUpPhone'", EditText.class);
    target.tvClickUpPhotoBg = Utils.findRequiredViewAsType(source, R.id.tv_click_up_photo_bg, "field 'tvClickUpPhotoBg'", TextView.class);
    target.etStoresUpDetailAddr = Utils.findRequiredViewAsType(source, R.id.et_stores_up_detail_addr, "field 'etStoresUpDetailAddr'", EditText.class);
    target.ivStoresShowPhoto = Utils.findRequiredViewAsType(source, R.id.iv_stores_show_photo, "field 'ivStoresShowPhoto'", ImageView.class);
    // Clickable views are found as plain View, cast separately, then saved and given a listener,
    // so one object serves as the field, the unbind reference and the click source.
    view = Utils.findRequiredView(source, R.id.rl_stores_up_click_photo, "field 'rlStoresUpClickPhoto' and method 'onViewClicked'");
    target.rlStoresUpClickPhoto = Utils.castView(view, R.id.rl_stores_up_click_photo, "field 'rlStoresUpClickPhoto'", RelativeLayout.class);
    rlStoresUpClickPhotoView = view;
    // ButterKnife's debouncing listener drops further clicks, across all such listeners, until a
    // re-enable posted to the main thread runs, so a quick double tap yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so the activity can tell
        // them apart only by that view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stores_clear_name, "field 'ivStoresClearName' and method 'onViewClicked'");
    target.ivStoresClearName = Utils.castView(view, R.id.iv_stores_clear_name, "field 'ivStoresClearName'", ImageView.class);
    ivStoresClearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stores_clear_contact, "field 'ivStoresClearContact' and method 'onViewClicked'");
    target.ivStoresClearContact = Utils.castView(view, R.id.iv_stores_clear_contact, "field 'ivStoresClearContact'", ImageView.class);
    ivStoresClearContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stores_clear_phone, "field 'ivStoresClearPhone' and method 'onViewClicked'");
    target.ivStoresClearPhone = Utils.castView(view, R.id.iv_stores_clear_phone, "field 'ivStoresClearPhone'", ImageView.class);
    ivStoresClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fill_in_stores_zones, "field 'rl_fill_in_stores_zones' and method 'onViewClicked'");
    target.rl_fill_in_stores_zones = Utils.castView(view, R.id.rl_fill_in_stores_zones, "field 'rl_fill_in_stores_zones'", RelativeLayout.class);
    rlFillInStoresZonesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named for stores zones but bound to R.id.tv_fill_in_zones; renaming that layout
    // id means changing this lookup, not the field.
    target.tv_fill_in_stores_zones = Utils.findRequiredViewAsType(source, R.id.tv_fill_in_zones, "field 'tv_fill_in_stores_zones'", TextView.class);
    target.tvFillInCity = Utils.findRequiredViewAsType(source, R.id.tv_fill_in_city, "field 'tvFillInCity'", TextView.class);
    // The commit button goes through the same find, cast, keep and listen sequence as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recycleType'", RecyclerView.class);
    target.ivFillInZones = Utils.findRequiredViewAsType(source, R.id.iv_fill_in_zones, "field 'ivFillInZones'", ImageView.class);
    target.llClickOpenPhoto = Utils.findRequiredViewAsType(source, R.id.ll_click_open_photo, "field 'llClickOpenPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_map, "field 'llOpenMap' and method 'onViewClicked'");
    target.llOpenMap = Utils.castView(view, R.id.ll_open_map, "field 'llOpenMap'", LinearLayout.class);
    llOpenMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenMap = Utils.findRequiredViewAsType(source, R.id.tv_open_map, "field 'tvOpenMap'", TextView.class);
    // The form's root ScrollView is bound too, so the layout must carry this id on it.
    target.activityFillInStores = Utils.findRequiredViewAsType(source, R.id.activity_fill_in_stores, "field 'activityFillInStores'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_position, "field 'llGetPosition' and method 'onViewClicked'");
    target.llGetPosition = Utils.castView(view, R.id.ll_get_position, "field 'llGetPosition'", LinearLayout.class);
    llGetPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_title, "field 'tvSelTitle'", TextView.class);
    target.tvScopeHide = Utils.findRequiredViewAsType(source, R.id.tv_scope_hide, "field 'tvScopeHide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling the target first makes a second unbind throw instead of touching
    // already cleared fields.
    FillInStoresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the view tree be released from the activity; any later use of them in the
    // activity sees null.
    target.etStoresUpName = null;
    target.etStoresUpContact = null;
    target.etStoresUpPhone = null;
    target.tvClickUpPhotoBg = null;
    target.etStoresUpDetailAddr = null;
    target.ivStoresShowPhoto = null;
    target.rlStoresUpClickPhoto = null;
    target.ivStoresClearName = null;
    target.ivStoresClearContact = null;
    target.ivStoresClearPhone = null;
    target.rl_fill_in_stores_zones = null;
    target.tv_fill_in_stores_zones = null;
    target.tvFillInCity = null;
    target.btn_commit = null;
    target.recycleType = null;
    target.ivFillInZones = null;
    target.llClickOpenPhoto = null;
    target.llOpenMap = null;
    target.tvOpenMap = null;
    target.activityFillInStores = null;
    target.llGetPosition = null;
    target.tvSelTitle = null;
    target.tvScopeHide = null;

    // Listeners are removed through this object's own view references, which are still set here,
    // so the views stop holding callbacks into the activity.
    rlStoresUpClickPhotoView.setOnClickListener(null);
    rlStoresUpClickPhotoView = null;
    ivStoresClearNameView.setOnClickListener(null);
    ivStoresClearNameView = null;
    ivStoresClearContactView.setOnClickListener(null);
    ivStoresClearContactView = null;
    ivStoresClearPhoneView.setOnClickListener(null);
    ivStoresClearPhoneView = null;
    rlFillInStoresZonesView.setOnClickListener(null);
    rlFillInStoresZonesView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llOpenMapView.setOnClickListener(null);
    llOpenMapView = null;
    llGetPositionView.setOnClickListener(null);
    llGetPositionView = null;
  }
}
