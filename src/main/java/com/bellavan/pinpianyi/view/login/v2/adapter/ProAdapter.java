package com.bellavan.pinpianyi.view.login.v2.adapter;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Provinces of the area picker (SelCityPop): one row per entry, the selected one in the main colour.
 */
public class ProAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {

    /**
     * Shares item_sel_city_pop with the city, district and street lists.
     */
    public ProAdapter() {
        super(R.layout.item_sel_city_pop);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityInfo item) {
        holder.setText(R.id.tv_area_name, item.provinceName);
        // The colour comes from isSel on the province itself; changing isSel shows only once the
        // row is bound again.
        holder.setTextColor(R.id.tv_area_name, item.isSel ? 0xFF4C8DFF : 0xFF323233);
    }
}
