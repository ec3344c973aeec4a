/*
 * Connects RedPacketActivity's annotated view fields to views found under a root view, and routes
 * clicks on the "don't use" row and the redeem-code field to onViewClicked. unbind undoes all of
 * this. The one-argument constructor uses the window's decor view as the root, so the content
 * layout must already be set. The two clickable views are also kept in fields here, because unbind
 * needs them to remove their listeners after the activity's fields are nulled.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View rlRedPacketIsUseView;

  private View etRedPacketRedeemNumView;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout that drops an id therefore fails here rather than later.
    target.checkboxRedPacketUse = Utils.findRequiredViewAsType(source, R.id.checkbox_red_packet_use, "field 'checkboxRedPacketUse'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_red_packet_is_use, "field 'rlRedPacketIsUse' and method 'onViewClicked'");
    target.rlRedPacketIsUse = Utils.castView(view, R.id.rl_red_packet_is_use, "field 'rlRedPacketIsUse'", RelativeLayout.class);
    rlRedPacketIsUseView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on the row does not return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_red_packet_redeem_num, "field 'etRedPacketRedeemNum' and method 'onViewClicked'");
    target.etRedPacketRedeemNum = Utils.castView(view, R.id.et_red_packet_redeem_num, "field 'etRedPacketRedeemNum'", EditText.class);
    etRedPacketRedeemNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and the redeem button get no listener here; RedPacketActivity attaches theirs
    // in its own code.
    target.btnRedPacketRedeem = Utils.findRequiredViewAsType(source, R.id.btn_red_packet_redeem, "field 'btnRedPacketRedeem'", Button.class);
    target.llRedPacketRedeemNum = Utils.findRequiredViewAsType(source, R.id.ll_red_packet_redeem_num, "field 'llRedPacketRedeemNum'", LinearLayout.class);
    target.tvRedPacketNoMateNotice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_no_mate_notice, "field 'tvRedPacketNoMateNotice'", TextView.class);
    target.recycleRedPacket = Utils.findRequiredViewAsType(source, R.id.recycle_red_packet, "field 'recycleRedPacket'", RecyclerView.class);
    target.trl_red_packet = Utils.findRequiredViewAsType(source, R.id.trl_red_packet, "field 'trl_red_packet'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxRedPacketUse = null;
    target.rlRedPacketIsUse = null;
    target.etRedPacketRedeemNum = null;
    target.btnRedPacketRedeem = null;
    target.llRedPacketRedeemNum = null;
    target.tvRedPacketNoMateNotice = null;
    target.recycleRedPacket = null;
    target.trl_red_packet = null;

    // The listeners are removed from the saved views so they no longer call back into the
    // activity.
    rlRedPacketIsUseView.setOnClickListener(null);
    rlRedPacketIsUseView = null;
    etRedPacketRedeemNumView.setOnClickListener(null);
    etRedPacketRedeemNumView = null;
  }
}
