/*
 * Shows a full-width bottom popup that lists discount entries, each as a name and a negative yuan
 * amount, with a total line beneath. The constructor inflates the layout and builds the window
 * first, then wires the close icon, the list and the total view, so setData and show work on a
 * fully built instance. show places the window at the bottom and dims the host screen to half
 * alpha. Any dismissal, whether by the close icon, an outside tap or dismiss, restores full alpha
 * through the dismiss listener. The context passed in must be an Activity, because both alpha
 * changes cast it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.pre_sell.PreferentialListBean;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.List;

public class PreDiscountPop {
    TextView tv_total;
    RecyclerView rv_dis_info;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;

    public PreDiscountPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // initPop must run first, because initView looks up its children in mView, which initPop
        // inflates.
        initPop();
        initView();
    }

    BaseQuickAdapter mBaseQuickAdapter;

    private void initView() {
        mView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        rv_dis_info = mView.findViewById(R.id.rv_dis_info);
        rv_dis_info.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row binds an item's name and its amount in fen, rendered as yuan after a minus
        // sign; 500 gives "-¥ 5" and 1250 gives "-¥ 12.5".
        rv_dis_info.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<PreferentialListBean, BaseViewHolder>(R.layout.layout_discount_item) {
            @Override
            protected void convert(BaseViewHolder helper, PreferentialListBean item) {
                TextView tv_text = ((TextView) helper.getView(R.id.tv_text));
                TextView tv_prom_cash = ((TextView) helper.getView(R.id.tv_prom_cash));
                tv_text.setText(item.preferentialName);
                tv_prom_cash.setText("-¥ " + PriceUtil.changeF2Y(item.preferentialAmount));
            }
        });
        tv_total = mView.findViewById(R.id.tv_total);
    }

    /**
     * Replaces the whole list with data and shows total, also in fen, as yuan; a total of 12345
     * shows as "合计 123.45".
     */
    public void setData(List<PreferentialListBean> data, long total) {
        mBaseQuickAdapter.setNewInstance(data);
        tv_total.setText("合计 " + PriceUtil.changeF2Y(total));
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow constructor
        // below rather than from a container.
        mView = mInflater.inflate(R.layout.layout_pre_dis_pop, null);

        mPopupWindow = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        // Focusable plus outside-touchable lets a tap outside close the window, which still runs
        // the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }
    public void dismiss() {
        // Dismissing fires the listener set in initPop, which lifts the dim.
        mPopupWindow.dismiss();
    }
}
