/*
 * Binds SettingActivity's views from a root view and hooks up its click handling. The constructor
 * looks up each required view by id, casts it where the activity keeps a typed field, and gives
 * every clickable view a debounced listener that calls the activity's single onViewClicked method.
 * Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener. unbind clears the activity's view fields and those listeners, and it may run only once
 * per binding.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings have already been
   * cleared, and unbind checks for this.
   */
  private SettingActivity target;

  /**
   * Each of the nine view fields from here on keeps one clickable view so unbind can set its
   * listener to null. For the three clickables the activity has no field for, these are the only
   * references this class keeps.
   */
  private View view7f0907b6;

  private View view7f0907b7;

  private View view7f0907b8;

  private View view7f0907b5;

  private View view7f0907e4;

  private View view7f090a12;

  private View view7f0900cc;

  private View view7f090b6b;

  private View view7f0907b9;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Each required lookup
   * throws if its id is absent from source, and the quoted description names the field or method
   * in that error.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tv_receive_msg = Utils.findRequiredViewAsType(source, R.id.tv_receive_msg, "field 'tv_receive_msg'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both. castView fails if the view found is not a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.rl_setting_check_version, "field 'rlSettingCheckVersion' and method 'onViewClicked'");
    target.rlSettingCheckVersion = Utils.castView(view, R.id.rl_setting_check_version, "field 'rlSettingCheckVersion'", RelativeLayout.class);
    view7f0907b6 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick. All nine
    // clickables forward to the same onViewClicked, so the activity has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_save, "field 'rlSettingClearSave' and method 'onViewClicked'");
    target.rlSettingClearSave = Utils.castView(view, R.id.rl_setting_clear_save, "field 'rlSettingClearSave'", RelativeLayout.class);
    view7f0907b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_contact_phone, "field 'rlSettingContactPhone' and method 'onViewClicked'");
    target.rlSettingContactPhone = Utils.castView(view, R.id.rl_setting_contact_phone, "field 'rlSettingContactPhone'", RelativeLayout.class);
    view7f0907b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_agreement, "field 'rlSettingAgreement' and method 'onViewClicked'");
    target.rlSettingAgreement = Utils.castView(view, R.id.rl_setting_agreement, "field 'rlSettingAgreement'", RelativeLayout.class);
    view7f0907b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to the activity's fields and get no listener, so unbind only
    // nulls them.
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvSysSave = Utils.findRequiredViewAsType(source, R.id.tv_sys_save, "field 'tvSysSave'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvEnvironmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_environment_title, "field 'tvEnvironmentTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.llEnvironment = Utils.findRequiredViewAsType(source, R.id.ll_environment, "field 'llEnvironment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_check_version, "field 'rvCheckVersion' and method 'onViewClicked'");
    target.rvCheckVersion = Utils.castView(view, R.id.rv_check_version, "field 'rvCheckVersion'", RelativeLayout.class);
    view7f0907e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_shop, "field 'tvChangeShop' and method 'onViewClicked'");
    target.tvChangeShop = Utils.castView(view, R.id.tv_change_shop, "field 'tvChangeShop'", TextView.class);
    view7f090a12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_switch = Utils.findRequiredViewAsType(source, R.id.rv_switch, "field 'rv_switch'", RecyclerView.class);
    target.iv_flow_control = Utils.findRequiredViewAsType(source, R.id.iv_flow_control, "field 'iv_flow_control'", ImageView.class);
    target.tv_big_txt_open = Utils.findRequiredViewAsType(source, R.id.tv_big_txt_open, "field 'tv_big_txt_open'", TextView.class);
    // This view, and the next two, are bound for clicks only. No activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_setting_quit_login, "method 'onViewClicked'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_to_beian, "method 'onViewClicked'");
    view7f090b6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_permission, "method 'onViewClicked'");
    view7f0907b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor. It clears the activity's view references and detaches all nine
   * listeners.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 17 view fields the constructor assigned, so the activity stops referencing the
    // views after unbind.
    target.tv_receive_msg = null;
    target.rlSettingCheckVersion = null;
    target.rlSettingClearSave = null;
    target.rlSettingContactPhone = null;
    target.rlSettingAgreement = null;
    target.tvCurrentVersion = null;
    target.tvSysSave = null;
    target.tvServicePhone = null;
    target.tvEnvironmentTitle = null;
    target.recycleView = null;
    target.llEnvironment = null;
    target.rvCheckVersion = null;
    target.tvVersionInfo = null;
    target.tvChangeShop = null;
    target.rv_switch = null;
    target.iv_flow_control = null;
    target.tv_big_txt_open = null;

    // Removing each listener drops the anonymous objects that capture target, so the views no
    // longer hold a path back to the activity.
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
    view7f0907b8.setOnClickListener(null);
    view7f0907b8 = null;
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f0907e4.setOnClickListener(null);
    view7f0907e4 = null;
    view7f090a12.setOnClickListener(null);
    view7f090a12 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090b6b.setOnClickListener(null);
    view7f090b6b = null;
    view7f0907b9.setOnClickListener(null);
    view7f0907b9 = null;
  }
}
