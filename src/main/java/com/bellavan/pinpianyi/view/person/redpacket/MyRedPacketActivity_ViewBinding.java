/*
 * Binds MyRedPacketActivity's tab layout, pager and recommend icon to views looked up by id. The
 * lookup runs under a given view, or under the window's decor view for the one-argument
 * constructor. unbind() nulls the three fields and may run only once.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target, View source) {
    this.target = target;

    target.mTabItem = Utils.findRequiredViewAsType(source, R.id.m_tab_item, "field 'mTabItem'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivUseRecommend = Utils.findRequiredViewAsType(source, R.id.iv_use_recommend, "field 'ivUseRecommend'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind() be detected and rejected.
    this.target = null;

    target.mTabItem = null;
    target.mViewPager = null;
    target.ivUseRecommend = null;
  }
}
