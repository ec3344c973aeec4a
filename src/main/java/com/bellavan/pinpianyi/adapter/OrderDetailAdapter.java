/*
 * Renders one goods line of an order for each OrderDetailItem: image, promotion flag, name with
 * sell label, specification, unit price times count, discount total, supplier breakdown, service
 * tags, rebate text, paid amount, shortage count and compensation buttons. Per-item toggles such
 * as isOpen live on the item, so they survive view recycling, and a toggle calls
 * notifyDataSetChanged to rebind everything. initPop must run before a discount row is tapped. The
 * combo-details button casts the context to OrderDetailActivityV1.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderDetailItem;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.compensate.CompensateActivity;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.widget.OrderDiscountPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailItem, BaseViewHolder> {
    /**
     * Popup that explains how an item's discount splits up. It is created only by initPop and
     * shared by all rows.
     */
    OrderDiscountPop mOrderDiscountPop;

    public void initPop(Context context) {
        mOrderDiscountPop = new OrderDiscountPop(context);
    }

    /**
     * Only the data list reaches the base adapter. Each row is inflated from
     * item_order_detail_goods_list_v1.
     */
    public OrderDetailAdapter(String orderStatus, List<OrderDetailItem> data, String typeIsClick) {
        super(R.layout.item_order_detail_goods_list_v1, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDetailItem itemList) {
        if (itemList == null) {
            return;
        }
        ImageView orderItemImg = helper.getView(R.id.iv_order_item_goods_img);
        ImageLoadUtils.loadNetImageGlide(itemList.mainImageUrl, orderItemImg,R.drawable.ic_default_goods_pic);

        ImageView ivOrderFlag = helper.getView(R.id.iv_order_explosive_flag);
        // GlobalUtils.goodsType takes a NewGoodsList, so a throwaway one carrying only
        // promotionsType is built to pick the flag image.
        NewGoodsList goodsList1 = new NewGoodsList();
        goodsList1.promotionsType = itemList.promotionsType;
        GlobalUtils.goodsType(ivOrderFlag, goodsList1);
        TextView tvOrderItemName = helper.getView(R.id.tv_order_item_goods_name);
        SellLabelUtils.setSellLabe(itemList.sellLabel, itemList.goodsName, tvOrderItemName);
        // Promotion type "08" hides the specification line, and the same type shows the
        // combo-details button further down.
        if ("08".equals(itemList.promotionsType)) {
            helper.setGone(R.id.tv_order_item_goods_single_count, true);
        } else {
            helper.setGone(R.id.tv_order_item_goods_single_count, false);
            String spe = itemList.specification;
            // A non-empty birthday is appended after " | " with a production suffix. A null or
            // empty birthday leaves the specification as it is.
            if (!TextUtils.isEmpty(itemList.birthday)) {
                spe += " | " + itemList.birthday + "生产";
            }
            helper.setText(R.id.tv_order_item_goods_single_count,
                    spe);
        }
        helper.setText(R.id.tv_order_item_goods_sure_pay, DoubleUtil.roundToHundredStr(itemList.sellsPrice, 2)
                + "*" + itemList.countTotal);

        LinearLayout ll_discount_info = helper.getView(R.id.ll_discount_info);
        TextView tv_discount_info = helper.getView(R.id.tv_discount_info);
        // The discount shown is the sum of both parts. Example: preferentialAmount 150 plus
        // amountRedPacket 50 gives 200, which is passed to PriceUtil.changeF2Y. A sum of 0 or less
        // hides the row.
        if (itemList.preferentialAmount + itemList.amountRedPacket > 0) {
            ll_discount_info.setVisibility(View.VISIBLE);
            tv_discount_info.setText("优惠 ¥" + PriceUtil.changeF2Y(itemList.preferentialAmount + itemList.amountRedPacket));
        } else {
            ll_discount_info.setVisibility(View.GONE);
        }

        LinearLayout ll_supplier_goods_info_res = helper.getView(R.id.ll_supplier_goods_info_res);
        TextView tv_supplier_goods_info = helper.getView(R.id.tv_supplier_goods_info);
        ImageView iv_supplier_goods_info_open = helper.getView(R.id.iv_supplier_goods_info_open);

        // A null or empty supplier list hides the block. Otherwise the text starts with a prefix
        // holding the supplier count, so three suppliers give "[供应商*3]".
        if (itemList.supplierGoodsInfoRes == null || itemList.supplierGoodsInfoRes.size() == 0) {
            ll_supplier_goods_info_res.setVisibility(View.GONE);
        } else {
            ll_supplier_goods_info_res.setVisibility(View.VISIBLE);
            String supplierInfo = "[供应商*" + itemList.supplierGoodsInfoRes.size() + "]";
            tv_supplier_goods_info.setEllipsize(TextUtils.TruncateAt.END);
            // With one supplier the expand arrow is hidden and every line shows. If that supplier
            // has a remark, the count prefix is dropped and only the remark remains.
            if (itemList.supplierGoodsInfoRes.size() == 1) {
                iv_supplier_goods_info_open.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(itemList.supplierGoodsInfoRes.get(0).remark)) {
                    supplierInfo = "";
                }
                tv_supplier_goods_info.setMaxLines(Integer.MAX_VALUE);
            } else {
                // With several suppliers, isOpen chooses between showing all lines and a single
                // ellipsized line, and the arrow image follows that state.
                if (itemList.isOpen) {
                    tv_supplier_goods_info.setMaxLines(Integer.MAX_VALUE);
                    iv_supplier_goods_info_open.setImageResource(R.drawable.ic_down_3_up);
                } else {
                    tv_supplier_goods_info.setMaxLines(1);
                    iv_supplier_goods_info_open.setImageResource(R.drawable.ic_down_3);
                }
                iv_supplier_goods_info_open.setVisibility(View.VISIBLE);
            }
            // Flipping isOpen on the item and rebinding the whole list is how the expanded state
            // persists across binds.
            iv_supplier_goods_info_open.setOnClickListener(v -> {
                itemList.isOpen = !itemList.isOpen;
                notifyDataSetChanged();
            });

            // Each supplier adds its remark if it has one. Otherwise it adds its name, its price
            // per packet unit and the quantity it supplied. Every entry ends in a newline, the
            // first entry joins the prefix with no separator, and trim removes the last newline.
            // Example: suppliers A and B without remarks give "[供应商*2]A ￥…；" with "B ￥…；" on the
            // next line.
            for (OrderDetailItem.SupplierGoodsInfoRes item : itemList.supplierGoodsInfoRes) {
                if (!TextUtils.isEmpty(item.remark)) {
                    supplierInfo = supplierInfo + item.remark + "\n";
                } else {
                    supplierInfo = supplierInfo + item.supplierName +
                            " ￥" + PriceUtil.changeF2Y(item.sellPrice) + "/" + itemList.goodsPacketUnit
                            + " 供应" + item.num + itemList.goodsPacketUnit + "；\n";
                }
            }
            tv_supplier_goods_info.setText(supplierInfo.trim());
        }

        ll_discount_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popup created by initPop. It passes the two amounts separately and
                // anchors the popup to the tapped row.
                mOrderDiscountPop.setDiscontInfo(itemList.preferentialAmount, itemList.amountRedPacket);
                mOrderDiscountPop.show(ll_discount_info);
            }
        });
        TagFlowLayout tf = helper.getView(R.id.tf_sales_flag);
        // Tags merge serviceLabelList and then serviceNames, and either list may be null. With no
        // tags the flow layout is hidden. Otherwise a new TagAdapter is set on every bind.
        List<String> list = new ArrayList<>();
        if (itemList.serviceLabelList != null) {
            list.addAll(itemList.serviceLabelList);
        }
        if (itemList.serviceNames != null) {
            list.addAll(itemList.serviceNames);
        }
        if (list.size() == 0) {
            tf.setVisibility(View.GONE);
        } else {
            tf.setVisibility(View.VISIBLE);
            TagAdapter<String> adapter = new TagAdapter<String>(list) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_add_goods_flag, null);
                    textView.setText(s);
                    return textView;
                }
            };
            tf.setAdapter(adapter);
        }

        // The rebate line shows only when amountRebate is positive. Its text is amountRebateText
        // itself, not a formatted amount.
        if (itemList.amountRebate > 0) {
            helper.setGone(R.id.tv_rebate_text, false);
            helper.setText(R.id.tv_rebate_text, itemList.amountRebateText);
        } else {
            helper.setGone(R.id.tv_rebate_text, true);
        }

        helper.setText(R.id.item_order_goods_price_left, "¥" + PriceUtil.changeF2Y(itemList.amountPayment));
        helper.setGone(R.id.tv_order_detail_goods_num, true);
        helper.setText(R.id.tv_order_detail_goods_num, "x" + itemList.countTotal);

        // Any nonzero shortage count reveals the shortage line, drawn in the main price colour.
        if (itemList.countLack != 0) {
            helper.setGone(R.id.tv_order_detail_lackNum, false);
            helper.setText(R.id.tv_order_detail_lackNum, "缺货x:" + itemList.countLack);
            helper.setTextColor(R.id.tv_order_detail_lackNum, getContext().getResources().getColor(R.color.color_main_price));
        } else {
            helper.setGone(R.id.tv_order_detail_lackNum, true);
        }

        View view = helper.getView(R.id.view_item_order_detail);
        // The divider is hidden under the last position, so the list ends without a trailing
        // separator.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView tv_combo_details = helper.getView(R.id.tv_combo_details);
        if ("08".equals(itemList.promotionsType)) {

            tv_combo_details.setVisibility(View.VISIBLE);
        } else {
            tv_combo_details.setVisibility(View.GONE);
        }
        // Tapping calls getComboInfo on the host activity for this item. The listener is attached
        // even when the button is hidden.
        tv_combo_details.setOnClickListener(v -> {
            ((OrderDetailActivityV1) getContext()).getComboInfo(itemList);
        });
        TextView tv_applyExpensiveCompensation = helper.getView(R.id.tv_applyExpensiveCompensation);
        TextView tv_applyOverdueCompensation = helper.getView(R.id.tv_applyOverdueCompensation);
        // A nonzero compensation flag shows its button. Each button opens CompensateActivity with
        // this item's orderNo and a type code: "01" for the expensive case and "10" for the
        // overdue case.
        if (itemList.applyExpensiveCompensation != 0) {
            tv_applyExpensiveCompensation.setVisibility(View.VISIBLE);
        } else {
            tv_applyExpensiveCompensation.setVisibility(View.GONE);
        }

        if (itemList.applyOverdueCompensation != 0) {
            tv_applyOverdueCompensation.setVisibility(View.VISIBLE);
        } else {
            tv_applyOverdueCompensation.setVisibility(View.GONE);
        }

        tv_applyExpensiveCompensation.setOnClickListener(v -> {
            CompensateActivity.activityAc(getContext(), "01", itemList.orderNo);
        });
        tv_applyOverdueCompensation.setOnClickListener(v -> {
            CompensateActivity.activityAc(getContext(), "10", itemList.orderNo);
        });
    }

}
