/*
 * Shows flash-sale goods as image-and-price cells. It can present the list as endless by reporting
 * a huge item count and wrapping positions back into the data. setNewInstance replaces the data as
 * a whole. Each bind loads the image, formats the price and registers exposure callbacks. These
 * log the view start under a fresh id and later update that same event's end time.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 秒杀-列表控件
 */
public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.ViewHolder> {

    private Context context;
    /**
     * When true and the list is non-empty, getItemCount reports Integer.MAX_VALUE and positions
     * are reduced modulo the list size.
     */
    private boolean enableInfiniteScroll = false;
    private List<NewGoodsList> dataList = new ArrayList<>();

    public SecKillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores and logs the flag. No notify is issued here.
     */
    public void setEnableInfiniteScroll(boolean enableInfiniteScroll) {
        this.enableInfiniteScroll = enableInfiniteScroll;
        Log.d("SecKillAdapter", "setEnableInfiniteScroll=" + this.enableInfiniteScroll);
    }

    /**
     * Null is replaced by an empty list, the given list is kept by reference, and the whole view
     * is refreshed.
     */
    public void setNewInstance(List<NewGoodsList> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = dataList.size();
        // An empty list reports zero even in infinite mode, so the modulo in onBindViewHolder
        // never divides by zero.
        if (enableInfiniteScroll && count != 0) {
            return Integer.MAX_VALUE;
        } else
            return count;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_sec_kill_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int itemPosition = position;
        // Wraps the adapter position into the data: with 4 goods, position 10 binds item 2. The
        // wrapped index is what the exposure event records.
        if (enableInfiniteScroll && dataList.size() > 0) {
            itemPosition = position % dataList.size();
        }

        final int finalItemPosition = itemPosition;
        NewGoodsList item = dataList.get(itemPosition);
        ExposureLayout mExposureLayout = holder.exposureLayout;
        ImageView iv_img = holder.iv_img;
        TextView tv_money = holder.tv_money;

        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_img);
        tv_money.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(item.sellPrice)));
        // The id is stored on the layout so the end callback can update the same event's end time.
        mExposureLayout.setExposureStartCallback(() -> {
            //埋点曝光
            String exposureId = UidUtils.getUid(37002);
            mExposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsId", item.goodsId);
            map.put("sellPrice", item.sellPrice);
            map.put("position", finalItemPosition);
            PageEventUtils.viewExposure(exposureId, 37002, 37001, map);
        });

        mExposureLayout.setExposureCallback((startDate, endDate) -> {
            PageEventUtils.updateEndTimeById(mExposureLayout.getExposureId());
        });

        iv_img.setOnClickListener(view -> {
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ExposureLayout exposureLayout;
        ImageView iv_img;
        TextView tv_money;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            exposureLayout = itemView.findViewById(R.id.exposureLayout);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

}
