/*
 * Shows expiring red packets from an app window in item_red_bag_dialog rows, using the list passed
 * to the constructor. Each row shows the packet name, its date limit, its amount prefixed with ¥,
 * and its order-amount text.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class RedBagDialogAdapter extends BaseQuickAdapter<AppWindow.WindowListBean.ExpireRedsBean, BaseViewHolder> {
    public RedBagDialogAdapter(List<AppWindow.WindowListBean.ExpireRedsBean> data) {
        super(R.layout.item_red_bag_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppWindow.WindowListBean.ExpireRedsBean item) {
        // The amount goes through PriceUtil.changeF2Y; the other three fields are shown as the
        // bean returns them.
        helper.setText(R.id.period_item_price_red_bag_tv, item.getPacketName())
                .setText(R.id.period_item_date_red_bag_tv, item.getDateLimitText())
                .setText(R.id.period_item_money_tv, "¥" + PriceUtil.changeF2Y(item.getPacketAmount()))
                .setText(R.id.period_item_use_money_tv, item.getOrderAmountText());
    }
}
