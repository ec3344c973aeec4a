package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.view.home.adapter.SecKillAdapter;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;

/**
 * The flash-sale (秒杀) section of the home tab: a title row with "更多" and a sideways row of the
 * goods on sale; the title row opens the flash-sale page.
 */
public class SecKillHeaderHolder implements HomeHolderInterface {
    private final Context mContext;
    private final SecKillAdapter mAdapter;
    private final TextView mRemark;

    public SecKillHeaderHolder(Context context, View view) {
        this.mContext = context;
        ViewGroup root = (ViewGroup) view;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("限时秒杀");
        title.setTextSize(16);
        title.setTextColor(0xFF323233);
        head.addView(title);
        mRemark = new TextView(context);
        mRemark.setTextSize(12);
        mRemark.setTextColor(0xFF969799);
        mRemark.setPadding(pad, 0, 0, 0);
        head.addView(mRemark, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText("更多");
        more.setTextSize(13);
        more.setTextColor(0xFF969799);
        head.addView(more);
        head.setOnClickListener(v -> SecKillActivity.startAc(mContext, "", ""));
        root.addView(head, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SecKillAdapter(context);
        list.setAdapter(mAdapter);
        root.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onBindViewHolder(MainBuyingBean bean) {
        if (bean == null) {
            return;
        }
        mRemark.setText(bean.remark);
        mAdapter.setNewInstance(bean.goodsList);
    }
}
