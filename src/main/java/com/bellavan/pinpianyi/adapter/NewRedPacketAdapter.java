/*
 * Binds red packet rows for choosing a packet. Each row shows the amount, order threshold, name,
 * platform and date limits, a selection check, and a gray look for overdue packets. convert fills
 * the text and sets the check from selectStatus. redPacketInvalid then recolors every text view
 * and toggles the invalid stamp from item.overdue. Both of its branches set the same views, so a
 * recycled row takes on only the current packet's look.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class NewRedPacketAdapter extends BaseQuickAdapter<RedPacket, BaseViewHolder> {

  public NewRedPacketAdapter(List<RedPacket> data) {
    super(R.layout.item_red_packet, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RedPacket item) {
    helper.setText(R.id.tv_red_packet_rmb, PriceUtil.changeF2Y(item.packetAmount));
    helper.setText(R.id.tv_red_packet_price_limit, item.availableOrderAmountText);
    helper.setText(R.id.tv_red_packet_name, item.packetName);
    helper.setText(R.id.tv_red_packet_use_limit, item.availablePlatformText);
    helper.setText(R.id.tv_red_packet_time_limit, item.availableDateLimitText);
    // selectStatus must be non-null. "0" means unselected and any other value counts as selected.
    // An empty drawable is set as well as hiding the view, so no check image remains.
    if (item.selectStatus.equals("0")) {//未选中
      helper.setGone(R.id.iv_red_packet_red_select, true);
      helper.setImageDrawable(R.id.iv_red_packet_red_select,
          getContext().getResources().getDrawable(R.drawable.shape_null));
    } else { //选中
      helper.setGone(R.id.iv_red_packet_red_select, false);
      helper.setImageDrawable(R.id.iv_red_packet_red_select,
          getContext().getResources().getDrawable(R.drawable.ic_pay_order_select));
    }
    // item.overdue picks between the normal and the gray palette.
    redPacketInvalid(helper, item.overdue);
  }

  //显示失效红包
  private void redPacketInvalid(BaseViewHolder holder, boolean invalid) {
    // Valid packets use the main color for the amount and threshold, black for the name and a
    // lighter black for the limits, and they hide the invalid stamp.
    if (!invalid) {//不失效颜色
      holder.setTextColor(R.id.tv_red_packet_rmb_text,
          getContext().getResources().getColor(R.color.color_main));
      holder.setTextColor(R.id.tv_red_packet_rmb,
          getContext().getResources().getColor(R.color.color_main));
      holder.setTextColor(R.id.tv_red_packet_price_limit,
          getContext().getResources().getColor(R.color.color_main));
      holder.setTextColor(R.id.tv_red_packet_name,
          getContext().getResources().getColor(R.color.black_text));
      holder.setTextColor(R.id.tv_red_packet_use_limit,
          getContext().getResources().getColor(R.color.black_text_d));
      holder.setTextColor(R.id.tv_red_packet_use_pay_type,
          getContext().getResources().getColor(R.color.black_text_d));
      holder.setTextColor(R.id.tv_red_packet_time_limit,
          getContext().getResources().getColor(R.color.black_text_d));
      holder.setGone(R.id.iv_red_packet_invalid_img, true);
    } else {//失效
      holder.setTextColor(R.id.tv_red_packet_rmb_text,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_rmb,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_price_limit,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_name,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_use_limit,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_use_pay_type,
          getContext().getResources().getColor(R.color.gray_b));
      holder.setTextColor(R.id.tv_red_packet_time_limit,
          getContext().getResources().getColor(R.color.gray_b));

      holder.setGone(R.id.iv_red_packet_invalid_img, false);
    }
  }
}
