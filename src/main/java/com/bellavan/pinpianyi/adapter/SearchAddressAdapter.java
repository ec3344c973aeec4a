/*
 * Lists address search results from AMap POIs with a check mark on the selected row, which is
 * tracked by clickPosition; the first row starts selected. A row click updates clickPosition and
 * reports the POI to the listener, and getSelData returns the item at that position. Each row also
 * shows a distance text, formatted by changeDistance, followed by the POI snippet.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;

import java.util.List;

/**
 * description: 地址搜索
 */


public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public int clickPosition = 0;
    private OnSearchAddressListener mOnSearchAddressListener;

    public SearchAddressAdapter(List<PoiItem> data) {
        super(R.layout.item_sel_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_dis = helper.getView(R.id.tv_dis);
        ImageView iv_check = helper.getView(R.id.iv_check);
        tv_title.setText(item.getTitle());
        tv_dis.setText(changeDistance(item.getDistance()) + " | " + item.getSnippet());
        // The position captured at bind time is the value a later click stores.
        final int positon = helper.getAdapterPosition();
        if (positon == clickPosition) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.INVISIBLE);
        }
        // clickPosition changes only when a listener is set. Other rows' check marks change once
        // those rows are rebound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchAddressListener != null) {
                    clickPosition = positon;
                    mOnSearchAddressListener.onAdressClick(item);
                }
            }
        });
    }

    public LatLng locationLatlng;

    public void setOnSearchAddressListener(OnSearchAddressListener mOnSearchAddressListener) {
        this.mOnSearchAddressListener = mOnSearchAddressListener;
    }

    public interface OnSearchAddressListener {
        void onAdressClick(PoiItem poiItem);
    }

    /**
     * Returns null for an empty list; otherwise it returns the item at clickPosition, which starts
     * at 0.
     */
    public PoiItem getSelData() {
        if (getData().size() > 0) {
            return getData().get(clickPosition);
        } else {
            return null;
        }
    }


    /**
     * Below 100 gives "< 100m". Below 1000 truncates to whole metres, so 456.7 gives "456m".
     * Otherwise it gives kilometres to one decimal, so 1234 gives "1.2km".
     */
    private String changeDistance(float distance) {
        String disStr;
        if (distance < 100) {
            disStr = "< " + "100m";
        } else if (distance < 1000) {
            disStr = String.valueOf((int) distance) + "m";
        } else {
            disStr = String.format("%.1f", distance / 1000) + "km";
        }
        return disStr;
    }
}
