package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup of the cash prize screen listing the goods picked for the claim: each row can be
 * counted up (to what may still be claimed) or down (to 0), and "commit" goes on with the claim.
 * Counts are changed on the given goods objects themselves, and the host is told after each change.
 */
public class ApplyCashPrizeSelPop {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final List<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean> mData = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private OnPopListener mOnPopListener;

    public ApplyCashPrizeSelPop(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = text("已选商品", 16, 0xFF323233);
        title.setPadding(dp(16), dp(14), dp(16), dp(14));
        root.addView(title);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(8), dp(16), dp(8));
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = text("", 14, 0xFF323233);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView reduce = text("-", 18, 0xFF323233);
                reduce.setPadding(dp(12), 0, dp(12), 0);
                row.addView(reduce);
                TextView num = text("", 14, 0xFF323233);
                row.addView(num);
                TextView add = text("+", 18, 0xFF323233);
                add.setPadding(dp(12), 0, dp(12), 0);
                row.addView(add);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean item = mData.get(position);
                ((TextView) row.getChildAt(0)).setText(item.goodsName + (item.specification == null ? "" : "  " + item.specification));
                ((TextView) row.getChildAt(2)).setText(String.valueOf(item.userSelNum));
                row.getChildAt(1).setOnClickListener(v -> {
                    if (item.userSelNum > 0) {
                        item.userSelNum--;
                        changed(holder);
                    }
                });
                row.getChildAt(3).setOnClickListener(v -> {
                    if (item.userSelNum < item.canExchangeNum) {
                        item.userSelNum++;
                        changed(holder);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView commit = text("确定", 16, Color.WHITE);
        commit.setGravity(Gravity.CENTER);
        commit.setBackgroundColor(0xff4c8dff);
        commit.setOnClickListener(v -> {
            if (mOnPopListener != null) {
                mOnPopListener.commit();
            }
        });
        root.addView(commit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        int height = context.getResources().getDisplayMetrics().heightPixels / 2;
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    private void changed(RecyclerView.ViewHolder holder) {
        mAdapter.notifyItemChanged(holder.getAdapterPosition());
        if (mOnPopListener != null) {
            mOnPopListener.countPageSel();
        }
    }

    public void setData(List<ApplyCashBean.ShopOrderGoodsForExchangeInfoVOsBean> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPopListener(OnPopListener onPopListener) {
        mOnPopListener = onPopListener;
    }

    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPopListener {
        /** The picked counts changed. */
        void countPageSel();

        /** Go on with the claim. */
        void commit();
    }
}
