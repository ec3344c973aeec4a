/*
 * Binds location results to a list showing each entry's name and address. The entry flagged
 * isCurrent gets the main colour and a coloured pin icon, and the others get black text and a grey
 * icon.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.login.LocationAddr;

import java.util.List;

/**
 * 定位相关adapter创建
 */
public class LocationAddressAdapter extends BaseQuickAdapter<LocationAddr,BaseViewHolder> {
    public LocationAddressAdapter(List<LocationAddr> data) {
        super(R.layout.item_location_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddr item) {
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_addr,item.address);
        // Both branches set the icon and the name colour, so a recycled row never keeps another
        // item's highlight.
        if(item.isCurrent){
            helper.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.color_main));
            helper.setImageResource(R.id.iv_location_head,R.drawable.ic_loacation);
        }else {
            helper.setImageResource(R.id.iv_location_head,R.drawable.ic_location_gray);
            helper.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.black_text));
        }
    }
}
