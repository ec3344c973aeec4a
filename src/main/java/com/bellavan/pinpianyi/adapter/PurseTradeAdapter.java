/*
 * Lists purse trade details through the library's CommonAdapter. Each PurseTrade.Detail fills four
 * text views: the formatted trade amount, the remark, the trade time and the trade name.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.PurseTrade;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class PurseTradeAdapter extends CommonAdapter<PurseTrade.Detail> {

    public PurseTradeAdapter(Context context, List<PurseTrade.Detail> data) {
        super(context, data, R.layout.item_purse_trade_list);
    }

    @Override
    public void convert(ViewHolder holder, PurseTrade.Detail item) {
        // A null entry is skipped, so a reused row keeps the texts from its previous entry.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_purse_trade_price, PriceUtil.changeF2Y(item.tradeAmount));
        // The remark text goes into the view with the order-number id.
        holder.setText(R.id.tv_purse_trade_order_number, item.remark);
        // toY_M_DHMS includes seconds, unlike the minute-precision format used for refund records.
        holder.setText(R.id.tv_purse_trade_time, TimeUtil.toY_M_DHMS(item.tradeTime));
        holder.setText(R.id.tv_purse_trade_name, item .tradeName);
    }
}
