/*
 * Shows one delivery package built from the LogisticsBean in the fragment arguments. onCreateView
 * reads the bean, fills the header texts, lists the package's goods and its tracks, then applies
 * the stored fold state. The goods panel's state lives in openState, which isOpenTranslucent both
 * records and applies. Because that field outlives the view, a call made before the view exists is
 * only recorded and takes effect when onCreateView runs.
 */
package com.bellavan.pinpianyi.view.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.LogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * One package page of the logistics screen: arrival estimate, delivery state, the goods in the
 * package and its track. isOpenTranslucent(0) folds the goods panel (LogisticsActivity does that
 * for every page on a tab change), 1 opens it.
 */
public class PacketInfoFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the bean and onCreateView reads it back.
     */
    private static final String KEY_BEAN = "logisticsBean";

    LogisticsBean mBean;
    RecyclerView rv_packet_goods;
    TextView tv_look_goods;
    /**
     * 0 means folded and is the default, so a new page starts with its goods hidden. The value
     * belongs to the fragment, so it survives the view being torn down and rebuilt.
     */
    int openState;

    /**
     * Keeping the bean in the arguments rather than in a field lets the platform hand it back when
     * it recreates the fragment.
     */
    public static PacketInfoFragment newInstance(LogisticsBean logisticsBean) {
        PacketInfoFragment fragment = new PacketInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BEAN, logisticsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_packet_info, container, false);
        if (getArguments() != null) {
            mBean = getArguments().getParcelable(KEY_BEAN);
        }
        TextView tv_expect = view.findViewById(R.id.tv_expect);
        TextView tv_delivery_status = view.findViewById(R.id.tv_delivery_status);
        TextView tv_driver_phone = view.findViewById(R.id.tv_driver_phone);
        TextView tv_goods_num = view.findViewById(R.id.tv_goods_num);
        tv_look_goods = view.findViewById(R.id.tv_look_goods);
        rv_packet_goods = view.findViewById(R.id.rv_packet_goods);
        RecyclerView rv_tracks = view.findViewById(R.id.rv_tracks);
        // Without a bean the bare layout is returned: no texts, no lists and no click handler on
        // the goods toggle.
        if (mBean == null) {
            return view;
        }
        // expectLabel wins when it has text; an empty or null one falls back to arriveTimeLabel.
        tv_expect.setText(TextUtils.isEmpty(mBean.expectLabel) ? mBean.arriveTimeLabel : mBean.expectLabel);
        tv_delivery_status.setText(mBean.deliveryOrderStatusLabel);
        // The phone line appears only for packages with driverDeliveryOrder 1 that also have a
        // number. Every other case removes it from the layout (GONE).
        if (mBean.driverDeliveryOrder == 1 && !TextUtils.isEmpty(mBean.driverPhone)) {
            tv_driver_phone.setVisibility(View.VISIBLE);
            tv_driver_phone.setText("司机电话：" + mBean.driverPhone);
        } else {
            tv_driver_phone.setVisibility(View.GONE);
        }
        // For example, 3 kinds and 10 pieces in total give "共3种10件".
        tv_goods_num.setText("共" + mBean.transPackageGoodsNum + "种" + mBean.transPackageGoodsTotalNum + "件");

        rv_packet_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null goods list is replaced by an empty one, so the adapter always gets a list.
        rv_packet_goods.setAdapter(new BaseQuickAdapter<LogisticsBean.OrderPackageGoodsListBean, BaseViewHolder>(R.layout.item_packet_goods,
                mBean.orderPackageGoodsList == null ? new ArrayList<>() : mBean.orderPackageGoodsList) {
            @Override
            protected void convert(BaseViewHolder holder, LogisticsBean.OrderPackageGoodsListBean goods) {
                ImageLoadUtils.loadNetImageGlide(goods.photoURL, (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_name, goods.goodsName);
                holder.setText(R.id.tv_num, "x" + goods.initNum);
            }
        });
        // Flips the state: 0 goes to 1, and any other value goes to 0.
        tv_look_goods.setOnClickListener(v -> isOpenTranslucent(openState == 0 ? 1 : 0));

        TrackAdapter trackAdapter = new TrackAdapter(mBean.driverDeliveryOrder == 1, 0, 0);
        rv_tracks.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_tracks.setAdapter(trackAdapter);
        trackAdapter.setNewInstance(mBean.packageTracks);
        // Reapplies the stored state to the freshly inflated views. Without it, a rebuilt view
        // would show whatever visibility the layout declares.
        isOpenTranslucent(openState);
        return view;
    }

    /**
     * @param state 0 folds the package's goods list, 1 shows it
     */
    public void isOpenTranslucent(int state) {
        // Recorded before the null check, so a call made while there is no view still decides the
        // state used at the next onCreateView.
        openState = state;
        if (rv_packet_goods != null) {
            // Only 1 opens the list. 0 or any other value hides it and shows the "查看商品" label.
            rv_packet_goods.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            tv_look_goods.setText(state == 1 ? "收起商品" : "查看商品");
        }
    }
}
