/*
 * Binds each red packet row in a list where the whole adapter shows one state, chosen by the type
 * passed to the constructor. convert first wires exposure tracking on the row's ExposureLayout. It
 * then fills the fields every state shares: amount, order threshold, name, date limit and the
 * collapsible instructions. Last, it switches on type to one helper that sets that state's
 * visibility, colors and badges, and sets the card background. Each helper sets the visibility of
 * the same six views: expiry badge, selection arrow, action button, state stamp, goods-type flag
 * and condition block.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.textview.TextViewColorUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 未使用   可使用         已使用         不可使用      已过期
 */
public class MyRedPacketAdapter extends BaseQuickAdapter<RedPacket, BaseViewHolder> {

  private String resourceType;
  private String resourceId;

  /**
   * Row state for every item: 0 unused, 1 used, 2 expired, 3 usable, 4 not usable. Other values
   * match no case in convert, so only the shared fields are bound.
   */
  private int type;

  /**
   * There is no setter for type, so one adapter instance renders all its packets in a single
   * state.
   */
  public MyRedPacketAdapter(int type, String resourceType, List<RedPacket> data,
      String resourceId) {
    super(R.layout.item_red_packet_my_new2, data);
    this.type = type;
    this.resourceType = resourceType;
    this.resourceId = resourceId;
  }

  @Override
  protected void convert(BaseViewHolder helper, RedPacket item) {

    ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
    //监听曝光开始事件
    exposureLayout.setExposureStartCallback(() -> {
      //更新曝光ID
      String mExposureId = UidUtils.getUid(20002);
      exposureLayout.setExposureId(mExposureId);
      //处理上传事件
      HashMap<String, Object> params = new HashMap<>();
      // params carry the item captured when this row was bound. Rebinding replaces both callbacks,
      // so a recycled layout reports its current packet.
      params.put("redpacketAmount", item.packetAmount);
      params.put("packetId", item.packetId);
      PageEventUtils.viewExposure(mExposureId, 20002,
          31003, params);
    });

    //监听曝光结束事件
    exposureLayout.setExposureCallback(new IExposureCallback() {
      @Override
      public void finishShow(Date exposureStartTime, Date exposureEndTime) {
        // Uses the id stored by the start callback. The end time is matched to its event only
        // through that id, so the start callback must have run for this layout.
        PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
      }
    });

    helper.setText(R.id.tv_cash, PriceUtil.changeF2Y(item.packetAmount));
    helper.setText(R.id.tv_beyond, item.availableOrderAmountText);
    helper.setText(R.id.tv_name, item.packetName);
    helper.setText(R.id.tv_time, item.availableDateLimitText);
    // The expand toggle is hidden when the instruction text is null or empty, since
    // TextUtils.isEmpty treats both alike.
    helper.setGone(R.id.ll_btn_open_instruction, TextUtils.isEmpty(item.instructions));
    helper.setText(R.id.tv_instruction, item.instructions);
    // openInstruction alone drives both the expanded body and the arrow icon (up when open, down
    // when closed), so the two always agree.
    helper.setGone(R.id.ll_instruction, !item.openInstruction);
    helper.setImageResource(R.id.iv_arrow,
        item.openInstruction ? R.drawable.ic_circle_arrow_up : R.drawable.ic_circle_arrow_down);
    FrameLayout flPacketBg = helper.getView(R.id.fl_packet_bg);

    // Used (1) and expired (2) get the gray card background ic_packet_bg2; the other three states
    // use ic_packet_bg.
    switch (type) {
      case 0://未使用
        noUse(helper, item);
        flPacketBg.setBackgroundResource(R.drawable.ic_packet_bg);
        break;
      case 1://已使用
        alreadyUse(helper, item);
        flPacketBg.setBackgroundResource(R.drawable.ic_packet_bg2);
        break;
      case 2://已过期
        alreadyOverTime(helper, item);
        flPacketBg.setBackgroundResource(R.drawable.ic_packet_bg2);
        break;
      case 3://可使用
        canUse(helper, item);
        flPacketBg.setBackgroundResource(R.drawable.ic_packet_bg);
        break;
      case 4://不可使用
        notCanUse(helper, item);
        flPacketBg.setBackgroundResource(R.drawable.ic_packet_bg);
        break;
    }
  }

  // 未使用
  private void noUse(BaseViewHolder helper, RedPacket item) {
    // setGone(id, true) hides a view, so this badge shows only when item.expired is true.
    helper.setGone(R.id.iv_expire_time, !item.expired);//即将到期
    helper.setGone(R.id.iv_select_top, true);//选中箭头
    // The use button is visible in this state with a fixed label; notCanUse uses the same button
    // with different text.
    helper.setGone(R.id.tv_btn_use, false);//按钮
    helper.setText(R.id.tv_btn_use, "立即使用");
    helper.setGone(R.id.tv_can_flag, true);//可使用/不可使用
    // The goods-type flag shows only when availableGoodsType is 1. Every state repeats this check
    // but styles the flag differently.
    helper.setGone(R.id.tv_sort_flag, item.availableGoodsType != 1);
    helper.setBackgroundResource(R.id.tv_sort_flag, R.drawable.shape_circle_fee9e6);
    helper.setTextColor(R.id.tv_sort_flag, getContext().getResources().getColor(R.color.red_h));
    helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black_text));
    helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.black_text));
    helper
        .setTextColor(R.id.tv_instruction, getContext().getResources().getColor(R.color.black_text_a));
    helper.setTextColor(R.id.tv_instruction_text,
        getContext().getResources().getColor(R.color.black_text_a));
    // The condition block is hidden here; only notCanUse shows it.
    helper.setGone(R.id.ll_condition, true);
  }


  //已使用
  private void alreadyUse(BaseViewHolder helper, RedPacket item) {
    helper.setGone(R.id.iv_expire_time, true);//即将到期
    helper.setGone(R.id.iv_select_top, true);//选中箭头
    helper.setGone(R.id.tv_btn_use, true);//按钮
    // The state stamp is shown as the ic_use image. The button and expiry badge are hidden
    // whatever the item's flags say.
    helper.setGone(R.id.tv_can_flag, false);//可使用/不可使用
    helper.setImageResource(R.id.tv_can_flag, R.drawable.ic_use);
    helper.setGone(R.id.tv_sort_flag, item.availableGoodsType != 1);
    // The gray flag and text colors mark the packet as no longer usable.
    helper.setBackgroundResource(R.id.tv_sort_flag, R.drawable.shape_circle_f2f3f5);
    helper
        .setTextColor(R.id.tv_sort_flag, getContext().getResources().getColor(R.color.cl_C8C9CC));
    helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_instruction, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_instruction_text,
        getContext().getResources().getColor(R.color.gray_r));
    helper.setGone(R.id.ll_condition, true);

  }


  //已过期
  private void alreadyOverTime(BaseViewHolder helper, RedPacket item) {
    helper.setGone(R.id.iv_expire_time, true);//即将到期
    helper.setGone(R.id.iv_select_top, true);//选中箭头
    helper.setGone(R.id.tv_btn_use, true);//按钮
    helper.setGone(R.id.tv_can_flag, false);//可使用/不可使用
    // Same layout and palette as alreadyUse; only the stamp image changes, to ic_out.
    helper.setImageResource(R.id.tv_can_flag, R.drawable.ic_out);
    helper.setGone(R.id.tv_sort_flag, item.availableGoodsType != 1);
    helper.setBackgroundResource(R.id.tv_sort_flag, R.drawable.shape_circle_f2f3f5);
    helper
        .setTextColor(R.id.tv_sort_flag, getContext().getResources().getColor(R.color.cl_C8C9CC));
    helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_instruction, getContext().getResources().getColor(R.color.gray_r));
    helper.setTextColor(R.id.tv_instruction_text,
        getContext().getResources().getColor(R.color.gray_r));
    helper.setGone(R.id.ll_condition, true);

  }


  //可使用
  private void canUse(BaseViewHolder helper, RedPacket item) {

    helper.setGone(R.id.iv_expire_time, !item.expired);//即将到期
    // The selection arrow shows only when the packet's selected flag is set; this is the only
    // state that reads item.selected.
    if (item.selected) {
      helper.setGone(R.id.iv_select_top, false);//选中箭头
    } else {
      helper.setGone(R.id.iv_select_top, true);//选中箭头
    }
    helper.setGone(R.id.tv_sort_flag, item.availableGoodsType != 1);
    helper.setBackgroundResource(R.id.tv_sort_flag, R.drawable.shape_circle_fee9e6);
    helper.setTextColor(R.id.tv_sort_flag, getContext().getResources().getColor(R.color.red_h));
    // Neither a button nor a state stamp is shown, so the selection arrow is the only marker.
    helper.setGone(R.id.tv_btn_use, true);//按钮
    helper.setGone(R.id.tv_can_flag, true);//可使用/不可使用
    helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black_text));
    helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.black_text));
    helper
        .setTextColor(R.id.tv_instruction, getContext().getResources().getColor(R.color.black_text_a));
    helper.setTextColor(R.id.tv_instruction_text,
        getContext().getResources().getColor(R.color.black_text));
    helper.setGone(R.id.ll_condition, true);

  }


  //不可使用
  private void notCanUse(BaseViewHolder helper, RedPacket item) {

    helper.setGone(R.id.iv_expire_time, !item.expired);//即将到期
    helper.setGone(R.id.iv_select_top, true);//选中箭头
    // The button appears only when the packet has a non-empty basketId, and it is relabelled for
    // this state.
    helper.setGone(R.id.tv_btn_use, TextUtils.isEmpty(item.basketId));//按钮
    helper.setText(R.id.tv_btn_use, "去凑单");
    helper.setGone(R.id.tv_can_flag, true);//可使用/不可使用
    helper.setGone(R.id.tv_sort_flag, item.availableGoodsType != 1);
    helper.setBackgroundResource(R.id.tv_sort_flag, R.drawable.shape_circle_fee9e6);
    helper.setTextColor(R.id.tv_sort_flag, getContext().getResources().getColor(R.color.red_h));
    helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black_text));
    helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.black_text));
    helper
        .setTextColor(R.id.tv_instruction, getContext().getResources().getColor(R.color.black_text_a));
    helper.setTextColor(R.id.tv_instruction_text,
        getContext().getResources().getColor(R.color.black_text));
    // Only this state shows the condition block, which explains why the packet cannot be used.
    helper.setGone(R.id.ll_condition, false);
    TextView viewById = helper.getView(R.id.tv_condition);
    // The text is cleared when there is no explanation, so a recycled row does not keep an earlier
    // packet's reason. Otherwise it is styled through TextViewColorUtil.getSpannableStr.
    if (!TextUtils.isEmpty(item.disabledExplainText)) {
      viewById.setText(TextViewColorUtil.getSpannableStr(item.disabledExplainText));
    } else {
      viewById.setText("");
    }
  }

}
