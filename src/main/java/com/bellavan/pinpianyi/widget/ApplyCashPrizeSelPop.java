/*
 * Builds its popup window once in the constructor, as wide as the screen and half as high, then
 * binds the list and its buttons. Rows come from setData; each plus or minus click edits
 * userSelNum on that row's bean in place, rebinds only that row and calls countPageSel, so the
 * host reads the new counts from the same beans it passed in. show dims the activity through
 * PopUtils and any dismissal undoes it; the context must be an Activity, since both places cast
 * it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.List;

/**
 * Bottom popup of the cash prize screen listing the goods picked for the claim: each row can be
 * counted up (to what may still be claimed) or down (to 0), and "commit" goes on with the claim.
 * Counts are changed on the given goods objects themselves, and the host is told after each change.
 */
public class ApplyCashPrizeSelPop {
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    RecyclerView rv_sel_goods;
    BaseQuickAdapter<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean, BaseViewHolder> mAdapter;
    private OnPopListener mOnPopListener;

    public ApplyCashPrizeSelPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // initPop must run first, because initView looks its views up in mView, which initPop
        // inflates.
        initPop();
        initView();
    }

    private void initView() {
        rv_sel_goods = mView.findViewById(R.id.rv_sel_goods);
        rv_sel_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_sel_goods.setAdapter(mAdapter = new BaseQuickAdapter<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean, BaseViewHolder>(R.layout.item_apply_cash_prize_sel) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean item) {
                // The specification, when present, follows the name after two spaces.
                helper.setText(R.id.tv_goods_name, item.goodsName + (item.specification == null ? "" : "  " + item.specification));
                helper.setText(R.id.tv_num, String.valueOf(item.userSelNum));
                // Listeners are set again on every bind, so they act on the bean and holder bound
                // at that moment.
                helper.getView(R.id.tv_reduce).setOnClickListener(v -> {
                    // The count stops at 0 here and at canExchangeNum below; a click at a limit
                    // changes nothing and tells no one.
                    if (item.userSelNum > 0) {
                        item.userSelNum--;
                        changed(helper);
                    }
                });
                helper.getView(R.id.tv_add).setOnClickListener(v -> {
                    if (item.userSelNum < item.canExchangeNum) {
                        item.userSelNum++;
                        changed(helper);
                    }
                });
            }
        });
        // The commit button only reports; closing the popup is left to the host.
        mView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mOnPopListener != null) {
                mOnPopListener.commit();
            }
        });
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_apply_cash_prize_sel, null);
        // Half the screen height in pixels, so 1920 gives 960.
        int height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Passes 1f back to PopUtils.changeBgAlpha, undoing the 0.5f from show however the popup
        // closes.
        mPopupWindow.setOnDismissListener(() -> PopUtils.changeBgAlpha((Activity) mContext, 1f));
    }

    private void changed(BaseViewHolder holder) {
        // Only the clicked row is rebound, found by its current adapter position.
        mAdapter.notifyItemChanged(holder.getAdapterPosition());
        if (mOnPopListener != null) {
            mOnPopListener.countPageSel();
        }
    }

    public void setData(List<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean> data) {
        // The beans passed here are the ones the buttons change.
        mAdapter.setList(data);
    }

    public void setOnPopListener(OnPopListener onPopListener) {
        mOnPopListener = onPopListener;
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnPopListener {
        /** The picked counts changed. */
        void countPageSel();

        /** Go on with the claim. */
        void commit();
    }
}
